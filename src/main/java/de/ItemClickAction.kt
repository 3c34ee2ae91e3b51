package de

/**
 * Click callback of a list item: the clicked view, the item and the action index.
 */
typealias ItemClickAction<V, T> = (V, T, Int) -> Unit

package app.ui.callbacks

/**
 * Told whether the field's data was cleared.
 */
typealias DataClearedListener = (Boolean) -> Unit

/*
 * These are shorthands that move a MultiStateView to its empty, loading or content state.
 */
package com.evnevo.familykeeper.ui.custom

inline fun MultiStateView.showEmpty() =
    setViewState(MultiStateView.ViewState.EMPTY)

inline fun MultiStateView.showLoading() =
    setViewState(MultiStateView.ViewState.LOADING)

inline fun MultiStateView.showContent() =
    setViewState(MultiStateView.ViewState.CONTENT)

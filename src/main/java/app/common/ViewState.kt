/*
 * Screen states with fixed codes 1, 2, 3 and 5; no state uses 4.
 */
package app.common

sealed class ViewState(val code: Int) {
    object LoadingState : ViewState(1)
    object ErrorState : ViewState(2)
    object ContentState : ViewState(3)
    object EmptyState : ViewState(5)
}

/*
 * Lists four load states as objects, so no state carries data.
 */
package app.ixvirix

sealed class PlanLoadState {
    object Loading : PlanLoadState()
    object Loaded : PlanLoadState()
    object Failed : PlanLoadState()
    object Empty : PlanLoadState()
}

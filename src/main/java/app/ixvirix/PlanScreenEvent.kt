/*
 * Lists three screen outcomes, dismissed, purchased or restored, as objects without data.
 */
package app.ixvirix

sealed class PlanScreenEvent {
    object Dismissed : PlanScreenEvent()
    object Purchased : PlanScreenEvent()
    object Restored : PlanScreenEvent()
}

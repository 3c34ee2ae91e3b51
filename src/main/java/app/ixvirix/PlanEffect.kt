/*
 * Lists one-off screen effects: idle, terms, privacy, close and error, none carrying data.
 */
package app.ixvirix

sealed class PlanEffect {
    object Idle : PlanEffect()
    object ShowTerms : PlanEffect()
    object ShowPrivacy : PlanEffect()
    object Close : PlanEffect()
    object ShowError : PlanEffect()
}

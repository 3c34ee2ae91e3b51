/*
 * loadPage runs this step directly or after the list has been cleared. Invoking it asks the
 * screen's feature fragment to load the child's data with all three flags set.
 */
package app.melrerix.observers

class TrackAccumulatedSummaryAction(
    val fragment: MelreRixScreenFragment,
    val childId: String,
    position: Int
) : Function0<Unit> {
    override fun invoke() {
        // The fragment is read when invoke runs, so it uses the instance current at that moment.
        val featureFragment = fragment.featureFragment
        featureFragment.loadChildData("MelreRixFragment", childId, mapOf(
            "ACCUMULATED" to true,
            "DETECTIONS" to true,
            "FILTER" to true
        ))
    }
}

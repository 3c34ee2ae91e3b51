package app.kids.ui

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Dismisses the fragment's tooltip popup, if it is showing, whenever the view model's flag emits.
 */
internal class KidsObserversJob(
    private val fragment: KidsFragment,
) {

    suspend fun observe() {
        // The emitted value is ignored, so both true and false dismiss a showing popup.
        fragment.viewModel.isSavingFlow.collect(PopupDismissCollector(fragment))
    }

    class PopupDismissCollector(
        private val fragment: KidsFragment,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val popup = fragment.tooltip
            popup?.let {
                // A popup object can exist without a showing window; dismiss runs only when it is
                // showing.
                if (it.popupWindow?.isShowing == true) {
                    it.dismiss()
                }
            }
        }
    }
}

package app.ui.callbacks

import androidx.fragment.app.DialogFragment
import app.common.BaseBindingDialogFragment
import app.databinding.StatefulFormBinding
import app.request.DeleteOffensiveWordRequest
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.ui.custom.MultiStateView

class KeywordConfirmListener(
    private val activity: ManageOffensiveKeywordActivity,
    private val childId: String,
    private val keyword: OffensiveKeyword,
    private val index: Int
) : BaseBindingDialogFragment.DialogCallbacks {
    override fun onReady() {
    }

    /**
     * The dialog reports its confirm button as onShown, so deletion starts on that press; the form
     * is put in the loading state before the request goes out.
     */
    override fun onShown(dialog: BaseBindingDialogFragment<*>) {
        (activity.binding as StatefulFormBinding).stateView.setViewState(
            MultiStateView.ViewState.LOADING
        )

        // Only this keyword's server id is sent; index is passed alongside it.
        activity.viewModel.deleteKeywords(
            childId,
            DeleteOffensiveWordRequest(listOf(keyword.serverId)), index
        )
        dialog.dismiss()
    }

    override fun onHidden(dialog: BaseBindingDialogFragment<*>) {
        dialog.dismiss()
    }

    override fun onDismissed(dialog: DialogFragment) {
    }

}

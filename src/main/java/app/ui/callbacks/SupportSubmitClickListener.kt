package app.ui.callbacks

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.data.requests.SupportRequest
import com.evnevo.familykeeper.parent.ui.activities.SupportActivity
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.parent.coroutines.contactSupportTeam

class SupportSubmitClickListener(private val activity: SupportActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        // disable submit
        activity.setSubmitEnabled(false)

        // get data
        val supportRequest = SupportRequest(
            categoryId = activity.subject,
            subCategoryId = activity.email,
            description = activity.binding.etInputSecond.value
        )

        // push data
        val viewModel = activity.viewModel
        // The send runs in viewModelScope, so it outlives this click, and the analytics event
        // below is logged without waiting for it.
        viewModel.viewModelScope.launch {
            viewModel.contactSupportTeam(supportRequest)
        }

        activity.analytics.logEvent(EventType.ClickEvent, TrackedEvent.SupportSend)
    }
}

/*
 * Lets the user enter an app time limit as hours and minutes and returns it as total minutes.
 * newInstance packs the ids, name and optional preset texts into the arguments. initViews reads
 * them back, filters and fills the two inputs, and attaches watchers and listeners. saveTimeLimit
 * validates the input and delivers the result through onResult or as a fragment result on the
 * parent fragment manager. HoursTextWatcher and EditorDoneListener reach into this fragment's
 * binding and saveTimeLimit, so they need its view to exist.
 */
package app.injection

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.analytics.AnalyticsHub
import app.analytics.events.TrackedEvent.AppSetChoice
import app.analytics.events.TrackedEvent.AppSetPopup
import app.analytics.events.EventType.ClickEvent
import app.analytics.events.EventType.ImpressionEvent
import app.databinding.TimeLimitBinding
import app.core.NumberRangeFilter
import app.ui.handlers.ClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import login.DispatchingClickListener

@AndroidEntryPoint
class EditAppTimeDialogFragment : EditTimeLimitDialogFragment<TimeLimitBinding>() {
    companion object {
        fun newInstance(childId: String, appId: String, appName: String, title: String? = null, hours: String? = null, minutes: String? = null, seconds: String? = null, autoDismiss: Boolean = true): EditAppTimeDialogFragment {
            val fragment = EditAppTimeDialogFragment()
            val bundle = Bundle().apply {
                putString("ChildId", childId)
                putString("appId", appId)
                putString("AppName", appName)

                // Null optional values are left out of the bundle, so initViews finds no key for
                // them and keeps its field defaults.
                title?.also { putCharSequence("Title", title) }
                hours?.also { putCharSequence("ExtrasAppLimitHours", hours) }
                minutes?.also { putCharSequence("ExtrasAppLimitMinutes", minutes) }
                seconds?.also { putCharSequence("ExtrasAppLimitSeconds", seconds) }
                putBoolean("AutoDismiss", autoDismiss)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Ends the save button's loading state and re-enables cancel; the binding must be
         * non-null, so call this only while the fragment's view exists.
         */
        fun resetButtons(fragment: EditAppTimeDialogFragment) {
            fragment.binding!!.run {
                saveButton.hideLoading(null)
                if (!cancelButton.isEnabled) cancelButton.isEnabled = true
            }
        }
    }

    @Inject
    lateinit var analytics: AnalyticsHub

    private var appId: String? = null
    private var appName: String? = null
    private var title: CharSequence? = null
    private var limitHours: CharSequence? = null
    private var limitMinutes: CharSequence? = null
    private var autoDismiss: Boolean = true

    lateinit var childId: String

    /**
     * When set, receives the result bundle instead of the fragment result and also suppresses the
     * impression event in initViews.
     */
    var onResult: ((Bundle) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    override fun initViews() {
        arguments?.run {
            childId = (getString("ChildId"))!!

            if(containsKey("appId")) {
                appId = getString("appId")
            }

            if(containsKey("AppName")) {
                appName = getString("AppName")
            }

            if(containsKey("Title")) {
                title = getCharSequence("Title")
            }

            if(containsKey("ExtrasAppLimitHours")) {
                limitHours = getCharSequence("ExtrasAppLimitHours")
            }

            if(containsKey("ExtrasAppLimitMinutes")) {
                limitMinutes = getCharSequence("ExtrasAppLimitMinutes")
            }

            if(containsKey("ExtrasAppLimitSeconds")) {
                getCharSequence("ExtrasAppLimitSeconds")
            }

            if(containsKey("AutoDismiss")) {
                autoDismiss = getBoolean("AutoDismiss", true)
            }
        }

        appId ?: dismiss()

        val hoursFilter = NumberRangeFilter(24)
        val minutesFilter = NumberRangeFilter(59)

        title?.also { binding!!.setMessage(it) }

        binding!!.apply {
            minutesInput.filters = arrayOf(minutesFilter)
            hoursInput.filters = arrayOf(hoursFilter)
        }

        binding!!.hoursInput.setText(limitHours)
        binding!!.minutesInput.setText(limitMinutes)

        binding!!.apply {
            hoursInput.addTextChangedListener(HoursTextWatcher(this@EditAppTimeDialogFragment))
            minutesInput.addTextChangedListener(MinutesTextWatcher(this@EditAppTimeDialogFragment))
            minutesInput.setOnEditorActionListener(EditorDoneListener(this@EditAppTimeDialogFragment))
            cancelButton.setOnClickListener(DispatchingClickListener(this@EditAppTimeDialogFragment, 6))
            saveButton.setOnClickListener(ClickDispatcher(this@EditAppTimeDialogFragment, 10))
        }

        // The impression is logged only on the fragment-result path, that is when no onResult
        // callback was set before initViews.
        if (onResult == null) {
            analytics.logEvent(ImpressionEvent, AppSetPopup, appName, mapOf("child_id" to childId))
        }
    }

    fun saveTimeLimit() {
        // An empty field counts as 0, so a blank hours input with 45 minutes gives a total of 45.
        val hours = binding!!.hoursInput.text.trim().toString().let { if (it.isEmpty()) "0" else it }
        val minutes = binding!!.minutesInput.text.trim().toString().let { if (it.isEmpty()) "0" else it }
        // Non-numeric text throws in toInt and counts as invalid. The total must be 1 to 1440
        // minutes: 24 h 0 m gives 1440 and passes, 24 h 1 m gives 1441 and fails, 0 h 0 m gives 0
        // and fails.
        val isValid = try {
            val totalMins = hours.toInt() * 60 + minutes.toInt()
            totalMins in 1 .. 1440
        } catch (e: Exception) {
            false
        }
        if (isValid) {

            // The ExtrasAppLimitMinutes entry holds the combined total in minutes, for example 2 h
            // 30 m becomes 150, not the minutes field alone.
            val bundle = bundleOf(
                "appId" to appId,
                "AppName" to appName,
                "ExtrasAppLimitMinutes" to hours.toInt() * 60 + minutes.toInt()
            )

            onResult?.also { it(bundle) } ?: parentFragmentManager.setFragmentResult("EditTimeAppRequest", bundle)

            analytics.logEvent(ClickEvent, AppSetChoice, "save", mapOf("child_id" to childId))

            if (autoDismiss) {
                dismiss()
            }
        } else {
            // On invalid input the dialog stays open and only the error text is shown.
            binding!!.errorText.isVisible = true
        }
    }
}

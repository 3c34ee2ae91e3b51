/*
 * Builds the help-and-support form from three text inputs and a submit button, each wired to a
 * listener object that is handed this activity. Three validity flags feed canSubmit, which reaches
 * the button through SupportSubmitToggleListener and setSubmitEnabled. Because every listener
 * receives the activity itself, its public fields and LiveData are the state they can share.
 * setUpViews reads binding and sessionManager, so both must be ready before it runs.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.view.Gravity
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsHub
import app.databinding.LoginFormBinding2
import app.ui.callbacks.SupportActivityBase
import app.ui.callbacks.SupportCategoryMenuAction
import app.ui.callbacks.SupportCategoryMenuListener
import app.ui.callbacks.SupportCounterWatcher
import app.ui.callbacks.SupportInputWatcher
import app.ui.callbacks.SupportSearchTextWatcher
import app.ui.callbacks.SupportSubmitClickListener
import app.ui.callbacks.SupportSubmitObserver
import app.ui.callbacks.SupportSubmitToggleListener
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick
import com.evnevo.familykeeper.parent.data.responses.SubCategory
import com.evnevo.familykeeper.parent.data.responses.SupportCategory
import com.evnevo.familykeeper.parent.ui.vms.SupportViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.FocusScrollTouchListener
import app.utils.CoroutineUtils.dpToPx
import javax.inject.Inject

class SupportActivity: SupportActivityBase<LoginFormBinding2>() {
    /**
     * Injected field; it must be set before setUpViews, which logs the Support impression through
     * it.
     */
    @Inject lateinit var analytics: AnalyticsHub
    val viewModel: SupportViewModel by viewModels()

    var subject: String = ""
    var email: String = ""

    /**
     * Each flag starts with no value, and canSubmit treats a missing value like false until
     * something sets it.
     */
    val subjectValid = MutableLiveData<Boolean>()
    val emailValid = MutableLiveData<Boolean>()
    val descriptionValid = MutableLiveData<Boolean>()
    var categories = emptyList<SupportCategory>()
    var subCategories = emptyList<SubCategory>()

    // Submitting is allowed only while all three inputs are valid.
    val canSubmit = MediatorLiveData<Boolean>().apply {
        // Recomputes from the current values of all three flags. For example, subject and email
        // true with description still null gives false.
        fun update() {
            val isEmailValid = subjectValid.value == true &&
                    emailValid.value == true &&
                    descriptionValid.value == true
            value = isEmailValid
        }
        // Registering all three sources means a change to any one flag re-evaluates the whole
        // condition.
        addSource(subjectValid) { update() }
        addSource(emailValid) { update() }
        addSource(descriptionValid) { update() }
    }

    override fun setUpViews() {
        setupToolbar(binding.toolbar, getString(R.string.lbl_help_and_support), centerTitle = false, color = R.color.transparent)
        binding.etInputSecond.apply {
            // A fixed 150 dp height, converted to pixels, and start gravity turn the second input
            // into a tall box.
            editText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = dpToPx(150)
            }
            editText.gravity = Gravity.START
            editText.setOnTouchListener(FocusScrollTouchListener(this))
        }

        // Categories come from the session manager once, at setup.
        categories = sessionManager.supportCategories

        // The activity is the lifecycle owner, so LiveData delivers canSubmit changes only while
        // the activity is at least STARTED.
        canSubmit.observe(this, SupportSubmitToggleListener(this))
        // The submit observer runs inside the block launched for the STARTED state.
        launchRepeatOnLifecycle(this@SupportActivity, Lifecycle.State.STARTED) { SupportSubmitObserver(this@SupportActivity).observe(this) }
        binding.etInputFirst.editText.setOnClick(SupportCategoryMenuListener(this@SupportActivity))
        binding.etInputThird.editText.setOnClick(SupportCategoryMenuAction(this@SupportActivity))
        binding.btnSubmit.setOnClick(SupportSubmitClickListener(this@SupportActivity))

        binding.etInputFirst.editText.addTextChangedListener(SupportSearchTextWatcher(this@SupportActivity))
        binding.etInputThird.editText.addTextChangedListener(SupportInputWatcher(this@SupportActivity))
        binding.etInputSecond.editText.addTextChangedListener(SupportCounterWatcher(this@SupportActivity))
        analytics.logEventWithData(EventType.ImpressionEvent, TrackedEvent.Support)
    }

    /**
     * Passing false disables the button and shows its loading state. Passing true re-enables it
     * and hides loading, so a disabled button always appears busy.
     */
    fun setSubmitEnabled(enabled: Boolean) = binding.btnSubmit.run {
        if (enabled) { isEnabled = true; hideLoading() }
        else { isEnabled = false; showLoading(null) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home arrow is handled as back navigation and consumed. Every other
            // item goes to the superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}

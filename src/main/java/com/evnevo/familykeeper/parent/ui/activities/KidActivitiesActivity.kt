/*
 * Shows a list of a child's activities, with a radio group above it, under a toolbar titled with
 * the activities label. setUpViews logs an impression and checks that the launching intent carries
 * a "Child" parcelable. It then wires the radio group, starts a collector that runs only while the
 * activity is STARTED, builds the recycler adapter, and launches the fetch in the view model's
 * scope. The toolbar's home button goes back.
 */
package com.evnevo.familykeeper.parent.ui.activities

import app.adapter.FamilyItemAdapter
import app.adapter.setupRecycler
import app.analytics.AnalyticsHub
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.KidActivitiesActivityBase
import app.ui.callbacks.KidActivitiesCollector
import app.ui.callbacks.KidActivityItemClickHandler
import app.ui.callbacks.RadioCheckListener
import app.parent.coroutines.GetKidActivities
import app.databinding.ToolbarScreenBaseBinding
import com.evnevo.familykeeper.parent.data.responses.ActivityDataItem
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.vms.KidActivitiesViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.di.UserStateManager as ActivityRepository
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.launchRepeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.parent.repos.KeyRepository as SettingsRepository

@AndroidEntryPoint
class KidActivitiesActivity : KidActivitiesActivityBase<ToolbarScreenBaseBinding>() {

    /**
     * Unset until setUpViews assigns it.
     */
    lateinit var kidActivitiesAdapter: FamilyItemAdapter

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var settingsRepository: SettingsRepository

    val kidActivitiesViewModel: KidActivitiesViewModel by viewModels()

    /**
     * This starts empty, so code that reads it before any data is assigned sees no items.
     */
    var activities: List<ActivityDataItem> = emptyList()

    override fun setUpViews() {

        analytics.logEvent(EventType.ImpressionEvent, TrackedEvent.KidsActivity)

        val bundle = intent?.extras
        // When the intent has no extras at all, neither branch runs, and setup continues without a
        // toolbar and without finishing.
        if (bundle != null) {
            // The child is only checked for presence here. A bundle without a "Child" entry, or
            // with one of another type, yields null and takes the finish() path.
            val kid = bundle.getParcelable<Child>("Child")
            if (kid != null) {
                setupToolbar(
                    toolbar = binding.toolbar,
                    title = getString(R.string.lbl_activities),
                    color = R.color.transparent
                )
            } else {
                // finish() does not return early, so the rest of setUpViews still runs for this
                // instance.
                finish()
            }
        }

        binding.radioGroup.setOnCheckedChangeListener(RadioCheckListener(this, 1))
        // The collector gets both the lifecycle scope and the activity, and it is restarted each
        // time the activity returns to STARTED.
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            KidActivitiesCollector(this, this@KidActivitiesActivity).collect()
        }

        kidActivitiesAdapter = binding.recyclerView.setupRecycler(
            itemType = R.layout.item_kid_activity,
            context = this,
            callback = KidActivityItemClickHandler(this)
        )

        val model = kidActivitiesViewModel
        // The fetch is tied to the view model's scope, so it is not cancelled when the activity is
        // recreated.
        model.viewModelScope.launch { GetKidActivities(model).fetch() }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true for the home item marks the event as handled; every other item falls
        // through to the base implementation.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

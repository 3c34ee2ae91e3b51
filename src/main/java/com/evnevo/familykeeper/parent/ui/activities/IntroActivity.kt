/*
 * Runs a four-slide onboarding pager that leads into WelcomeActivity. setUpViews fills the view
 * model's slide list, sizes the pager adapter and the segmented progress bar from that list, and
 * attaches the button and touch handlers. Page changes reach pageChangeListener, which fills the
 * progress bar, and goToNextPage either advances one slide or, on the last slide, calls
 * openWelcome. The page-change callback is registered in setUpViews and unregistered in onDestroy.
 */
package com.evnevo.familykeeper.parent.ui.activities

import app.analytics.AnalyticsHub
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.databinding.IntroBinding2
import app.ui.callbacks.IntroActivityBase
import app.ui.callbacks.IntroPageNavigator
import com.evnevo.familykeeper.parent.ui.adapters.IntroItem
import com.evnevo.familykeeper.parent.ui.vms.IntroViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.SegmentedProgressBar
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.ui.handlers.ClickDispatcher
import app.ui.listeners.SwitchClickListener
import app.navigation.startActivity
import app.summary.TabsPagerAdapter
import javax.inject.Inject

@AndroidEntryPoint
class IntroActivity : IntroActivityBase<IntroBinding2>() {

    @Inject
    lateinit var analytics: AnalyticsHub

    private lateinit var introPagerAdapter: TabsPagerAdapter
    private val viewModel: IntroViewModel by viewModels()

    override fun setUpViews() {

        // currentPosition is read here, before the adapter is attached, so it reflects the pager's
        // current item plus one at that moment.
        analytics.logEvent(
            EventType.ImpressionEvent,
            TrackedEvent.WelcomeScreen,
            "position:${currentPosition}"
        )

        viewModel.slides.apply {
            // The view model outlives activity recreation, so clearing first keeps a second
            // setUpViews call from doubling the list to eight slides.
            clear()
            add(
                IntroItem(
                    R.drawable.ic_screen_time,
                    getString(R.string.lbl_manage_screen_title),
                    getString(R.string.lbl_manage_screen_sub_title),
                )
            )
            add(
                IntroItem(
                    R.drawable.ic_location_tracking,
                    getString(R.string.lbl_location_tracking_title),
                    getString(R.string.lbl_location_tracking_sub_title),
                )
            )
            add(
                IntroItem(
                    R.drawable.ic_social_media,
                    getString(R.string.lbl_social_media_monitoring_title),
                    getString(R.string.lbl_social_media_monitoring_sub_title),
                )
            )
            add(
                IntroItem(
                    R.drawable.ic_web_protection_wellcome,
                    getString(R.string.lbl_web_protection_title),
                    getString(R.string.lbl_web_protection_sub_title),
                )
            )
        }

        // The adapter is only given a count, so its page count must stay equal to the number of
        // slides added above.
        introPagerAdapter = TabsPagerAdapter(this, viewModel.slides.size)

        binding.viewPager.apply {
            adapter = introPagerAdapter
            // Swiping is disabled, so pages change only through setCurrentItem calls such as the
            // one in goToNextPage.
            isUserInputEnabled = false
            registerOnPageChangeCallback(pageChangeListener)
        }

        binding.segmentedProgress.setNumberOfSegments(introPagerAdapter.itemCount)

        binding.nextButton.setOnClickListener(ClickDispatcher(this, 2))
        binding.skipButton.setOnClickListener(SwitchClickListener(this, 1))
        binding.rootLayout.setOnTouchListener(IntroPageNavigator(this))
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Positions are zero-based and segments are counted from one, so the first page
            // (position 0) fills one segment and the last page (position 3) fills all four.
            SegmentedProgressBar.setSegmentProgress(binding.segmentedProgress, position + 1, R.color.purple)
        }
    }

    /**
     * This is one-based: with the pager on item 0 it returns 1.
     */
    val currentPosition: Int get() = binding.viewPager.currentItem + 1

    fun goToNextPage() {
        // With four slides, items 0 to 2 give positions 1 to 3 and advance with animation, while
        // item 3 gives position 4, which is not below 4, so the intro ends.
        if (currentPosition < introPagerAdapter.itemCount) {
            val nextItem = binding.viewPager.currentItem + 1
            binding.viewPager.setCurrentItem(nextItem, true)
        } else {
            openWelcome()
        }
    }

    fun openWelcome() {

        // The "IsIntroShown" flag is written before navigating away, so it is stored before the
        // activity is left.
        sessionManager.prefs.putBoolean("IsIntroShown", true)

        WelcomeActivity::class.startActivity(
            this,
            isFinish = true,
        )
    }

    override fun onDestroy() {
        // This must run before super.onDestroy(), while binding is still usable.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroy()
    }
}

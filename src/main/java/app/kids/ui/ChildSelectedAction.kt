package app.kids.ui

import android.view.View
import com.evnevo.familykeeper.parent.data.responses.Child
import app.di.BaseBindingFragment

/**
 * Invoked when a child is selected: makes it the session's child, hands it to the
 * feature pages that have a binding, and dismisses the sheet unless the child is
 * paired and already the shown one.
 */
internal class ChildSelectedAction(
    private val parentFragment: FeatureDetailBottomSheet,
) : Function2<Child, View, Unit> {

    override fun invoke(child: Child, view: View) {
        val sheet = parentFragment
        sheet.sessionManager.selectChild(child)

        val featurePagerAdapter = sheet.featurePagerAdapter
        val selectedDays = sheet.getSelectedDays()
        featurePagerAdapter.fragments.forEach { fragment ->
            (fragment as? BaseBindingFragment<*>)?.let { sub ->
                if (sub.view != null) {
                    sub.onChildChanged(child, selectedDays)
                }
            }
        }

        val isCurrentFeature = (sheet.featureUI as Any) == child
        val needsDeviceSelection = child.isPaired && isCurrentFeature
        // The sheet stays open only for a paired child that also passes the check against the
        // shown feature UI; any other child closes it.
        if (!needsDeviceSelection) {
            sheet.dismissSheet()
        }
    }
}

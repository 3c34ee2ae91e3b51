/*
 * Copies the selected child's permission state, id and nickname into the screen-time fragment,
 * then asks the view model for screen time when the feature can be shown and an id is present.
 */
package app.screentime

import app.extensions.isNotNullOrEmpty
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment
import kotlinx.coroutines.flow.FlowCollector

class ChildPermissionCollector(
    private val fragment: FeatureScreenTimeFragment
) : FlowCollector<Child?> {

    override suspend fun emit(value: Child?) {
        // A null child leaves every fragment field unchanged.
        value ?: return
        val permissions = value.permissions.firstOrNull { it.getType() == 5 }
        // No type-5 permission, or a null state, counts as false.
        val permissionState = permissions?.getState() ?: false
        fragment.hasPermission = permissionState
        fragment.childId = value.id
        fragment.childName = value.nickname

        if (FeatureScreenTimeFragment.canShowFeature(fragment) && fragment.childId.isNotNullOrEmpty()) {
            fragment.screenTimeViewModel.getScreenTime(
                fragment.childId,
                fragment.spanCount
            )
        }
    }
}

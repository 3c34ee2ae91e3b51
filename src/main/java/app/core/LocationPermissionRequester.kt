package app.core

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.MutableStateFlow as MutableLiveState

/**
 * A utility class that simplifies requesting location permission in an Activity.
 *
 * This class registers the launcher for the permission request,
 * handles the result, and exposes the permission state through a [MutableLiveState].
 *
 * Observe the [state] LiveState to get the current permission status.
 */
class LocationPermissionRequester(activity: FragmentActivity) {
    sealed class PermissionState {
        object Granted : PermissionState()
        object Denied : PermissionState()
        object ShowRationale : PermissionState()
        object Unknown : PermissionState()
    }

    /**
     * Exposed LiveState to observe the permission status.
     * Starts with [PermissionState.Granted].
     */
    val state = MutableLiveState<PermissionState>(PermissionState.Granted)
    val stateFlow: MutableLiveState<PermissionState> = state

    /**
     * ActivityResultLauncher for requesting the permission.
     * Its callback updates [state] when the user responds to the permission dialog.
     */
    val permissionLauncher: ActivityResultLauncher<String> = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        state.value = when {
            isGranted -> PermissionState.Granted
            activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> PermissionState.ShowRationale
            else -> PermissionState.Denied
        }
    }

}

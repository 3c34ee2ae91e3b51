/*
 * Builds each message as a BindingSnackbar over the custom_snackbar layout, and every overload and
 * extension ends in the Activity form of show. Fragment calls use the host activity and anchor to
 * the fragment's view unless another view is given. SnackbarType and AlertType values are first
 * mapped to a LocationUiState, which colorOf turns into a colour resource. The latest snackbar is
 * kept in current so that dismiss can reach it.
 */
package app.extensions

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.databinding2.SnackbarLayoutBinding
import app.state2.AlertType
import app.state2.LocationUiState
import app.state2.SnackbarType
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.BindingSnackbar
import com.google.android.material.snackbar.Snackbar

/**
 * Messages shown to the user in the custom_snackbar layout, coloured after their [LocationUiState].
 * [onDismiss] gets (activity finishing or destroyed, closed by the action label).
 */
object SnackbarUtils {

    /**
     * Shared by all callers and activities; holds only the most recently shown snackbar.
     */
    private var current: BindingSnackbar<SnackbarLayoutBinding>? = null

    @JvmStatic
    fun show(
        activity: Activity,
        message: String?,
        duration: Int = Snackbar.LENGTH_LONG,
        type: LocationUiState = LocationUiState.INFO,
        actionText: String? = null,
        onDismiss: ((Boolean, Boolean) -> Unit)? = null,
        anchor: View? = null,
    ) {
        // For example, a WARNING message resolves orange_90 to a colour int for the activity.
        val color = ContextCompat.getColor(activity, colorOf(type))
        val snackbar = BindingSnackbar<SnackbarLayoutBinding>(
            activity, R.layout.custom_snackbar, anchor, duration, color, color, null, onDismiss
        )
        // The steps of TextAndClickBinder, which stays out of the build with ClickDispatcher: a null
        // or empty message leaves the layout's text, and the action label closes the snackbar as
        // confirmed.
        message?.let { if (it.isNotEmpty()) snackbar.binding.messageView.text = it }
        snackbar.binding.actionButton.setOnClickListener {
            snackbar.notifyClosed(true)
            snackbar.dismiss()
        }
        // Without actionText the label keeps the layout's text.
        actionText?.let { snackbar.binding.actionButton.text = it }
        // Replaces any earlier reference without dismissing that snackbar, which stays up until it
        // times out or is closed.
        current = snackbar
        snackbar.snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // This is an identity check: if a later show has already replaced current, an
                // older snackbar closing must not clear the newer reference.
                if (current === snackbar) current = null
            }
        })
        snackbar.snackbar.show()
    }

    @JvmStatic
    fun show(
        fragment: Fragment,
        message: String?,
        duration: Int = Snackbar.LENGTH_LONG,
        type: LocationUiState = LocationUiState.INFO,
    ) = showSnackbar(fragment, message, duration, type)

    /**
     * Resolves to the SnackbarType overload of showSnackbar, which maps the type with stateOf.
     */
    @JvmStatic
    fun show(fragment: Fragment, message: String?, type: SnackbarType) =
        showSnackbar(fragment, message, type = type)

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached. With no view
     * argument, the anchor falls back to host.view, which is null before onCreateView or after
     * onDestroyView.
     */
    @JvmStatic
    fun showSnackbar(
        host: Fragment,
        message: String?,
        duration: Int = Snackbar.LENGTH_LONG,
        type: LocationUiState = LocationUiState.INFO,
        view: View? = null,
        actionText: String? = null,
        onDismiss: ((Boolean, Boolean) -> Unit)? = null,
    ) = show(host.requireActivity(), message, duration, type, actionText, onDismiss, view ?: host.view)

    @JvmStatic
    fun showSnackbar(
        host: Fragment,
        @StringRes message: Int,
        duration: Int = Snackbar.LENGTH_LONG,
        type: LocationUiState = LocationUiState.INFO,
    ) = showSnackbar(host, host.getString(message), duration, type)

    @JvmStatic
    fun showSnackbar(host: Fragment, message: String?, type: SnackbarType) =
        showSnackbar(host, message, type = stateOf(type))

    /**
     * messageRes is read only when message is null, so it must then name a string resource.
     */
    @JvmStatic
    fun showMessage(
        activity: Activity,
        message: String? = null,
        @StringRes messageRes: Int = 0,
        type: LocationUiState = LocationUiState.INFO,
    ) = show(activity, message ?: activity.getString(messageRes), type = type)

    @JvmStatic
    fun hideKeyboard(view: View) = view.hideKeyboard()

    /** Dismisses the snackbar last shown, when it stands in the window of [view]. */
    @JvmStatic
    fun dismiss(view: View) {
        // Compares root views, so a snackbar in another window is left alone.
        current?.let {
            if (it.snackbar.view.rootView === view.rootView) it.dismiss()
        }
    }

    @JvmStatic
    fun stateOf(type: SnackbarType): LocationUiState = when (type) {
        SnackbarType.WARNING -> LocationUiState.WARNING
        SnackbarType.ERROR -> LocationUiState.ERROR
        SnackbarType.FAILURE, SnackbarType.LOCATION_SNACKBAR_FAILED -> LocationUiState.FAILURE
        SnackbarType.EXCEPTION, SnackbarType.LOCATION_SNACKBAR_EXCEPTION -> LocationUiState.EXCEPTION
    }

    @ColorRes
    private fun colorOf(type: LocationUiState): Int = when (type) {
        LocationUiState.INFO -> R.color.dark_gray
        LocationUiState.SUCCESS -> R.color.green
        LocationUiState.WARNING -> R.color.orange_90
        LocationUiState.ERROR,
        LocationUiState.FAILURE,
        LocationUiState.EXCEPTION,
        LocationUiState.SIGN_IN_ERROR -> R.color.error
    }
}

/**
 * Reaches SnackbarUtils.show with no action label, callback or anchor.
 */
fun Activity.showSnackbar(
    message: String?,
    duration: Int = Snackbar.LENGTH_LONG,
    type: LocationUiState = LocationUiState.INFO,
) = SnackbarUtils.show(this, message, duration, type)

fun Activity.showSnackbar(message: String?, type: SnackbarType) =
    SnackbarUtils.show(this, message, type = SnackbarUtils.stateOf(type))

/**
 * showSnackBar, makeSnackBar and showErrorMessage differ only in name from the two showSnackbar
 * forms above.
 */
fun Activity.showSnackBar(message: String?, type: SnackbarType) = showSnackbar(message, type)

fun Activity.makeSnackBar(message: String?, type: LocationUiState) = showSnackbar(message, type = type)

fun Activity.showErrorMessage(message: String?, type: LocationUiState) = showSnackbar(message, type = type)

fun Fragment.showMessage(message: String?, type: LocationUiState) =
    SnackbarUtils.showSnackbar(this, message, type = type)

fun Fragment.showMessageRes(@StringRes messageRes: Int, type: LocationUiState) =
    SnackbarUtils.showSnackbar(this, messageRes, type = type)

/**
 * The when covers every AlertType without an else, mapping each to the LocationUiState of the same
 * name.
 */
fun Fragment.messageAlert(message: String?, type: AlertType) = SnackbarUtils.showSnackbar(
    this,
    message,
    type = when (type) {
        AlertType.EXCEPTION -> LocationUiState.EXCEPTION
        AlertType.FAILURE -> LocationUiState.FAILURE
    }
)

/*
 * Turns each add-or-edit-kid result published on the view model's loadingState into analytics
 * events, navigation, snackbars and the activity's result. AddKidCollector only hands the flow to
 * AddKidResultHandler, whose emit reads and writes state held by the shared AddKidActivity:
 * childId, hasPendingAction, the loading flag and the view model inputs. A successful response is
 * sorted by its childId and done fields. While a photo or email input is set, addKid is called
 * again with the known id instead of moving on.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Intent
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.showSnackBar
import app.filter.ApiResult
import app.state2.SnackbarType
import com.evnevo.familykeeper.parent.data.responses.AddKidResponse
import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.model.Properties
import kotlinx.coroutines.flow.FlowCollector

class AddKidCollector(private val activity: AddKidActivity) {
    suspend fun collect() {
        // One handler instance bound to this activity receives every emitted value; collect
        // returns only when the flow completes or the calling coroutine is cancelled.
        activity.viewModel.loadingState.collect(AddKidResultHandler(activity))
    }

    class AddKidResultHandler(private val activity: AddKidActivity) : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            val analytics = activity.analytics
            // Used only by the failure and exception branches; the success branches pick their
            // event type on their own.
            val type =
                if (activity.isEditingKid) EventType.AddChildEditEvent
                else EventType.AddChildEvent

            when (value) {
                is ApiResult.SuccessResult -> {
                    // The cast requires a success on this flow to carry an AddKidResponse; any
                    // other body throws ClassCastException here.
                    val response = value.body as AddKidResponse
                    val id = response.childId
                    // Example: childId "k1" with done true takes the first branch. childId null
                    // with done true or false takes the second. childId "k1" with done false is
                    // the duplicate case. childId "k1" with done null matches no branch, so
                    // nothing is shown and setLoading is not called.
                    val success = response.done

                    // Priority branch: Success creation
                    if (id != null && success == true) {
                        // Kept on the activity so that a later response without an id can still
                        // refer to this kid through activity.childId.
                        activity.childId = id
                        // An edit is logged through the app's analytics; a new kid is reported to
                        // Smartlook instead, with the event name and the Success type as string
                        // properties.
                        if (activity.isEditingKid) {
                            analytics.logEvent(
                                EventType.AddChildEditEvent,
                                TrackedEvent.Success,
                                response.childId
                            )
                        } else {
                            Smartlook.instance.trackEvent(
                                EventType.AddChildEvent.name,
                                Properties().putString("eventname", EventType.AddChildEvent.name)
                                    .putString("type", TrackedEvent.Success.name)
                            )
                        }
                        // The session's current children list, not the response, decides whether
                        // prefs.putInt receives 1 and the CurrentChildrenCount key.
                        if (activity.sessionManager.childrenState.value.isEmpty()) {
                            activity.prefs.putInt(1, "CurrentChildrenCount")
                        }
                        // With neither photo nor email entered, web protection starts at once with
                        // the new id and the secondInput value; otherwise addKid is called again
                        // with the id and the profile photo drawable.
                        if (activity.viewModel.photoInputValue.value == null && activity.viewModel.emailInputValue.value == null) {
                            AddKidActivity.startWebProtection(activity, id, activity.binding.secondInput.value)
                        } else {
                            activity.viewModel.addKid(
                                activity,
                                id,
                                activity.binding.ivProfilePhoto.drawable
                            )
                        }
                    } else if (id == null && success != null) {
                        // The response carries no id here, so every use of the kid's id below
                        // reads activity.childId.
                        if (activity.isEditingKid) {
                            // hasPendingAction lets this path set the result and finish only once. A
                            // false success or a repeat lands in the else branch, which also ends
                            // with RESULT_OK.
                            if (success && !activity.hasPendingAction) {
                                activity.hasPendingAction = true
                                // Nothing further to submit: return the result right away
                                if (activity.viewModel.photoInputValue.value == null && activity.viewModel.emailInputValue.value == null) {
                                    analytics.logEvent(
                                        EventType.AddChildEditEvent,
                                        TrackedEvent.Success,
                                        activity.childId
                                    )
                                    val returnIntent = Intent()
                                    returnIntent.putExtra("RequestCode", 306)
                                    activity.setResult(Activity.RESULT_OK, returnIntent)
                                    activity.finish()
                                } else {
                                    // A photo or email is still set, so addKid runs again for the
                                    // stored childId and the screen stays open instead of
                                    // finishing.
                                    activity.viewModel.addKid(
                                        activity,
                                        activity.childId,
                                        activity.binding.ivProfilePhoto.drawable
                                    )
                                }
                            } else {
                                analytics.logEvent(
                                    EventType.AddChildEditEvent,
                                    TrackedEvent.Success,
                                    activity.childId
                                )
                                activity.setLoading(false)
                                val returnIntent = Intent()
                                returnIntent.putExtra("RequestCode", 306)
                                activity.setResult(Activity.RESULT_OK, returnIntent)
                                activity.finish()
                            }
                        } else {
                            // When not editing, loading is always turned off, and web protection
                            // starts only when done is true, using the childId stored by an
                            // earlier success.
                            activity.setLoading(false)
                            if (success) {
                                AddKidActivity.startWebProtection(
                                    activity,
                                    activity.childId,
                                    activity.binding.secondInput.value
                                )
                            }
                        }
                    } else if (id != null && success == false) {
                        // Duplicate kid — success=false with non-null id
                        analytics.logEvent(
                            if (activity.isEditingKid) EventType.AddChildEditEvent else EventType.AddChildEvent,
                            TrackedEvent.Fail,
                            activity.getString(
                                R.string.lbl_kid_already_added,
                                activity.viewModel.nameInputValue.value?.trim()
                            )
                        )
                        activity.showSnackBar(
                            activity.getString(
                                R.string.lbl_kid_already_added,
                                activity.viewModel.nameInputValue.value?.trim()
                            ),
                            type = SnackbarType.WARNING
                        )
                        // The duplicate case and both error branches end with setLoading(false).
                        activity.setLoading(false)
                    }
                }

                is ApiResult.FailureResult -> {
                    // A server-reported failure has its message shown as a warning and logged with
                    // the event type chosen above.
                    activity.showSnackBar(value.body.message, type = SnackbarType.WARNING)
                    activity.setLoading(false)
                    analytics.logEvent(
                        type,
                        TrackedEvent.Fail,
                        value.body.message
                    )
                }

                is ApiResult.ExceptionResult -> {
                    // When the exception carries no message, the string resource messageRes
                    // supplies the text, which is both shown as an error and logged.
                    val errorMessage =
                        value.body.message ?: activity.getString(value.body.messageRes)
                    activity.showSnackBar(errorMessage, type = SnackbarType.ERROR)
                    activity.setLoading(false)
                    analytics.logEvent(type, TrackedEvent.Fail, errorMessage)
                }

                else -> {}
            }

        }
    }
}

/*
 * Routes an action picked on an app row to a dialog for the current child. Edit opens the
 * time-limit editor prefilled with the stored limit, block opens a confirmation sheet and alert
 * opens a removal dialog. Each branch logs an analytics click with the app name and child id, then
 * shows its dialog on the child fragment manager.
 */
package app.screentime

import android.os.Bundle
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.injection.AppBlockConfirmationSheet
import app.injection.AppRemoveDialogFragment
import app.injection.EditAppTimeDialogFragment
import app.state2.AppAction
import utils.tagOf as tag
import utils.toTimeParts
import com.evnevo.familykeeper.parent.domain.models.Apps

internal class AppActionLambda(
  private val fragment: ScreenTimeAppsFragment
) : (Apps, AppAction) -> Unit {
  override fun invoke(app: Apps, actionType: AppAction) {
    fragment.apply {
      // Nothing happens, not even logging, when no child is selected.
      val child = child ?: return
      // A missing app info yields an empty name rather than null, so events and dialog arguments
      // always get a string.
      val appName = app.appInfo?.appName ?: ""
      val appId = app.id
      when (actionType) {
        AppAction.EDIT -> {
          analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.AppSet,
            appName,
            mapOf(Pair("child_id", child.id))
          )
          // Split the stored limit into hours, minutes and seconds
          val (h, m, s) = app.settings?.dailyTimeLimit?.toTimeParts() ?: Triple(null, null, null)
          // Each part is zero-padded to two digits, so 5 becomes "05". With no stored limit all
          // three stay null and the editor opens empty.
          EditAppTimeDialogFragment.newInstance(
            child.id, appId, appName, null,
            h?.let { String.format("%02d", it) },
            m?.let { String.format("%02d", it) },
            s?.let { String.format("%02d", it) }
          ).show(
            childFragmentManager, EditAppTimeDialogFragment.tag()
          )
        }
        AppAction.BLOCK -> {
          analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.AppBlock,
            appName,
            mapOf(Pair("child_id", child.id))
          )
          AppBlockConfirmationSheet().apply {
            arguments = Bundle().apply {
              putString("ChildId", child.id)
              putString("appId", appId)
              putString("AppName", appName)
              // Passes the app's current blocked state, which is false when settings are missing.
              putBoolean("ExtraActionPositive", app.settings?.isAppBlocked ?: false)
            }
          }.show(
            childFragmentManager, AppBlockConfirmationSheet.tag()
          )
        }
        AppAction.ALERT -> {
          analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.AppAlert,
            appName,
            mapOf(Pair("child_id", child.id))
          )
          AppRemoveDialogFragment().apply {
            arguments = Bundle().apply {
              putString("ChildId", child.id)
              putString("appId", appId)
              putString("AppName", appName)
              // Unlike the block branch, this flag carries the current alert-on-use setting, which
              // is false when settings are missing.
              putBoolean(
                "ExtraActionPositive", app.settings?.alertOnUse ?: false
              )
            }
          }.show(
            childFragmentManager, AppRemoveDialogFragment.tag()
          )
        }
      }
    }
  }
}

/*
 * Reacts to each pairing action from the web protection view model on the add-kid screen. Every
 * emission first turns the activity's loading state off. A code-generation action then opens the
 * child pairing screen with the child's id and name, while a dismiss action does nothing more.
 */
package app.ui.callbacks

import android.os.Bundle
import app.utils.CoroutineUtils
import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity
import com.evnevo.familykeeper.parent.ui.activities.ChildPairingActivity
import com.evnevo.familykeeper.parent.ui.vms.WebProtectionViewModel.PairingAction
import kotlinx.coroutines.flow.FlowCollector

class AddKidStateCollector(private val activity: AddKidActivity) : FlowCollector<PairingAction> {
    override suspend fun emit(value: PairingAction) {
        // Loading is cleared before the branch, so it goes off for both actions, including
        // Dismiss.
        activity.setLoading(false)
        when (value) {
            is PairingAction.GeneratePairingCode -> {

                CoroutineUtils.launchActivity(
                    ChildPairingActivity::class,
                    activity,
                    Bundle().apply {
                        // These keys are the same ones ChildPairingStateCollector reads from the
                        // pairing activity's intent extras.
                        putString("ChildId", value.childId)
                        putString("ChildName", value.childName)
                    },
                    isFinish = true, disableInAnimation = false, disableOutExit = true
                )


            }

            PairingAction.Dismiss -> {

            }
        }
    }
}

/*
 * Handles the callbacks of a place dialog. When the dialog is shown, the listener stores the
 * place's name on the fragment, cancels any running delete job and starts a DeletePlaceCoroutine
 * for the place's id, then dismisses the dialog. Hiding the dialog also dismisses it.
 */
package app.locationhistory

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.common.BaseBindingDialogFragment
import app.parent.coroutines.DeletePlaceCoroutine
import com.evnevo.familykeeper.domain.models.Place
import kotlinx.coroutines.launch

class PlaceDialogListener(val fragment: PlacesFragment, val place: Place) :
    BaseBindingDialogFragment.DialogCallbacks {

    override fun onReady() {
    }

    override fun onShown(dialog: BaseBindingDialogFragment<*>) {
        fragment.placeName = place.name
        val model = fragment.locationViewModel
        val placeId = place.id
        // A new delete request replaces any one still running
        model.deletePlaceJob?.cancel()
        model.deletePlaceJob =
            model.viewModelScope.launch(block = DeletePlaceCoroutine(model, placeId))
        dialog.dismiss()
    }

    override fun onHidden(dialog: BaseBindingDialogFragment<*>) {
        dialog.dismiss()
    }

    override fun onDismissed(dialog: DialogFragment) {
    }
}

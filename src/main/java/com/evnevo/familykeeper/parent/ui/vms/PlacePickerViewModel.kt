/*
 * Only StateViewModel state typed to Place, with no members of its own.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.common.StateViewModel
import com.evnevo.familykeeper.domain.models.Place
import javax.inject.Inject

class PlacePickerViewModel @Inject constructor() : StateViewModel<Place>()

/*
 * Intro screen state typed on SettingsResponse, with a slides list that starts empty.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.common.StateViewModel
import com.evnevo.familykeeper.parent.data.responses.SettingsResponse
import javax.inject.Inject

class IntroViewModel @Inject constructor() : StateViewModel<SettingsResponse>() {
    val slides = ArrayList<Any>()
}

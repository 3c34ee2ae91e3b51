package com.evnevo.familykeeper.ui.custom

class SetEnabledAction(private val view: CustomSwitchMaterial) : (Boolean) -> Unit {
    /**
     * Every invocation sets the switch's enabled and clickable state to the given value.
     */
    override fun invoke(isEnabled: Boolean) {
        view.isEnabled = isEnabled
        view.isClickable = isEnabled
    }
}

package com.evnevo.familykeeper.ui.custom

class SetEnabledAction(private val view: CustomSwitchMaterial) : (Boolean) -> Unit {
    /**
     * Every invocation leaves the switch both enabled and clickable.
     */
    override fun invoke(isEnabled: Boolean) {
        view.isEnabled = true
        view.isClickable = true
    }
}

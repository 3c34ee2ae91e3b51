package app.injection

/**
 * Handler for enabling the loading button
 */
class CancelButtonEnabler(
    private val fragment: OffensiveContentFilterSheet
) : (Boolean) -> Unit {
    
    override fun invoke(isEnabled: Boolean) {
        // Inverted: the button is enabled only when the incoming flag is false.
        fragment.binding.loadingButton.isEnabled = !isEnabled
    }
}

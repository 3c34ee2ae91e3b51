package app.kids.ui

import kotlinx.coroutines.delay

/**
 * Waits a second, then selects the sheet's stored tab (the first one if none is stored).
 */
class FeatureTabSelectJob(private val sheet: FeatureDetailBottomSheet) {
    suspend fun select() {
        delay(1000)
        val tabPosition = sheet.tabPosition ?: 0
        // An out-of-range position gives a null tab, so nothing is selected.
        sheet.binding.tablayout.getTabAt(tabPosition)?.select()
    }
}

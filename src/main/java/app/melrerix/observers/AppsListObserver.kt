/*
 * Passes the decrypted detections of each FilteredResponse it is invoked with to the fragment's
 * updateAccumulatedWords.
 */
package app.melrerix.observers

import app.ixvirix.FilteredResponse

class AppsListObserver(private val fragment: MelreRixScreenFragment) : (FilteredResponse) -> Unit {
   override fun invoke(value: FilteredResponse){
        fragment.updateAccumulatedWords(value.decryptedDetections)
    }
}

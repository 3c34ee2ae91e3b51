/*
 * Sets the QA checkbox from the marker file check, which runs on IO, then applies it on the
 * caller's dispatcher.
 */
package lornefen

import app.databinding2.ActivityLorneFenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityLorneFenBinding.onBindingInitiatedCoroutine(context: BaseLorneFenActivity) {
    context.binding.checkBox.isChecked = withContext(Dispatchers.IO) { isLorneFenCoroutine() }
}

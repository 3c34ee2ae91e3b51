/*
 * Re-checks the support email field after every edit by passing etInputThird's value to validate
 * on emailValid. The file also defines that validate extension, which both support watchers use.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import com.evnevo.familykeeper.parent.ui.activities.SupportActivity

class SupportInputWatcher(val activity: SupportActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        activity.emailValid.validate(activity.binding.etInputThird.value)
    }

}

/**
 * Publishes whether a support form field holds text other than blanks.
 */
fun MutableLiveData<Boolean>.validate(value: String) {
    // An empty string and one of only spaces both publish false, while " a " publishes true.
    // Assigning value updates the LiveData synchronously, which LiveData allows only on the main
    // thread.
    this.value = value.isNotBlank()
}

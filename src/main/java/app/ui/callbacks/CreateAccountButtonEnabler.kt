/*
 * Sets the create-account button's enabled state from the flag, casting the activity's binding to
 * BaseSignUpBinding; a null flag throws a NullPointerException.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.CreateAccountActivity
import app.databinding.BaseSignUpBinding

class CreateAccountButtonEnabler(private val activity: CreateAccountActivity) :
    (Boolean?) -> Unit {
    
    override fun invoke(isEnable : Boolean?) {
        val binding = activity.binding as BaseSignUpBinding
        binding.createAccountButton.isEnabled = isEnable!!
    }
    
    
}

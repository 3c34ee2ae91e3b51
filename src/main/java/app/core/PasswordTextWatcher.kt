/*
 * Rates password strength as the user types and publishes the result through LiveData. On each
 * change, onTextChanged first sets five per-rule flags, each true when the rule is met or not
 * required. It then picks a PasswordStrength from the text length and those flags. The flags must
 * be set before the length switch because every branch reads them. validateRules is the fallback
 * when a branch's own test fails. postState sets the state together with its message resource, but
 * the EMPTY case sets only errorState, so errorMessage keeps its previous value.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import app.extensions.containsLowercase
import app.extensions.containsUppercase
import app.state2.PasswordStrength
import java.util.regex.Pattern

class PasswordTextWatcher(
    val requireUpperCase: Boolean,
    val requireLowerCase: Boolean,
    val requireSpecialChar: Boolean,
    val requireDigit: Boolean,
    val minLength: Int,
    val maxLength: Int,
) : TextWatcher {
    /**
     * Since this is a constant true, mixedValid reduces to whether the text contains any letter.
     */
    val requireLetterOrDigit = true // Always requires a letter

    val errorState = MutableLiveData<PasswordStrength>()

    val errorMessage = MutableLiveData<Int?>()
    val upperCaseValid = MutableLiveData<Boolean>()
    val lowerCaseValid = MutableLiveData<Boolean>()
    val digitValid = MutableLiveData<Boolean>()
    val specialValid = MutableLiveData<Boolean>()
    val mixedValid = MutableLiveData<Boolean>()

    override fun afterTextChanged(p0: Editable?) {}

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            upperCaseValid.value = it.containsUppercase() || !requireUpperCase
            lowerCaseValid.value = it.containsLowercase() || !requireLowerCase
            digitValid.value = Pattern.compile("[0-9]").matcher(it).find() || !requireDigit
            specialValid.value =
                Pattern.compile("[!@#\$%^&*()_=+{}/.<>|\\[\\]~-]").matcher(it).find() || !requireSpecialChar
            mixedValid.value = (it.containsLowercase() || it.containsUppercase()) || !requireLetterOrDigit
            val length = s.length

            when {
                s.isEmpty() -> errorState.value = PasswordStrength.EMPTY
                // Below minLength, lengths 1 to 4 always post WEAK and 5 to 7 are tested further.
                // If minLength is above 8, lengths from 8 up to minLength minus one match no inner
                // branch, so nothing is posted.
                length < minLength -> when (length) {
                    in 1..4 -> {
                        // Password becomes WEAK and doesn't satisfy the minimum length
                        postState(PasswordStrength.WEAK)
                    }

                    in 5..7 -> {
                        // Flags for rules that are not required are already true, so this passes
                        // easily. For example, "abcdef" contains a lowercase letter, so
                        // lowerCaseValid is true and MEDIUM is posted.
                        if (upperCaseValid.value == true || lowerCaseValid.value == true || digitValid.value == true || specialValid.value == true || mixedValid.value == true) {
                            // It's OK to proceed to MEDIUM state even though it's less than the minimum length
                            postState(PasswordStrength.MEDIUM)
                        } else {
                            // The length here is below minLength, so validateRules always posts
                            // WEAK.
                            validateRules(it)
                        }
                    }
                }

                // The range excludes maxLength. For example, with min 8 and max 16, lengths 8 to
                // 15 land here and 16 or more go to the else branch.
                length in minLength..<maxLength -> {
                    // length is at least minLength but less than maxLength
                    if (upperCaseValid.value == true && digitValid.value == true && lowerCaseValid.value == true && specialValid.value == true && mixedValid.value == true) {
                        postState(PasswordStrength.GOOD)
                    } else {
                        // validateRules posts MEDIUM only if one of the four rule flags is false.
                        // If only mixedValid failed, nothing is posted and the previous state
                        // stays.
                        validateRules(it)
                    }

                }

                else -> {
                    // At maxLength and above, mixedValid is not checked, and the four rule flags
                    // alone decide STRONG.
                    if (upperCaseValid.value == true && lowerCaseValid.value == true && digitValid.value == true && specialValid.value == true) {
                        postState(PasswordStrength.STRONG)
                    } else {
                        validateRules(it)
                    }
                }
            }
        }
    }

    fun validateRules(it: CharSequence) {
        val length = it.length
        when {
            length < minLength -> {
                // Password becomes WEAK and doesn't satisfy the minimum length
                postState(PasswordStrength.WEAK)
            }

            else -> {
                // At or above minLength this can only post MEDIUM. When all four rule flags are
                // true, no state changes.
                if (upperCaseValid.value == false || lowerCaseValid.value == false || digitValid.value == false || specialValid.value == false) {
                    postState(PasswordStrength.MEDIUM)
                }
            }
        }
    }

    /**
     * Both LiveData values are updated together, so the message observers see matches the current
     * state.
     */
    fun postState(state: PasswordStrength) {
        errorState.value = state
        errorMessage.value = state.messageRes
    }
}

package language

import app.common.BaseBindingDialogFragment
import app.databinding2.LanguageBinding
import com.evnevo.familykeeper.parentalcontrol.parents.R
import java.util.Locale

/**
 * Lets the user pick the app language. The choice goes to the host activity, which must implement
 * [Listener].
 */
class LanguageDialogFragment : BaseBindingDialogFragment<LanguageBinding>(R.layout.fragment_language_picker) {

    interface Listener {
        fun onLanguageSelected(language: String)
    }

    override fun initViews() {
        val binding = requireNotNull(binding)
        binding.englishText.text = getString(R.string.lbl_english)
        binding.hebrewText.text = getString(R.string.lbl_hebrew)
        binding.englishText.setOnClickListener { select("en") }
        // The platform's own code for Hebrew, the same form LanguageSetup takes from the default
        // locale.
        binding.hebrewText.setOnClickListener { select(Locale("he").language) }
    }

    private fun select(language: String) {
        val listener = activity as? Listener
        dismiss()
        listener?.onLanguageSelected(language)
    }
}

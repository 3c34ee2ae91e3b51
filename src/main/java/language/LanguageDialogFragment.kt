package language

import android.content.Context
import app.common.BaseBindingDialogFragment
import app.databinding2.LanguageBinding
import com.evnevo.familykeeper.parentalcontrol.parents.R
import java.util.Locale

/**
 * Lets the user pick the app language (the app's locale sheet). The choice goes to the host
 * activity, which must implement [Listener].
 */
class LanguageDialogFragment : BaseBindingDialogFragment<LanguageBinding>(R.layout.fragment_language_picker) {

    interface Listener {
        fun onLanguageSelected(language: String)

        /** The name the sheet's item click handler (ItemClickActionListener) calls. */
        fun onLocaleSelected(language: String) = onLanguageSelected(language)
    }

    /** The host activity, when it implements [Listener]; set in onAttach. */
    var mListener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = context as? Listener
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
        val listener = mListener
        dismiss()
        listener?.onLanguageSelected(language)
    }
}

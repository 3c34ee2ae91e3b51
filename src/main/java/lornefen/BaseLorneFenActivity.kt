/*
 * Builds a QA screen whose checkbox mirrors the qa_device marker file and, when toggled, creates
 * or deletes that file and then calls the subclass hook updateTimeSyncState. A spinner of country
 * codes persists the chosen code under "qaCountryCode", and a second checkbox persists
 * "timeSyncDisabled". A button opens the system date settings. Subclasses supply the preferences
 * store and the hook; binding exists only once onCreate has run.
 */
package lornefen

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.common.BaseActivity
import app.core.CountryConstants
import app.core.SharedPreferencesStore
import app.extensions.handleMultipleClicks
import app.logging.Logger2
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.databinding2.ActivityLorneFenBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

abstract class BaseLorneFenActivity : BaseActivity() {
    /**
     * Assigned in onCreate and read again by onBindingInitiatedCoroutine through the activity it
     * is given.
     */
    internal lateinit var binding: ActivityLorneFenBinding

    internal abstract val preferences: SharedPreferencesStore

    /**
     * Called after the marker file is written or deleted, with the checkbox's new state.
     */
    abstract fun updateTimeSyncState(isTimeSyncForceDisabled: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_qa_device) as ActivityLorneFenBinding
        binding.lifecycleOwner = this

        // lifecycleScope starts on the main thread, but the file check hops to IO, so the result
        // arrives after the listener below is attached; if that result changes the checkbox, the
        // listener fires, rewriting or deleting the marker and calling updateTimeSyncState.
        lifecycleScope
            .launch { binding.onBindingInitiatedCoroutine(this@BaseLorneFenActivity) }

        // The handler logs file errors, such as createNewFile failing, instead of letting them
        // crash the activity.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                Logger2.logError("Error to mark device as QA", "LIFECYCLE", e)
            }) {
                setQaFlagCoroutine(isChecked, this@BaseLorneFenActivity)
            }
        }

        binding.btQaLogs.handleMultipleClicks()

        // This literal is stored as-is, so readers of "qaCountryCode" must treat this exact text
        // as meaning no override.
        val defaultString = "Use default"
        val countryCodeList = ArrayList<String>()
        countryCodeList.addAll(
            arrayOf(
                defaultString,
                "AF",
                "AL",
                "AD",
                "AW",
                "BR",
                "CA"
            )
        )
        // The order set here fixes the spinner positions: the default entry, six fixed codes, the
        // EU codes, then TH and US.
        countryCodeList.addAll(CountryConstants.euCountryCodes)
        countryCodeList += "TH"
        countryCodeList += "US"


        val countryCodeAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countryCodeList)
        binding.countrySpinner.adapter = countryCodeAdapter

        val storedCountryCode = preferences.getString("qaCountryCode")
        var savedCountryCode = countryCodeList.firstOrNull { it == storedCountryCode }

        // Falls back to the default when the stored code is missing or not offered in the list
        if (savedCountryCode == null) {
            savedCountryCode = defaultString
            preferences.putString("qaCountryCode", defaultString)
        }

        // After the fallback the code is always in the list, so the index is never -1.
        val savedCountryCodeIndex = countryCodeList.indexOf(savedCountryCode)
        binding.countrySpinner.setSelection(savedCountryCodeIndex, false)

        binding.countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The display string is saved verbatim, so choosing the first entry stores "Use
                // default".
                val item: String? = parent?.getItemAtPosition(position)?.toString()

                // To prevent force unwrapping.
                if (item != null) {
                    preferences.putString("qaCountryCode", item)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // This method is required for implementing OnItemSelectedListener
            }
        }

        binding.cbQaTimeSyncDisabled.handleMultipleClicks()
        // The interceptor reads this flag on each response (interceptors/TimeSyncInterceptor).
        binding.cbQaTimeSyncDisabled.isChecked = preferences.getBoolean("timeSyncDisabled", false)
        // The listener is attached after the stored value is applied, so restoring the state does
        // not write it back.
        binding.cbQaTimeSyncDisabled.setOnCheckedChangeListener { _, isChecked ->
            preferences.putBoolean("timeSyncDisabled", isChecked)
        }

        binding.openDateSettingsButton.setOnClickListener {
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }

    }
}

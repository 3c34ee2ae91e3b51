package app.core

import java.util.Locale

object LanguageSetup {

    /**
     * The selected language for the app.
     */
    var language: String = "en"

    /**
     * Sets [language] from the preferences of the [SharedPreferencesStore] instance.
     *
     * Uses the language selected by the user if it is not blank. Otherwise, for a user that is not
     * an old user with the default language, uses the current default language if it is Hebrew.
     * In all other cases, English is used.
     */
    fun loadLanguage(preferencesStore: SharedPreferencesStore) {
        var selected = preferencesStore.getStringOr("LanguageSelected", "")
        if (selected.isBlank()) {
            selected = if (!preferencesStore.getBoolean("oldUserWithDefaultLang", false)) {
                val iso3Language: String = Locale.getDefault().getISO3Language()
                if (iso3Language.equals("heb", true)) {
                    Locale.getDefault().language
                }
                else {
                    "en"
                }
            } else {
                "en"
            }
        }
        language = selected
    }
}

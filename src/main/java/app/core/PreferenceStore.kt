package app.core

/**
 * Base type of the app's key-value store; SharedPreferencesStore is the one in use.
 */
abstract class PreferenceStore

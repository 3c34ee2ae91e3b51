package app.filter

/**
 * The "new_features" object of a web protection response; nothing reads its content.
 */
class NewFeatures

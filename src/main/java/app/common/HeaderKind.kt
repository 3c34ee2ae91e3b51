package app.common

/**
 * Which caller HeaderProvider builds headers for; it decides how many headers are added.
 */
enum class HeaderKind {
    BASE_AUTH_INTERCEPTOR,
    APP_HEADERS_INTERCEPTOR,
    IMAGE_LOADER,
}

package credential

/**
 * A sign-in method of the signed-in account; key names the provider ("password" for e-mail and
 * password).
 */
interface CredentialProvider {
    val key: String
}

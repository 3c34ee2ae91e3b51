package app.auth

/**
 * Continues a newly created account with the master key backup,
 * passing an empty name when none is known.
 */
class CreateAccountContinuation(
    private val socialLogin: SocialMediaLogin,
    private val user: com.google.firebase.auth.FirebaseUser,
    private val displayName: String?
) {
    suspend operator fun invoke() {
        // A null display name is passed on as an empty string, never as null.
        val name = displayName ?: ""
        socialLogin.handleMasterKeyBackup(user, name)
    }
}

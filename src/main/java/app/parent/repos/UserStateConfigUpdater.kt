/*
 * Delegates the user-state config refresh to GeneralConfigRepository.
 */
package app.parent.repos

class UserStateConfigUpdater(private val repository: GeneralConfigRepository) {
    suspend fun update() {
        repository.updateUserStateConfigSync()
    }
}

package app.permissions

/**
 * The options of the add-kid photo sheet. AddKidActivity.onOptionSelected dispatches on the
 * position, so the order is part of the contract: avatar, camera, gallery, remove.
 */
enum class PermissionType {
    AVATAR,
    CAMERA,
    GALLERY,
    REMOVE
}

/*
 * Lets a parent add a new child or edit an existing one by collecting a nickname, a birth year and
 * a profile picture. The picture can be a named avatar, a camera photo or a gallery image. Input
 * state lives in AddKidViewModel LiveData: the bottom sheets and activity-result launchers write
 * into it, and observers plus two lifecycle-bound collectors redraw the screen from it. setUpViews
 * decides edit mode from the "Child" extra, wires the observers and registers this activity as the
 * click handler for every control. Submitting checks the name, logs analytics, shows the button
 * spinner and launches AddOrUpdateKidCoroutine; startWebProtection launches the DNS profile
 * coroutine.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.common.ImageLoader
import app.extensions.ButtonLoadingUtils
import app.extensions.NoOpActionModeCallback
import app.extensions.hideKeyboard
import app.extensions.isNotNullOrEmpty
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as setClickListener
import app.extensions.trimmedText
import app.databinding.AddKidBinding
import app.logging.Logger
import app.kids.ui.AvatarPickerBottomSheet
import app.kids.ui.PhotoPickerBottomSheet
import app.kids.ui.YearPickerSheet
import app.parent.coroutines.AddOrUpdateKidCoroutine
import app.ui.callbacks.AbstractAddKidActivity
import app.ui.callbacks.AddKidAvatarUpdater
import app.ui.callbacks.AddKidCollector
import app.ui.callbacks.AddKidNameListener
import app.ui.callbacks.AddKidPhotoListener
import app.ui.callbacks.AddKidTakePictureAction
import app.ui.callbacks.AddKidWebProtectionObserver
import com.evnevo.familykeeper.ui.custom.LetterAvatar
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.vms.AddKidViewModel
import com.evnevo.familykeeper.parent.ui.vms.CreateDnsProfileCoroutine
import com.evnevo.familykeeper.parent.ui.vms.WebProtectionViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.model.Properties
import experiment.ABTestRepository
import java.util.Locale
import javax.inject.Inject
import app.permissions.PermissionType
import kotlinx.coroutines.launch

/**
 * Implementing Function1<View, Unit> lets each control pass `this` as its click listener, so all
 * taps are routed by view id in invoke; the three picker interfaces deliver the sheet results back
 * here.
 */
class AddKidActivity : AbstractAddKidActivity<AddKidBinding>(), YearPickerSheet.YearPickerListener, AvatarPickerBottomSheet.AvatarSelectionListener, PhotoPickerBottomSheet.OptionListener, Function1<View, Unit> {

    private val addKidViewModelProvider: AddKidViewModel by viewModels()
    /**
     * Public so that the companion's startWebProtection can reach it from outside an instance.
     */
    val webProtectionViewModelProvider: WebProtectionViewModel by viewModels()
    /**
     * Returns the same activity-scoped instance each time, so observers, sheets and coroutines all
     * share one set of inputs.
     */
    val viewModel: AddKidViewModel get() = addKidViewModelProvider

    @Inject
    internal lateinit var photoPickerBottomSheet: PhotoPickerBottomSheet

    @Inject
    lateinit var birthYearPickerBottomSheet: YearPickerSheet

    @Inject
    lateinit var avatarPickerBottomSheet: AvatarPickerBottomSheet

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var abTestManager: ABTestRepository

    /**
     * Set only in setUpViews when a Child extra is present; it picks the title, button label,
     * analytics event types and whether A/B tracks are attached on submit.
     */
    var isEditingKid = false
    var hasPendingAction = false
    /**
     * Stays empty for a new child and is passed as is to AddOrUpdateKidCoroutine.
     */
    var childId: String = ""
    /**
     * The camera result carries only a success flag, so the picture location is read back from
     * this field; if it is null the result is dropped.
     */
    var photoUri: Uri? = null

    val takePhotoLauncher = registerForActivityResult(TakePicture()) { success ->
        if (success) {
            photoUri?.let { uri ->
                viewModel.photoInput.value = uri
                // Photo and avatar are kept exclusive: storing a photo clears the avatar name held
                // in emailInput.
                viewModel.emailInput.value = null
                analytics.logEvent(EventType.ClickEvent, TrackedEvent.PhotoSelect)
            }
        }
    }

    private val pickImageLauncher = registerForActivityResult(GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        viewModel.photoInput.value = uri
        viewModel.emailInput.value = null
        analytics.logEvent(EventType.ClickEvent, TrackedEvent.GallerySelect)
    }

    companion object {
        const val DEFAULT_CODE = 0
        fun startWebProtection(activity: AddKidActivity, childId: String, childName: String) {
            // The spinner is shown before the coroutine starts, and nothing here hides it again.
            activity.setLoading(true)
            val webProtectionViewModel = activity.webProtectionViewModelProvider
            webProtectionViewModel.viewModelScope.launch(block = CreateDnsProfileCoroutine(webProtectionViewModel, childId, childName))
        }
    }

    override fun setUpViews() {
        binding.viewModel = viewModel
        // Selection, the action mode and long-click are switched off so that the field acts only
        // as a tap target for the year picker.
        binding.cvKidDoB.editText.customSelectionActionModeCallback = NoOpActionModeCallback()
        binding.cvKidDoB.editText.isLongClickable = false
        binding.cvKidDoB.editText.setTextIsSelectable(false)

        // With no extras the screen stays in add mode; with extras but no Child the activity
        // finishes.
        intent?.extras?.let { bundle ->
            val child: Child? = bundle.getParcelable("Child")
            if (child != null) {
                isEditingKid = true
                childId = child.id
                binding.titleView.text = getString(R.string.lbl_edit_kid)
                binding.btnCta.text = getString(R.string.lbl_save)
                binding.btnBack.visibility = View.VISIBLE
                viewModel.nameInput.postValue(child.nickname)
                // A birthday that is not digits only is reduced to its year first
                val birthday = child.birthday
                // For example "2015" is used unchanged, while any value containing non-digits goes
                // through extractYear.
                val year = if (!TextUtils.isDigitsOnly(birthday)) viewModel.accountRepository.extractYear(birthday) else birthday
                // The birth year is kept in childIdInput, which is also the field the year picker
                // reads.
                viewModel.childIdInput.value = year
                // For an avatar, profilePhoto holds the avatar name; otherwise a non-empty value
                // is a file name loaded from the backend at 150 by 150, and a system property can
                // replace the base URL.
                if (child.isProfilePhotoAvatar) {
                    val email = child.profilePhoto
                    viewModel.emailInput.value = email
                } else if (child.profilePhoto.isNotEmpty()) {
                    val url = (System.getProperty("backend.baseUrl") ?: "https://photos.example/v1/android/") + "parent/photos/child/" + child.id + "/profile/" + child.profilePhoto
                    imageLoader.loadSized(binding.ivProfilePhoto.context, url, 150, 150, binding.ivProfilePhoto)
                }
            } else {
                finish()
            }
        }

        val avatarUpdater = AddKidAvatarUpdater(this)
        viewModel.emailInputValue.observe(this, Observer(avatarUpdater))
        val photoListener = AddKidPhotoListener(this)
        viewModel.photoInputValue.observe(this, Observer(photoListener))
        val nameListener = AddKidNameListener(this)
        viewModel.nameInputValue.observe(this, Observer(nameListener))
        // Each collector starts when the activity reaches STARTED and is restarted every time it
        // returns there.
        launchRepeatOnLifecycle(this, Lifecycle.State.STARTED) { AddKidCollector(this@AddKidActivity).collect() }
        launchRepeatOnLifecycle(this, Lifecycle.State.STARTED) { AddKidWebProtectionObserver(this@AddKidActivity).observe() }

        binding.cvKidDoB.editText.setClickListener(this)
        binding.ivProfilePhoto.setClickListener(this)
        binding.btnCta.setClickListener(this)
        binding.btnBack.setClickListener(this)

        Logger.e("ParentId", "AddKidActivity")
        // The start impression is logged only for a new child, never when editing.
        if (!isEditingKid) {
            analytics.logEvent(EventType.ImpressionEvent, TrackedEvent.AddChildStart)
        }
    }

    fun setPhotoBorder(showBorder: Boolean) {
        // The border is offset_2 wide when shown and offset_0 when hidden.
        val width = if (showBorder) resources.getDimension(R.dimen.offset_2) else resources.getDimension(R.dimen.offset_0)
        binding.ivProfilePhoto.strokeWidth = width
    }

    fun showPhoto(emailUri: String) {
        // The placeholder is drawn only when neither an avatar nor a photo is chosen; otherwise
        // only the subtitle is hidden.
        if (viewModel.emailInputValue.value == null && viewModel.photoInputValue.value == null) {
            if (emailUri.isNotNullOrEmpty()) {
                // Uses the first character as a letter avatar, so "Mia" gives "M"; an empty value
                // shows the add-photo icon and hides the edit icon.
                val name = emailUri.first().toString()
                val d = LetterAvatar.create(this, name, 90f, 150f)
                binding.ivProfilePhoto.setImageDrawable(d)
                binding.ivEditPhoto.visibility = View.VISIBLE
            } else {
                binding.ivProfilePhoto.setImageResource(R.drawable.ic_add_photo)
                binding.ivEditPhoto.visibility = View.GONE
            }
            setPhotoBorder(false)
            binding.subtitleView.visibility = View.VISIBLE
        } else {
            binding.subtitleView.visibility = View.GONE
        }
    }

    fun setLoading(isLoading: Boolean) {
        val button = binding.btnCta
        // Both calls pass null to the button's loading helpers.
        if (isLoading) button.showLoading(null) else button.hideLoading(null)
    }

    override fun onOptionSelected(option: PermissionType) {
        // Dispatches on ordinal: 0 opens the avatar sheet with the current avatar preselected, 1
        // starts the camera once the activity is started, 2 opens the gallery filtered to images,
        // and 3 clears both picture inputs.
        when (option.ordinal) {
            0 -> {
                val existing = supportFragmentManager.findFragmentByTag("AvatarPickerBottomSheet")
                // The tag lookup keeps a second tap from showing the sheet twice; the same guard
                // is used for the year and photo sheets.
                if (existing?.isAdded == true) return
                val args = Bundle()
                args.putString("selectedAvatarName", viewModel.emailInputValue.value ?: "")
                avatarPickerBottomSheet.arguments = args
                avatarPickerBottomSheet.show(supportFragmentManager, "AvatarPickerBottomSheet")
            }
            1 -> lifecycleScope.launchWhenStarted { AddKidTakePictureAction(this@AddKidActivity).takePicture() }
            2 -> pickImageLauncher.launch("image/*")
            3 -> {
                viewModel.emailInput.value = null
                viewModel.photoInput.value = null
            }
        }
    }

    override fun onYearSelected(year: Int) {
        // Stored as text, so 2016 becomes "2016".
        viewModel.childIdInput.value = year.toString()
    }

    override fun onAvatarSelected(avatarName: String?) {
        // Choosing an avatar clears any photo, the mirror of the camera and gallery handlers.
        viewModel.photoInput.value = null
        viewModel.emailInput.value = avatarName
        analytics.logEvent(EventType.ClickEvent, TrackedEvent.AvatarSelect)
    }

    override fun onBackPressed() {
        // The label is "first_child" while childrenState holds no child.
        analytics.logEvent(if (isEditingKid) EventType.AddChildEditEvent else EventType.AddChildEvent, TrackedEvent.Cancel, if (sessionManager.childrenState.value.isEmpty()) "first_child" else "")
        // The cancel result carries the extra "RequestCode" with the value 307.
        val resultIntent = Intent().apply { putExtra("RequestCode", 307) }
        setResult(RESULT_CANCELED, resultIntent)
        finish()
    }

    override fun invoke(view: View) {
        when (view.id) {
            // Unlike onBackPressed, this closes the screen without setting a result or logging a
            // cancel.
            R.id.btnBack -> finish()
            R.id.btnCta -> {
                // The message is built from the name field's hint, with Locale.ENGLISH used for
                // formatting.
                val errorMessage = String.format(
                    Locale.ENGLISH,
                    getString(R.string.err_cannot_be_empty),
                    binding.secondInput.editText.hint.toString()
                )
                // A blank or whitespace-only name shows the error, focuses the field and returns
                // before any analytics or network work.
                if (binding.secondInput.editText.trimmedText.isEmpty()) {
                    binding.secondInput.editText.error = errorMessage
                    binding.secondInput.editText.requestFocus()
                    return
                }
                binding.secondInput.editText.error = null
                val event = if (isEditingKid) TrackedEvent.AddChildEditDetails else TrackedEvent.AddChildDetails
                // A/B test tracks are attached only when adding a child; edits pass null.
                analytics.logEvent(EventType.ClickEvent, event, viewModel.nameInputValue.value ?: "", tracks = if (!isEditingKid) abTestManager.toMap(ABTestRepository.TestScope.ChildConnectGuideScope) else null)
                Smartlook.instance.trackEvent(event.name, Properties().putString("eventname", EventType.ClickEvent.name).putString("type", event.name))
                setLoading(true)
                // As on cancel, the label is "first_child" only while childrenState holds no
                // child.
                analytics.logEvent(if (isEditingKid) EventType.AddChildEditEvent else EventType.AddChildEvent, TrackedEvent.Start, if (sessionManager.childrenState.value.isEmpty()) "first_child" else "")
                // The coroutine runs on the view model scope, so it is not cancelled when the
                // activity is recreated.
                viewModel.viewModelScope.launch { AddOrUpdateKidCoroutine(viewModel, childId)() }
            }
            R.id.etInput -> {
                binding.secondInput.editText.clearFocus()
                binding.cvKidDoB.hideKeyboard(this)
                val existing = supportFragmentManager.findFragmentByTag("BirthYearPickerBottomSheet")
                if (existing?.isAdded == true) return
                // An empty year becomes "0", and any text that does not parse also falls back to
                // 0, so the sheet always gets an Int.
                val current = if (viewModel.childIdInputValue.value.isNotNullOrEmpty()) viewModel.childIdInputValue.value.toString() else "0"
                val year = try { current.toInt() } catch (_: Exception) { 0 }
                val args = Bundle()
                args.putInt("selectedYear", year)
                birthYearPickerBottomSheet.arguments = args
                birthYearPickerBottomSheet.show(supportFragmentManager, "BirthYearPickerBottomSheet")
            }
            R.id.ivProfilePhoto -> {
                analytics.logEvent(EventType.ClickEvent, TrackedEvent.AddChildAvatar)
                val existing = supportFragmentManager.findFragmentByTag("PhotoPickerBottomSheet")
                if (existing?.isAdded == true) return
                val args = Bundle()
                // The sheet is given the remove option only when an avatar or a photo is set.
                args.putBoolean("showRemoveOption", viewModel.emailInputValue.value != null || viewModel.photoInputValue.value != null)
                photoPickerBottomSheet.arguments = args
                photoPickerBottomSheet.show(supportFragmentManager, "PhotoPickerBottomSheet")
            }
        }
    }
}

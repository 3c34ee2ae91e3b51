/*
 * Bottom sheet where the user picks an avatar from names stored in preferences. When its view is
 * created, it expands the sheet and reads the stored avatar names. It takes any preselected name
 * from the fragment arguments and feeds Avatar items to an AvatarAdapter. The adapter's selection
 * callback writes selectedAvatarName and turns the confirm button on or off. Clicks on that button
 * go to SwitchClickListener, and listener is taken from the host context in onAttach when that
 * context implements AvatarSelectionListener.
 */
package app.kids.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnevo.familykeeper.parent.domain.models.Avatar
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.databinding.KidsListBinding
import app.summary.AvatarAdapter
import app.core.SharedPreferencesStore
import app.common.ImageLoader
import app.extensions.isNotNullOrEmpty
import app.ui.listeners.SwitchClickListener
import javax.inject.Inject

class AvatarPickerBottomSheet @Inject constructor(
    private val prefs: SharedPreferencesStore,
    private val imageLoader: ImageLoader,
) : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: KidsListBinding
    private var adapter: AvatarAdapter? = null
    var listener: AvatarSelectionListener? = null
    var selectedAvatarName: String? = null

    interface AvatarSelectionListener {
        fun onAvatarSelected(avatarName: String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface leaves listener unchanged, so it stays
            // null unless set from outside.
            if (context is AvatarSelectionListener) {
                listener = context
            }
        } catch (e: Exception) {
            throw ClassCastException("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom theme is applied here because setStyle must run before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = KidsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.state =
            BottomSheetBehavior.STATE_EXPANDED

        // The stored set has no fixed order, so the list order follows the set's iteration.
        val avatarList = prefs.getStringSet("AvatarsList").toList()

        arguments?.let {
            if (it.containsKey("selectedAvatarName")) {
                // This is only read when the key exists, so a name set earlier on the field
                // survives an argument bundle without the key.
                selectedAvatarName = it.getString("selectedAvatarName", "")
            }
        }

        val avatarSet = avatarList.map { Avatar(it) }

        // Each pick replaces selectedAvatarName, and a null or empty name disables the button, so
        // the button is on only while a real name is chosen.
        adapter = AvatarAdapter(
            selectedAvatar = selectedAvatarName,
            imageLoader = imageLoader,
            onAvatarSelected = { name ->
                selectedAvatarName = name
                binding.button.isEnabled = name.isNotNullOrEmpty()
            }
        )

        binding.recyclerView.adapter = adapter
        adapter?.submitList(avatarSet)

        binding.button.setOnClickListener(SwitchClickListener(this, 3))
        // The starting state mirrors the preselection, so a sheet opened without a name begins
        // with the button disabled.
        binding.button.isEnabled = selectedAvatarName.isNotNullOrEmpty()
    }
}

/*
 * Bottom sheet offering picture choices for a profile. The host context becomes the listener when
 * it implements OptionListener, onCreateView inflates the layout into binding, and onViewCreated
 * wires each row. The avatar and remove rows report through PhotoOptionClick, while the
 * take-picture and camera-roll rows get ClickDispatcher and SwitchClickListener. An optional
 * "showRemoveOption" argument decides whether the remove row is shown.
 */
package app.kids.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ProfilePictureBinding
import app.ui.handlers.ClickDispatcher
import app.ui.listeners.SwitchClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import javax.inject.Inject
import app.permissions.PermissionType

internal class PhotoPickerBottomSheet @Inject constructor() : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView. Because it is lateinit, reading it before then throws.
     */
    lateinit var binding: ProfilePictureBinding
        private set

    /**
     * Null unless onAttach finds an OptionListener host or a caller sets it.
     */
    var listener: OptionListener? = null

    interface OptionListener {
        fun onOptionSelected(permissionType: PermissionType)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener is set only when the host context implements OptionListener. Otherwise it
        // stays null, and the avatar and remove rows only dismiss the sheet.
        try {
            if (context is OptionListener) {
                listener = context
            }
        } catch (e: Exception) {
            throw ClassCastException("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL; the look comes from the custom bottom sheet
        // theme.
        setStyle(
            0,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfilePictureBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        // Without the key, the remove row keeps the visibility from the layout. With it, true
        // shows the row and false hides it.
        if (args != null && args.containsKey("showRemoveOption")) {
            binding.tvRemovePicture.visibility =
                if (args.getBoolean("showRemoveOption", false)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        binding.tvSelectAvatar.setOnClickListener(
            PhotoOptionClick(
                this,
                0
            )
        )
        binding.tvTakePicture.setOnClickListener(
            ClickDispatcher(
                this,
                5
            )
        )
        binding.tvSelectCamRoll.setOnClickListener(
            SwitchClickListener(
                this,
                5
            )
        )
        binding.tvRemovePicture.setOnClickListener(
            PhotoOptionClick(
                this,
                1
            )
        )
    }
}

/*
 * A bottom sheet that offers connect, edit and delete actions for one child. The host context
 * becomes the action listener when it implements ProfileActionListener. Arguments supply the
 * child, an analytics source and whether the connect option is shown. Once the view exists, it
 * logs an impression and gives the sheet itself to each click handler.
 */
package app.kids.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.setOnClick
import app.model.ProfileAction
import com.evnevo.familykeeper.parent.data.responses.Child
import app.databinding.TextIconBinding
import com.evnevo.familykeeper.parentalcontrol.parents.R
import javax.inject.Inject

class ChildActionSheet @Inject constructor() : Hilt_ChildActionSheet() {

    /**
     * Assigned in onCreateView and used only in onViewCreated, which runs after it.
     */
    private lateinit var binding: TextIconBinding

    /**
     * Implemented by the host so it receives the chosen action together with the child it applies
     * to.
     */
    interface ProfileActionListener {
        fun onChildAction(action: ProfileAction, child: Child)
    }




    @Inject
    lateinit var analytics: AnalyticsHub
    /**
     * Filled from the "Source" argument and sent with the impression event as "method:" followed
     * by its value.
     */
    var source: String = ""
    var listener: ProfileActionListener? = null
    /**
     * Read from the "ChildObject" argument, and stays null when there are no arguments.
     */
    var child: Child?=  null

    /**
     * The listener is set only when the host context implements ProfileActionListener. Otherwise it
     * stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is ProfileActionListener) {
                this.listener = context as ProfileActionListener
            }
        } catch (e: Exception) {
            throw ClassCastException("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

    }


    // Create the content of the sheet
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TextIconBinding.inflate(inflater, container, false)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = getArguments()
        if (args != null) {
            source=(args.getString("Source")?:"")
           child=(args.getParcelable<Child>("ChildObject"))
            // The connect row's visibility changes only when the argument is present; otherwise
            // the layout's own visibility stays.
            if (args.containsKey("showConnectOption")) {
                val showConnect = args.getBoolean("showConnectOption", true)
                binding.tvConnectYourKid.visibility=(if (showConnect) View.VISIBLE else View.GONE)
            }
        }

        // Logged on every view creation, so a recreated sheet logs again.
        analytics.logEvent(
            EventType.ImpressionEvent,
            TrackedEvent.MyKidsOptionsDialog,
            "method:$source"
        )
        // Each handler gets this sheet instance rather than a copy of its fields.
        binding.tvConnectYourKid.setOnClick(ConnectProfileClick(this))
        binding.tvEditProfile.setOnClick(EditProfileClick(this))
        binding.tvDeleteProfile.setOnClick( DeleteChildClick(this))
        binding.btnBack.setOnClick( CloseClick(this))
    }

}

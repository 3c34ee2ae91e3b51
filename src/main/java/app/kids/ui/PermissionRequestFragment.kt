/*
 * Dialog that asks for access. It logs a give-access impression when its views are set up. A tap
 * on its image logs a GiveAccessX click tagged with its source, then dismisses the dialog.
 */
package app.kids.ui

import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.databinding.CardIllustrationBinding
import javax.inject.Inject
import kotlin.jvm.internal.Ref

internal class PermissionRequestFragment : Hilt_PermissionRequestFragment<CardIllustrationBinding>() {
    @Inject
    lateinit var analytics: AnalyticsHub

    override fun initViews() {
        analytics.logEventWithData(
            EventType.ImpressionEvent,
            TrackedEvent.GiveAccess
        )

        // Holder passed to SelectionClickListener. It stays empty when there are no arguments or
        // no "Source" key.
        val source = Ref.ObjectRef<String>()
        source.element = ""

        arguments?.let { bundle ->
            source.element = bundle.getString("Source") ?: ""
        }

        requireNotNull(binding).imageView.setOnClickListener(SelectionClickListener(0, this, source))
    }
}

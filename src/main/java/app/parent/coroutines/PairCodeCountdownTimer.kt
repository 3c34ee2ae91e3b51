/*
 * Runs a pairing-code countdown that ticks every second and writes the remaining time into the
 * view model as HH:MM:SS. When it ends, it sets isGenerating back to true.
 */
package app.parent.coroutines

import android.os.CountDownTimer
import com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel
import java.util.concurrent.TimeUnit

class PairCodeCountdownTimer(
    private val viewModel: GeneratePairingCodeViewModel,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        viewModel.isGenerating.value = true
        viewModel.connectGuideShown = false
    }

    override fun onTick(millisUntilFinished: Long) {
        viewModel.isGenerating.value = false
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        // Minutes and seconds subtract the whole larger unit: 3,725,000 ms gives 1 hour, 62 − 60 =
        // 2 minutes and 3725 − 3720 = 5 seconds, shown as "01:02:05".
        val minutes = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

        viewModel.timerText.value = ("%02d:%02d:%02d").format(hours, minutes, seconds)
    }
}

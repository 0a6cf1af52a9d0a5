/*
 * Runs a three-minute countdown (180000 ms, ticking every 180 ms). While its owner dialog is
 * attached, each tick writes minutes and seconds into the owner's binding, and the owner is
 * dismissed when time runs out.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import android.os.CountDownTimer

import java.text.DecimalFormat

class DialogCountdownTimer(val owner: BillingCountdownDialog) : CountDownTimer(60 * 3000.toLong(), 180) {
    val decimalFormat by lazy { DecimalFormat("00") }

    override fun onTick(millisUntilFinished: Long) {
        // millis holds whole seconds: 125400 ms gives 125, so minutes shows "02" and seconds shows
        // "05". Minutes is not taken modulo 60, which holds here because the total never exceeds
        // 180 seconds.
        val millis = millisUntilFinished / 1000
        val hours: Long = millis / 3600
        val minutes: Long = millis / 60
        val hoursStr = decimalFormat.format(hours)
        val minutesStr = decimalFormat.format(minutes)
        val secondsStr = decimalFormat.format(millis % 60)
        if (owner.isAttached) {
            owner.binding!!.tvMinutes.text = minutesStr
            owner.binding!!.tvSeconds.text = secondsStr
        }
    }

    override fun onFinish() {
        owner.dismiss()
    }
}

package pdf.pdfreader.viewer.editor.free.feature.billing.vm

import android.os.CountDownTimer
import androidx.privacysandbox.ads.adservices.topics.CountDownCallback

/** Waits before a paywall offers its coupon, then calls back once. */
class OfferDelayTimer(delayMillis: Long, private val callback: CountDownCallback) : CountDownTimer(delayMillis, delayMillis) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        callback.onFinish()
    }
}

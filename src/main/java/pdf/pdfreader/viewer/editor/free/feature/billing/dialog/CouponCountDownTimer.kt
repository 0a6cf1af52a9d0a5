package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import android.os.CountDownTimer
import androidx.privacysandbox.ads.adservices.topics.CountDownCallback
import java.text.DecimalFormat

/** Counts a claimed coupon down, reporting hours, minutes and seconds left each second. */
class CouponCountDownTimer(durationMillis: Long, private val callback: CountDownCallback) : CountDownTimer(durationMillis, 1000L) {
    private val format = DecimalFormat("00")

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        val minutes = seconds / 60
        callback.onTick(format.format(minutes / 60), format.format(minutes % 60), format.format(seconds % 60))
    }

    override fun onFinish() {
        callback.onFinish()
    }
}

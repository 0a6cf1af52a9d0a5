/*
 * A singleton ad task with a fixed key; on refresh it passes the current activity to
 * AdGroupC.loadAdFor, and does nothing when no activity is current.
 */
package ads.banner

import android.annotation.SuppressLint
import android.app.Activity
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

@SuppressLint("StaticFieldLeak")
object ActivityAdTaskA : AdTask() {

    override fun refreshAd() {
        val activity: Activity? = ReaderPdfApplication.getCurrentActivity()
        if (activity != null) {
            AdGroupC.loadAdFor(activity)
        }
    }

    override fun getAdKey(): String {
        return kotlin.collections.i_2.k("PW1RZzAyPEQnQwpuJmUHdBZhW24HckI=", "4kc231Wx")
    }
}

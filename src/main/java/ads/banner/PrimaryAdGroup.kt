/*
 * A singleton ad task with a fixed key; its refresh does nothing unless ReaderPdfApplication
 * reports a current activity, and then starts a load with it.
 */
package ads.banner

import android.annotation.SuppressLint
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

@SuppressLint("StaticFieldLeak")
object PrimaryAdGroup : AdTask() {

    override fun refreshAd() {
        val activity = ReaderPdfApplication.getCurrentActivity()
        if (activity != null) {
            SecondaryAdGroup.loadAdFor(activity)
        }
    }

    override fun getAdKey(): String = kotlin.collections.i_2.k("KHIIdjFlL0IbdCdvGUIkbjtlJEE=", "D5eH6cEn")
}

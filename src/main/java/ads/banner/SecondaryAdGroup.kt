/*
 * A singleton ad task with its own fixed key; on refresh it looks up the current activity and
 * starts a load only when one exists.
 */
package ads.banner

import android.annotation.SuppressLint
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

@SuppressLint("StaticFieldLeak")
object SecondaryAdGroup : AdTask() {

    override fun refreshAd() {
        val activity = ReaderPdfApplication.getCurrentActivity()
        if (activity != null) {
            PrimaryAdGroup.loadAdFor(activity)
        }
    }

    override fun getAdKey(): String = kotlin.collections.i_2.k("KHIIdjFlL0IbdCdvGUIkbjtlJEI=", "4jSD7gXs")
}

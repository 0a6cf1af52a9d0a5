// Stand-ins for the banner ad SDK's other banner groups (the ad service is not rebuilt here): like
// PrimaryAdGroup and SecondaryAdGroup they load nothing, so their slots stay empty. Each group's key
// is its own name, as no ad units ship.
package ads.banner

import android.app.Activity
import android.view.ViewGroup

object AdManagerB : AdTask() {
    override fun getAdKey(): String = "AdManagerB"
}

object AdManagerC : AdTask() {
    override fun getAdKey(): String = "AdManagerC"
}

object AdGroupB : AdTask() {
    override fun getAdKey(): String = "AdGroupB"
}

object AdGroupC : AdTask() {
    override fun getAdKey(): String = "AdGroupC"
}

/** Puts the AdManagerB/AdManagerC banner pair in a container; [adType] is the key of the group shown. */
object AdManagerA {
    var adType: String = ""
        private set

    fun attach(container: ViewGroup, reload: Boolean) {
        AdManagerB.attachTo(container)
        adType = AdManagerB.getAdKey()
        if (reload) AdManagerB.load()
    }
}

/** Starts the AdGroupB/AdGroupC banner pair for an activity; [adType] is the key of the group asked for. */
object AdGroupA {
    var adType: String = ""
        private set

    fun show(activity: Activity) {
        AdGroupB.prepareFor(activity)
        adType = AdGroupB.getAdKey()
    }
}

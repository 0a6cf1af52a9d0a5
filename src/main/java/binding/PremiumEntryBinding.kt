package binding

import android.view.View
import android.widget.TextView

/** The home screen's premium entry (layout home_premium_entry), inflated from its view stub. */
class PremiumEntryBinding(@JvmField val root: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View): PremiumEntryBinding = PremiumEntryBinding(view as TextView)
    }
}

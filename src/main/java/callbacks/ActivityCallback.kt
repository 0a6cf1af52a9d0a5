package callbacks

import android.app.Activity
import app.ads2.IntentUtils

/**
 * A dialog's action against [activity], picked by [kind]: 18 answers PDF2WordHelper's no-space
 * dialog (the engine's download found no room): the storage settings open, where room is made.
 */
class ActivityCallback(private val activity: Activity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            18 -> IntentUtils.open(activity)
            else -> throw IllegalArgumentException("ActivityCallback has no kind $kind")
        }
        return Unit
    }
}

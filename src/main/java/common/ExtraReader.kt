package common

import android.app.Activity
import kotlin.collections.i_2

/**
 * Reads one extra of a screen's intent when first asked (a lazy initializer). Kind 26: the
 * route a tools screen was opened from (its routeFrom string), or null without an intent.
 */
class ExtraReader(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> (target as Activity).intent?.getStringExtra(i_2.k("", ""))
    }
}

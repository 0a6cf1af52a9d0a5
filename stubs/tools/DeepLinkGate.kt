package tools

import android.content.Context

/**
 * Stand-in for the remote-config switch that turns on the deep-link subscription offer: there is
 * no remote config here, so the switch keeps its default, off.
 */
object DeepLinkGate {
    @JvmStatic
    fun isEnabled(context: Context): Boolean = false
}

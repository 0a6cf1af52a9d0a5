package app.pdfreader.bridge.helpers

import android.content.Context
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

/**
 * The static helpers of app.pdfreader.bridge.TaggedCallback that program code calls, copied with
 * their bodies. That class also holds Firebase, Facebook, media3 and transport internals merged in
 * by R8 and no program code builds it; it stays out of the build (README, "Left out").
 */
object TaggedCallback {
    // The int goes last: (5, "a", "b") gives "ab5".
    @JvmStatic
    fun concatWithInt(i: Int, s: String, s1: String) = s + s1 + i

    @JvmStatic
    fun concatThree(s: String, s1: String, s2: String) = s + s1 + s2

    // ContextChecks.check in the first-commit class: the layout-direction check (ContextExtensions.isRtl).
    @JvmStatic
    fun checkContexts(context: Context, context1: Context, s: String, s1: String): Boolean {
        kotlin.collections.i_2.k(s, s1)
        return ContextExtensions.isRtl(context1)
    }
}

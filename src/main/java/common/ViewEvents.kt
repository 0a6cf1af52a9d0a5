package common

import android.view.View

/** The event name of a click on [view]: the hidden-string texts around the view's id name. */
object ViewEvents {
    @JvmStatic
    fun eventName(text: String, key: String, view: View, suffix: String, suffixKey: String): String {
        val id = if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        return Strings.decode(text, key) + id + Strings.decode(suffix, suffixKey)
    }
}

/*
 * Tests a regex against one system property, but only on devices whose brand matches one of three
 * values. The property is read through reflection, and a missing or empty value or a failed lookup
 * counts as a non-match.
 */
package app.device

import android.os.Build
import android.text.TextUtils
import kotlin.collections.i_2

object SystemPropertyMatcher {
    private val brandNameOne = i_2.k("", "")
    private val brandNameTwo = i_2.k("", "")
    
    fun matchesSystemProperty(regex: Regex): Boolean {
        // This uses the same brand choice as DeviceInfo, but it is computed on each call rather
        // than once.
        val brandName =
            if (i_2.k("", "") == Build.MANUFACTURER) Build.BRAND else Build.MANUFACTURER
        if (brandName.equals(i_2.k("", ""), true) ||
            brandName.equals(i_2.k("", ""), true) ||
            brandName.equals(i_2.k("", ""), true)
        ) {
            val key = i_2.k("", "")
            val value = getSystemProperty(key)
            // Regex.matches needs the whole value to match, not a substring, so a partial match
            // returns false.
            return value?.run { !TextUtils.isEmpty(value) && regex.matches(value) } ?: false
        }
        return false
    }

    // Looks the key up through a reflectively loaded class; an empty string on failure.
    private fun getSystemProperty(key: String?): String? {
        var obj: String?
        try {
            val cls =
                Class.forName(i_2.k("", ""))
            val method = cls.getDeclaredMethod(
                i_2.k("", ""),
                String::class.java,
            )
            // The Class object is passed as the receiver, which reflection ignores when the method
            // is static.
            obj = method.invoke(cls, key) as String?
        } catch (e: Exception) {
            e.printStackTrace()
            obj = ""
        }
        return obj
    }
    
}

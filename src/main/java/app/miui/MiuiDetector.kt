/*
 * Detects MIUI 13 or later by checking the device maker, then reading the ro.miui.ui.version.name
 * property reflectively through android.os.SystemProperties.
 */
package app.miui

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import java.util.Locale
import java.util.Properties

object MiuiDetector {
    /**
     * 检查是否是miui13及以上空间
     */
    fun isMiui(): Boolean {
        try {
            // MANUFACTURER falls back to BRAND when it reads "unknown".
            val brand =
                if (Build.MANUFACTURER == "unknown") Build.BRAND else Build.MANUFACTURER
            // Brands are matched case-insensitively, and only these three go on to the version
            // check.
            if (brand.contains("xiaomi", ignoreCase = true)
                || brand.contains("poco", ignoreCase = true)
                || brand.contains("blackshark", ignoreCase = true)
            ) {
                val name = this.miuiVersionName
                if (!TextUtils.isEmpty(name)) {
                    // matches needs the whole string to fit, after the version has been
                    // lowercased: v13 and v140 pass, v12 fails, and v13.0 fails because of the
                    // dot.
                    return name.matches(Regex("^v1[3-9][0-9]*"))
                }
            }
        } catch (e: Throwable) {
            // Any error is printed and treated as not MIUI.
            e.printStackTrace()
        }
        return false
    }

    /**
     * 获取miui定制版本信息
     */
    @get:SuppressLint("PrivateApi")
    val miuiVersionName: String
        get() {
            var version: String? = ""
            try {
                version = Properties().getProperty("ro.miui.ui.version.name", null)
                if (version == null) {
                    val systemProperties = Class.forName("android.os.SystemProperties")
                    val getProperties = systemProperties.getDeclaredMethod("get", String::class.java)
                    try {
                        // get is static, so it is invoked with a null receiver; a failure leaves
                        // version null.
                        version = getProperties.invoke(null, "ro.miui.ui.version.name") as String
                    } catch (ignored: Exception) {
                    }
                }
                version = version?.lowercase(Locale.getDefault())
                // A missing version name is reported as an empty string.
                return version!!
            } catch (e: Exception) {
                e.printStackTrace()
                // Also reached when version is still null, since !! then throws a
                // NullPointerException that this catch handles.
                return ""
            }
        }
}

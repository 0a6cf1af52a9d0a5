package app.analytics3

import android.annotation.SuppressLint
import android.app.Activity

@SuppressLint("StaticFieldLeak")
object ActivityHolder {
    @JvmField
    var currentActivity: Activity? = null
}

@file:JvmName("ConfigApply")

package app.config

import android.content.Context
import android.text.TextUtils
import remoteconfig.RemoteConfigStore

/** Whether the remote configuration's [key] holds [value] (a switch that a screen follows, such as the OCR dialog's AI tag). */
fun Context.isApply(context: Context, key: String, value: String): Boolean =
    TextUtils.equals(RemoteConfigStore.getString(key, ""), value)

package hl

import android.app.Activity
import android.content.Context
import dialog.MessageDialog
import android.widget.CheckBox
import android.widget.Toast
import kotlin.jvm.internal.Ref
import tl.AppConfig

/** Flips a debug switch: its cell, its check box and the stored value under [key]. */
internal fun toggleSwitch(check: Ref.BooleanRef, checkBox: CheckBox, key: String) {
    check.element = !check.element
    checkBox.isChecked = check.element
    AppConfig.prefs.edit().putBoolean(key, check.element).apply()
}

/** Tells what was stored. */
internal fun showSaved(context: Context, key: String, value: Any) {
    Toast.makeText(context, "$key = $value", Toast.LENGTH_SHORT).show()
}

/** Shows the program's message [messageId] under [titleId], as the screens that fail show it. */
internal fun showMessage(activity: Activity, titleId: Int, messageId: Int) {
    MessageDialog(activity, activity.getString(titleId), activity.getString(messageId), null).show()
}

internal fun showToast(activity: Activity, messageId: Int) {
    Toast.makeText(activity, activity.getString(messageId), Toast.LENGTH_SHORT).show()
}

package hl

import android.view.View
import android.widget.EditText
import tl.AppConfig
import tl.NotificationTextParser

/** Stores the notification title and content typed in the two fields. */
class DetectNotificationListener(
    private val titleText: EditText,
    private val contentText: EditText,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val value = NotificationTextParser.format(titleText.text.toString(), contentText.text.toString())
        AppConfig.prefs.edit().putString("debug_notification_detect_content", value).apply()
        showSaved(v.context, "debug_notification_detect_content", value)
    }
}

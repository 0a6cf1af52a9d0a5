package hl

import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref

/** A debug switch row: each click flips the switch and stores it. */
class CheckToggleListener(
    private val check: Ref.BooleanRef,
    private val checkBox: CheckBox,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        toggleSwitch(check, checkBox, KEYS[kind])
    }

    private companion object {
        val KEYS = arrayOf("debug_new_user_check", "ad_is_open_speed", "debug_home_native_ad_is_white", "debug_notification_check")
    }
}

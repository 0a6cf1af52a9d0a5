package hl

import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref

/** A debug switch row: each click flips the switch and stores it. */
class BannerSwitchListener(
    private val check: Ref.BooleanRef,
    private val checkBox: CheckBox,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        toggleSwitch(check, checkBox, KEYS[kind])
    }

    private companion object {
        val KEYS = arrayOf("debug_home_banner_show_b", "debug_scan_banner_is_white")
    }
}

package hl

import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref

/** A debug switch row: each click flips the switch and stores it. */
class SwitchToggleListener(
    private val check: Ref.BooleanRef,
    private val checkBox: CheckBox,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        toggleSwitch(check, checkBox, KEYS[kind])
    }

    private companion object {
        val KEYS = arrayOf("debug_home_show_scan_ads", "debug_item_click_ad_loading_check")
    }
}

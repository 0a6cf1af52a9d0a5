package hl

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.R

/**
 * A debug switch row: each click flips the switch and stores it. Kind 0 is handed its check box,
 * kind 1 the screen that holds the splash-time check box.
 */
class FlagToggleListener(
    private val check: Ref.BooleanRef,
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> toggleSwitch(check, target as CheckBox, "debug_home_open_with_b")
            else -> toggleSwitch(
                check,
                (target as Activity).findViewById(R.id.ck_splash_time),
                "debug_splash_duration_check"
            )
        }
    }
}

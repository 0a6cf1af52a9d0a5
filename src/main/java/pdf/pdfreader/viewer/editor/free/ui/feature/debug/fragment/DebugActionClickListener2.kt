/*
 * Routes a debug click to one of four actions picked by the mode given at construction: a TTS
 * error dialog, a toast that skips frequency limiting, the open-with guide screen, or a
 * PDF-to-image result on the host activity. Modes 0 and 1 need the fragment to be attached to an
 * activity and do nothing otherwise. Mode 2 starts from the clicked view's context.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Intent
import android.view.View

import app.ui.TtsErrorDialog
import app.ads2.ToastHelper

import pdf.pdfreader.viewer.editor.free.ui.act.SettingOpenWithGuideActivity
import pdf.pdfreader.viewer.editor.free.ui.dialog.TTSErrType
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity

class DebugActionClickListener2(val fragment: DebugPageAndDialogFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.activity?.let {
                    TtsErrorDialog(
                        it,
                        TTSErrType.VoiceErr,
                        it.resources.getString(2131953600),
                        it.resources.getString(2131953537),
                        it.resources.getString(2131953374),
                        it.resources.getString(2131952156)
                    ).apply {
                        // The dialog's primary cancel hook is a DebugDismissCallbackD built around
                        // this same dialog instance, and it is set before show() is called.
                        primaryCancelable = DebugDismissCallbackD(this)
                    }.show()
                }
            }
            1 -> {
                fragment.activity?.let {
                    ToastHelper.showToastNoFrequencyLimit(
                        it,
                        it.resources.getString(2131953110),
                        true,
                        null,
                        -1
                    )
                }
            }
            2 -> {
                // The fragment launches the intent inside apply, so the activity starts while the
                // intent is being built; the local only holds the finished intent.
                val intent =
                    Intent(v.context, SettingOpenWithGuideActivity::class.java).apply {
                    this@DebugActionClickListener2.fragment
                .startActivity(this)
                }
            }
            else -> {
                val act = fragment.activity
                // Any mode outside 0 to 2 lands here, for example 7. It only acts when the host is
                // a ReaderDebugActivity and does nothing under any other host.
                if (act is ReaderDebugActivity) {
                    act.showPdf2ImageResult(true)

                }
            }
        }
    }

}

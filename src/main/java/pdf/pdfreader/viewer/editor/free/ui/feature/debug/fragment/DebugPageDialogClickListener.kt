/*
 * Shows debug previews of dialogs and inline layouts for a DebugPageAndDialogFragment, one per
 * mode. Modes 1 to 3 inflate a layout into the host ReaderDebugActivity's flContainer, clearing it
 * first so only the latest preview is visible, and do nothing under any other host. The remaining
 * modes open dialogs with sample text. The last branch also hands its dialog to the fragment's
 * confirmDialog field, which is the only state this listener writes back.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ui.BillingDialog
import dialogs.ConfirmDialog2
import app.ui.TitledTextDialog
import app.ui.TtsErrorInlineDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TtsWidgetClickListener
import pdf.pdfreader.viewer.editor.free.ui.dialog.TTSErrType
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderRoundProgressBar
import app.async.ConfigSupplier
import app.ads2.ConnectionProvider

class DebugPageDialogClickListener(
    val fragment: DebugPageAndDialogFragment,
    val mode: Int,
) : View.OnClickListener{
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The title and second text are empty; only the rate subtitle string and the flag
                // true are filled in.
                val adsBilling = BillingDialog(
                    v.context,
                    "",
                    "",
                    fragment.getString(R.string.first_rate_dialog_subtitle),
                    true
                )
                adsBilling.dismissOnClick = true // the flag its buttons read: each only closes this preview
                adsBilling.show()
            }

            1 -> {
                if (fragment.activity is ReaderDebugActivity) {
                    // The is check above makes this cast and the following !! succeed.
                    val activity = fragment.activity as ReaderDebugActivity?
                    activity!!.binding.flContainer.visibility = View.VISIBLE
                    activity.binding.flContainer.removeAllViews()
                    // The loading layout is inflated without attaching, made visible, then added
                    // on a white background.
                    val itemView = LayoutInflater.from(activity)
                        .inflate(R.layout.dialog_loading, activity.binding.flContainer, false)
                    itemView.visibility = View.VISIBLE
                    activity.binding.flContainer.setBackgroundColor(Color.WHITE)
                    activity.binding.flContainer.addView(itemView)
                }
            }

            2 -> {
                if (fragment.activity is ReaderDebugActivity) {
                    val activity = fragment.activity as ReaderDebugActivity
                    activity.binding.flContainer.visibility = View.VISIBLE
                    activity.binding.flContainer.removeAllViews()
                    val itemView = LayoutInflater.from(activity)
                        .inflate(R.layout.dialog_progress, activity.binding.flContainer, false)
                    val title = itemView.findViewById<TextView>(R.id.title)
                    // The progress preview uses the empty_file text as its title.
                    title.text = activity.getString(R.string.empty_file)
                    val progressBar =
                        itemView.findViewById<ReaderRoundProgressBar>(R.id.round_progress_bar)
                    // With max 100 and progress 50 the round bar is drawn half full.
                    progressBar.max = 100
                    progressBar.progress = 50
                    activity.binding.flContainer.addView(itemView)
                }
            }


            3 -> {
                // The safe cast gives null under any other host, and the branch is skipped.
                val activity = fragment.activity as? ReaderDebugActivity
                if(activity!=null) {
                    activity.binding.flContainer.visibility = View.VISIBLE
                    activity.binding.flContainer.removeAllViews()
                    val itemView = LayoutInflater.from(activity).inflate(R.layout.dialog_tts_loading_inline, activity.binding.flContainer, false)
                    val iconView: View =itemView.findViewById(R.id.icon)
                    // Clicking the icon runs the TTS widget handler with kind 7 against this
                    // activity.
                    iconView.setOnClickListener(TtsWidgetClickListener(activity, 7))
                    itemView.visibility = View.VISIBLE
                    activity.binding.flContainer.addView(itemView)
                }
            }

            4 -> {
                val context = fragment.activity
                if (context != null) {
                    // VoiceErr is paired with the voice-data-missing message under the TTS error
                    // title.
                    val errDialog = TtsErrorInlineDialog(
                        context,
                        TTSErrType.VoiceErr,
                        context.resources.getString(R.string.tips_tts_error_title),
                        context.resources.getString(R.string.tips_voice_data_missing)
                    )
                    // The dismiss listener is set before show(), so any dismissal of the dialog
                    // reaches it.
                    errDialog.dismissListener = DialogDismissListener(errDialog,1)
                    errDialog.show()
                }
            }

            5 -> {
                val context = fragment.activity
                if (context != null) {
                    // ConfigSupplier(18) is passed as given; the content is the invite share tip,
                    // with the feedback string as its source argument.
                    val titledTextDialog = TitledTextDialog(context, ConfigSupplier(18))
                    val source = context.getString(R.string.feedback)
                    titledTextDialog.setContent(
                        context.getString(R.string.str_invite_friends_share_tips_content), source
                    )
                    titledTextDialog.show()
                }
            }

            else -> {

                val confirmDialog = ConfirmDialog2(v.context)
                // State 2 and a ConnectionProvider built around the same dialog are both set
                // before show().
                confirmDialog.setState(2)
                confirmDialog.stateListener= ConnectionProvider(confirmDialog)
                confirmDialog.show()
                // The field is assigned after show(), so the fragment keeps a handle to the dialog
                // now on screen, replacing any earlier one.
                fragment.confirmDialog=confirmDialog
            }
        }
    }
}

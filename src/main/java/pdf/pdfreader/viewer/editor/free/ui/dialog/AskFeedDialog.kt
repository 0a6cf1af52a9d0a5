/*
 * Shows a non-cancelable prompt whose three buttons each log their own analytics event, close the
 * dialog and report the choice through onResult, with true coming only from the love-it button.
 * The shared asked flag keeps this to one report, whichever button or the cancel listener runs
 * first, and show() records that the prompt was displayed.
 */
package pdf.pdfreader.viewer.editor.free.ui.dialog

import analytics.AnalyticsLogger
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import callback.ResultCallback
import dialogs.BaseDialog
import feedback.FeedHelper
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import util.PrefsUtil

class AskFeedDialog(private val context: Context) :
    BaseDialog(context, 0) {

    /**
     * Read when a choice is made, so it may be set any time before the user taps; while it is null
     * the choice is only logged.
     */
    var onResult: ResultCallback<Boolean>? = null

    private val btClose: ImageView by lazy { rootView.findViewById<ImageView>(R.id.ivAskClose) }

    private val btNotReally: LinearLayout by lazy { rootView.findViewById<LinearLayout>(R.id.llAskLeft) }
    private val btLoveIt: LinearLayout by lazy { rootView.findViewById<LinearLayout>(R.id.llAskRight) }

    /**
     * Set by the first handler to run; each button sets it before calling dialog.cancel(), so if
     * that reaches the cancel listener below, no second false result is sent.
     */
    private var asked = false

    init {
        setCancelable(false)
        btClose.setOnClickListener {
            if (!asked){
                asked = true
                AnalyticsLogger.logEvent(context, "ask_close", "")
                dialog.cancel()
                onResult?.onResult(false)
            }
        }

        btNotReally.setOnClickListener {
            if (!asked){
                asked = true
                AnalyticsLogger.logEvent(context, "ask_not_really", "")
                dialog.cancel()
                onResult?.onResult(false)
            }
        }

        btLoveIt.setOnClickListener {
            if (!asked){
                asked = true
                AnalyticsLogger.logEvent(context, "ask_love_it", "")
                dialog.cancel()
                onResult?.onResult(true)
            }
        }

        dialog.setOnCancelListener {
            if (!asked){
                asked = true
                onResult?.onResult(false)
            }
        }
    }

    override fun show() {
        super.show()
        PrefsUtil.putBoolean(context, "home_ask_feed_flag", true)
        AnalyticsLogger.logEvent(ReaderPdfApplication.getAppContext(),"ask_show", "")
        FeedHelper.recordShow(context)
    }

    override fun layoutId(): Int {
        return R.layout.dialog_ask_feed
    }


}

/*
 * Reacts to each update of a status map keyed by URI for a document opened from another app. A
 * missing entry or a PARSE status hides the reader root and adds one full-screen loading view. Any
 * other status brings the root back, removes that view, and then either starts the reader (DONE
 * with an entity) or shows a failure dialog. After the first final status the observer removes
 * itself from publicStatusData, so later map changes are ignored.
 */
package pdf.pdfreader.viewer.editor.free.office

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Observer
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus
import app.jalratec.ParseRequest
import app.jalratec.JalraTecParseManager
import app.ads2.Logger2
import java.io.File

/**
 * Watches the parse-status map for jalraTecBean.uri. While parsing it shows a loading overlay;
 * once a final status arrives it opens the reader or shows a failure dialog.
 */
class JalraTecObserver(
    val jalraTecBean: ThirdOpenBean,
    val activity: OfficeReaderActivity,
    val bundle: Bundle?,
) : Observer<Map<*, *>?> {
    override fun onChanged(t: Map<*, *>?) {
        val map = t
        // A null map does nothing: the loading view is neither added nor removed.
        if (map != null) {
            kotlin.collections.i_2.k("AGhZcjFPHGUPUARyI2U4YTphUmVy", "fck3vDkb")
            map.toString()
            // The cast allows null, so a missing URI key takes the else branch and is handled like
            // parsing still in progress.
            val request = map[jalraTecBean.uri] as ParseRequest?
            if (request != null && request.status != ThirdOpenStatus.PARSE) {
                activity.isJalraTecParsing = false
                activity.rootLayout.visibility = View.VISIBLE

                //删除loading界面
                (activity.findViewById<View>(android.R.id.content) as ViewGroup?)?.let {
                    it.removeView(activity.findViewById(R.id.third_open_loading))
                    // The status bar comes back only when the content view is found.
                    activity.setStatusBarHidden(false)
                }

                //未处理完成根据状态进行处理
                if (request.status != ThirdOpenStatus.DONE) {
                    Logger2.log(kotlin.collections.i_2.k("KGQLUCplLmkRd3N0HGk3ZBpwM24ScCxyCmUkchVvRzE=", "yag5GhUk"))
                    // NOT_SUPPORT gets a dialog with three texts, including a submit label. Every
                    // other non-DONE status gets the two-text parse-failure dialog.
                    if (request.status == ThirdOpenStatus.NOT_SUPPORT) {
                        activity.showJalraTecFailDialog(
                            activity.getString(R.string.third_open_not_support_send_title),
                            activity.getString(R.string.third_open_not_support_send_content),
                            activity.getString(R.string.third_open_not_support_send_submit)
                        )
                    } else {
                        activity.showJalraTecFailDialog(
                            activity.getString(R.string.third_open_parse_fail),
                            activity.getString(R.string.third_open_parse_fail_send_content)
                        )
                    }
                } else {
                    ////走正式流程
                    val entity = request.previewEntity
                    if (entity != null) {
                        // The reader starts only if checkJalraTecEntity accepts the path. If it
                        // rejects the path, this branch shows no dialog.
                        if (activity.checkJalraTecEntity(entity.path)) {
                            // The entity is put into the intent extras and its path becomes the
                            // intent data before the reader is started. initReader is skipped when
                            // handleSavedInstance returns true for the bundle.
                            activity.intent?.putExtra(kotlin.collections.i_2.k("K2gCdwdwPGY=", "LicYZLaO"), entity)
                            activity.intent?.data = Uri.fromFile(File(entity.path))
                            if (!activity.handleSavedInstance(bundle)) {
                                activity.initReader(bundle)
                            }
                        }
                    } else {
                        Logger2.log(kotlin.collections.i_2.k("KGQLUCplLmkRd3N0HGk3ZBpwM24ScCxyPmUgckJvEzI=", "Me0a07l8"))
                        activity.showJalraTecFailDialog(
                            activity.getString(R.string.third_open_parse_fail),
                            activity.getString(R.string.third_open_parse_fail_send_content)
                        )
                    }
                }
                // This runs after every final status, including failures and a path that
                // checkJalraTecEntity rejects, so no final branch runs twice for this observer.
                JalraTecParseManager.publicStatusData.removeObserver(this)
            } else {
                activity.rootLayout.visibility = View.GONE
                (activity.findViewById<View>(android.R.id.content) as ViewGroup?)?.let {
                    // The early return stops repeated PARSE updates from stacking a second loading
                    // view.
                    if (it.findViewById<View>(R.id.third_open_loading) != null) return@let
                    val inflate =
                        LayoutInflater.from(activity).inflate(R.layout.activity_third_open_loading, it, false)
                    // The close button finishes the activity, which ends the wait.
                    inflate.findViewById<ImageView>(R.id.third_open_close)
                        .setOnClickListener { activity.finish() }
                    it.addView(
                        inflate,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }
        }
    }
}

/*
 * Runs one of six actions, chosen by the caseIndex fixed at construction, each time the callback
 * is invoked. Each case casts target to one activity type and param1 to the value that case
 * expects, so a wrong pairing fails at the cast. Case 0 starts an init coroutine, case 1 appends
 * preview entities to a feedback list, case 2 restores a language screen's window and banner, case
 * 3 sets a feedback subject, case 4 goes back on a merge screen, and any other index opens a
 * search result.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.pdfreader.bridge.ReaderCallbacks
import app.callback.ReaderUtils
import compat.WindowLayoutHelper
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper
import kotlin.collections.i_2

/**
 * Shared activity callback whose action is chosen by [caseIndex]; [target] is the activity it works on.
 */
class ActivityEventHandler(
    val target: androidx.appcompat.app.AppCompatActivity,
    val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * Cases 0 to 4 return Unit, while the fallback case returns null.
     */
    override fun invoke(param1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // param1 must be a non-null Boolean here; false does nothing.
                val it = param1 as Boolean
                if (it) {
                    val activity = target as PreInstallOpenAdActivity
                    // The coroutine runs in the activity's lifecycleScope, so it is cancelled when
                    // the activity is destroyed.
                    activity.lifecycleScope.launch(block = InitViewModelCoroutine(activity))
                }
                return Unit
            }

            1 -> {
                // A null or empty list returns at once, so the adapter is not refreshed and
                // pendingShareFiles.j is not called.
                val it = param1 as List<PdfPreviewEntity>?
                if (it == null || it.isEmpty()) return Unit
                (target as BaseFeedbackActivity).previewEntities.addAll(it)
                val adapter = (target as BaseFeedbackActivity).previewRecyclerView?.adapter
                // If the recycler view or its adapter is null, the entities are stored but nothing
                // is redrawn.
                adapter?.notifyDataSetChanged()
                ReaderPdfApplication.appViewModel().pendingShareFiles.j(null)

                return Unit
            }
            2 -> {
                // Only false does any work; true and null fall through to the empty branches.
                val isShowing = param1 as Boolean?
                val tag = i_2.k(
                    ""
                    , ""
                )
                (isShowing ?: i_2.k("","")).toString()
                when (isShowing) {
                    true -> {}
                    false -> {
                        val activity = target as LanguageChooseActivity
                        activity.binding.adContainer.visibility = View.GONE
                        val window: Window? = activity.window
                        if (window != null) {
                            // Writing 0 clears every system UI visibility flag on the decor view
                            // before the bar helpers apply their own settings.
                            window.decorView.systemUiVisibility = 0
                            // On API 28 and above the attributes are updated by the helper and
                            // then assigned back, which makes the window apply the new layout
                            // parameters.
                            if (Build.VERSION.SDK_INT >= 28) {
                                val attributes = window.attributes
                                WindowLayoutHelper.updateLayoutParams(attributes)
                                window.attributes = attributes
                            }
                            // The same colour resource is used for both the status bar and the
                            // navigation bar.
                            SystemBarsHelper.setBarColors(window,
                                ContextCompat.getColor(activity, 2131099799),
                                ContextCompat.getColor(activity, 2131099799))
                            // Light status bar icons are requested only when the activity is not
                            // in a dark theme.
                            SystemBarsHelper.setLightStatusBars(window,
                                !ContextExtensions.isDarkTheme(activity))
                            // In night mode, 1 goes in the first array and 2 in the second;
                            // otherwise both go in the first array and the second is empty.
                            if (activity.isNightMode) {
                                SystemBarsHelper.applySystemBarsVisibility(window, window.decorView,
                                    arrayOf<Int>(1), arrayOf<Int>(2))
                            } else {
                                SystemBarsHelper.applySystemBarsVisibility(window, window.decorView,
                                    arrayOf<Int>(1, 2), arrayOf<Int>())
                            }
                        }
                        // The flag is cleared before refreshBanner, so one pending request causes
                        // one refresh, and a null flag counts as false.
                        if (activity.pendingBannerHidden == true) {
                            activity.pendingBannerHidden = false
                            activity.refreshBanner()
                        }
                        // This runs on every false callback, even when the window is null.
                        activity.trackAppOpen()
                    }
                    null -> {}
                }
                return Unit
            }
            3 -> {
                val it = param1 as View
                val subject: String = ReaderCallbacks.checkAndConcat("", "", it, "", "")
                val activity = target as ReaderFeedbackActivity
                activity.subjectText = subject
                // The title is updated and the hint is hidden before updatePlaceholderVisibility,
                // so the placeholder check sees the hint already gone.
                activity.updateTitle()
                activity.emptyHint.visibility = View.GONE
                activity.updatePlaceholderVisibility()
                activity.attachmentPopup?.dismiss()
              return Unit
                  }
            4 -> {
                val it = param1 as View
                (target as ReaderMergePdfActivity).onBackPressed()
                return Unit
            }
            else -> {
                // Every index other than 0 to 4 lands here, including negative values.
                val it = param1 as SecurityEventManager.SecurityEvent
                val activity = target as ReaderOldSearchActivity
                val entity = it.entity
                // An event with no entity is ignored and still returns null.
                if (entity != null) {
                    activity.onComplete(
                        entity.path, entity.isOtherBoolOne,
                        ReaderUtils.toPdfItem(entity).fileName, entity
                    )
                }

                return null
            }
        }
    }
}

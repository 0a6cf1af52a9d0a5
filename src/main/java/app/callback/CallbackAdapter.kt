package app.callback

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.TrackGroup

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.EnhancedIntentService

import kotlin.collections.i_2

import app.ads2.FileOpenLauncher
import app.ads4.FullAdHelper
import app.analytics.AnalyticsHelper
import upgrade.data.UpdateInfo
import app.availability.AvailabilityCallback
import app.callback2.SchedulerCore
import app.config.ConfigCache
import app.telnonix.PasswordPresenter
import app.font.keys.MergeSelection
import app.guard.SyncGuard
import app.options.TrackingOptions
import app.player.TrackChooser
import app.records.EntityUpdater
import app.tracking.ClickTracker
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.fragment.BaseUserGuideTestFragment
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentListFragment

/**
 * Shared callback; [dispatch] selects the behaviour where one interface serves several call sites.
 */
class CallbackAdapter(
    val dispatch: Int,
    val target: Any?,
    val arg: Any?,
) : InAppUpdateManager.UpdateResultCallback,
    SyncGuard.Executable,
    TrackChooser.Candidate.Factory,
    OnCompleteListener<Any?>,
    SuccessContinuation<Void?, com.google.firebase.remoteconfig.internal.b?>,
    BasePdfActivity.CompletionCallback,
    OnApplyWindowInsetsListener,
    PasswordPresenter.ResultHandler {

    constructor(
        initTimeMs: Long,
        context: Context,
        options: TrackingOptions,
    ) : this(5, context, options)

    override fun execute(): Any? {
        (target as SchedulerCore).store.process(arg as Iterable<*>)
        return null
    }

    override fun onResult(info: UpdateInfo?) {
        val manager = target as InAppUpdateManager
        manager.updateInfo = info
        manager.isChecking = false
        (arg as AvailabilityCallback).onChecked(info != null)
    }

    override fun onComplete2() {
        val entity = arg as PdfPreviewEntity
        (target as FolderNewFragment).handlePreviewEntity(entity)
    }

    override fun create(
        trackIndex: Int,
        trackGroup: TrackGroup,
        trackSupport: IntArray,
    ): ImmutableList<TrackChooser.SortableItem> {
        val builder =
            ImmutableList
                .builder<TrackChooser.SortableItem>()
        for (i2 in 0..<trackGroup.length) {
            val support = trackSupport[i2]
            val settings = target as TrackChooser.Settings
            val language = arg as String?
            builder.add(
                TrackChooser.SortableItem(
                    trackIndex,
                    trackGroup,
                    i2,
                    settings,
                    support,
                    language,
                ),
            )
        }
        return builder.build()
    }

    // Caches the fetched config as the current task and passes it on
    override fun then(result: Void?): Task<com.google.firebase.remoteconfig.internal.b?> {
        val cache = target as ConfigCache
        val fullConfig = arg as com.google.firebase.remoteconfig.internal.b?
        synchronized(cache) {
            cache.cachedTask = Tasks.forResult(fullConfig)
        }
        return Tasks.forResult(fullConfig)
    }

    override fun onDecrypted(list: List<DecryptContainer>) {
        when (dispatch) {
            8 -> {
                for (dc in list) {
                    val preview = dc.pdfPreviewEntity
                    val old = preview.path
                    val entity = target as PdfPreviewEntity
                    if (TextUtils.equals(old, entity.path)) {
                        val meta = PreviewMetaReader.read(preview)
                        EntityUpdater.update(entity, meta.state, meta.details(), false)
                    }
                }
                (arg as PasswordPresenter.ResultHandler).onDecrypted(list)
            }

            9 -> {
                val ma = target as ReaderOldSearchActivity
                val saved = arg as ArrayList<MergePdfData>
                for (dc in list) {
                    for (item in saved) {
                        if (item.id == dc.pdfPreviewEntity.id) {
                            item.copyPath = dc.newPath
                            break
                        }
                    }
                }
                AnalyticsHelper.logEvent(
                    ma,
                    i_2.k("", ""),
                    i_2.k(
                        "",
                        "",
                    ),
                )
                MergeSelection.getMergeList().addAll(saved)
                ma.hideKeyboard()
                ma.finish()
            }

            else -> {
                val fragment = target as DocumentListFragment
                if (!list.isEmpty()) {
                    val context: Context? = fragment.context
                    if (context != null) {
                        FileOpenLauncher.openFile(
                            context,
                            (arg as PdfPreviewEntity).path,
                            list[0].password,
                            i_2.k("", ""),
                            null,
                        )
                        FullAdHelper.canShowFullAd(fragment.activity)
                    }
                }
            }
        }
    }

    // Sizes the view to the top system bar inset while the window has focus
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val frag = target as BaseUserGuideTestFragment
        val a1 = frag.activity
        if (a1 != null && a1.hasWindowFocus()) {
            // 7: status, navigation and caption bars
            val bar = insets.getInsets(7)
            val ld = arg as View
            val lp = ld.layoutParams
                ?: throw NullPointerException(
                    i_2.k(
                        "",
                        "",
                    ),
                )
            val lpb = lp as ConstraintLayout.LayoutParams
            lpb.height = bar.top
            ld.setLayoutParams(lpb)
        }
        return insets
    }

    override fun onComplete(task: Task<Any?>) {
        when (dispatch) {
            3 -> (target as EnhancedIntentService).a(arg as Intent)

            else -> {
                i_2.k("", "")
                i_2.k(
                    "",
                    "",
                )
                SystemClock.elapsedRealtime()
                val firstReport = !ClickTracker.isFirstReport
                ClickTracker.report(target as Context, arg as TrackingOptions, firstReport)
                ClickTracker.isFirstReport = false
            }
        }
    }
}

package app.callbacks3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.actions.ChatSession
import app.ads2.AppUtils
import app.ads2.ToolActionHelper
import app.analytics.EventLogger
import app.db2.SessionLambda
import app.tools.ChatFragment
import kotlin.collections.i_2
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.bean.ToolItem
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISelfInfoActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ShowAnimatorListener
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh.QuickTagViewHolder
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.ToolsSearchFragment
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSSpeedBottomSheetView
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

class ActionDispatcher(
    val target: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val first    = p1 as Int
                val second   = p2 as Int
                val activity = target as PDFPageManagerActivity
                AppExecutors.getInstance().ioExecutor.execute(PageManagerTask(first, second, activity))
                Unit
            }

            1 -> {
                p1 as CharSequence
                p2 as Boolean
                val activity = target as AISelfInfoActivity
                if (!isFinishingOrDestroyed(activity)) {
                    activity.binding.tipView.visibility = View.VISIBLE
                    val keyframeAnimator = ObjectAnimator.ofFloat(activity.binding.tipView,
                        i_2.k("", ""), 0.0f, 1.0f, 1.0f, 1.0f)
                    val firstRiseAnimator = ObjectAnimator.ofFloat(activity.binding.tipView,
                        i_2.k("", ""), 0.0f, 1.0f)
                    val secondRiseAnimator = ObjectAnimator.ofFloat(activity.binding.tipView,
                        i_2.k("", ""), 0.0f, 1.0f)
                    activity.animatorSet = AnimatorSet().apply { duration = 300L }
                    activity.animatorSet?.addListener(ShowAnimatorListener(activity))
                    activity.animatorSet?.playTogether(keyframeAnimator, firstRiseAnimator, secondRiseAnimator)
                    activity.animatorSet?.start()
                }
                activity.binding.contentView.visibility = View.VISIBLE
                activity.binding.footerView.visibility = View.VISIBLE
                Unit
            }

            2 -> {
                val position = p1 as Int
                val tag      = p2 as AIQuickTag
                (target as QuickTagViewHolder).onTagClick?.invoke(position, tag)
                Unit
            }

            3 -> {
                val compressType = p1 as CompressType
                val entity       = p2 as PdfPreviewEntity
                val compressPage = target as CompressPdfActivity
                val hostActivity = compressPage.activity
                if (hostActivity != null) {
                    val currentEntity = compressPage.previewEntity
                    if (currentEntity != null) {
                        val entranceLabel = when (compressPage.entrance) {
                            i_2.k("", "") ->
                                i_2.k("", "")
                            i_2.k("", "") ->
                                i_2.k("", "")
                            i_2.k("", "") ->
                                i_2.k("", "")
                            i_2.k("", "") ->
                                i_2.k("", "")
                            i_2.k("", "") ->
                                i_2.k("", "")
                            else -> i_2.k("", "")
                        }
                        // File size bucket: up to 20 MB, up to 50 MB, up to 100 MB, larger
                        val sizeLabel = when {
                            currentEntity.size <= 20971520L -> i_2.k("", "")
                            currentEntity.size > 20971520L && currentEntity.size <= 52428800L ->
                                i_2.k("", "")
                            currentEntity.size > 52428800L && currentEntity.size <= 104857600L ->
                                i_2.k("", "")
                            else -> i_2.k("", "")
                        }
                        val typeLabel = when (compressType) {
                            CompressType.SMALL -> i_2.k("", "")
                            CompressType.MEDIUM -> i_2.k("", "")
                            CompressType.LARGE -> i_2.k("", "")
                        }
                        EventLogger.log(hostActivity, i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""), false)
                        EventLogger.log(hostActivity, i_2.k("", ""),
                            i_2.k("", ""), entranceLabel, false)
                        EventLogger.log(hostActivity, i_2.k("", ""),
                            i_2.k("", ""), sizeLabel, false)
                        EventLogger.log(hostActivity, i_2.k("", ""),
                            i_2.k("", ""), typeLabel, false)
                    }
                }
                compressPage.startCompress(compressType, entity, compressPage.compressOption)
                Unit
            }

            4 -> {
                p1 as Int
                val options  = p2 as ToolItem.ToolItemOptions
                val fragment = target as ToolsSearchFragment
                if (!fragment.searchLogged) {
                    AppUtils.logEvent(i_2.k("", ""),
                        i_2.k("", ""))
                    fragment.searchLogged = true
                }
                val context  = fragment.context
                val callback = ToolsSearchFragment.OpenToolCallback(fragment)
                val from     = i_2.k("", "")
                val isNew    = options.isNew
                val isHot    = options.isHot
                ToolActionHelper.openTool(context, options.toolId, isNew, isHot, callback, fragment.launcher, null, from)
                Unit
            }

            5 -> {
                val progress = p1 as Float
                p2 as String
                val speed     = (progress.toInt() + 5) / 10.0f
                val view      = target as TTSSpeedBottomSheetView
                val speedText = view.formatSpeed(speed)
                val binding   = view.binding
                if (binding != null) {
                    binding.speedText.text = speedText
                }
                view.onSpeedChanged?.invoke(speed)
                Unit
            }

            else -> {
                val position = p1 as Int
                val session  = p2 as ChatSession
                if (AiSettings.hasPendingPrompt()) {
                    AiSettings.setPendingPrompt(false)
                }
                val fragment = target as ChatFragment
                if (fragment.isBusy()) {
                    Unit
                } else {
                    if (session.isCached) {
                        fragment.openSession(session, position, null)
                    } else if (!fragment.isLoading()) {
                        if (!NetworkUtils.isNetworkAvailable(fragment.context)) {
                            fragment.showNetworkError()
                        } else {
                            fragment.loadSession(session, position, SessionLambda(7, fragment, session))
                        }
                    }
                    Unit
                }
            }
        }
    }
}

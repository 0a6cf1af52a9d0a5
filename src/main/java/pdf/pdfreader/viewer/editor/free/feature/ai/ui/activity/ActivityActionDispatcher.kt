/*
 * Each instance binds one activity to a case index, and the index fixed at construction decides
 * which activity type the target is cast to and how the two arguments are read. Case 0 handles a
 * quick-tag tap in the AI chat, 1 opens an FAQ question by position, 2 forwards a chosen PDF
 * entity, 3 turns conversion progress into the progress bar, and any other index refreshes an
 * image's selection icon. Every branch returns Unit. A case index paired with the wrong activity
 * type throws ClassCastException at the cast.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import app.airesult.SendQueue
import analytics.AnalyticsTracker
import app.callbacks2.PostTextRunnable
import app.ads2.PrefsHelper
import app.ads2.ToastHelper
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag
import pdf.pdfreader.viewer.editor.free.feature.faq.data.FaqQuestionUnit
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.SearchPDFWhenChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImgPreviewActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

class ActivityActionDispatcher(
    private val target: BasePdfActivity,
    private val caseIndex: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val targetActivity = target
        when (caseIndex) {
            0 -> {
                val element = p2 as AIQuickTag
                val activity = targetActivity as AIChatActivity
                // While the send queue is busy the tap only shows a toast, and when
                // showOfflineError returns true it is dropped as well.
                if (SendQueue.isBusy) {
                    ToastHelper.showToastAtOffset(activity, activity.getString(2131953713), true, null, -1)
                } else if (!activity.showOfflineError()) {
                    val obj3 = activity.pendingAnswerIds
                    // Each quick tag type is reported only once
                    if (!obj3.contains(element.hType)) {
                        obj3.add(element.hType)
                        AnalyticsTracker.logAiQuickTagClick(element, activity.source)
                    }
                    // Translate tags do not send their description; they post a prompt built with
                    // the current language name through the activity's main handler.
                    if (element.isTranslate) {
                        val string = activity.getString(2131953700, PrefsHelper.getLanguageName(activity))
                        activity.mainHandler2.post(PostTextRunnable(23, activity, string))
                    } else {
                        activity.sendTextQuestion(element.des, element.hType, false)
                    }
                }
                return Unit
            }
            1 -> {
                val number = (p1 as Number).toInt()
                val element2 = p2 as FaqQuestionUnit
                (targetActivity as FAQHomeActivity).openQuestion(number)
                return Unit
            }
            2 -> {
                val element3 = p2 as PdfPreviewEntity
                (targetActivity as SearchPDFWhenChooseActivity).onEntityClick(element3)
                return Unit
            }
            3 -> {
                val number2 = (p1 as Number).toInt()
                val number3 = (p2 as Number).toInt()
                val activity = targetActivity as ReaderImg2PDFConvertActivity
                if (!activity.isFinishingOrDestroyed()) {
                    // Example: 3 of 10 gives 30, and 0 of 10 gives 0, which is shown as 5. A done
                    // count above the total, or a total of 0, fills the bar to 100.
                    if (number2 <= number3 && number3 != 0) {
                        val percent = number2.toFloat() / number3 * 100
                        // Never show less than 5 percent once work has started
                        activity.progressBar.setProgress(if (percent <= 5f) 5 else percent.toInt())
                    } else {
                        activity.progressBar.setProgress(100)
                    }
                }
                return Unit
            }
            else -> {
                val element4 = p1 as ImageItem
                val number4 = (p2 as Number).toInt()
                val activity = targetActivity as ReaderImgPreviewActivity
                // Only the image on the page the pager currently shows updates its icon; reports
                // for other positions are ignored.
                if (number4 == activity.viewPager.currentItem) {
                    activity.updateSelectionIcon(element4)
                }
                return Unit
            }
        }
    }
}

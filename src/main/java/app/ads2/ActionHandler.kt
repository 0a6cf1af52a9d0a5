package app.ads2

import android.text.TextUtils
import analytics.AnalyticsTracker
import analytics.AppOpenTracker
import app.airesult.SendQueue
import app.analytics.EventLogger
import app.binding.AiChatBinding
import app.telnonix.PasswordChecker
import app.model.FileListItem
import app.picker.LoadState
import app.tools.ChatFragment
import app.tools.TextSetter
import app.ui.tasks.LoadPageTask
import app.views.CommonViewHelper
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIExperienceActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ExperienceAnimationTask
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.LocalFilePickerActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBigPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinListActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinSortOrder
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * Two-argument callback whose behaviour is selected by [kind]; [target] is the captured receiver.
 */
class ActionHandler(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val value = (target as Array<String?>)[0]
                return if (!TextUtils.isEmpty(value)) value else ""
            }

            1 -> {
                val string = (target as PasswordChecker).context.getString(2131953102)
                return string
            }

            2 -> {
                val sequence = first as CharSequence
                val startIndex = second as Int
                val index = sequence.indexOfAny(target as CharArray, startIndex, false)
                return if (index >= 0) Pair(index, 1) else null
            }

            3 -> {
                val finished = second as Boolean
                val activity = target as AIExperienceActivity
                if (finished) {
                    activity.showResult()
                } else {
                    activity.binding().contentLayout.visibility = 0
                    if (!activity.isFinishingOrDestroyed()) {
                        activity.binding().loadingView.show()
                        activity.handler.post(ExperienceAnimationTask(activity, 0))
                    }
                }
                return Unit
            }

            4 -> {
                val position = first as Int
                val state = second as LoadState
                if (state.isLoading) return Unit
                val activity = target as LocalFilePickerActivity
                if (position == 0) {
                    val localFilePickerViewModel = activity.viewModel
                    val query = localFilePickerViewModel.buildQuery()
                    localFilePickerViewModel.repository.load(localFilePickerViewModel.folderPath, query)
                    localFilePickerViewModel.refresh()
                } else activity.viewModel.selectTab(position)
                return Unit
            }

            5 -> {
                val item = first as FileListItem
                val activity = target as OCRSelectPDFPageActivity
                Pdf2ImageBigPicPreviewActivity.start(
                    activity,
                    activity.pdfEntity,
                    activity.filePath,
                    false,
                    i_2.k("", ""),
                    activity.fileName,
                    item.pageIndex,
                    false
                )
                return Unit
            }

            6 -> {
                val sortOrder = first as RecycleBinSortOrder?
                val refresh = second as Boolean
                val activity = target as RecycleBinListActivity
                EventLogger.logEvent(
                    activity, i_2.k("", ""),
                    i_2.k("", "")
                )
                if (sortOrder != null) {
                    activity.currentSortOrder = sortOrder
                    EventLogger.logEventWithValue(
                        activity, i_2.k("", ""),
                        i_2.k("", ""),
                        if (sortOrder.sortMode == 1) i_2.k("", "") else i_2.k("", ""),
                        false
                    )
                    if ((sortOrder.fourthTypeChecked && sortOrder.thirdTypeChecked && sortOrder.firstTypeChecked && sortOrder.secondTypeChecked) ||
                        (!sortOrder.thirdTypeChecked && !sortOrder.fourthTypeChecked && !sortOrder.secondTypeChecked && !sortOrder.firstTypeChecked)
                    ) {
                        EventLogger.logEventWithValue(
                            activity, i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""), false
                        )
                    } else {
                        val category = i_2.k("", "")
                        val action = i_2.k("", "")
                        val stringBuffer = StringBuffer()
                        if (sortOrder.firstTypeChecked) stringBuffer.append(i_2.k("", ""))
                        if (sortOrder.secondTypeChecked) {
                            if (stringBuffer.length != 0) stringBuffer.append(i_2.k("", ""))
                            stringBuffer.append(i_2.k("", ""))
                        }
                        if (sortOrder.thirdTypeChecked) {
                            if (stringBuffer.length != 0) stringBuffer.append(i_2.k("", ""))
                            stringBuffer.append(i_2.k("", ""))
                        }
                        if (sortOrder.fourthTypeChecked) {
                            if (stringBuffer.length != 0) stringBuffer.append(i_2.k("", ""))
                            stringBuffer.append(i_2.k("", ""))
                        }
                        EventLogger.logEventWithValue(activity, category, action, stringBuffer.toString(), false)
                    }
                }
                if (refresh) {
                    CommonViewHelper.applyVisibility(activity.binding.filterGroup)
                    activity.reloadList(
                        true, null
                    )
                }
                return Unit
            }

            7 -> {
                val position = first as Int
                val entity = second as PdfPreviewEntity
                val activity = target as PDFChooseActivity
                if (activity.showHeader) {
                    val pdfPreviewEntityAdapter = activity.fileAdapter
                    if (pdfPreviewEntityAdapter != null) {
                        val selected = pdfPreviewEntityAdapter.selectedIds
                        if (activity.sourceType2 == 34) {
                            if (selected.containsKey(entity.id)) {
                                selected.remove(entity.id)
                                activity.updateSelectedCount(selected.size)
                                pdfPreviewEntityAdapter.notifyItemChanged(position, listOf(""))
                            } else {
                                val count = activity.fileAdapter?.selectedIds?.size ?: 0
                                if (count >= activity.maxSelectCount) {
                                    ToastHelper.showToastAtOffset(activity, activity.getString(2131952713), true, null, -1)
                                } else {
                                    selected.put(entity.id, entity)
                                    activity.updateSelectedCount(selected.size)
                                    pdfPreviewEntityAdapter.notifyItemChanged(position, listOf(""))
                                }
                            }
                        } else if (selected.containsKey(entity.id)) {
                            selected.remove(entity.id)
                            activity.updateSelectedCount(selected.size)
                            pdfPreviewEntityAdapter.notifyItemChanged(position, listOf(""))
                        } else if (entity.isOtherBoolOne) {
                            ToastHelper.showToastAtOffset(activity, activity.getString(2131952131), true, null, -1)
                        } else if (entity.otherStrOne == i_2.k("", "")) {
                            activity.scheduleLoading()
                            AppExecutors.getInstance().ioExecutor
                                .execute(LoadPageTask(activity, entity, pdfPreviewEntityAdapter, position))
                        } else {
                            selected.put(entity.id, entity)
                            if (activity.isOverLimit()) {
                                selected.remove(entity.id)
                                pdfPreviewEntityAdapter.notifyItemChanged(position, listOf(""))
                            } else {
                                activity.updateSelectedCount(selected.size)
                                pdfPreviewEntityAdapter.notifyItemChanged(position, listOf(""))
                            }
                        }
                    }
                } else activity.onEntityClick(
                    entity
                )
                return Unit
            }

            else -> {
                val tag = second as AIQuickTag
                val fragment = target as ChatFragment
                if (SendQueue.isLimitReached) {
                    ToastHelper.showToastAtOffset(
                        fragment.requireHostContext(),
                        fragment.getStringRes(2131953713), true, null, -1
                    )
                    return Unit
                }
                if (fragment.isBusy()) return Unit
                val event = tag.event
                if (event != null) {
                    val events = fragment.loggedEvents
                    if (!events.contains(event)) {
                        events.add(event)
                        AnalyticsTracker.logAiQuickTagClick(tag, i_2.k("", ""))
                    }
                }
                if (tag.isTranslate) {
                    (fragment.viewBinding as AiChatBinding?)?.inputPanel?.collapse()
                    val text = fragment.getFormattedString(
                        2131953700,
                        DeviceInfo.getTargetLanguage(fragment.requireHostContext())
                    )
                    fragment.handler.post(TextSetter(fragment, text))
                } else {
                    val des = tag.des
                    var hType = tag.hType
                    if (des != null) {
                        val binding = fragment.viewBinding as AiChatBinding?
                        if (binding != null) {
                            fragment.prepareInput()
                            val prefix = fragment.getFormattedString(2131953700, "")
                            if (des.startsWith(prefix, false)) {
                                val context = fragment.requireHostContext()
                                val template = fragment.getFormattedString(2131953700, "")
                                val language = des.substring(template.trimEnd().length)
                                DeviceInfo.setTargetLanguage(context, language.trim())
                                hType = 9
                            } else if (des.endsWith(prefix, false)) {
                                val length = fragment.getFormattedString(2131953700, "").length
                                if (des.length > length) {
                                    val substring = des.substring(0, des.length - length)
                                    val trimmed = substring.trim()
                                    if (!TextUtils.isEmpty(trimmed)) {
                                        DeviceInfo.setTargetLanguage(fragment.requireHostContext(), trimmed)
                                        hType = 9
                                    }
                                }
                            }
                            val message = AiHelper.createMessage(hType, fragment.remoteChatId, des, 101, null)
                            if (message != null) {
                                fragment.messageAdapter?.replaceOrAdd(message)
                                binding.chatView.autoScroll = true
                                fragment.onMessageAdded()
                                fragment.sendMessage(message)
                            }
                            AppOpenTracker.source = i_2.k("", "")
                        }
                    }
                }
                return Unit
            }
        }
    }
}

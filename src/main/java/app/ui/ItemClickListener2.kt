package app.ui

import android.text.TextUtils
import android.view.View
import app.adapters.PdfPreviewAdapter
import app.analytics.EventLogger
import app.common.DialogOptions
import app.faq.ui.FaqQuestionAdapter
import app.folderlist.SearchPdfAdapter
import app.prefs.VoicePreferences
import app.util.Payloads
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.faq.data.FaqQuestionUnit
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.ThumbAdapter
import pdf.pdfreader.viewer.editor.free.feature.tts.LanguageCodes
import pdf.pdfreader.viewer.editor.free.feature.tts.data.TTSVoiceInfo
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.adapter.TTSVoiceAdapter
import pdf.pdfreader.viewer.editor.free.ui.act.tools.SearchClearListener
import pdf.pdfreader.viewer.editor.free.utils.extension.hideKeyboard
import java.util.Locale
import kotlin.collections.i_2

class ItemClickListener2(val type: Int, val first: Any?, val second: Any?) : View.OnClickListener {
    override fun onClick(v: View) = when (type) {
        0 -> onSortOptionClick(first as SortDialog.OptionAdapter, second as SortDialog.OptionViewHolder)
        1 -> onFaqQuestionClick(first as FaqQuestionAdapter, second as FaqQuestionUnit)
        2 -> onThumbClick(first as ThumbAdapter.ViewHolder, second as ThumbAdapter)
        3 -> onVoiceClick(first as TTSVoiceAdapter, second as TTSVoiceInfo)
        4 -> onSearchItemClick(first as SearchPdfAdapter.SearchItemHolder, second as SearchPdfAdapter)
        else -> onPreviewClick(first as PdfPreviewAdapter.PreviewViewHolder, second as PdfPreviewAdapter)
    }

    // 单选项列表：点击切换选中状态，只刷新两项
    private fun onSortOptionClick(adapter: SortDialog.OptionAdapter, holder: SortDialog.OptionViewHolder) {
        val pos = holder.adapterPosition
        val old = adapter.selectedIndex
        if (old != pos) {
            adapter.notifyItemChanged(old)
            adapter.notifyItemChanged(pos)
            adapter.selectedIndex = pos
        }
    }

    // 问题条目点击回调
    private fun onFaqQuestionClick(listener: FaqQuestionAdapter, data: FaqQuestionUnit) {
        listener.onQuestionClick?.invoke(data)
    }

    // 缩略图 item 点击：位置有效且不是当前项时回调
    private fun onThumbClick(holder: ThumbAdapter.ViewHolder, adapter: ThumbAdapter) {
        val pos = holder.bindingAdapterPosition
        if (pos != -1 && pos != adapter.currentPosition) {
            adapter.onItemClick?.invoke(pos)
        }
    }

    // 语音列表 item 点击：打点、会员校验、语言校验后保存并应用所选语音
    private fun onVoiceClick(holder3: TTSVoiceAdapter, info: TTSVoiceInfo) {
        val listener = holder3.itemClickListener ?: return

        val sheetView = listener.owner
        // 停止试听并清除当前试听项
        sheetView.voiceAdapter?.let { voiceAdapter ->
            voiceAdapter.player.stop()
            voiceAdapter.playingVoice = null
        }

        if (!sheetView.hasLoggedClick) {
            val context = listener.context
            EventLogger.logEvent(
                context,
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", ""),
                false
            )
            val premiumFlag = if (BillingConfigImpl.isPremium()) {
                i_2.k("", "")
            } else {
                i_2.k("", "")
            }
            EventLogger.logEvent(
                context,
                i_2.k("", ""),
                i_2.k("", ""),
                premiumFlag,
                false
            )
            sheetView.hasLoggedClick = true
        }

        if (!BillingConfigImpl.isPremium()) {
            sheetView.gotoBillingCallback?.invoke(sheetView.languageCode, info)
            sheetView.hide()
        } else {
            val currentResponse = sheetView.voiceResponse
            //检查所选语音与当前朗读语言是否一致，不一致则提示不匹配
            if (currentResponse != null && LanguageCodes.normalize(currentResponse.useLanguage)
                    .lowercase(Locale.ROOT) != LanguageCodes.normalize(info.code)
                    .lowercase(Locale.ROOT)
            ) {
                sheetView.missMatchErrCallback?.invoke(info.code, info)

                // 失败
                sheetView.hide()
                return
            }

            // 保存选择的语音信息
            sheetView.languageCode?.let { languageCode ->
                VoicePreferences.setSelectedVoice(info.name, languageCode)
            }
            sheetView.hide()
            sheetView.viewModel?.selectVoice(sheetView.languageCode, info)
        }
    }

    // 搜索列表 item 点击：历史记录项执行搜索，清空项弹出确认框
    private fun onSearchItemClick(holder: SearchPdfAdapter.SearchItemHolder, adapter: SearchPdfAdapter) {
        val listener = adapter.listener
        when (holder.itemViewType) {
            1 -> {
                val pos = holder.adapterPosition.takeIf { it != -1 } ?: return
                val strHis = adapter.items[pos] as String
                if (TextUtils.isEmpty(strHis)) {
                    return
                }
                val activity = listener.activity
                activity.search(strHis)
                activity.searchInput.setText(strHis)
                activity.searchInput.setSelection(strHis.length)
                activity.searchInput.hideKeyboard()
            }
            2 -> {
                val strRecClear = DialogOptions(5)
                strRecClear.title = listener.view.resources.getString(2131953157)
                strRecClear.btnLeftStr = listener.view.resources.getString(2131953162)
                strRecClear.btnRightStr = listener.view.resources.getString(2131953155)
                PasswordDialogManager.showDialog(listener.activity, strRecClear, SearchClearListener(listener.activity))
            }
        }
    }

    // 预览条 item 点击，更新选中态
    private fun onPreviewClick(holder: PdfPreviewAdapter.PreviewViewHolder, adapter: PdfPreviewAdapter) {
        val position = holder.adapterPosition.takeIf { it in adapter.items.indices } ?: return
        val previous = adapter.selectedPosition
        if (previous == position) {
            adapter.notifyItemChanged(position, Payloads.of(""))
        } else {
            adapter.selectedPosition = position
            adapter.notifyItemChanged(previous, Payloads.of(""))
            adapter.notifyItemChanged(position, Payloads.of(""))
        }
    }
}

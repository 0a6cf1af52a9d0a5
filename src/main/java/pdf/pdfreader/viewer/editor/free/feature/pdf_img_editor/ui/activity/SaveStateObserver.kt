package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import android.app.Activity
import android.view.View
import analytics.AppOpenTracker
import analytics.EventFrequencyTracker
import kotlin.collections.i_2
import kotlinx.coroutines.flow.collect
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImgEditSaveState
import toast.showToastResult

internal suspend fun ImageTextEditorActivity.observeSaveState() {
    viewModel().saveStateFlow.collect {
        when (it) {
            ImgEditSaveState.Saving -> {
                binding().progressView.visibility = View.VISIBLE
                binding().contentView.visibility = View.GONE
                binding().progressView.startLoading()
            }

            ImgEditSaveState.Err -> {
                binding().progressView.visibility = View.GONE
                binding().contentView.visibility = View.VISIBLE
                binding().progressView.stopLoading()
                showToastResult(
                    this,
                    getString(2131953418),
                    true,
                    2131231662,
                    toastAnchor()
                )
                loadingDialog?.takeIf { ic ->
                    ic.isShowing
                }?.let {
                    try {
                        loadingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                }
            }

            ImgEditSaveState.Complete -> {
                binding().progressView.visibility = View.GONE
                binding().contentView.visibility = View.VISIBLE
                binding().progressView.stopLoading()
                showToastResult(
                    this,
                    getString(2131953264),
                    false,
                    2131231603,
                    toastAnchor()
                )
                AppOpenTracker.logEvent(i_2.k("", ""))
                // Each of these events is only logged once
                if (!EventFrequencyTracker.isSent(i_2.k("", ""))) {
                    EventFrequencyTracker.trackDaily(i_2.k("", ""))
                    EventFrequencyTracker.firedEvents[i_2.k("", "")] = true
                }
                if (!EventFrequencyTracker.isSent(i_2.k("", ""))) {
                    EventFrequencyTracker.trackDaily(i_2.k("", ""))
                    EventFrequencyTracker.firedEvents[i_2.k("", "")] = true
                }
                intent.putExtra(
                    i_2.k("", ""),
                    i_2.k("", "")
                )
                intent.putExtra(i_2.k("", ""), recordId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}

package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import android.app.Activity
import android.view.View
import kotlin.collections.i_2
import kotlinx.coroutines.flow.collect
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.EditState
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageEditorErrCase
import app.analytics.FunctionType
import app.analytics.ProFeatureLogger

internal suspend fun ImageTextEditorActivity.observeEditState() {
    viewModel().editStateFlow.collect {
        when (it) {
            is EditState.EditError -> {
                viewModel().reset()
                val isEdit = it.isEdit
                val errCase = it.errCase
                if (isEdit) {
                    setUiState(3)
                    when (errCase) {
                        ImageEditorErrCase.NETWORK_ERROR -> {
                            viewModel().retry(this, true)
                        }

                        ImageEditorErrCase.API_ERROR -> {
                            viewModel().retry(this, false)
                        }

                        ImageEditorErrCase.MEMORY_ERROR -> {
                            viewModel().handleMemoryError(this)
                        }
                    }
                } else {
                    if (errCase == ImageEditorErrCase.MEMORY_ERROR) {
                        setUiState(2)
                        viewModel().handleMemoryError(this)
                        return@collect
                    }
                    // Hand the error back to the caller and close the editor
                    intent.putExtra(
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                    intent.putExtra(
                        i_2.k("", ""),
                        errCase.code
                    )
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            is EditState.EditIdle -> {
                setUiState(1)
            }

            EditState.EditNone -> {}
            is EditState.EditLoading -> {
                setLoading(it.isEdit)
            }
            is EditState.RectsLoaded -> {
                viewModel().reset()
                if (binding().maskView.visibility == View.VISIBLE) {
                    maskPhase = ImageTextEditorActivity.MaskPhase.COMPLETED
                    maskRects = it.rects
                    runDelayed(10) { applyMaskRects() }
                    ProFeatureLogger.logFeatureOnce(this, FunctionType.OcrStart)
                    startOcrSession()
                    ProFeatureLogger.logFeatureOnce(this, FunctionType.OcrFinish)
                    finishOcrSession()
                } else {
                    setUiState(3)
                }
            }
        }
    }
}

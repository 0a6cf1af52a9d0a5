package pdf.pdfreader.viewer.editor.free.feature.tts

import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.tts.TTSPlayState

/**
 * Chuyển mỗi trạng thái player nhận được cho PdfTTSHelper.handlePlayerState.
 */
object PlayerStateCollector : FlowCollector<TTSPlayState> {
    override suspend fun emit(value: TTSPlayState) {
        PdfTTSHelper.handlePlayerState(value)
    }
}

package pdf.pdfreader.viewer.editor.free.feature.tts

import com.zalratec.net.NetResult2
import net.ixrino.NetworkUtils
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.billing.BillingStatus
import pdf.pdfreader.viewer.editor.free.tts.CoroutineScopeHolder
import pdf.pdfreader.viewer.editor.free.tts.LocalTTSBlockInfo

object PdfTTSHelper {

    /**
     * Trạng thái billing nhận được ở lần kiểm tra gần nhất.
     */
    private var billingStatus: BillingStatus? = null

    /**
     * Sắp xếp LocalTTSBlockInfo theo indexOfPage.
     */
    class VoiceNameComparator : Comparator<LocalTTSBlockInfo> {
        override fun compare(o1: LocalTTSBlockInfo, o2: LocalTTSBlockInfo): Int =
            compareValues(o1.indexOfPage, o2.indexOfPage)
    }

    /**
     * Xử lý danh sách voice nhận được khi kiểm tra nội dung.
     */
    private suspend fun checkContentVoiceListResult(voiceListResult: NetResult2) {
        handleVoiceListResult(voiceListResult)
    }

    /**
     * Báo lỗi -1026 khi kiểm tra nội dung thất bại.
     */
    private suspend fun checkContentError1026() {
        showTtsError(
            TtsErrorInfo(
                needAdminForFallback = false,
                restoreModule = false,
                code = -1026
            )
        )
    }

    /**
     * Báo lỗi -1012 khi kiểm tra nội dung thất bại.
     */
    private suspend fun checkContentError1012() {
        showTtsError(
            TtsErrorInfo(
                needAdminForFallback = false,
                restoreModule = false,
                code = -1012
            )
        )
    }

    /**
     * Báo lỗi -1023 khi cần thanh toán.
     */
    private suspend fun checkNeedBilling() {
        showTtsError(
            TtsErrorInfo(
                needAdminForFallback = false,
                restoreModule = false,
                code = -1023
            )
        )
    }

    /**
     * Gọi callback continueFlow (nếu có).
     */
    private suspend fun invokeContinueFlow(continueFlow: (() -> Unit)?) {
        continueFlow?.invoke()
    }

    /**
     * Lấy lại trạng thái billing; nếu có thì tiếp tục luồng, nếu không thì báo lỗi tùy theo kết nối mạng.
     */
    private suspend fun recheckProductConfirmIfNull(continueFlow: (() -> Unit)?) {
        TTSProductConfirmRequester.requestBillingStatus(appContext()).also {
            billingStatus = it
        }
        billingStatus?.also {
            CoroutineScopeHolder.dispatcher.launch {
                invokeContinueFlow(continueFlow)
            }
        } ?: run {
            if (NetworkUtils.isNetworkAvailable(appContext())) {
                showTtsError(
                    TtsErrorInfo(
                        needAdminForFallback = false,
                        restoreModule = false,
                        code = -1026
                    )
                )
            } else {
                showTtsError(
                    TtsErrorInfo(
                        needAdminForFallback = false,
                        restoreModule = false,
                        code = -1012
                    )
                )
            }
        }
    }

}

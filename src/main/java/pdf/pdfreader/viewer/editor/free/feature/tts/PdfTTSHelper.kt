package pdf.pdfreader.viewer.editor.free.feature.tts

import android.content.Context
import com.zalratec.net.NetResult2
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import lib.zj.pdfeditor.ReaderPDFCore
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.BillingStatus
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.tts.data.TTSVoiceInfo
import pdf.pdfreader.viewer.editor.free.feature.tts.data.TtsVoiceResponse
import pdf.pdfreader.viewer.editor.free.tts.LocalTTSBlockInfo
import pdf.pdfreader.viewer.editor.free.tts.MultiTTSPlayer
import pdf.pdfreader.viewer.editor.free.tts.TTSCoroutineScope
import pdf.pdfreader.viewer.editor.free.tts.TTSPlayState
import pdf.pdfreader.viewer.editor.free.tts.TTSTriggerText
import pdf.pdfreader.viewer.editor.free.tts.TextWord
import pdf.pdfreader.viewer.editor.free.tts.TtsBlockNavigator
import pdf.pdfreader.viewer.editor.free.tts.TtsVoice
import pdf.pdfreader.viewer.editor.free.tts.local.TtsEngineHelper

/**
 * Reading aloud of the open document: the document's pages split into sentence blocks, the
 * players that read them (through [getPlayer]) and the state they report on [stateFlow].
 */
object PdfTTSHelper {

    /** Every state the players report: playing a block, paused, loading, completed, errors. */
    @JvmStatic
    val stateFlow = MutableSharedFlow<TTSPlayState>(replay = 1, extraBufferCapacity = 64)

    /** The state reported last. */
    @Volatile
    var playState: TTSPlayState? = null
        private set

    /** The reading speed: 1.0 is normal. */
    @Volatile
    var speed: Float = 1.0f
        private set

    @Volatile
    var currentDocument: PdfPreviewEntity? = null
        private set

    private var core: ReaderPDFCore? = null
    private val pageBlocks = HashMap<Int, List<LocalTTSBlockInfo>>()
    private var player: MultiTTSPlayer? = null

    /** The voice chosen for server reading, and the server's voices for the page language. */
    @Volatile
    internal var ttsVoice: TtsVoice? = null
    @Volatile
    internal var voiceResponse: TtsVoiceResponse? = null
    internal var voiceCallback: ((NetResult2) -> Unit)? = null
    internal var emptyCallback: (() -> Unit)? = null
    internal val requestMutex = Mutex()
    internal var pendingPageText: String? = null
    internal val requestingFlag = AtomicBoolean(false)
    internal val mutex = Mutex()
    internal var cacheFile: File? = null

    @JvmStatic
    fun getInstance(): PdfTTSHelper = this

    fun appContext(): Context = ReaderPdfApplication.appContext()

    fun getAppContext(): Context = appContext()

    fun currentContext(): Context = appContext()

    /** The players, made on first use. */
    @JvmStatic
    @Synchronized
    fun getPlayer(): MultiTTSPlayer =
        player ?: MultiTTSPlayer(appContext(), stateFlow, this).also {
            player = it
            TtsBlockNavigator.controller = it
        }

    fun getController(): MultiTTSPlayer = getPlayer()

    /** Opens [entity] for reading when it is not the open document yet; the players of another document are released. */
    @Synchronized
    fun openDocument(entity: PdfPreviewEntity) {
        if (currentDocument?.path == entity.path && core != null) return
        player?.release()
        player = null
        closeDocument()
        core = ReaderPDFCore(appContext(), entity.path)
        currentDocument = entity
    }

    /** Reads [entity] aloud from [page], or from the sentence at [trigger]. */
    @JvmStatic
    @JvmOverloads
    fun startReading(entity: PdfPreviewEntity?, page: Int = 0, trigger: TTSTriggerText? = null) {
        if (entity == null) return
        openDocument(entity)
        getPlayer().play(appContext(), page, trigger, ttsVoice ?: TtsVoice.DefaultVoice)
    }

    @JvmStatic
    fun stopReading() {
        player?.stop()
    }

    fun stop() = stopReading()

    /** Pauses reading; [MultiTTSPlayer.start] goes on from the same sentence. */
    fun pause() {
        player?.stop()
        stateFlow.tryEmit(TTSPlayState.Pause())
    }

    @JvmStatic
    fun setSpeed(speed: Float) {
        this.speed = speed
        TtsEngineHelper.textToSpeech?.setSpeechRate(speed)
        stateFlow.tryEmit(TTSPlayState.SpeedChanged(speed))
    }

    /** Forgets the reading state of an earlier run (the app starts again). */
    @JvmStatic
    fun reset() {
        playState = null
        ttsVoice = null
        voiceResponse = null
        TtsBlockNavigator.target = null
        TtsBlockNavigator.blockSizes.clear()
    }

    @JvmStatic
    fun release() {
        player?.release()
        player = null
        closeDocument()
    }

    @Synchronized
    private fun closeDocument() {
        core?.onDestroy()
        core = null
        currentDocument = null
        synchronized(pageBlocks) { pageBlocks.clear() }
        TtsBlockNavigator.blockSizes.clear()
    }

    fun handlePlayerState(state: TTSPlayState) {
        playState = state
    }

    /** Called by the local player before it starts on a document. */
    fun prepare() {
        TtsBlockNavigator.target = null
    }

    /** Called when the last sentence of a page has been read; the screens follow the page through the Play states. */
    fun onPageReadFinished() {
        playState = null
    }

    fun getPageCount(): Int = core?.countPages() ?: 0

    /**
     * The sentences of [page], in reading order, each with its words and their boxes; the last
     * one is marked as the end of the page. A page out of range or without text has none.
     */
    fun getPageBlocks(page: Int, trigger: TTSTriggerText?): List<LocalTTSBlockInfo> {
        synchronized(pageBlocks) { pageBlocks[page]?.let { return it } }
        val document = core ?: return emptyList()
        if (page < 0 || page >= getPageCount()) return emptyList()
        val blocks = ArrayList<LocalTTSBlockInfo>()
        val text = StringBuilder()
        var words = ArrayList<TextWord>()
        fun endSentence() {
            val sentence = text.toString().trim()
            if (sentence.isNotEmpty()) {
                blocks.add(LocalTTSBlockInfo(page.toString() + "_" + blocks.size, sentence, page, blocks.size, words))
            }
            text.setLength(0)
            words = ArrayList()
        }
        for (line in document.textLines(page)) {
            var word: TextWord? = null
            for (ch in line) {
                if (Character.isWhitespace(ch.c)) {
                    word = null
                    text.append(' ')
                    continue
                }
                if (word == null) {
                    word = TextWord()
                    words.add(word)
                }
                word.add(ch)
                text.append(ch.c)
                if (ch.c == '.' || ch.c == '!' || ch.c == '?' || ch.c == '。' || ch.c == '！' || ch.c == '？') {
                    endSentence()
                    word = null
                }
            }
            text.append(' ')
        }
        endSentence()
        blocks.lastOrNull()?.isLastOfPage = true
        synchronized(pageBlocks) { pageBlocks[page] = blocks }
        return blocks
    }

    /** The block under [trigger]'s selection, or null to start at the top of the page. */
    fun findStartBlock(blocks: List<LocalTTSBlockInfo>, trigger: TTSTriggerText?): LocalTTSBlockInfo? {
        val rect = trigger?.selectRect ?: return null
        return blocks.firstOrNull { block -> block.locations.any { android.graphics.RectF.intersects(it, rect) } }
    }

    /** The voice to read with: the server's first voice for the page language, if it has any. */
    fun selectTTSTimbre(response: TtsVoiceResponse): TtsVoice? =
        response.voices.firstOrNull()?.let { info: TTSVoiceInfo -> TtsVoice.MICROSOFT(info.name, info.code, info.testAudio) }

    private suspend fun handleVoiceListResult(result: NetResult2) {
        voiceCallback?.invoke(result)
    }

    /** Reports a reading error to the screens watching [stateFlow]. */
    private suspend fun showTtsError(info: TtsErrorInfo) {
        stateFlow.emit(TTSPlayState.Error(info.code))
    }


    /**
     * Trạng thái billing nhận được ở lần kiểm tra gần nhất.
     */
    internal var billingStatus: BillingStatus? = null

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
            TTSCoroutineScope.getMainScope().launch {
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

package pdf.pdfreader.viewer.editor.free.tts.local

import android.content.Context
import android.graphics.RectF
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import kotlin.collections.i_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.v_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper
import pdf.pdfreader.viewer.editor.free.tts.BlockPrepareResult
import pdf.pdfreader.viewer.editor.free.tts.PlayAction
import pdf.pdfreader.viewer.editor.free.tts.TTSBlock
import pdf.pdfreader.viewer.editor.free.tts.TTSLogger
import pdf.pdfreader.viewer.editor.free.tts.TTSPlayerState
import pdf.pdfreader.viewer.editor.free.tts.TTSPosition
import pdf.pdfreader.viewer.editor.free.tts.TTSProgressManager
import pdf.pdfreader.viewer.editor.free.tts.TTSScopeProvider
import pdf.pdfreader.viewer.editor.free.tts.TTSTimbre
import pdf.pdfreader.viewer.editor.free.tts.TriggerText

class LocalTTSPlayer(
    private val context: Context,
    private val playerStateFlow: v_2<TTSPlayerState>,
    private val pdfHelper: PdfTTSHelper
) : UtteranceProgressListener() {

    companion object {
        private fun log(msg: String) = TTSLogger.log(i_2.k("", ""), msg)
    }

    private var tts: TextToSpeech? = null
    private var currentPage = 0
    private var currentIndex = 0
    private var currentOffset = 0

    // 按 utteranceId 记录已加入朗读队列的文本块
    private val highlightedBlocks = mutableMapOf<String, TTSBlock>()

    private fun getCurrentPosition(): Pair<Int, Int> {
        val position = TTSProgressManager.currentPosition
        if (position != null)
            return Pair(position.page, position.index)
        val lastPage = pdfHelper.getPageCount() - 1
        if (currentPage >= 0 && currentPage <= lastPage && currentIndex >= 0)
            return Pair(
                currentPage,
                currentIndex
            )
        return Pair(0, 0)
    }

    private val pageBlocks: HashMap<Int, List<TTSBlock>> by lazy {
        HashMap()
    }
    init {
        pdfHelper.prepare()
    }

    private val mutex: Mutex by lazy { Mutex() }

    private val releaseMutex: Mutex by lazy { Mutex() }

    private suspend fun getAndroidTTSHelper(context: Context): TextToSpeech? {
        if (tts != null) {
            return tts
        }
        val outerMutex = releaseMutex
        outerMutex.lock()
        try {
            if (tts == null) {
                val speech = AndroidTTSHelper.init(context)
                speech?.setOnUtteranceProgressListener(this)
                tts = speech
            }
            return tts
        } finally {
            outerMutex.unlock()
        }
    }

    private suspend fun jumpToSelectionWithBlocks(page: Int, rect: RectF) {
        val outerMutex = mutex
        outerMutex.lock()
        val blocks = try {
            pageBlocks[page]
        } finally {
            outerMutex.unlock()
        }
        if (blocks == null) {
            return
        }
        // 找出所有 intersect 的文本块
        val intersects = blocks
            .filter { block ->
                block.rects.any { sentenceRect ->
                    RectF.intersects(sentenceRect, rect)
                }
            }
            .sortedBy { it.index }

        if (intersects.isNotEmpty()) {
            // 取第一个（按文档顺序）
            val first = intersects.first()
            TTSProgressManager.currentPosition = TTSPosition(first.page, first.index)
            jumpSentenceAndRead(page, first.index)
        } else {
            // 没有找到 intersect 的文本块，从页面开始位置读起
            TTSProgressManager.currentPosition = TTSPosition(page, 0)
            jumpSentenceAndRead(page, 0)
        }
    }

    private suspend fun playWithOperation(action: PlayAction) {
        log("playWithOperation: $action")
        try {
            val (newPage, newPlayIndex) = getCurrentPosition()

            val pair = when (action) {
                PlayAction.Play -> {
                    handleResumePlay(newPage, newPlayIndex)
                    return
                }
                PlayAction.Next -> TTSProgressManager.nextPosition(newPage, newPlayIndex, pdfHelper)
                PlayAction.Pre -> TTSProgressManager.previousPosition(newPage, newPlayIndex, pdfHelper)
            }

            if (pair == null) {
                stopForPause(false)
                emitPlayerState(TTSPlayerState.Completed())
                return
            }
            jumpSentenceAndRead(pair.first, pair.second)
        } catch (e: Exception) {
            log("playWithOperation($action) error: ${e.message}")
            emitPlayerState(TTSPlayerState.Error(-1000))
        }
    }

    private suspend fun handleResumePlay(newPage: Int, newPlayIndex: Int) {
        // 检查页面是否已经分析过
        val pageAlreadyPrepared = try {
            val outerMutex3 = mutex
            outerMutex3.lock()
            val blocks = try {
                pageBlocks[newPage]
            } finally {
                outerMutex3.unlock()
            }
            blocks != null && blocks.isNotEmpty()
        } catch (e: Exception) {
            false
        }
        if (pageAlreadyPrepared && newPage == currentPage && newPlayIndex == currentIndex) {
            // 位置没变，直接重新开始朗读当前位置
            speakText(newPage, newPlayIndex, 0)
            return
        }
        try {
            try {
                if (!pageAlreadyPrepared) {
                    // 页面没有分析过，先分析
                    val result = prepareBlockInfo(newPage, true, 0, null)
                    if (result !is BlockPrepareResult.Success) {
                        speakText(currentPage, currentIndex, currentOffset)
                        return
                    }
                }
                jumpSentenceAndRead(newPage, newPlayIndex)
            } catch (e: Exception) {
                // 失败时从当前记录的位置继续朗读
                speakText(currentPage, currentIndex, currentOffset)
            }
        } catch (e: Exception) {
            emitPlayerState(TTSPlayerState.Error(-1000))
        }
    }

    private suspend fun jumpSentenceAndRead(newPage: Int, newPlayIndex: Int) {
        val outerMutex = mutex
        outerMutex.lock()
        try {
            highlightedBlocks.clear()
        } finally {
            outerMutex.unlock()
        }
        tts?.stop()
        currentPage = newPage
        currentIndex = newPlayIndex
        currentOffset = 0
        speakText(newPage, newPlayIndex, 0)
    }

    fun jumpToSelection(page: Int, selectRect: RectF, selectedText: String) {
        TTSScopeProvider.scope().launch {
            // 检查页面是否已经分析过
            val outerMutex4 = mutex
            outerMutex4.lock()
            val pageAlreadyPrepared = try {
                pageBlocks[page] != null
            } finally {
                outerMutex4.unlock()
            }
            if (pageAlreadyPrepared) {
                // 页面已经分析过，使用现有的blocks进行相交判断
                jumpToSelectionWithBlocks(page, selectRect)
            } else {
                // 页面未分析过，先分析
                val result = prepareBlockInfo(page, true, 0, null)
                if (result is BlockPrepareResult.Success) {
                    // 分析完成后，再次尝试跳转
                    jumpToSelectionWithBlocks(page, selectRect)
                } else {
                    emitPlayerState(TTSPlayerState.Error(-1000))
                }
            }
        }
    }

    fun previousSentence() {
        TTSScopeProvider.scope().launch {
            playWithOperation(PlayAction.Pre)
        }
    }
    fun nextSentence() {
        TTSScopeProvider.scope().launch {
            playWithOperation(PlayAction.Next)
        }
    }

    fun stopForPause(pauseFlag: Boolean) {
        TTSScopeProvider.scope().launch {
            highlightedBlocks.clear()
        }
        tts?.stop()
        TTSScopeProvider.scope().launch {
        }

    }

    private suspend fun prepareBlockInfo(
        page: Int,
        isBackward: Boolean,
        skipCount: Int,
        triggerText: TriggerText?
    ): BlockPrepareResult {
        log("prepareBlockInfo: page=$page, isBackward=$isBackward, skipCount=$skipCount, triggerText=$triggerText")

        if (skipCount >= 5) {
            return BlockPrepareResult.TooManyEmptyPages(page)
        }
        val outerMutex = mutex
        outerMutex.lock()
        val existing = try {
            pageBlocks[page]
        } finally {
            outerMutex.unlock()
        }
        if (existing != null) {
            log("prepareBlockInfo: blocks already prepared for page $page, size=${existing.size}")

            val startBlock = pdfHelper.findStartBlock(existing, triggerText)
            return BlockPrepareResult.Success(
                page,
                startBlock?.index ?: 0
            )
        }
        val totalPages = pdfHelper.getPageCount()
        if (page < 0 || page >= totalPages) {
            log("prepareBlockInfo: page=$page is out of bounds, total pages: $totalPages")
            return BlockPrepareResult.OutOfBounds(page)
        }
        val pn = pdfHelper.getPageBlocks(page, null)
        val startBlock = pdfHelper.findStartBlock(
            pn,
            triggerText
        )
        val outerMutex2 = mutex
        outerMutex2.lock()
        try {
            pageBlocks[page] = pn
        } finally {
            outerMutex2.unlock()
        }
        TTSProgressManager.recordPageBlockCount(page, pn.size)
        // 检查分析结果
        if (pn.isEmpty()) {
            delay(50L)
            val nextPage = if (isBackward) page + 1 else page - 1
            return prepareBlockInfo(nextPage, isBackward, skipCount + 1, null)
        }

        return BlockPrepareResult.Success(
            page,
            startBlock?.index ?: 0
        )
    }

    private suspend fun speakText(page: Int, indexOfPage: Int, sentenceIndex: Int) {
        log("speakText: page=$page, index=$indexOfPage")
        val outerMutex2 = mutex
        outerMutex2.lock()
        val blocks = try {
            pageBlocks[page]
        } finally {
            outerMutex2.unlock()
        }

        // 如果页面为空，触发异步分析
        if (blocks == null) {
            emitPlayerState(TTSPlayerState.Preparing(page))
            val result = prepareBlockInfo(page, true, 0, null)
            speakWithResult(result)
            return
        }
        // 确保 TTS 引擎已初始化
        getAndroidTTSHelper(context)
        val tts = this.tts

        // 检查 TTS 是否可用
        if (tts == null) {
            emitPlayerState(TTSPlayerState.Error(-1000))
            return
        }

        // 检查索引有效性
        if (indexOfPage >= blocks.size) {
            speakText(page + 1, 0, 0)
            return
        }

        val blocksToSpeak = blocks.drop(indexOfPage)

        for ((i, block) in blocksToSpeak.withIndex()) {
            val newIndexOfPage = indexOfPage + i
            val id = block.id
            val text = block.text
            val outerMutex3 = mutex
            outerMutex3.lock()
            try {
                highlightedBlocks[block.id] = block
            } finally {
                outerMutex3.unlock()
            }
            log("speakText: speaking text from page $page, indexOfPage $indexOfPage, indexOfBlock $sentenceIndex")
            if (newIndexOfPage == indexOfPage && sentenceIndex < text.length) {
                val safe = text.substring(sentenceIndex)
                tts.speak(safe, TextToSpeech.QUEUE_ADD, null, id)
            } else {
                tts.speak(text, TextToSpeech.QUEUE_ADD, null, id)
            }
        }
    }

    private suspend fun speakWithResult(result: BlockPrepareResult) {
        log("speakWithResult result:$result")
        when (result) {
            // 分析成功
            is BlockPrepareResult.Success -> {
                speakText(result.page, result.index, 0)
            }
            // 分析空block
            is BlockPrepareResult.TooManyEmptyPages -> {
                emitPlayerState(TTSPlayerState.Error(-1030))
            }
            // 页码越界
            is BlockPrepareResult.OutOfBounds -> {
                emitPlayerState(TTSPlayerState.Completed())
            }
            // 跳过
            is BlockPrepareResult.Idle, is BlockPrepareResult.Skipped -> {
                Unit
            }
        }
    }

    override fun onStart(utteranceId: String?) {
        log("onStart, utteranceId: $utteranceId")
        recordTTS(-1, true, utteranceId ?: "")
    }

    override fun onDone(utteranceId: String?) {
        log("onDone, utteranceId: $utteranceId")
        onTTSDone(utteranceId ?: "")
    }

    private fun onTTSDone(utteranceId: String) {
        TTSScopeProvider.scope().launch {
        }
    }

    private fun recordTTS(rangeStart: Int, isStart: Boolean, utteranceId: String) {
        TTSScopeProvider.scope().launch {
        }
    }

    override fun onError(utteranceId: String?) {
        log("onError (@Deprecated), utteranceId: $utteranceId")
        emitPlayerState(TTSPlayerState.Error(-1000))
    }


    override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
        log("onRangeStart, utteranceId: $utteranceId, start: $start, end: $end, frame: $frame")
        recordTTS(start, false, utteranceId ?: "")
    }

    override fun onError(utteranceId: String?, errorCode: Int) {
        log("onError, utteranceId: $utteranceId, errorCode: $errorCode")
        emitPlayerState(TTSPlayerState.Error(-1000))
    }

    override fun onStop(utteranceId: String?, interrupted: Boolean) {
        log("onStop  utteranceId: $utteranceId, interrupted: $interrupted")
    }

    fun getCurrentSentence(): TTSBlock? {
        return try {
            if (tts == null) return null
            val blocks = pageBlocks[currentPage]
            if (blocks.isNullOrEmpty()) return null
            blocks.firstOrNull { block ->
                block.index == currentIndex
            }
        } catch (e: Exception) {
            log("getCurrentSentence error: ${e.message}")
            null
        }
    }

    private fun emitPlayerState(state: TTSPlayerState) {
        TTSScopeProvider.scope().launch {
            log(state.toString())
            playerStateFlow.emit(state)
        }
    }

    fun release() {
        try {
            TTSScopeProvider.scope().launch {
                highlightedBlocks.clear()
            }
            tts?.stop()
            TTSScopeProvider.backgroundScope().launch {
                try {
                    val outerMutex = mutex
                    outerMutex.lock()
                    try {
                        pageBlocks.clear()
                        highlightedBlocks.clear()
                    } finally {
                        outerMutex.unlock()
                    }
                } catch (e: Exception) {
                    // 释放过程中的异常忽略
                }
            }
            TTSScopeProvider.backgroundScope().launch {
                try {
                    val outerMutex = releaseMutex
                    outerMutex.lock()
                    try {
                        val textToSpeech = tts
                        if (textToSpeech != null) {
                            textToSpeech.shutdown()
                            tts = null
                        }
                    } finally {
                        outerMutex.unlock()
                    }
                } catch (e: Exception) {
                    // 释放过程中的异常忽略
                }
            }
            currentPage = 0
            currentIndex = 0
            currentOffset = 0
        } catch (e: Exception) {
        }
    }

    fun replay() {
        TTSScopeProvider.scope().launch {
            try {
                val indexPair = TTSProgressManager.getReplayStartPage(pdfHelper)
                if (indexPair != null) {
                    TTSProgressManager.currentPosition = TTSPosition(indexPair, 0)
                    jumpSentenceAndRead(indexPair, 0)
                } else {
                    emitPlayerState(TTSPlayerState.Error(-1000))
                }
            } catch (e: Exception) {
                log("replay error: ${e.message}")
                emitPlayerState(TTSPlayerState.Error(-1000))
            }
        }
    }

    fun resumeRead() {
        TTSScopeProvider.scope().launch {
            playWithOperation(PlayAction.Play)
        }
    }
    fun silentCleanup(isEmitCancelPlayerState: Boolean?) {
        TTSScopeProvider.scope().launch {
            tts?.stop()
            val outerMutex3 = mutex
            outerMutex3.lock()
            try {
                highlightedBlocks.clear()
            } finally {
                outerMutex3.unlock()
            }
            if (isEmitCancelPlayerState == true) {
                emitPlayerState(TTSPlayerState.Cancelled())
            }
        }
    }

    fun startRead(context: Context, startPage : Int, triggerText: TriggerText?, ttsTimbre: TTSTimbre) {
        TTSScopeProvider.scope().launch {
            try {
                currentPage = 0
                currentIndex = 0
                currentOffset = 0
                val outerMutex2 = mutex
                outerMutex2.lock()
                try {
                    highlightedBlocks.clear()
                } finally {
                    outerMutex2.unlock()
                }
                tts?.stop()

                emitPlayerState(TTSPlayerState.Preparing(startPage))

                // 1. 初始化 android TTS 引擎
                getAndroidTTSHelper(context)
                val textToSpeech = tts

                if (textToSpeech == null) {
                    emitPlayerState(TTSPlayerState.Error(-1000))
                    return@launch
                }

                // 2. init speed to play

                val speed = 1.0f
                textToSpeech.setSpeechRate(speed)
                textToSpeech.setPitch(1.0f) // 设置语调


                // 3. decide start page and index to play

                val result = prepareBlockInfo(
                    startPage,
                    true,
                    0,
                    triggerText
                )
                if (result is BlockPrepareResult.Success) {
                    TTSProgressManager.currentPosition = TTSPosition(result.page, result.index)
                }
                speakWithResult(result)
            } catch (e: Exception) {
                emitPlayerState(TTSPlayerState.Error(-1000))
            }
        }
    }
}

/*
 * Reads PDF pages aloud with the Android TextToSpeech engine: each page is split into text blocks
 * by PdfTTSHelper, cached per page, queued as utterances and reported to listeners through
 * playerStateFlow. The public entry points each launch a coroutine in TTSCoroutineScope that
 * settles on a page and block index, and then reach speakText, usually through
 * jumpSentenceAndRead, which stops the engine first. pageBlocks and highlightedBlocks are shared
 * between these coroutines and guarded by mutex, while releaseMutex orders engine creation against
 * engine shutdown. Engine callbacks arrive through the UtteranceProgressListener overrides and are
 * handed to recordTTS and onTTSDone on the coroutine scope. startRead resets the position and
 * applies the speech rate, so it is the usual first call.
 */
package pdf.pdfreader.viewer.editor.free.tts.local

import android.content.Context
import android.graphics.RectF
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import kotlin.collections.i_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper
import pdf.pdfreader.viewer.editor.free.tts.LocalTTSBlockInfo
import pdf.pdfreader.viewer.editor.free.tts.PageResult
import pdf.pdfreader.viewer.editor.free.tts.PlayAction
import pdf.pdfreader.viewer.editor.free.tts.TTSBlock
import pdf.pdfreader.viewer.editor.free.tts.TTSCoroutineScope
import pdf.pdfreader.viewer.editor.free.tts.TTSPlayState
import pdf.pdfreader.viewer.editor.free.tts.TTSTriggerText
import pdf.pdfreader.viewer.editor.free.tts.TtsBlockNavigator
import pdf.pdfreader.viewer.editor.free.tts.TTSLogger
import pdf.pdfreader.viewer.editor.free.tts.TtsVoice

/**
 * Acts as its own utterance listener, so the engine it creates reports progress straight back into
 * this instance.
 */
class LocalTTSPlayer(
    private val context: Context,
    private val playerStateFlow: MutableSharedFlow<TTSPlayState>,
    internal val pdfHelper: PdfTTSHelper
) : UtteranceProgressListener() {

    companion object {
        private fun log(msg: String) = TTSLogger.log(i_2.k("", ""), msg)
    }

    /**
     * Created lazily by getAndroidTTSHelper and set back to null only by release, after shutdown.
     */
    internal var tts: TextToSpeech? = null
    /**
     * Page and block index of the position last jumped to; currentOffset is a character offset
     * into that block and is reset to 0 on every jump.
     */
    internal var currentPage = 0
    internal var currentIndex = 0
    internal var currentOffset = 0

    // 按 utteranceId 记录已加入朗读队列的文本块
    internal val highlightedBlocks = mutableMapOf<String, LocalTTSBlockInfo>()

    /**
     * Picks the position to act from. A navigator target wins; otherwise the stored fields are
     * used if the page is in range; otherwise (0,0). Example: with 10 pages and currentPage 12 the
     * result is (0,0). currentIndex has no upper check here, but speakText moves on to the next
     * page when the index is past the last block.
     */
    private fun getCurrentPosition(): Pair<Int, Int> {
        val position = TtsBlockNavigator.target
        if (position != null)
            return Pair(position.page, position.pageIndex)
        val lastPage = pdfHelper.getPageCount() - 1
        if (currentPage >= 0 && currentPage <= lastPage && currentIndex >= 0)
            return Pair(
                currentPage,
                currentIndex
            )
        return Pair(0, 0)
    }

    /**
     * Page-to-blocks cache. Empty lists are stored as well, so a page without text is not
     * extracted again and still counts as present for preloadPage and jumpToSelection.
     */
    private val pageBlocks: HashMap<Int, List<LocalTTSBlockInfo>> by lazy {
        HashMap()
    }
    init {
        // Runs once at construction, before any page is split or read.
        pdfHelper.prepare()
    }

    /**
     * kotlinx Mutex is not reentrant, so every user holds it only around the map access and
     * releases it before calling speakText, prepareBlockInfo or the engine, which take it again
     * themselves.
     */
    private val mutex: Mutex by lazy { Mutex() }

    /**
     * Lets other code in the package lock the same maps.
     */
    internal fun getMutex(): Mutex = mutex

    /**
     * Separate lock, so engine creation and shutdown never overlap while block access goes on
     * unblocked.
     */
    private val releaseMutex: Mutex by lazy { Mutex() }

    /**
     * Double-checked creation: the fast path skips the lock, and the re-check under releaseMutex
     * keeps two concurrent callers from creating two engines. It returns null when
     * TtsEngineHelper.init yields no engine, and callers then emit Error(-1000).
     */
    private suspend fun getAndroidTTSHelper(context: Context): TextToSpeech? {
        if (tts != null) {
            return tts
        }
        val outerMutex = releaseMutex
        outerMutex.lock()
        try {
            if (tts == null) {
                val speech = TtsEngineHelper.init(context)
                speech?.setOnUtteranceProgressListener(this)
                tts = speech
            }
            return tts
        } finally {
            outerMutex.unlock()
        }
    }

    /** Splits a later page into blocks ahead of time, so reading goes on without a pause. */
    internal suspend fun preloadPage(page: Int) {
        // The cache is checked under the lock, but extraction runs after the lock is released so a
        // slow page does not block the other coroutines.
        val prepared = mutex.withLock { pageBlocks[page] != null }
        if (!prepared && page < pdfHelper.getPageCount()) {
            prepareBlockInfo(page, true, 0, null)
        }
    }

    /**
     * Only reads the cache and returns silently when the page is not in it. Sorting by indexOfPage
     * picks the earliest block in reading order: a selection touching blocks 4 and 2 starts at 2.
     * Setting the navigator target first makes later Next or Pre steps count from the chosen
     * block.
     */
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
                block.locations.any { sentenceRect ->
                    RectF.intersects(sentenceRect, rect)
                }
            }
            .sortedBy { it.indexOfPage }

        if (intersects.isNotEmpty()) {
            // 取第一个（按文档顺序）
            val first = intersects.first()
            TtsBlockNavigator.target = TTSBlock(first.page, first.indexOfPage)
            jumpSentenceAndRead(page, first.indexOfPage)
        } else {
            // 没有找到 intersect 的文本块，从页面开始位置读起
            TtsBlockNavigator.target = TTSBlock(page, 0)
            jumpSentenceAndRead(page, 0)
        }
    }

    /**
     * Play is handled by handleResumePlay. Next and Pre ask the navigator for the neighbouring
     * block, and null means there is nothing further in that direction, so playback stops and
     * reports completion. Any exception becomes Error(-1000).
     */
    private suspend fun playWithOperation(action: PlayAction) {
        log("playWithOperation: $action")
        try {
            val (newPage, newPlayIndex) = getCurrentPosition()

            val pair = when (action) {
                PlayAction.Play -> {
                    handleResumePlay(newPage, newPlayIndex)
                    return
                }
                PlayAction.Next -> TtsBlockNavigator.findNextBlock(newPage, newPlayIndex, pdfHelper)
                PlayAction.Pre -> TtsBlockNavigator.findPreviousBlock(newPage, newPlayIndex, pdfHelper)
            }

            if (pair == null) {
                stopForPause(false)
                emitPlayerState(TTSPlayState.TTSCompleted())
                return
            }
            jumpSentenceAndRead(pair.first, pair.second)
        } catch (e: Exception) {
            log("playWithOperation($action) error: ${e.message}")
            emitPlayerState(TTSPlayState.Error(-1000))
        }
    }

    /**
     * Resumes at the resolved position. When that is the stored, cached position, the block is
     * queued again from its start at offset 0 without stopping the engine first. Otherwise it
     * prepares the page if needed and jumps there.
     */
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
            // An empty cached list counts as unprepared, so such a page goes through
            // prepareBlockInfo again, which answers from the cache.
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
                    if (result !is PageResult.Success) {
                        // When preparation fails, reading falls back to the stored position,
                        // including the saved character offset.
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
            // Reached only when the fallback speakText itself throws.
            emitPlayerState(TTSPlayState.Error(-1000))
        }
    }

    /**
     * stop() flushes the engine queue; without it the new blocks would queue after the old ones,
     * because speakText uses QUEUE_ADD. The highlight map is cleared so stale utterance ids no
     * longer resolve to blocks.
     */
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

    /**
     * Prepares the page first if needed. For a page with no text the cache holds an empty list, so
     * no block intersects, the target becomes (page,0), and speakText finds index 0 past the end
     * and moves on to page+1. selectedText is not read.
     */
    fun jumpToSelection(page: Int, selectRect: RectF, selectedText: String) {
        TTSCoroutineScope.getScope().launch {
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
                if (result is PageResult.Success) {
                    // 分析完成后，再次尝试跳转
                    jumpToSelectionWithBlocks(page, selectRect)
                } else {
                    emitPlayerState(TTSPlayState.Error(-1000))
                }
            }
        }
    }

    fun previousSentence() {
        TTSCoroutineScope.getScope().launch {
            playWithOperation(PlayAction.Pre)
        }
    }
    fun nextSentence() {
        TTSCoroutineScope.getScope().launch {
            playWithOperation(PlayAction.Next)
        }
    }

    /**
     * Stops the engine at once, while the highlight map is cleared later on the coroutine scope.
     */
    fun stopForPause(pauseFlag: Boolean) {
        TTSCoroutineScope.getScope().launch {
            highlightedBlocks.clear()
        }
        tts?.stop()
        TTSCoroutineScope.getScope().launch {
        }

    }

    /**
     * Returns the page and start block to read from, extracting and caching the page if needed.
     * triggerText applies only to the first page asked for, and recursive calls pass null.
     */
    private suspend fun prepareBlockInfo(
        page: Int,
        isBackward: Boolean,
        skipCount: Int,
        triggerText: TTSTriggerText?
    ): PageResult {
        log("prepareBlockInfo: page=$page, isBackward=$isBackward, skipCount=$skipCount, triggerText=$triggerText")

        // Caps the number of empty pages skipped. Starting at empty page 3 and moving forward,
        // pages 3 to 7 are tried with skipCount 0 to 4, and the call for page 8 arrives with 5 and
        // returns OverFlow(8).
        if (skipCount >= 5) {
            return PageResult.OverFlow(page)
        }
        val outerMutex = mutex
        outerMutex.lock()
        val existing = try {
            pageBlocks[page]
        } finally {
            outerMutex.unlock()
        }
        // A cached page returns at once with its start block, and empty pages are not skipped on
        // this path.
        if (existing != null) {
            log("prepareBlockInfo: blocks already prepared for page $page, size=${existing.size}")

            val startBlock = pdfHelper.findStartBlock(existing, triggerText)
            return PageResult.Success(
                page,
                startBlock?.indexOfPage ?: 0
            )
        }
        val totalPages = pdfHelper.getPageCount()
        // Also ends forward skipping: if the last page is empty, the next call gets page ==
        // totalPages and returns OutOfBounds, which speakWithResult turns into completion.
        if (page < 0 || page >= totalPages) {
            log("prepareBlockInfo: page=$page is out of bounds, total pages: $totalPages")
            return PageResult.OutOfBounds(page)
        }
        val pn = pdfHelper.getPageBlocks(page, null)
        // Computed before the emptiness check, so for an empty page this result goes unused.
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
        // Records the block count of every extracted page with the navigator, empty pages
        // included.
        TtsBlockNavigator.cacheBlockSize(page, pn.size)
        // 检查分析结果
        if (pn.isEmpty()) {
            // On an empty page it waits briefly, then tries a neighbour. isBackward true moves to
            // page+1, false to page-1.
            delay(50L)
            val nextPage = if (isBackward) page + 1 else page - 1
            return prepareBlockInfo(nextPage, isBackward, skipCount + 1, null)
        }

        return PageResult.Success(
            page,
            startBlock?.indexOfPage ?: 0
        )
    }

    /**
     * Queues every block from indexOfPage to the end of the page and does not go on to the next
     * page. An uncached page is first reported as Loading, prepared and then spoken through
     * speakWithResult, which may land on a later page if this one has no text.
     */
    internal suspend fun speakText(page: Int, indexOfPage: Int, offset: Int) {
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
            emitPlayerState(TTSPlayState.Loading(page))
            val result = prepareBlockInfo(page, true, 0, null)
            speakWithResult(result)
            return
        }
        // 确保 TTS 引擎已初始化
        getAndroidTTSHelper(context)
        val tts = this.tts

        // 检查 TTS 是否可用
        if (tts == null) {
            emitPlayerState(TTSPlayState.Error(-1000))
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
                // The block is registered before speak() is called, so the engine's start and
                // range callbacks for this utterance id can find it.
                highlightedBlocks[block.id] = block
            } finally {
                outerMutex3.unlock()
            }
            log("speakText: speaking text from page $page, indexOfPage $indexOfPage, indexOfBlock $offset")
            // The offset applies only to the first queued block. Example: index 2 and offset 5
            // speak block 2 from character 5, then blocks 3 onward in full. An offset at or past
            // the text length speaks the whole block.
            if (newIndexOfPage == indexOfPage && offset < text.length) {
                val safe = text.substring(offset)
                tts.speak(safe, TextToSpeech.QUEUE_ADD, null, id)
            } else {
                tts.speak(text, TextToSpeech.QUEUE_ADD, null, id)
            }
        }
    }

    /**
     * Turns a preparation result into playback or a state. Success reads from its block at offset
     * 0, OverFlow (too many empty pages) emits Error(-1030), OutOfBounds emits completion, and
     * Loading or Error do nothing.
     */
    private suspend fun speakWithResult(result: PageResult) {
        log("speakWithResult result:$result")
        when (result) {
            // 分析成功
            is PageResult.Success -> {
                speakText(result.page, result.indexOfPage, 0)
            }
            // 分析空block
            is PageResult.OverFlow -> {
                emitPlayerState(TTSPlayState.Error(-1030))
            }
            // 页码越界
            is PageResult.OutOfBounds -> {
                emitPlayerState(TTSPlayState.TTSCompleted())
            }
            // 跳过
            is PageResult.Loading, is PageResult.Error -> {
                Unit
            }
        }
    }

    /**
     * Engine callbacks arrive off the coroutine scope, so each is handed to a launched coroutine.
     * A null id becomes an empty string, and -1 with true marks the start of an utterance.
     */
    override fun onStart(utteranceId: String?) {
        log("onStart, utteranceId: $utteranceId")
        TTSCoroutineScope.getScope().launch {
            recordTTS(-1, true, utteranceId ?: "")
        }
    }

    /**
     * The finished utterance id goes to onTTSDone on the coroutine scope.
     */
    override fun onDone(utteranceId: String?) {
        log("onDone, utteranceId: $utteranceId")
        TTSCoroutineScope.getScope().launch {
            onTTSDone(utteranceId ?: "")
        }
    }

    /**
     * This older callback and the one taking an error code both report Error(-1000) and do not
     * change the position.
     */
    override fun onError(utteranceId: String?) {
        log("onError (@Deprecated), utteranceId: $utteranceId")
        emitPlayerState(TTSPlayState.Error(-1000))
    }


    /**
     * start is the character offset within the utterance where speech has reached.
     */
    override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
        log("onRangeStart, utteranceId: $utteranceId, start: $start, end: $end, frame: $frame")
        TTSCoroutineScope.getScope().launch {
            recordTTS(start, false, utteranceId ?: "")
        }
    }

    override fun onError(utteranceId: String?, errorCode: Int) {
        log("onError, utteranceId: $utteranceId, errorCode: $errorCode")
        emitPlayerState(TTSPlayState.Error(-1000))
    }

    /**
     * Only logs, including stops caused by jumps, pauses or cleanup.
     */
    override fun onStop(utteranceId: String?, interrupted: Boolean) {
        log("onStop  utteranceId: $utteranceId, interrupted: $interrupted")
    }

    /**
     * Looks the block up by its indexOfPage value rather than by list position. It returns null
     * when no engine exists, the page is not cached or the page is empty.
     */
    fun getCurrentSentence(): LocalTTSBlockInfo? {
        return try {
            if (tts == null) return null
            val blocks = pageBlocks[currentPage]
            if (blocks.isNullOrEmpty()) return null
            blocks.firstOrNull { block ->
                block.indexOfPage == currentIndex
            }
        } catch (e: Exception) {
            log("getCurrentSentence error: ${e.message}")
            null
        }
    }

    /**
     * Launches so that non-suspending callers, such as the engine callbacks, can emit into the
     * suspending flow.
     */
    internal fun emitPlayerState(state: TTSPlayState) {
        TTSCoroutineScope.getScope().launch {
            log(state.toString())
            playerStateFlow.emit(state)
        }
    }

    /**
     * The engine stops immediately and the position is reset at once, while clearing the caches
     * and shutting the engine down run later in launched coroutines. Shutdown under releaseMutex
     * means a concurrent getAndroidTTSHelper either finishes creating an engine before it is shut
     * down or starts fresh after tts is null. All exceptions are swallowed.
     */
    fun release() {
        try {
            TTSCoroutineScope.getScope().launch {
                highlightedBlocks.clear()
            }
            tts?.stop()
            TTSCoroutineScope.getScope().launch {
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
            TTSCoroutineScope.getScope().launch {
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

    /**
     * Restarts at block 0 of the page returned by findFirstEmptyBlock, and reports Error(-1000)
     * when it returns null or throws.
     */
    fun replay() {
        TTSCoroutineScope.getScope().launch {
            try {
                val indexPair = TtsBlockNavigator.findFirstEmptyBlock(pdfHelper)
                if (indexPair != null) {
                    TtsBlockNavigator.target = TTSBlock(indexPair, 0)
                    jumpSentenceAndRead(indexPair, 0)
                } else {
                    emitPlayerState(TTSPlayState.Error(-1000))
                }
            } catch (e: Exception) {
                log("replay error: ${e.message}")
                emitPlayerState(TTSPlayState.Error(-1000))
            }
        }
    }

    /**
     * Resolves the position through getCurrentPosition, so a navigator target set by a jump wins
     * over the stored fields.
     */
    fun resumeRead() {
        TTSCoroutineScope.getScope().launch {
            playWithOperation(PlayAction.Play)
        }
    }
    /**
     * A null flag is treated like false, so TTSStopped is emitted only for true.
     */
    fun silentCleanup(isEmitCancelPlayerState: Boolean?) {
        TTSCoroutineScope.getScope().launch {
            tts?.stop()
            val outerMutex3 = mutex
            outerMutex3.lock()
            try {
                highlightedBlocks.clear()
            } finally {
                outerMutex3.unlock()
            }
            if (isEmitCancelPlayerState == true) {
                emitPlayerState(TTSPlayState.TTSStopped())
            }
        }
    }

    /**
     * The context argument is used only when the engine is first created, and an existing engine
     * is reused. The speech rate comes from pdfHelper.speed, and pitch is reset to normal on every
     * start.
     */
    fun startRead(context: Context, startPage : Int, triggerText: TTSTriggerText?, ttsTimbre: TtsVoice) {
        TTSCoroutineScope.getScope().launch {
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

                emitPlayerState(TTSPlayState.Loading(startPage))

                // 1. 初始化 android TTS 引擎
                getAndroidTTSHelper(context)
                val textToSpeech = tts

                if (textToSpeech == null) {
                    emitPlayerState(TTSPlayState.Error(-1000))
                    return@launch
                }

                // 2. init speed to play

                val speed = pdfHelper.speed
                textToSpeech.setSpeechRate(speed)
                textToSpeech.setPitch(1.0f) // 设置语调


                // 3. decide start page and index to play

                val result = prepareBlockInfo(
                    startPage,
                    true,
                    0,
                    triggerText
                )
                if (result is PageResult.Success) {
                    // The navigator target is set only on success. On OverFlow or OutOfBounds it
                    // keeps its earlier value, and getCurrentPosition will still prefer it.
                    TtsBlockNavigator.target = TTSBlock(result.page, result.indexOfPage)
                }
                speakWithResult(result)
            } catch (e: Exception) {
                emitPlayerState(TTSPlayState.Error(-1000))
            }
        }
    }
}

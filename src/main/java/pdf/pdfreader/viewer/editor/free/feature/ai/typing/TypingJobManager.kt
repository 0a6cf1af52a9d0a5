package pdf.pdfreader.viewer.editor.free.feature.ai.typing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.feature.ai.typing.helper.TypingHelperFactory

/**
 * Types an AI answer out letter by letter, one answer at a time: the text typed so far goes to
 * [answerListener] and, at each step and at the end, to the caller's callback.
 */
object TypingJobManager {
    interface AnswerListener {
        fun onText(text: CharSequence)
        fun onFinished(text: CharSequence)
    }

    @Volatile
    var answerListener: AnswerListener? = null

    /** Set to end the running answer at the letter reached; cleared when it has ended. */
    @Volatile
    var isStopped = false

    /** The text typed so far of the running answer. */
    @Volatile
    var currentSpan: CharSequence? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var job: Job? = null

    fun getHelper(): TypingHelperFactory = TypingHelperFactory

    /**
     * Starts typing [text] (a locked answer stops at 140 letters), [typingSpeed] ms a letter; the
     * answer typed before is cancelled.
     */
    @JvmStatic
    fun start(
        text: String,
        isLock: Boolean,
        currentSpan: CharSequence?,
        onTypingCompleted: Function2<Int, CharSequence, Any?>?,
        typingSpeed: Long
    ) {
        job?.cancel()
        isStopped = false
        job = scope.launch {
            startTyping(text, null, currentSpan, isLock, typingSpeed) { index, typed -> onTypingCompleted?.invoke(index, typed) }
        }
    }

    fun stop() {
        isStopped = true
    }
}

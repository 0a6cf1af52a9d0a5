/*
 * Types a parsed answer into the shared answer listener as ever longer prefixes, each shown on the
 * main thread with a delay between steps. The start point comes from the previously shown span.
 * The loop ends at the limit, on the stop flag, on cancellation or when a changed setting shortens
 * the text, and finishTyping or typeStepUpdate then reports the result.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.typing

import android.text.SpannableString
import android.text.Spanned
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper

suspend fun CoroutineScope.startTyping(
    text: String,
    isFinishNow: Boolean?,
    currentSpan: CharSequence?,
    isLock: Boolean,
    typingSpeed: Long,
    onTypingCompleted: ((Int, CharSequence) -> Unit)?
) {
    var isTypingEnabled = ReaderPdfApplication.getInstance().isTypingEnabled()
    // If the helper's parse throws, the raw text is used as a plain SpannableString.
    var parsedSpanned: Spanned = try {
        TypingJobManager.getHelper().parse(text)
    } catch (e: Exception) {
        SpannableString(text)
    }
    // Finish-now skips typing and hands over the whole text at once.
    if (isFinishNow == true) {
        withContext(Dispatchers.Main) {
            finishNowCompletion(onTypingCompleted, parsedSpanned)
        }
        return
    }

    // Resume rule, e.g. a 50-character span on 200 parsed characters restarts at 49, a longer span
    // restarts at 0, and an equal length reports completion and returns.
    val (startIndex, length) = currentSpan?.let {
        if (it.length == parsedSpanned.length) {
            if (isActive) {
                withContext(Dispatchers.Main) {
                    fullMatchCompletion(onTypingCompleted, parsedSpanned)
                }
            }
            return
        } else if (it.length < parsedSpanned.length) {
            Pair(
                (it.length - 1).coerceAtLeast(0),
                parsedSpanned.length
            )
        } else {
            Pair(0, parsedSpanned.length)
        }
    } ?: Pair(0, parsedSpanned.length)

    // Locked text is typed up to 140 characters
    val typingLimit = if (isLock && length > 140) 140 else length

    if (isActive) {
        withContext(Dispatchers.Main) {
            clearAnswer()
        }
    }

    var currentIndex = 0
    var i = startIndex
    while (true) {
        if (i < typingLimit) {
            // On cancellation the stored span is dropped and the reached index goes to
            // typeStepUpdate.
            if (!isActive) {
                TypingJobManager.currentSpan = null
                withContext(Dispatchers.Main) {
                    typeStepUpdate(onTypingCompleted, currentIndex, parsedSpanned)
                }
                return
            }
            if (!TypingJobManager.isStopped) {
                // Every 10 characters, re-parse the text if the typing setting changed
                if (i % 10 == 0) {
                    val currentSetting = ReaderPdfApplication.getInstance().isTypingEnabled()
                    if (currentSetting != isTypingEnabled) {
                        parsedSpanned = try {
                            TypingJobManager.getHelper().parse(text)
                        } catch (e2: Exception) {
                            SpannableString(text)
                        }
                        val limitAfterParse =
                            if (isLock) min(parsedSpanned.length, 140) else parsedSpanned.length
                        // If the re-parsed text is no longer than i, typing stops here and
                        // finishTyping reports it, e.g. locked with 90 new characters at i 100.
                        if (i >= limitAfterParse) {
                            isTypingEnabled = currentSetting
                            break
                        } else {
                            isTypingEnabled = currentSetting
                        }
                    }
                }
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        setSpanPrefix(parsedSpanned, i)
                    }
                }
                AiHelper.delayTyping(typingSpeed, currentIndex)
                // currentIndex trails the loop as the length of the last shown prefix, which
                // finishTyping uses for a stopped or locked run.
                currentIndex = i
                i++
            } else {
                // A set stop flag ends the loop, and finishTyping then reports the partial prefix
                // and clears the flag.
                break
            }
        } else {
            break
        }
    }

    if (isActive) {
        // Re-parses once more if the setting changed since the last check, so the final text
        // matches it.
        if (ReaderPdfApplication.getInstance().isTypingEnabled() != isTypingEnabled) {
            parsedSpanned = try {
                TypingJobManager.getHelper().parse(text)
            } catch (ignored: Exception) {
                SpannableString(text)
            }
        }
        withContext(Dispatchers.Main) {
            finishTyping(isLock, currentIndex, parsedSpanned, onTypingCompleted)
        }
    }
}

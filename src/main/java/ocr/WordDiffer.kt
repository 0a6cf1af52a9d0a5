package ocr

import android.graphics.RectF
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.MultiEditData
import textutil.isSingleCharToken
import kotlin.math.max

object WordDiffer {

    init {
        kotlin.collections.i_2.k("HWUddHZsMWdZVRNpXnM=", "8KIe7XgO")
    }

    data class WordWithCoord(
        val text: String,
        val anchorX: Int,
        val anchorY: Int,
        // Anchor used for forward (insert-before) edits.
        val anchorXLeft: Int,
        val lineIndex: Int,
        val wordIndex: Int,
        val wordRect: RectF
    )

    // Joins the words in [range], adding a single space between neighbours
    // unless either adjoining char is a single-char token.
    fun joinWords(words: ArrayList<WordWithCoord>, range: IntRange): String {
        val sb = StringBuilder()
        for ((iter, oi) in range.withIndex()) {
            val w = words[oi]
            if (iter > 0) {
                val prev = words[range.first + iter - 1]
                // For example, "ab" then "cd" gives "ab cd". No space is added if the previous
                // word ends, or this word starts, with a single-char token.
                val needSpace = !isSingleCharToken(prev.text.last()) && !isSingleCharToken(w.text.first())
                if (needSpace) sb.append(' ')
            }
            sb.append(w.text)
        }
        return sb.toString()
    }

    data class EditedToken(val text: String, val startPos: Int, val endPos: Int)

    /**
     * Diffs the original span words against the edited text.
     *
     * 1. Tokenize edited text into words and single-char tokens.
     * 2. Align original words and edited tokens with LCS.
     * 3. Emit edit(s) for every gap between aligned anchors.
     * 4. If that yields no edits but the text changed, fall back to a char-level diff.
     */
    fun diffWords(
        editedText: String,
        spanWords: ArrayList<WordWithCoord>
    ): List<MultiEditData.EditItem> {
        if (spanWords.isEmpty()) {
            kotlin.collections.i_2.k("BG8ccEd0U0VTaRNJRmVbc2sgB3IZZzluKmxmbzZkPCACbQF0SywWc1xpcA==", "1cgq26FK")
            return emptyList()
        }

        // Fast path: edited text is blank => delete span.
        if (editedText.isBlank()) {
            return listOf(
                makeEdit(spanWords.last(), spanWords.joinToString(" ") { it.text }, "", false)
            )
        }

        // Single-char tokens stand alone; other tokens run until a space or such a char.
        val editedTokens = if (editedText.isEmpty()) emptyList() else run {
            val out = ArrayList<EditedToken>()
            var i = 0
            while (i < editedText.length) {
                if (editedText[i] == ' ') { i++; continue }
                if (isSingleCharToken(editedText[i])) {
                    out.add(EditedToken(editedText[i].toString(), i, i + 1))
                    i++
                } else {
                    val s = i
                    while (i < editedText.length && !isSingleCharToken(editedText[i]) && editedText[i] != ' ') i++
                    out.add(EditedToken(editedText.substring(s, i), s, i))
                }
            }
            out
        }

        // Fast path: no edited tokens => single edit for whole span.
        if (editedTokens.isEmpty()) {
            return listOf(
                makeEdit(spanWords.first(), spanWords.joinToString(" ") { it.text }, "", false)
            )
        }

        val origTexts = spanWords.map { it.text }
        val editTexts = editedTokens.map { it.text }

        val origSize = origTexts.size
        val editSize = editTexts.size

        // === LCS (Longest Common Subsequence) dynamic programming ===
        // Finds the alignment pairs (origIdx, editIdx) of equal words.
        fun lcsAlignment(): List<Pair<Int, Int>> {
            if (origSize == 0 || editSize == 0) return emptyList()

            // Standard LCS DP table — O(n*m) memory and time
            val dp = Array(origSize + 1) { IntArray(editSize + 1) }
            for (i in 1..origSize) {
                for (j in 1..editSize) {
                    dp[i][j] = if (origTexts[i - 1] == editTexts[j - 1]) {
                        dp[i - 1][j - 1] + 1
                    } else {
                        max(dp[i - 1][j], dp[i][j - 1])
                    }
                }
            }

            // Backtrack from dp[origSize][editSize] to recover the actual
            // alignment pairs (origIdx, editIdx) in reverse order
            val pairs = ArrayList<Pair<Int, Int>>()
            var oi = origSize
            var ei = editSize
            while (oi > 0 && ei > 0) {
                if (origTexts[oi - 1] == editTexts[ei - 1]) {
                    pairs.add(oi - 1 to ei - 1)
                    oi--; ei--
                } else if (dp[oi - 1][ei] >= dp[oi][ei - 1]) {
                    oi--
                } else {
                    ei--
                }
            }
            // Pairs were collected from the end, so reverse them into ascending order.
            return pairs.reversed()
        }
        val positions = lcsAlignment()

        // Walk alignment anchors; emit edit(s) for gaps between consecutive anchors
        // Build full anchor list including sentinel endpoints
        val anchorPoints = ArrayList<Pair<Int, Int>>()
        /**
         * The -1 sentinel makes the first gap start at index 0 on both sides. The end sentinel
         * makes the last gap run through the final word and token.
         */
        anchorPoints.add(-1 to -1)      // before-edits sentinel
        anchorPoints.addAll(positions)  // actual alignment anchors
        anchorPoints.add(origSize to editSize)  // after-edits sentinel

        val diffs = ArrayList<MultiEditData.EditItem>()
        for (idx in 0 until anchorPoints.size - 1) {
            val (pIdx, pSup) = anchorPoints[idx]
            val (nIdx, nSup) = anchorPoints[idx + 1]

            // Deleted/added gaps between consecutive anchors
            val deletedRange = (pIdx + 1) until nIdx
            val patchedRange = (pSup + 1) until nSup
            if (deletedRange.isEmpty() && patchedRange.isEmpty()) continue

            // Both sides changed: replacement.
            if (!deletedRange.isEmpty() && !patchedRange.isEmpty()) {
                val prevWord = spanWords[deletedRange.last]
                val deleted = joinWords(spanWords, deletedRange)
                val addedFrom = patchedRange.first
                val addedTo = patchedRange.last
                // Slices the raw edited text, so the user's own spacing between the added tokens
                // is kept.
                val added = editedText.substring(editedTokens[addedFrom].startPos, editedTokens[addedTo].endPos)

                // 9.1) Single deleted word, several added tokens: if the last added token
                // ends with the deleted word, insert the text before it (forward).
                val forward9 = if (deletedRange.first == deletedRange.last && addedFrom != addedTo) {
                    val orig = spanWords[deletedRange.first]
                    val lastToken = editedTokens[addedTo]
                    if (lastToken.text.endsWith(orig.text)) {
                        val suffixEnd = lastToken.endPos - orig.text.length
                        val added2 = editedText.substring(editedTokens[addedFrom].startPos, suffixEnd)
                        if (added2.isEmpty()) null else {
                            makeEdit(orig, "", added2, true)
                        }
                    } else {
                        null
                    }
                } else null
                // 9.2) Single deleted word: text added at either end, a cut-off tail,
                // or a replacement after the common prefix.
                val forward92 = if (forward9 == null && deletedRange.first == deletedRange.last) {
                    val orig = spanWords[deletedRange.first]
                    val editWord = editedTokens[addedFrom]
                    val endWord = editedTokens[addedTo]
                    // "cat"→"recat" inserts "re" forward. "cat"→"cats" appends "s". "cats"→"cat"
                    // deletes "s".
                    if (addedFrom == addedTo) {
                        val editedWord = editWord.text
                        val origWord = orig.text
                        val extension = if (editedWord.length > origWord.length) {
                            if (editedWord.endsWith(origWord)) {
                                val prefix = editedWord.dropLast(origWord.length)
                                if (prefix.isNotEmpty()) prefix to true else null
                            } else if (editedWord.startsWith(origWord)) {
                                val suffix = editedWord.drop(origWord.length)
                                if (suffix.isNotEmpty()) suffix to false else null
                            } else null
                        } else null
                        if (extension != null) {
                            makeEdit(orig, "", extension.first, extension.second)
                        } else if (origWord.startsWith(editedWord) && editedWord.length < origWord.length) {
                            makeEdit(orig, origWord.drop(editedWord.length), "", false)
                        } else {
                            // diffPrefix may return null. Then forward93 is skipped, since only
                            // one word was deleted, and the plain replacement below is used.
                            diffPrefix(orig, editWord, endWord, editedText)
                        }
                    } else {
                        diffPrefix(orig, editWord, endWord, editedText)
                    }
                } else null
                // 9.3) Several deleted words, one added token that the first deleted word
                // starts with: delete the rest of that word and the following words.
                val forward93 = if (forward9 == null && forward92 == null
                                    && deletedRange.first != deletedRange.last
                                    && addedFrom == addedTo) {
                    val orig = spanWords[deletedRange.first]
                    val editWord = editedTokens[addedFrom]
                    if (orig.text.startsWith(editWord.text) && editWord.text.length < orig.text.length) {
                        val removed = orig.text.drop(editWord.text.length) +
                            joinWords(spanWords, (deletedRange.first + 1)..deletedRange.last)
                        // Anchored on the last deleted word, not the first.
                        makeEdit(spanWords[deletedRange.last], removed, "", false)
                    } else null
                } else null
                // Otherwise plain replacement of the deleted words.
                val fin =
                if (forward9 != null) forward9
                else if (forward92 != null) forward92
                else if (forward93 != null) forward93
                else makeEdit(prevWord, deleted, added, false)

                diffs.add(fin)
                continue
            }

            // Non-empty deletions, empty insertion — delete
            if (!deletedRange.isEmpty()) {
                val deleted = joinWords(spanWords, deletedRange)
                // Anchored on the last deleted word with the right anchor.
                diffs.add(makeEdit(spanWords[deletedRange.last], deleted, "", false))
                continue
            }

            // Empty deletion, non-empty insertion — insert
            val ps = editedTokens[patchedRange.first].startPos; val pe = editedTokens[patchedRange.last].endPos
            // pIdx >= 0 here means pSup >= 0, so editedTokens[pSup] is a real token.
            if (pIdx >= 0) {
                // Insert after previous anchor
                val prevWord = spanWords[pIdx]
                // Starts at the end of the previous anchor token, so the leading space is
                // included. For orig "a c" and edited "a b c", this gives " b".
                val added = editedText.substring(editedTokens[pSup].endPos, pe)
                diffs.add(makeEdit(prevWord, "", added, false))
            } else if (nIdx < origSize) {
                // Insert before next anchor
                val nextWord = spanWords[nIdx]
                // Ends at the start of the next anchor token, so the trailing space is included.
                // For orig "b" and edited "a b", this gives "a ".
                val added = editedText.substring(ps, editedTokens[nSup].startPos)
                diffs.add(makeEdit(nextWord, "", added, true))
            }
        }

        // Filter out edits that don't actually change the text (e.g., "li"→"li").
        val filtered = diffs.filter { !(it.originalText.isEmpty() && it.newText.isEmpty()) && it.originalText != it.newText }
        /**
         * The tokenizer ignores spaces. If only spacing differs, for example next to single-char
         * tokens, the word pass yields nothing, so compare the texts char by char.
         */
        if (filtered.isEmpty()) {
            // Rebuilt with joinWords so that offsets match wordRanges inside charDiff.
            val origText = joinWords(spanWords, spanWords.indices)
            val trimmedText = editedText.trim()
            if (trimmedText != origText) {
                return charDiff(origText, trimmedText, spanWords)
            }
        }
        return filtered
    }

    // Builds an edit on [w]; forward edits use the left anchor.
    fun makeEdit(w: WordWithCoord, deletedPart: String, addedPart: String, forward: Boolean): MultiEditData.EditItem {
        return MultiEditData.EditItem(
            w.wordRect,
            deletedPart,
            addedPart,
            if (forward) w.anchorXLeft
            else w.anchorX,
            w.anchorY,
            w.lineIndex,
            w.wordIndex
        )
    }

    // Ranges of each word inside the text built by joinWords over all words.
    fun wordRanges(words: ArrayList<WordWithCoord>): ArrayList<IntRange> {
        val ranges = ArrayList<IntRange>()
        var pos = 0
        words.forEachIndexed { i, w ->
            if (i > 0 && !isSingleCharToken(words[i - 1].text.last()) && !isSingleCharToken(w.text.first())) {
                pos++
            }
            val end = w.text.length + pos
            ranges.add(pos until end)
            pos = end
        }
        return ranges
    }

    // Forward: first word starting at or after startPos (else the last word, not forward).
    // Backward: last word starting before endPos (0 if none).
    fun findIndex(
        ranges: ArrayList<IntRange>,
        startPos: Int,
        endPos: Int,
        forward: Boolean,
        wordCount: Int
    ): Pair<Int, Boolean> {
        if (forward) {
            for ((i, r) in ranges.withIndex()) {
                // Forward edits attach before the first word starting at or after the change.
                if (r.first >= startPos) return i to true
            }
            // With no later word, the edit is appended after the last word instead, so forward
            // becomes false.
            return (wordCount - 1) to false
        }
        var result = 0
        for ((i, r) in ranges.withIndex()) {
            // For backward edits, keeps the last word starting before endPos.
            if (r.first < endPos) result = i
        }
        return result to false
    }

    // Char-level fallback used when the word alignment produces no edits.
    // Runs of spaces on either side become separate edits; any other mismatch
    // becomes a single edit covering the differing middle of both texts.
    private fun charDiff(
        origText: String,
        editedText: String,
        spanWords: ArrayList<WordWithCoord>
    ): List<MultiEditData.EditItem> {
        val raw = ArrayList<RawChange>()
        val origLen = origText.length
        val editLen = editedText.length

        var oi = 0; var ei = 0
        while (oi < origLen || ei < editLen) {
            val o: Char? = if (oi < origLen) origText[oi] else null
            val e: Char? = if (ei < editLen) editedText[ei] else null
            if (o != null && e != null && o == e) {
                oi++; ei++
                continue
            }
            // A space in the edited text is checked before one in the original. Two equal spaces
            // were already consumed above.
            if (e != null && e == ' ') {
                // Edit has extra spaces at this position
                val s = ei
                while (ei < editLen && editedText[ei] == ' ') ei++
                raw.add(RawChange(oi, "", editedText.substring(s, ei)))
                continue
            }
            if (o != null && o == ' ') {
                // Orig has extra spaces at this position
                val s = oi
                while (oi < origLen && origText[oi] == ' ') oi++
                raw.add(RawChange(s, origText.substring(s, oi), ""))
                continue
            }
            // Other mismatch: common prefix/suffix of the whole texts
            val minLen = minOf(origLen, editLen)
            var pLen = 0
            while (pLen < minLen && origText[pLen] == editedText[pLen]) pLen++
            var sLen = 0
            // The bound minLen - pLen keeps the suffix from overlapping the prefix. For example,
            // "aa"→"aaa" gives pLen 2 and sLen 0, so it adds "a".
            while (sLen < minLen - pLen &&
                origText[origLen - 1 - sLen] == editedText[editLen - 1 - sLen]) sLen++
            var delPart = origText.substring(pLen, origLen - sLen)
            var addPart = editedText.substring(pLen, editLen - sLen)
            if (delPart.isEmpty() && addPart.isEmpty()) return emptyList()
            if (delPart.isEmpty() && addPart.isNotEmpty() && addPart.all { it == ' ' }) {
                // Pure space insertion: extend both sides by one following char
                val extra = minOf(1, sLen)
                if (extra > 0) {
                    delPart = origText.substring(pLen, pLen + extra)
                    addPart = editedText.substring(pLen, addPart.length + pLen + extra)
                }
            }
            val isForward = delPart.isEmpty()
            val (hitIdx, isForward2) = findIndex(wordRanges(spanWords), pLen, delPart.length + pLen, isForward, spanWords.size)
            return listOf(makeEdit(spanWords[hitIdx], delPart, addPart, isForward2))
        }
        // Reached only if the texts are equal apart from no space-only runs at all.
        if (raw.isEmpty()) return emptyList()

        val ranges = wordRanges(spanWords)
        val diffs = ArrayList<MultiEditData.EditItem>()
        for (change in raw) {
            var delPart = change.delPart
            var addPart = change.addPart
            // Pure space insertion: take the following orig char into both sides
            if (delPart.isEmpty() && addPart.isNotEmpty() && addPart.all { it == ' ' }) {
                // A space added past the end of the original has no char to take. It stays a pure
                // forward insertion.
                if (origLen - change.origPos > 0) {
                    delPart = origText.substring(change.origPos, change.origPos + 1)
                    // For example, "ab"→"a b" at origPos 1 becomes delPart "b" and addPart " b".
                    addPart += delPart
                }
            }
            if (delPart.isEmpty() && addPart.isEmpty()) continue
            val isForward = delPart.isEmpty()
            val (hitIdx, isForward2) = findIndex(ranges, change.origPos, delPart.length + change.origPos, isForward, spanWords.size)
            val target = spanWords[hitIdx]
            diffs.add(makeEdit(target, delPart, addPart, isForward2))
        }
        return diffs
    }

    /**
     * Replaces the part of [word] after its common prefix with [firstToken]
     * by the edited text from there to the end of [lastToken].
     * Returns null when the prefix is empty or covers either whole text.
     */
    fun diffPrefix(
        word: WordWithCoord,
        firstToken: EditedToken,
        lastToken: EditedToken,
        editedText: String
    ): MultiEditData.EditItem? {
        // For example, "cats" against token "cars" matches "ca", then replaces "ts" with the
        // edited text from offset 2 up to the end of lastToken.
        val matchedLen = word.text.commonPrefixWith(firstToken.text).length
        if (matchedLen > 0) {
            // A prefix covering either whole word is left to other branches, and null is returned.
            if (matchedLen < word.text.length && matchedLen < firstToken.text.length) {
                val deleted = word.text.drop(matchedLen)
                val added = editedText.substring(firstToken.startPos + matchedLen, lastToken.endPos)
                return makeEdit(word, deleted, added, false)
            }
        }
        return null
    }
}

/*
 * Holds one recognized line of text and its words, with value equality over both.
 */
package app.ocr.model

import kotlin.collections.i_2

/**
 * The secondary constructor copies any List into a new ArrayList, so later changes to the caller's
 * list do not reach words.
 */
class OcrResult(val line: String, val words: ArrayList<ResultWord>) {
    /** A line and its words as the OCR reader collects them. */
    constructor(line: String, words: List<ResultWord>) : this(line, ArrayList(words))

    init {
        i_2.k("", "")

        i_2.k("", "")
    }

    /**
     * Word lists must match element by element, in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OcrResult) return false

        if (line != other.line) return false
        if (words != other.words) return false

        return true
    }

    override fun hashCode(): Int {
        var result = line.hashCode()
        result = 31 * result + words.hashCode()
        return result
    }

    override fun toString(): String {
        return "OCRResult(line=$line, words=$words)"
    }

}

/*
 * Orders objects by one field chosen by kind: a KeyedItem key, the a field of g_2.a_2, a TextChar
 * left edge, or a LocalTTSBlockInfo position. Any kind other than 0 to 2 uses the last of these.
 */
package app.scan.convert

import android.graphics.RectF

import androidx.room.util.g_2

import java.util.Comparator

import app.ordering.AppUtils

import lib.zj.pdfeditor.TextChar

import pdf.pdfreader.viewer.editor.free.tts.LocalTTSBlockInfo

class KeyComparator(
    val kind: Int
) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int {
        when (this.kind) {
            0 -> {
                val a = first as KeyedItem
                val b = second as KeyedItem
                // The comparison of possibly null keys is left to AppUtils, which decides where
                // nulls sort.
                return AppUtils.compareNullable(a.key, b.key)
            }
            1 -> {
                val a = first as g_2.a_2
                val b = second as g_2.a_2
                return AppUtils.compareNullable(a.a, b.a)
            }
            2 -> {
                val a: RectF = first as TextChar
                val b: RectF = second as TextChar
                // Float.compare returns 0 for equal left edges, so text chars sort from left to
                // right.
                return java.lang.Float.compare(a.left, b.left)
            }
            else -> {
                val a = first as LocalTTSBlockInfo
                val b = second as LocalTTSBlockInfo
                return AppUtils.compareNullable(a.position, b.position)
            }
        }
    }
}

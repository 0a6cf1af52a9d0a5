/*
 * Passes the PixelCopy result code, shared boolean flag and Qa_2 holder to the static Qa_2.a.
 */
package app.dispatch7

import android.view.PixelCopy

import com.inmobi.media.Qa_2

import kotlin.jvm.internal.Ref

class PixelCopyCallback(val resultFlag: Ref.BooleanRef, val bitmapHolder: Qa_2) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        Qa_2.a(resultFlag, bitmapHolder, copyResult)
    }
}

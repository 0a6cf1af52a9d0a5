/*
 * Returns a value chosen by the index fixed at construction: Unit for 0 and 1, a new EmptyModel
 * for 2, a new ConcurrentHashMap for 3, and the application instance for 4.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import android.os.Build
import functions.ActionCallback
import java.util.concurrent.ConcurrentHashMap
import channels.EmptyModel
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

class IndexedSupplier(
    private val index: Int
) : ActionCallback<Any?> {

    override fun invoke(): Any? {
        // Any other index, negatives included, yields a Boolean: whether Build.BRAND equals,
        // ignoring case, any of the four strings from i_2.k.
        when (index) {
            0 -> return Unit
            1 -> return Unit
            2 -> return EmptyModel()
            3 -> return ConcurrentHashMap<Any, Any>()
            4 -> return ReaderPdfApplication.getInstance()
            else -> return arrayOf(
                kotlin.collections.i_2.k("LGlRbzhp", "LIXWXOP2"),
                kotlin.collections.i_2.k("JmVUbWk=", "RzGDmbN1"),
                kotlin.collections.i_2.k("JG9Tbw==", "Ct2G8Pw6"),
                kotlin.collections.i_2.k("OmwMYzNzMGEGaw==", "VdNH5USv")
            ).any { it.equals(Build.BRAND, true) }
        }
    }
}

package officerender

import android.graphics.Paint
import java.util.concurrent.ConcurrentHashMap

/** Part of the office stand-in: the renderer's shared paints by style key, cleared for each new document. */
class PaintCache private constructor() {
    object Store {
        @JvmField
        var paints: ConcurrentHashMap<String, Paint>? = ConcurrentHashMap()
    }
}

package pdf.pdfreader.viewer.editor.free.ui.widget.sign.db

import java.io.Serializable

/**
 * A saved hand-drawn signature: the picture file it was saved as, its pen colour and size, the
 * picture's size, and the pen moves ([signPathInfoList]) that redraw it (SignatureSaveTask fills
 * them in, shifted into the saved picture).
 */
class SignPathActionInfo : Serializable, Cloneable {
    var filePath: String = ""
    var color: Int = 0
    var size: Int = 0
    var width: Int = 0
    var height: Int = 0
    var signPathInfoList: ArrayList<PathPoint>? = null

    /** One pen move: a move or a line to (x1, y1), or a curve through (x1, y1) to (x2, y2). */
    class PathPoint : Serializable, Cloneable {
        @JvmField var type: Int = 0
        @JvmField var x1: Float = 0f
        @JvmField var y1: Float = 0f
        @JvmField var x2: Float = 0f
        @JvmField var y2: Float = 0f

        public override fun clone(): PathPoint = super.clone() as PathPoint
    }

    /** A copy whose pen moves can be changed without touching this one. */
    public override fun clone(): SignPathActionInfo {
        val copy = super.clone() as SignPathActionInfo
        copy.signPathInfoList = signPathInfoList?.mapTo(ArrayList()) { it.clone() }
        return copy
    }
}

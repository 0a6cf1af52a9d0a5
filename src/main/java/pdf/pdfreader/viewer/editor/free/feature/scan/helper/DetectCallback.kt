package pdf.pdfreader.viewer.editor.free.feature.scan.helper

interface DetectCallback {
    fun onEdgeDetected(corners: List<Float>)
    fun onStateChanged(state: Int)
    fun onDetectResult(corners: List<Float>, elapsed: Long)
    fun isSimilar(similarity: Double): Boolean
    fun canCapture(): Boolean
    fun saveCapture(corners: List<Float>): Boolean
}

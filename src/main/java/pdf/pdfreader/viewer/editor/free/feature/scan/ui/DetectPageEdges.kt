package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import solmevex.SolmeVexDetector
import java.io.File

internal fun detectPageEdges(activity: CameraActivity, file: File): List<Float> {
    val detector = SolmeVexDetector(activity)
    val corners = detector.detectEdgesFromPath(activity, file.path)
    detector.release()
    return corners
}

package pdf.pdfreader.viewer.editor.free.utils.extension

import pdf.pdfreader.viewer.editor.free.feature.scan.ui.BaseScanCameraActivity

/** The camera screen is alive and its camera has been set up (the auto capture's guides wait for this). */
fun BaseScanCameraActivity.isCameraReady(): Boolean = cameraInitialized && isAlive()

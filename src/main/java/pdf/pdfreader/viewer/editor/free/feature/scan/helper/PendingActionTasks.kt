package pdf.pdfreader.viewer.editor.free.feature.scan.helper

import views.gone

/*
 * The jobs that PDFAutoCaptureHelper.PendingActions holds for its camera screen. The helper runs
 * two of them from clickShotBtn: captureRunnable when the shot comes while the frame matches the
 * page taken last, frameRunnable for each shot of the auto mode. The others are held and run by
 * no code; they keep only their owner.
 */

/** The shot came while the same-page card shows (ModeTask 1): the card goes. */
class CaptureRunnable(val actions: PDFAutoCaptureHelper.PendingActions) : Runnable {
    override fun run() {
        actions.activity.binding.guideCard.gone()
    }
}

/**
 * A shot of the auto mode: its shutter sound (CameraActivity.capture plays it itself for the
 * other modes).
 */
class FrameRunnable(val actions: PDFAutoCaptureHelper.PendingActions) : Runnable {
    override fun run() {
        actions.activity.takePicture()
    }
}

class HintAnimator(val actions: PDFAutoCaptureHelper.PendingActions)

class ShotAnimator(val actions: PDFAutoCaptureHelper.PendingActions)

class FocusListener(val actions: PDFAutoCaptureHelper.PendingActions)

class LightListener(val actions: PDFAutoCaptureHelper.PendingActions)

class GuideRunnable(val actions: PDFAutoCaptureHelper.PendingActions)

class TipsRunnable(val actions: PDFAutoCaptureHelper.PendingActions)

class ResetRunnable(val actions: PDFAutoCaptureHelper.PendingActions)

class RetryRunnable(val actions: PDFAutoCaptureHelper.PendingActions)

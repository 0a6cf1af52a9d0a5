package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import capture.CaptureState
import kotlin.collections.i_2

internal fun applyCaptureState(activity: CameraActivity, state: CaptureState) {
    if (state.isReady) {
        activity.showReadyState()
    } else {
        activity.hideReadyState()
    }
    activity.getBinding().readyIndicator.visibility = if (state.isReady) 0 else 8
    val isFlashOn = state.flashOn
    // The toggle is only re-animated when its tag no longer matches the state
    if (activity.getBinding().controlBar.flashToggle.tag == null
        || (activity.getBinding().controlBar.flashToggle.tag == i_2.k("", "") && !isFlashOn)
        || (activity.getBinding().controlBar.flashToggle.tag == i_2.k("", "") && isFlashOn)
    ) {
        if (isFlashOn) {
            activity.getBinding().controlBar.flashToggle.tag = i_2.k("", "")
            activity.getBinding().controlBar.flashToggle.setAnimation(2131886125)
        } else {
            activity.getBinding().controlBar.flashToggle.tag = i_2.k("", "")
            activity.getBinding().controlBar.flashToggle.setAnimation(2131886124)
        }
        if (activity.isFlashOn) {
            activity.isFlashOn = false
            activity.getBinding().controlBar.flashToggle.playAnimation()
        } else {
            activity.getBinding().controlBar.flashToggle.progress = 1.0f
        }
        activity.getBinding().controlBar.flashOption.isEnabled = isFlashOn
        activity.getCameraController().setFlashEnabled(isFlashOn)
    }
    activity.getBinding().controlBar.captureIcon.isEnabled = state.canCapture
    activity.getBinding().controlBar.captureText.isEnabled = state.canCapture
    activity.getBinding().captureHint.visibility = if (state.canCapture) 0 else 4
    val isGridOn = state.gridOn
    if (activity.getBinding().controlBar.gridToggle.tag == null
        || (activity.getBinding().controlBar.gridToggle.tag == i_2.k("", "") && !isGridOn)
        || (activity.getBinding().controlBar.gridToggle.tag == i_2.k("", "") && isGridOn)
    ) {
        if (isGridOn) {
            activity.getBinding().controlBar.gridToggle.tag = i_2.k("", "")
            activity.getBinding().controlBar.gridToggle.setAnimation(2131886178)
        } else {
            activity.getBinding().controlBar.gridToggle.tag = i_2.k("", "")
            activity.getBinding().controlBar.gridToggle.setAnimation(2131886177)
        }
        if (activity.hasPendingTip) {
            activity.hasPendingTip = false
            activity.getBinding().controlBar.gridToggle.playAnimation()
        } else {
            activity.getBinding().controlBar.gridToggle.progress = 1.0f
        }
        activity.getBinding().controlBar.gridOption.isEnabled = isGridOn
    }
    activity.getBinding().controlBar.cropIcon.isEnabled = state.canCrop
    activity.getBinding().controlBar.cropText.isEnabled = state.canCrop
}

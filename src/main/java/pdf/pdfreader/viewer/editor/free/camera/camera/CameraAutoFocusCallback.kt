/*
 * Handles the result of a camera auto-focus request, and either way sets the shared focused flag.
 * On success it selects the CameraView's openReaderSound view and cancels lineDrawable. It then
 * animates two properties named by i_2.k from the view's current scaleX and scaleY to 1.0 over 150
 * ms, and hides the mask view 3 seconds later. On failure it only hides the view.
 */
package pdf.pdfreader.viewer.editor.free.camera.camera

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.hardware.Camera
import android.view.View
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView

class CameraAutoFocusCallback(
    val focused: Ref.BooleanRef,
    val handler: CameraView,
    val reset: CameraPreviewController
) : Camera.AutoFocusCallback {
    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        // This is set before the success check, so the shared Ref shows that a result arrived even
        // when focusing failed.
        focused.element = true
        val cameraView =
            handler
        val soundState = cameraView.openReaderSound
        if (success) {
            soundState.isSelected = true
            val soundBackground = cameraView.lineDrawable
            if (soundBackground != null) {
                soundBackground.cancel()
            }
            val ColsesReaderAnimator = ObjectAnimator.ofFloat(
                soundState, i_2.k("", ""),
                *floatArrayOf(soundState.getScaleX(), 1.0f)
            )
            val OpenReaderAnimator =
                ObjectAnimator.ofFloat(
                    soundState, i_2.k("", ""),
                    *floatArrayOf(soundState.getScaleY(), 1.0f)
                )
            ColsesReaderAnimator.setDuration(150L)
            OpenReaderAnimator.setDuration(150L)
            val animatorSet = AnimatorSet()
            // The set is stored on the view and then read back, so the running animator is the one
            // CameraView holds.
            cameraView.focusAnimator = animatorSet
            animatorSet.playTogether(ColsesReaderAnimator, OpenReaderAnimator)
            val animatorSet1 = cameraView.focusAnimator
            if (animatorSet1 != null) {
                animatorSet1.start()
            }
            // This post is never removed, so each success queues its own hide of the mask after
            // 3000 ms.
            cameraView.HasBannerAds.postDelayed(
                { cameraView.maskView.visibility = View.INVISIBLE },
                3000L
            )
        } else {
            soundState.visibility = View.INVISIBLE
        }
        // Restart the pending reset task so it runs 3 seconds after this focus result
        val onCompleted = reset.focusResetTask
        if (onCompleted != null) {
            val handleMessage = reset.handler
            // Removing the task before posting keeps at most one pending copy, so each new result
            // pushes the reset back instead of stacking resets.
            handleMessage.removeCallbacks(onCompleted)
            handleMessage.postDelayed(onCompleted, 3000L)
        }
    }
}

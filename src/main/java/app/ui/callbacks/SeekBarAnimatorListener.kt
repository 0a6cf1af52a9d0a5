package app.ui.callbacks

import android.animation.Animator
import pdf.pdfreader.viewer.editor.free.ui.widget.preview.PreviewSeekBar

class SeekBarAnimatorListener(val seekBar: PreviewSeekBar) : Animator.AnimatorListener {

  override fun onAnimationStart(animation: Animator) {
  }

  override fun onAnimationEnd(animation: Animator) {
    seekBar.animationOffset = 0F
    seekBar.setProgress(seekBar.targetProgress)
    seekBar.progressListener?.onProgressChanged(seekBar.targetProgress, true)
  }

  override fun onAnimationCancel(animation: Animator) {
  }

  override fun onAnimationRepeat(animation: Animator) {
  }

}

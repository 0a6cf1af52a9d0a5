/*
 * On every completed MotionLayout transition, whatever stateId it ends in, hides the MotionLayout
 * (4 is INVISIBLE), shows the task's contentView (0 is VISIBLE), notifies the listener, then calls
 * task.onTransitionFinished().
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter

class MotionTransitionListener(
    private val task: OperateExecuteTask,
) : TransitionAdapter() {

    override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
        motionLayout?.setVisibility(4)
        val lottieAnimationView = task.contentView

        lottieAnimationView?.setVisibility(0)
        val listener = task.listener
        listener?.onTransitionCompleted()
        task.onTransitionFinished()
    }
}

package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.CancellationSignal
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageAdjustHeaderBinding
import app.imageconfig.ImageConfig
import app.imageconfig.ImageItem
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.convert.opt.TaskProgress
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2
import views.hide
import views.show

abstract class BaseAdjustViewHolder(view: View): RecyclerView.ViewHolder(view),
    BaseImageAdjustViewHolder {

    companion object {

        suspend fun loadAutoCropArea(context: Context, image: ImageItem) {
            withContext(Dispatchers.Default) {
                autoCropAreaBlock(context, image)
            }
        }

        // Retrieve the currently cached image.
        fun getOriginBitmap(image: ImageItem, imageConfig: ImageConfig): Bitmap? {
            val hasCrop = imageConfig.hasAnyCropApplied()
            return if (hasCrop) {
                val ref = image.croppedBitmapRef?.get()
                if (ref != null && !ref.isRecycled) ref else null
            } else {
                val ref = image.originalBitmapRef?.get()
                if (ref != null && !ref.isRecycled) ref else null
            }
        }

        fun setOriginBitmap(image: ImageItem, imageConfig: ImageConfig, bitmap: Bitmap) {
            val hasCrop = imageConfig.hasAnyCropApplied()
            if (hasCrop) {
                image.croppedBitmapRef = WeakReference(bitmap)
            } else {
                image.originalBitmapRef = WeakReference(bitmap)
            }
        }

    }

    /** The header (loading and step animations) of the page this holder shows. */
    abstract fun getBinding(): ImageAdjustHeaderBinding

    // Stops all running animations and hides the crop loading views.
    override fun release() {
        getBinding().clipLoadingView.removeAllUpdateListeners()
        getBinding().clipLoadingView.removeAllAnimatorListeners()
        getBinding().clipLoadingView.cancelAnimation()
        getBinding().stepAnimView.removeAllUpdateListeners()
        getBinding().stepAnimView.removeAllAnimatorListeners()
        getBinding().stepAnimView.cancelAnimation()
        getBinding().loopAnimView.cancelAnimation()
        getBinding().loopAnimView.hide()
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        getCropView().resetScaleAndCenter()
        getBinding().screenView.hide()
        getBinding().loadingLayout.hide()
        getBinding().clipLoadingView.hide()
        val taggedImage = getBinding().container.getTag(R.id.image_adjust_animator_tag) as? ImageItem
        if (taggedImage != null && taggedImage.isCropAnimating) {
            taggedImage.isCropAnimating = false
            getBinding().container.setTag(R.id.image_adjust_animator_tag, null)
        }
    }

    suspend fun makeOriginBitmapWithoutFilter(
        context: Context,
        flag: Boolean,
        image: ImageItem,
        imageConfig: ImageConfig
    ) = withContext(Dispatchers.IO) {
        makeOriginBitmap(context, flag, image, imageConfig, false)
    }

    open fun updateProgressStage(image: ImageItem) {
        if (TaskProgress.active) return
        image.scale = -1f
        image.focusPoint = null

        if (image.loadStartTime > 0) {
            val elapsed = System.currentTimeMillis() - image.loadStartTime
            when {
                elapsed < 2_250 -> playLoadingStep(image, 0)
                elapsed < 4_830 -> playLoadingStep(image, 1)
                elapsed < 6_750 -> playLoadingStep(image, 2)
                elapsed < 9_000 -> playLoadingStep(image, 3)
                else -> playLoadingStep(image, 4)
            }
        } else {
            image.loadStartTime = System.currentTimeMillis()
            playLoadingStep(image, 0)
        }
    }

    fun bindCropView(image: ImageItem, cropView: CropImageView2){
        cropView.setOnStateChangedListener(null)

        val scale = image.scale
        val focusPoint = image.focusPoint
        if (scale != -1f && focusPoint != null) {
            cropView.setScaleAndCenter(scale, focusPoint)
        } else {
            if (cropView.isLaidOut) {
                cropView.resetScaleAndCenter()
            } else {
                if (cropView.isLaidOut && !cropView.isLayoutRequested) {
                    cropView.resetScaleAndCenter()
                } else {
                    cropView.addOnLayoutChangeListener(CropLayoutListener(cropView))
                }
                cropView.requestLayout()
            }
        }
        cropView.setOnStateChangedListener(CropStateListener(cropView, image, this))
    }

    abstract fun getCropView(): CropImageView2

    fun startCropAnimation(image: ImageItem, runnable: Runnable) {
        // cancel the previous crop signal
        val signal = image.cancelSignal?.takeIf { !it.isCanceled }
        if (signal != null) {
            signal.cancel()
        }
        val cancelReleaseSignal = CancellationSignal()
        cancelReleaseSignal.setOnCancelListener(::release)
        image.cancelSignal = cancelReleaseSignal

        val sRect = getCropView().sourceToViewCoord(PointF(0f, 0f))
        val eRect =
            getCropView().sourceToViewCoord(PointF(getCropView().sWidth.toFloat(), getCropView().sHeight.toFloat()))

        // crop rect is null, not animation
        if (sRect == null || eRect == null) {
            runnable.run()

        } else {
            image.isCropAnimating = true
            getBinding().container.setTag(R.id.image_adjust_animator_tag, image)

            // change mask rect
            run {
                val clipRectView = getBinding().clipLoadingView
                val params = clipRectView.layoutParams as ViewGroup.MarginLayoutParams
                val sW = (eRect.x - sRect.x).toInt()
                val sH = (eRect.y - sRect.y).toInt()

                params.width = sW
                params.height = sH
                clipRectView.layoutParams = params
            }

            run {
                val loadingLayout = getBinding().loadingLayout
                val params = loadingLayout.layoutParams as ViewGroup.MarginLayoutParams

                val sW = (eRect.x - sRect.x).toInt()
                val parentTop = eRect.y - sRect.y

                params.width = sW + itemView.context.resources.getDimensionPixelSize(R.dimen.scan_16dp)
                params.height = parentTop.toInt()
                params.topMargin = sRect.y.toInt()

                loadingLayout.layoutParams = params
            }

            run {
                val screenView = getBinding().screenView
                val params = screenView.layoutParams as ViewGroup.MarginLayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                screenView.layoutParams = params
            }

            // hide current mask
            getCropView().setShowMaskRect(false)
            // start loading
            run {
                val loadingLayout = getBinding().loadingLayout
                loadingLayout.show()

                val loadingView = getBinding().clipLoadingView
                loadingView.show()

                getBinding().clipLoadingView.setAnimation(loadingAnimRes)
                loadingView.show()
                loadingView.repeatCount = -1
                loadingView.playAnimation()

                getBinding().screenView.post(ScanLineTask(this@BaseAdjustViewHolder, image, cancelReleaseSignal, runnable))
            }
        }
    }

    class EndCallbackListener(
        val image: ImageItem,
        val holder: BaseAdjustViewHolder,
        val signal: CancellationSignal,
        val runnable: Runnable
    ): Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            image.isCropAnimating = false
            holder.apply {
                getCropView().resetScaleAndCenter()
                getBinding().screenView.hide()
                getBinding().loadingLayout.hide()
                getBinding().clipLoadingView.cancelAnimation()
                getBinding().clipLoadingView.hide()
            }
            if(!signal.isCanceled()) {
                runnable.run()
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }

    class CancelResetListener(val image: ImageItem, val holder: BaseAdjustViewHolder): Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {
            image.isCropAnimating = false
            holder.apply {
                getCropView().resetScaleAndCenter()
                getBinding().screenView.hide()
                getBinding().loadingLayout.hide()
                getBinding().clipLoadingView.cancelAnimation()
                getBinding().clipLoadingView.hide()
            }

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }

    var animator: ObjectAnimator? = null
    val animationResIds = intArrayOf(
        R.raw.image_adjust_n1,
        R.raw.image_adjust_n2,
        R.raw.image_adjust_n3,
        R.raw.image_adjust_n4,
        R.raw.image_adjust_n4
    )

    val labelResIds = intArrayOf(
        R.string.s_strcode_3545,
        R.string.s_strcode_3541,
        R.string.s_strcode_3539,
        R.string.s_strcode_1376,
        R.string.s_strcode_372
    )

    val loadingAnimRes = R.raw.image_adjust_mask_loading

    fun playLoadingStep(image: ImageItem, step: Int) {
        if (bindingAdapterPosition < 0) return

        if (step == 5 || step >= 5) {
            return
        }

        getBinding().stepLayout.show()

        val loadingResId = animationResIds[step]
        getBinding().stepAnimView.setAnimation(loadingResId)
        getBinding().stepAnimView.removeAllAnimatorListeners()

        getBinding().stepAnimView.addAnimatorListener(ChainAnimatorListener(step, this, image))

        val isLast = (step == 4)

        // Only the last step loops
        getBinding().stepAnimView.repeatCount = if (isLast) ValueAnimator.INFINITE else 0

        if (isLast) {
            getBinding().loopAnimView.show()
            getBinding().loopAnimView.playAnimation()
        } else {
            getBinding().loopAnimView.hide()
            getBinding().loopAnimView.cancelAnimation()
        }

        getBinding().stepAnimView.playAnimation()

        getBinding().stepLabel.setText(labelResIds[step])

        val tv = getBinding().stepLabel
        if (step == 0) {
            tv.alpha = 1f
            tv.animate().cancel()

        } else {
            tv.alpha = 0f
            tv.animate().setDuration(250)
                .alpha(1f)
                .start()
        }
    }

    /** Ends the stepped loading animation that playLoadingStep runs, and hides it. */
    fun stopProgressStage() {
        getBinding().stepAnimView.removeAllAnimatorListeners()
        getBinding().stepAnimView.cancelAnimation()
        getBinding().loopAnimView.cancelAnimation()
        getBinding().loopAnimView.hide()
        getBinding().stepLayout.hide()
    }

    class ChainAnimatorListener(val stage: Int, val holder: BaseAdjustViewHolder, val image: ImageItem): AnimatorListenerAdapter(){
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if(stage == 4) return
            holder.playLoadingStep(image, stage + 1)
        }
    }
}

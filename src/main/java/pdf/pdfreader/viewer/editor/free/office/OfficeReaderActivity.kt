package pdf.pdfreader.viewer.editor.free.office

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import bitmap.BitmapProvider
import app.dialog.Action
import app.dispatch.DispatchRunnable
import kotlin.collections.i_2
import kotlin.jvm.internal.FunctionAdapter
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver.Orientation.LANDSCAPE_LEFT
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver.Orientation.LANDSCAPE_RIGHT
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver.Orientation.PORTRAIT
import permission.PermissionCallback
import app.ads2.IntentUtils

class OfficeReaderActivity {

    inner class ActivityReference(val activity: OfficeReaderActivity)

    class InvokeCallback(val with: () -> Unit) : Action {
        override fun prepare() {
            with.invoke()
        }
    }
    class PermissionRetryCallback(val with: Boolean, val withCallback: OfficeReaderActivity) : PermissionCallback {
        override fun onPermissionGranted() {}

        override fun onPermissionDenied() {
            // True opens the app's settings screen; false asks for both permissions again.
            if (with) {
                IntentUtils.openAppDetailsSettings(withCallback)
            } else {
                withCallback.permissionLauncher2.launch(
                    arrayOf(
                        i_2.k("NW5UcjppCC4RZRdtOXMGaTtuG1InQSNfdlgdRSVOckwLU2RPB0ErRQ==", "14ch3Iw3"),
                        i_2.k("DW4lciNpXS5HZRVtW3NFaT5uRlciSQRFFEVpVAFSAUEgXxJUA1J4R0U=", "y8lAL9yu")
                    ))
            }
        }
    }

    // Keeps a view that is shifted up by its own height hidden when that height changes.
    class HeightChangeListener : View.OnLayoutChangeListener {
        var lastHeight: Int = 0
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // A zero height means nothing has been recorded yet, so the first layout with a
            // measured height only records it. While the measured height stays 0, this branch
            // keeps running.
            if (lastHeight == 0) {
                lastHeight = view.getMeasuredHeight()
                return
            }
            if (lastHeight == view.getMeasuredHeight()) {
                return
            }
            val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
            val topMargin = layoutParams.topMargin
            // Only a view hidden by a negative top margin equal to its old height is moved. For
            // example, if the height goes from 120 to 150 with topMargin -120, the margin becomes
            // -150, so the view stays just out of sight.
            if (topMargin < 0 && -topMargin == lastHeight) {
                layoutParams.topMargin = -view.getMeasuredHeight()
                view.post(DispatchRunnable(29, view, layoutParams))
            }
            // Recorded on every height change, even when the margin is left alone, so the next
            // comparison uses the latest height.
            lastHeight = view.getMeasuredHeight()
        }
    }

    class HideOnAnimationEnd(val withLayout: ConstraintLayout) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            withLayout.setVisibility(View.GONE)
        }
    }

    class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
    }

    class NullBitmapProvider : BitmapProvider {
        override fun getBitmap(width: Int, height: Int): Bitmap? {
            return null
        }

        override fun release() {}
    }

    class PanelOpenResultListener(val withCallback: OfficeReaderActivity) : ResultListener {
        override fun onResult(value: Boolean) {
            if (!value) {
                withCallback.isPanelOpen = true
                withCallback.showThrottledToast()
            } else {
                withCallback.isPanelAnimating = false
            }
        }
    }

    class PanelAnimatingResultListener(val withCallback: OfficeReaderActivity) : ResultListener {
        override fun onResult(value: Boolean) {
            if (!value) {
                withCallback.isPanelAnimating = true
                withCallback.showThrottledToast()
            } else {
                withCallback.isPanelOpen = false
            }
        }
    }

    class ViewModelFactoryProducer(private val with: ComponentActivity) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = with.defaultViewModelProviderFactory
    }
    class ViewModelStoreProducer(private val with: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = with.viewModelStore
    }

    class ViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val withThisViewModels: ComponentActivity) : () -> CreationExtras {
        /**
         * Falls back to the activity's default extras when there is no producer or when it returns
         * null.
         */
        override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: withThisViewModels.defaultViewModelCreationExtras
    }

    class RotationListener(val withCallback: OfficeReaderActivity) : RotationObserver.RotationCallback {
        override fun onRotationStart() {
            withCallback.showLoadingAnimation(View.GONE,false)
        }

        override fun onRotationEnd(ended: Boolean) {
            if (ended) {
                val loadingAnimation = withCallback.loadingAnimation
                // Only hidden if it exists and is still visible.
                if (loadingAnimation != null && loadingAnimation.getVisibility() == View.VISIBLE) {
                    withCallback.showLoadingAnimation(View.GONE,false)
                }
            }
        }

        override fun onOrientationChanged(lastOrientation: RotationObserver.Orientation?) {
            withCallback.lastOrientation2 = lastOrientation
            val current = withCallback.rotationObserver.currentOrientation
            // Each clause means that if the last orientation was this value, the current one must
            // match it. The loading animation is hidden when nothing changed, or when the last
            // orientation is null or not one of these three.
            if ((current == PORTRAIT || lastOrientation != PORTRAIT) && (current == LANDSCAPE_LEFT || lastOrientation != LANDSCAPE_LEFT) && (current == LANDSCAPE_RIGHT || lastOrientation != LANDSCAPE_RIGHT)) {
                withCallback.showLoadingAnimation(View.GONE,false)
                return
            }
            // Here the last orientation is one of the three and differs from the current one.
            // Leaving portrait, or going to a value outside the three, shows the animation with
            // false.
            if (current != PORTRAIT) {
                if ((current != LANDSCAPE_LEFT || lastOrientation != LANDSCAPE_RIGHT) && (current != LANDSCAPE_RIGHT || lastOrientation != LANDSCAPE_LEFT)) {
                    withCallback.showLoadingAnimation(View.VISIBLE,false)
                    return
                }
            }
            // Reached when returning to portrait or swapping between the two landscape sides.
            withCallback.showLoadingAnimation(View.VISIBLE,true)
        }
    }

    class ObserverFunctionWrapper(val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            callback.invoke(value)
        }

        /**
         * Equality and hashing follow the wrapped function, so a second wrapper around the same
         * lambda matches this one.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return callback == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return callback
        }
    }
}

/*
 * Status icon for the PDF to Word feature that shows one of three children: an idle Lottie
 * animation, a loading Lottie animation or a static icon. updateState reads
 * PDF2WordHelper.isDownloadRequested and the value of NativeSoLoaderHelper.k to pick which one is
 * visible. initViews runs it once, and callers run it again when that state changes.
 * playLoadingAnimation replays a fixed frame range of the idle animation.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import databinding.PreviewPdf2WordStateBinding
import java.util.Objects
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.BaseBindingFrameLayout
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper
import androidx.viewbinding.ViewBindings

class PreviewPDF2WordStateView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseBindingFrameLayout<PreviewPdf2WordStateBinding>(context, attrs, defStyleAttr) {

  override fun inflateBinding(from: LayoutInflater): PreviewPdf2WordStateBinding {
    // Inflated straight into this view, so the lookups search this view and the binding's root is
    // this view.
    from.inflate(2131558714, this)
    // Tracks the child being looked up so a missing one is reported by its resource name.
    var id = 2131363546
    // As in the bottom view, id names whichever child was missing when the block is left early.
    run bind@{
      val iconView = ViewBindings.findChildViewById<View>(this, 2131363546) as AppCompatImageView? ?: return@bind
      id = 2131363853
      val idleAnimation = ViewBindings.findChildViewById<View>(this, 2131363853) as LottieAnimationView? ?: return@bind
      id = 2131363854
      val loadingAnimation = ViewBindings.findChildViewById<View>(this, 2131363854) as LottieAnimationView? ?: return@bind
      return PreviewPdf2WordStateBinding(this, iconView, idleAnimation, loadingAnimation)
    }
    val resourceName = resources.getResourceName(id)
    throw NullPointerException(i_2.k("", "") + resourceName)
  }

  override fun initViews(context: Context) {
    updateState()
  }

  fun updateState() {
    val binding = binding ?: return
    val downloadRequested = PDF2WordHelper.isDownloadRequested

    val idleAnimation = binding.idleAnimation
    val iconView = binding.iconView
    val loadingAnimation = binding.loadingAnimation

    // While no download has been requested, the idle look is shown whatever the loader state is.
    if (!downloadRequested) {
      loadingAnimation.visibility = View.GONE
      iconView.visibility = View.GONE
      idleAnimation.visibility = View.VISIBLE
      return
    }

    val state = NativeSoLoaderHelper.k

    Objects.toString(state.value)
    // A null value, or any value other than d or f, falls to the else branch and gives the idle
    // look.
    val stateValue = state.value as Int?
    when (stateValue) {
      // State d sets the loading animation and starts it, hiding the other two.
      NativeSoLoaderHelper.d -> {
        loadingAnimation.setAnimation(2131886146)
        loadingAnimation.visibility = View.VISIBLE
        loadingAnimation.playAnimation()
        iconView.visibility = View.GONE
        idleAnimation.visibility = View.GONE
      }
      // State f shows the static icon instead of either animation.
      NativeSoLoaderHelper.f -> {
        loadingAnimation.visibility = View.GONE
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(2131231998)
        idleAnimation.visibility = View.GONE
      }
      else -> {
        loadingAnimation.visibility = View.GONE
        iconView.visibility = View.GONE
        idleAnimation.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Shows the idle animation view, not loadingAnimation, and plays it once over frames 183 to 210
   * only. cancelAnimation runs first so every call restarts from frame 183.
   */
  fun playLoadingAnimation() {
    Objects.toString(NativeSoLoaderHelper.k.value)
    val binding = binding ?: return
    binding.loadingAnimation.visibility = View.GONE
    binding.iconView.visibility = View.GONE
    binding.idleAnimation.apply {
      visibility = View.VISIBLE
      cancelAnimation()
      repeatCount = 0
      setMinAndMaxFrame(183, 210)
      playAnimation()
    }
  }
}

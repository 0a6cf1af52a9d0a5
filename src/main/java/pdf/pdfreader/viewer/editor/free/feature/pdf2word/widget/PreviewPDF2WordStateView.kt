package pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import androidx.appcompat.widget.AppCompatImageView
import bindings.LayoutBinding
import com.airbnb.lottie.LottieAnimationView
import databinding.PreviewPdf2WordStateBinding
import java.util.Objects
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.BaseBindingFrameLayout
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper
import views.ChildViewFinder

class PreviewPDF2WordStateView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseBindingFrameLayout(context, attrs, defStyleAttr) {

  override fun createBinding(from: LayoutInflater): LayoutBinding {
    from.inflate(2131558714, this)
    // Tracks the child being looked up so a missing one is reported by its resource name.
    var id = 2131363546
    run bind@{
      val iconView = ChildViewFinder.find(2131363546, this) as AppCompatImageView? ?: return@bind
      id = 2131363853
      val idleAnimation = ChildViewFinder.find(2131363853, this) as LottieAnimationView? ?: return@bind
      id = 2131363854
      val loadingAnimation = ChildViewFinder.find(2131363854, this) as LottieAnimationView? ?: return@bind
      return PreviewPdf2WordStateBinding(this, iconView, idleAnimation, loadingAnimation)
    }
    val resourceName = resources.getResourceName(id)
    throw NullPointerException(i_2.k("", "") + resourceName)
  }

  override fun setupViews(context: Context) {
    updateState()
  }

  fun updateState() {
    val binding = binding as PreviewPdf2WordStateBinding? ?: return
    val downloadRequested = PDF2WordHelper.isDownloadRequested

    val idleAnimation = binding.idleAnimation
    val iconView = binding.iconView
    val loadingAnimation = binding.loadingAnimation

    if (!downloadRequested) {
      loadingAnimation.visibility = View.GONE
      iconView.visibility = View.GONE
      idleAnimation.visibility = View.VISIBLE
      return
    }

    val state = NativeSoLoaderHelper.k

    Objects.toString(state.value)
    val stateValue = state.value as Int?
    when (stateValue) {
      NativeSoLoaderHelper.d -> {
        loadingAnimation.setAnimation(2131886146)
        loadingAnimation.visibility = View.VISIBLE
        loadingAnimation.i()
        iconView.visibility = View.GONE
        idleAnimation.visibility = View.GONE
      }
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

  fun playLoadingAnimation() {
    Objects.toString(NativeSoLoaderHelper.k.value)
    val binding = binding as PreviewPdf2WordStateBinding? ?: return
    binding.loadingAnimation.visibility = View.GONE
    binding.iconView.visibility = View.GONE
    binding.idleAnimation.apply {
      visibility = View.VISIBLE
      j()
      repeatCount = 0
      setMinAndMaxFrame(183, 210)
      i()
    }
  }
}

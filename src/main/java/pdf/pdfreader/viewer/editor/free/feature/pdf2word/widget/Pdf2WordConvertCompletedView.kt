/*
 * Completed-conversion screen for PDF to Word, built on BasePdfConvertCompletedView with
 * PdfPreviewEntity as the item type. showEntity stores the entity that the three click handlers
 * later hand to childListener, fills in the name, path and page count, and loads a cover thumbnail
 * through Glide. showEntityWithTracking adds the entry animation and an analytics event on top of
 * that. ConvertActionListener is a base listener that supplies open and item-click behaviour and
 * leaves the animation and retry hooks empty.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import analytics.AppOpenTracker
import app.db2.PdfPreviewCache
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import app.font.keys.ToolEvent
import com.bumptech.glide.signature.ObjectKey
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.ThumbnailTransformation
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import app.ads2.FileOpenLauncher
import usage.ActionTracker

class Pdf2WordConvertCompletedView : BasePdfConvertCompletedView<PdfPreviewEntity> {

  private var entity: PdfPreviewEntity? = null

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) :
    super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    super(context, attrs, defStyleAttr)

  override fun initViews(context: Context) {
    super.initViews(context)
    val viewBinding = binding ?: return
    with(viewBinding) {
      lottieView.visibility = View.VISIBLE
      iconImageView.setImageResource(2131231807)
      hintTextView.visibility = View.VISIBLE
      // The handlers read entity at tap time, so they pass whatever showEntity stored last, which
      // may be null.
      actionTextView.setOnViewClick { childListener?.onItemClick(context, entity) }
      statusTextView.setOnViewClick { childListener?.onOpen(context, entity) }
      hintTextView.setOnViewClick {
        // This handler passes the view's own context rather than the initViews parameter that the
        // other two capture.
        childListener?.onOptionClick(this@Pdf2WordConvertCompletedView.context, entity)
      }
    }
  }

  abstract class ConvertActionListener(
    val source: String?,
    val routeParam: ToolsRouteParm?,
  ) :
    BasePdfConvertCompletedView.ConvertCompletedListener<PdfPreviewEntity> {
    override fun onAnimationStart() {}
    override fun onAnimationEnd() {}
    override fun onRetry() {}

    /**
     * The action is recorded before the null check, so it counts even without data. The entity is
     * then marked recent with the current time, persisted, synced to the preview cache and
     * announced as a PDF2WORD tool event, and only then is the preview opened with the listener's
     * source and routeParam.
     */
    override fun onItemClick(context: Context, data: PdfPreviewEntity?) {
      ActionTracker.onAction()
      if (data == null) return
      data.recent = 1
      data.recentDate = System.currentTimeMillis()
      FileRepository.updatePreviewWithCallback(data, null)
      PdfPreviewCache.getInstance(context).syncPreviewState(data)
      val viewModel = ReaderPdfApplication.getAppViewModel()
      val type = ToolsType.PDF2WORD
      val path = data.path
      viewModel.postToolEvent(ToolEvent(type, path))
      FileOpenLauncher.openPreview(context, data.path, data, "", source, routeParam)
    }

    override fun onOpen(context: Context, data: PdfPreviewEntity?) {
      // Opens the file only when the host is a BasePdfActivity; any other context is ignored.
      if (data == null || context !is BasePdfActivity) return
      context.openSingleFile(data)
    }

    /**
     * Final and empty, so a tap on the hint text does nothing in any subclass.
     */
    final override fun onOptionClick(context: Context, data: PdfPreviewEntity?) {}
  }

  fun showEntity(path: String?, data: PdfPreviewEntity?) {
    // Stored before the null check, so a null call clears the entity that the click handlers use.
    entity = data
    if (data == null) return
    val viewBinding = binding ?: return
    with(viewBinding) {
      // onRetry is called before the content is filled, and onAnimationStart after the cover
      // request has been issued.
      childListener?.onRetry()
      visibility = View.VISIBLE
      with(bottomView) {
        setEnquiryTitle(context.getString(2131953407, context.getString(2131952482)))
      }
      val fileName = PdfFileHelper.getFileName(data.path)
      nameTextView.text = fileName
      progressTextView.text = data.path
      val pageText = data.page.toString()
      descTextView.text = pageText
      try {
        // When this flag is set, a fixed drawable is shown and no thumbnail is loaded.
        if (data.isOtherBoolOne) {
          coverImageView.setImageResource(2131232088)
        } else {
          // The thumbnail comes from the path argument, not data.path. With a null path the Glide
          // model is an empty string.
          val thumbnailName = if (path == null) "" else
            if (context != null) PdfFileHelper.getThumbnailPath(context, path) else null
          // The file version serves as the Glide signature, so a changed version misses the cache
          // and the thumbnail reloads.
          val version = PdfFileHelper.getFileVersion(path)
          context?.let { context ->
            val request = Glide.with(context)
              .load(thumbnailName)
              .signature(ObjectKey(version))
              .placeholder(ContextCompat.getDrawable(context, 2131232009))
              .error(ContextCompat.getDrawable(context, 2131232009))
            // The image is decoded at 60% of the target size; for example, a 200 px target is
            // loaded at 120 px.
            request.sizeMultiplier(0.6f)
            request.transform(ThumbnailTransformation())
              .disallowHardwareConfig()
              .priority(Priority.NORMAL)
              .into(coverImageView)
          }
        }
        childListener?.onAnimationStart()
      } catch (throwable: Exception) {
        throwable.printStackTrace()
      }
    }
  }

  fun setEventSource(value: String) {
    val viewBinding = binding ?: return
    viewBinding.bottomView.eventSource = value
  }

  /**
   * Returns on null before calling showEntity, so unlike showEntity it leaves the stored entity in
   * place.
   */
  fun showEntityWithTracking(path: String?, data: PdfPreviewEntity?) {
    if (data == null) return
    showEntity(path, data)
    binding?.run {
      animateViewsIn(lottieView, infoLayout, nameTextView, progressTextView, descTextView, contentLayout, bottomView)
    }
    AppOpenTracker.logEvent(i_2.k("", ""))
  }
}

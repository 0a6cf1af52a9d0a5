package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ocr.model.OcrImage
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The pages of the OCR preview (one picture a page, paged sideways in a ViewPager2): each picture
 * is decoded in [scope] off the main thread and kept in the image's previewRef.
 */
class OCRPreviewAdapter(private val scope: CoroutineScope) : RecyclerView.Adapter<OCRPreviewAdapter.PageHolder>() {

    val images = ArrayList<OcrImage>()

    class PageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        var loadJob: Job? = null
    }

    fun submit(list: List<OcrImage>) {
        images.clear()
        images.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val view = ImageView(parent.context)
        // ViewPager2 asks every page to fill it.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        return PageHolder(view)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val image = images.getOrNull(position) ?: return
        holder.loadJob?.cancel()
        val cached = image.previewRef?.get()
        holder.imageView.setImageBitmap(cached)
        if (cached != null) return
        holder.loadJob = scope.launch {
            val bitmap = withContext(Dispatchers.IO) { decode(image.path) } ?: return@launch
            image.previewRef = WeakReference(bitmap)
            holder.imageView.setImageBitmap(bitmap)
        }
    }

    override fun onViewRecycled(holder: PageHolder) {
        super.onViewRecycled(holder)
        holder.loadJob?.cancel()
        holder.loadJob = null
    }

    private fun decode(path: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    companion object {
        private const val MAX_SIDE = 2048
    }
}

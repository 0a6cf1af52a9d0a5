package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import app.analytics.EventLogger
import app.binding.ExtractSignCropBinding
import app.imageconfig.ImageItem
import app.pdfreader.bridge.ReaderCallbacks
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.delegate.DelegateFactory
import views.ViewLookup
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CropSignatureImageView
import pdf.pdfreader.viewer.editor.free.widget.progress.ImageProgressView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ScanPathHolder
import pdf.pdfreader.viewer.editor.free.ui.act.single_choose.SingleImageChooseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

/**
 * The signature crop screen: the photo of a signature (from the signature camera, or picked in
 * the image chooser) with a frame to put round the signature; extracting keeps the ink inside the
 * frame on a transparent ground, saves it as a PNG and hands its path back (RESULT_PATH_EXTRA).
 */
class ExtractSignCropActivity : BasePdfActivity() {

    val binding: ExtractSignCropBinding by lazy { inflateBinding() }

    /**
     * Binds the signature crop layout; a missing required child ends in an exception naming it (copied from app.ui.LazyInitializer kind 16, which stays out of the build).
     */
    private fun inflateBinding(): ExtractSignCropBinding {
        val view = this.layoutInflater.inflate(2131558448, null, false)
        var missingId = 2131361927
        run bind@{
            val layout = ViewLookup.findChildViewById(2131361927, view) as LinearLayout? ?: return@bind
            missingId = 2131361928
            // This child is fetched untyped and then cast with a non-null as. A child of
            // another type throws ClassCastException at this point rather than being
            // reported by id.
            val view1 = ViewLookup.findChildViewById(2131361928, view) ?: return@bind
            val layout1 = view1 as FrameLayout
            // The FrameLayout reaches the binding wrapped in DelegateFactory with kind 5,
            // not as the raw view.
            val include = DelegateFactory(layout1, 5)
            missingId = 2131361924
            ViewLookup.findChildViewById(2131361924, view) as AppCompatTextView? ?: return@bind
            missingId = 2131362644
            ViewLookup.findChildViewById(2131362644, view) as LinearLayout? ?: return@bind
            missingId = 2131362646
            val cropImageView = ViewLookup.findChildViewById(2131362646, view) as CropSignatureImageView? ?: return@bind
            missingId = 2131362656
            val bottomLayout = ViewLookup.findChildViewById(2131362656, view) as LinearLayout? ?: return@bind
            missingId = 2131362657
            val confirmLayout = ViewLookup.findChildViewById(2131362657, view) as LinearLayout? ?: return@bind
            missingId = 2131363471
            val backButton = ViewLookup.findChildViewById(2131363471, view) as AppCompatImageView? ?: return@bind
            missingId = 2131363517
            val progressView = ViewLookup.findChildViewById(2131363517, view) as ImageProgressView? ?: return@bind
            missingId = 2131363737
            ViewLookup.findChildViewById(2131363737, view) as ConstraintLayout? ?: return@bind
            // As in kind 6, the root is cast before the remaining lookups finish.
            val root = view as ConstraintLayout
            missingId = 2131365506
            ViewLookup.findChildViewById(2131365506, view) as AppCompatTextView? ?: return@bind
            missingId = 2131365958
            // These last two children are untyped, so only their presence is checked.
            val topView = ViewLookup.findChildViewById(2131365958, view) ?: return@bind
            missingId = 2131365969
            val toolbarStub = ViewLookup.findChildViewById(2131365969, view) ?: return@bind
            return ExtractSignCropBinding(root, layout, include, cropImageView, bottomLayout, confirmLayout, backButton, progressView, topView, toolbarStub)
        }
        // missingId names the first child in the chain that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpJmhkSXY6IA==", "lTt6RD2V") + resourceName
        )
    }

    /** Where the picture came from: [DEFAULT_INDEX] the signature camera, 1 the image chooser. */
    var source = DEFAULT_INDEX

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        source = intent?.getIntExtra(kotlin.collections.i_2.k("MnJfbQVhC2U=", "gZL4jEwm"), DEFAULT_INDEX) ?: DEFAULT_INDEX
        // The chooser hands its picture over in signImage; the crop step reads the current image.
        if (source == 1) ScanPathHolder.setImage(ScanPathHolder.signImage.value)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        binding.backButton.setOnViewClick { finish() }
        // Kind 0 of this package's scan click handler by kind, which stays out of the build: logs
        // the tap and cuts the signature out of the current picture off the main thread.
        binding.confirmLayout.setOnViewClick { view ->
            val eventName = ReaderCallbacks.checkAndConcat("", "", view, "", "")
            val eventValue = kotlin.collections.i_2.k("", "")
            EventLogger.log(this, eventName, eventValue)
            val bitmapItem = ScanPathHolder.currentImageLive.value
            if (bitmapItem != null) {
                val imgPath = bitmapItem.path
                if (imgPath.isNotEmpty()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        extractSignFromImage(bitmapItem)
                    }
                }
            }
        }
        val path = ScanPathHolder.currentImageLive.value?.path
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        binding.cropImageView.setImageBitmap(decodeSampled(path, resources.displayMetrics.widthPixels))
    }

    override fun initData() {
    }

    /** Runs off the main thread: cuts the framed signature out of the full picture and returns its file. */
    suspend fun extractSignFromImage(item: ImageItem) {
        val frame = withContext(Dispatchers.Main) {
            binding.progressView.visibility = View.VISIBLE
            binding.cropImageView.cropRectInBitmap()
        } ?: return hideProgress()
        val shown = binding.cropImageView.drawable?.intrinsicWidth ?: return hideProgress()
        val full = BitmapFactory.decodeFile(item.path) ?: return hideProgress()
        val scale = full.width.toFloat() / shown
        val rect = RectF(frame.left * scale, frame.top * scale, frame.right * scale, frame.bottom * scale)
        val sign = extractSignature(full, rect)
        full.recycle()
        val dir = File(cacheDir, SIGN_DIR).apply { mkdirs() }
        val file = File(dir, "sign_" + System.currentTimeMillis() + ".png")
        FileOutputStream(file).use { sign.compress(Bitmap.CompressFormat.PNG, 100, it) }
        sign.recycle()
        withContext(Dispatchers.Main) {
            binding.progressView.visibility = View.GONE
            setResult(Activity.RESULT_OK, Intent().putExtra(SingleImageChooseActivity.RESULT_PATH_EXTRA, file.path))
            finish()
        }
    }

    private suspend fun hideProgress() {
        withContext(Dispatchers.Main) {
            binding.progressView.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val SIGN_DIR = "sign_extract"

        /** Pixels brighter than this (0..255 luminance) count as paper. */
        const val PAPER_LUMINANCE = 160

        /**
         * The part of [picture] inside [rect] with the paper made transparent: each pixel keeps
         * its colour, and its opacity grows with its darkness below [PAPER_LUMINANCE].
         */
        @JvmStatic
        fun extractSignature(picture: Bitmap, rect: RectF): Bitmap {
            val left = rect.left.roundToInt().coerceIn(0, picture.width - 1)
            val top = rect.top.roundToInt().coerceIn(0, picture.height - 1)
            val width = (rect.right.roundToInt() - left).coerceIn(1, picture.width - left)
            val height = (rect.bottom.roundToInt() - top).coerceIn(1, picture.height - top)
            val pixels = IntArray(width * height)
            picture.getPixels(pixels, 0, width, left, top, width, height)
            for (i in pixels.indices) {
                val c = pixels[i]
                val luminance = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
                val alpha = if (luminance >= PAPER_LUMINANCE) 0 else 255 * (PAPER_LUMINANCE - luminance) / PAPER_LUMINANCE
                pixels[i] = Color.argb(alpha.coerceIn(0, 255), Color.red(c), Color.green(c), Color.blue(c))
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }

        /** The picture scaled down by powers of two until it is at most about [maxWidth] wide. */
        @JvmStatic
        fun decodeSampled(path: String, maxWidth: Int): Bitmap? {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, bounds)
            var sample = 1
            while (bounds.outWidth / (sample * 2) >= maxWidth) sample *= 2
            return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        }
    }
}

/*
 * Shows one scanned page in the image-adjust list. The holder loads the page bitmap on a lifecycle
 * coroutine scope, draws crop points over it, and starts or resumes AI filter processing through
 * AiFilterManager. bindItem takes one of two paths: a short one for the last item, which reuses a
 * weakly cached bitmap, and a full one that shows a finished AI result, resumes a scan animation,
 * or loads the bitmap and then requests filtering. loadAndShowImage builds and crops the bitmap
 * and stores it with setOriginBitmap. The callback in loadAiFilter sends a success back into
 * loadAndShowImage in scan mode, or records the error. Asynchronous results are drawn only while
 * the crop view's tag still equals the item id, because the holder may have been rebound in the
 * meantime.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import views.ViewLookup
import app.binding.ImageAdjustHeaderBinding
import app.binding.ImageAdjustPreviewBinding
import filters.AiFilter
import android.view.LayoutInflater
import app.imageconfig.ImageItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.ixrino.NetworkUtils
import app.ads2.AppUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.convert.opt.TaskProgress
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.BaseAdjustViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterManager
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterRequest
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterState
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.ResultCallback
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.ScanResult
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2
import pdf.pdfreader.viewer.editor.free.widget.progress.ImageProgressView

class ImageAdjustPreviewViewHolder(
    private val viewScope: LifecycleCoroutineScope,
    handler: Handler,
    private val binding: ImageAdjustPreviewBinding,
    private val showCloseIcon: Boolean,
    private val listener: ViewHolderListener
) : BaseAdjustViewHolder(binding.root) {

    /**
     * Callbacks to the adapter about load progress, binding and reset. Positions passed in are
     * bindingAdapterPosition at call time, so they can be negative once the holder has been
     * detached.
     */
    interface ViewHolderListener {
        // Báo cho adapter biết item cần load
        fun onLoadRequested(data: ImageItem, position: Int)

        // Báo cho adapter biết load XONG (thành công / lỗi)
        fun onLoadFinished(
            data: ImageItem,
            position: Int,
            success: Boolean,
            error: Throwable?
        )

        /**
         * Called from the AI filter's onCancel, whether or not this holder still shows the item.
         */
        fun onCancelled(data: ImageItem)
        /**
         * isLast is passed as image.hasAiResult(), not as list position.
         */
        fun onItemBound(position: Int, data: ImageItem, isLast: Boolean)
        /**
         * Fired by the crop view's close icon for the item bound at that moment.
         */
        fun onItemReset(item: ImageItem)
        /**
         * Fired after a full load finishes while the holder is at adapter position 0.
         */
        fun onBatchEnd()
    }

    /**
     * Jobs for the two bitmap loads; updateImage checks both and refuses a rotation while either
     * is active.
     */
    private var imageLoadJob: Job? = null
    private var aiLoadJob: Job? = null

    /**
     * Set from isLast on every bind. While true, the non-scan branch of loadAndShowImage skips
     * showImage, and the last-item path draws its bitmap itself.
     */
    private val aiLoaded = AtomicBoolean(false)

    /**
     * The crop view's tag is set to the item id first, so every later async step can check whether
     * this holder still shows the same item.
     */
    override fun bindItem(position: Int, image: ImageItem, isLast: Boolean) {
        aiLoaded.set(isLast)

        val context = binding.root.context
        val crop = binding.cropView.apply {
            tag = image.id
            setOnCloseIconClickListener { listener.onItemReset(image) }
            // Hidden when showCloseIcon is true; otherwise shown only if the view already holds a
            // bitmap from an earlier bind.
            setCloseIconVisible(if(showCloseIcon) false else bitmap != null)
        }

        // Last-item path, taken only when the requested position still matches this holder's
        // adapter position. It returns early, so none of the AI handling below runs for it.
        if(isLast && position >= 0 && bindingAdapterPosition == position) {
            imageLoadJob = viewScope.launch {
                var bitmap: Bitmap?
                val tmp = image.cachedBitmap?.get()
                // Reuses the bitmap from an earlier load if it has not been garbage-collected;
                // otherwise it rebuilds the bitmap, crops it if needed, and caches it weakly for
                // the next bind.
                if (tmp != null){
                    bitmap = tmp
                }else{
                    bitmap = makeOriginBitmap(context, false, image, image.config, false)

                    if (bitmap != null) {
                        if (image.config.hasAnyCropApplied()) {
                            // If cropping yields null, the uncropped bitmap is kept.
                            bitmap = cropBitmap(context, image.path, image.config, bitmap) ?: bitmap
                        }
                        image.cachedBitmap = WeakReference(bitmap)
                    }
                }

                bitmap?.let {
                    // Drawn only if the holder has not been rebound to another item during the
                    // load.
                    if (crop.tag == image.id){
                        if (aiLoaded.get()){
                            showImage(image, it, false)
                        }
                    }
                }
            }
            return
        }
        val config = image.config
        // Bitmap stored earlier by setOriginBitmap; when it is null, the full load in the else
        // branch below runs.
        val cachedBitmap = getOriginBitmap(image, config)

        var isLoadAiImage = false
        // An AI filter is set, the item is not yet marked processed, and a file exists at
        // image.path. The result counts as ready, so any old error is cleared and success is
        // reported at once.
        if (config.aiFilter is AiFilter && !image.aiProcessed
            && File(image.path).exists()){
            isLoadAiImage = true
            image.hasAiError = false
            image.aiError = null

            listener.onLoadFinished(
                data = image,
                position = bindingAdapterPosition,
                success = true,
                error = null
            )
        }
        // The loading overlay stays only while an AI filter is pending without an error. For
        // example, a filter that is set but not yet processed, with no file and no error, keeps it
        // showing.
        if (isLoadAiImage || !(config.aiFilter is AiFilter) || image.hasAiError) {
            hideAiLoading(image)
        }
        if (cachedBitmap != null) {
            // Scan finished: shows the bitmap with the AI icon, and reports binding with the
            // current hasAiResult.
            if (isLoadAiImage) { // anh scan xong
                showImage(image, cachedBitmap, true)
                listener.onItemBound(bindingAdapterPosition, image, image.hasAiResult())

            }else if (config.aiFilter is AiFilter
                && !image.aiProcessed){

                // Resumes the scan animation only when the network is up, no error is recorded,
                // and AiFilterManager still lists this image name as processing.
                if (NetworkUtils.isNetworkAvailable(context)){
                    if (!image.hasAiError && AiFilterManager.isProcessing(image.name)){
                        updateProgressStage(image)
                    }
                }
                listener.onLoadRequested(image,bindingAdapterPosition)

                // isSameDir is false here, so loadAiFilter starts or re-attaches processing unless
                // an error is already stored.
                loadAiFilter(image, false, context)
                showImage(image, cachedBitmap, false)
            }else{
                showImage(image, cachedBitmap, false)
                listener.onItemBound(bindingAdapterPosition, image, image.hasAiResult())
            }
            // Crop points are stored as percentages, so they apply to whatever bitmap size was
            // just shown.
            crop.setCropPointsOnPercent(config.cropList)
        } else {
            // No cached bitmap: the progress view is shown and the crop view and header are hidden
            // until loadAndShowImage draws the image.
            listener.onLoadRequested(image,bindingAdapterPosition)
            binding.progressView.visibility = View.VISIBLE
            crop.visibility = View.INVISIBLE
            binding.header.root.visibility = View.GONE
            aiLoadJob = viewScope.launch{
                val bitmap =
                    loadAndShowImage(
                        context = context,
                        isLoadAiImage = isLoadAiImage,
                        image = image,
                        isScan = false,
                    )
                bitmap?.let {
                    // bindingAdapterPosition is read after the suspend call, so it reflects the
                    // holder's position when the load ends.
                    if (bindingAdapterPosition == 0) {
                        listener.onBatchEnd()
                    }

                    // When an AI filter is still pending, binding is reported later by the filter
                    // path, through loadAiFilter on an error or through the adapter once the
                    // result comes back.
                    if (image.config.aiFilter !is AiFilter || isLoadAiImage){
                        listener.onItemBound(bindingAdapterPosition, image, image.hasAiResult())
                    }
                    loadAiFilter(image, isLoadAiImage, context)
                }
            }
        }

    }


    override fun updateImage(
        data: ImageItem,
        isLast: Boolean,
        position: Int,
        payload: ImageAdjustPayload
    ) {
        // Anticlockwise rotation. Other payloads either hide the scan animation or go to the base
        // class.
        if (payload == ImageAdjustPayload.ROTATE_ANTI_CLOCK_WISE) {
            // While a load is running, the pending rotation is dropped by resetting expectRotate
            // to the current rotate, so config and the displayed bitmap stay in step.
            if (imageLoadJob?.isActive == true || aiLoadJob?.isActive == true) {
                data.config.expectRotate = data.config.rotate
                return
            }
            val cropView = binding.cropView
            // With nothing drawn yet, the base class handles the payload.
            if (cropView.bitmap == null) {
                super.updateImage(data, isLast, position, payload)
                return
            }

            val config = data.config

            val context = binding.root.context

            // Nothing to do when the requested angle is already applied; otherwise it is committed
            // before any bitmap work.
            if (config.rotate == config.expectRotate) return
            config.rotate = config.expectRotate
            i_2.k("", "")
            // No stored origin bitmap: it is rebuilt from the source file with the updated config
            // and stored again. Cropping is skipped when an AI filter is set on a valid item.
            if (getOriginBitmap(data, config) == null) {
                imageLoadJob = viewScope.launch {
                    var bitmapCrop = makeOriginBitmap(context, false, data, config, false)

                    if (bitmapCrop != null && data.config.hasAnyCropApplied()) {
                        if (!(data.config.aiFilter is AiFilter) || !data.isValid()) {
                            bitmapCrop = cropBitmap(context, data.path, data.config, bitmapCrop)
                        }
                    }
                    bitmapCrop?.let {
                        if (binding.cropView.tag == data.id){
                            showImage(data,it, false)
                        }
                        setOriginBitmap(data, data.config, it)
                    }
                }
            } else {
                // A bitmap is stored, so the one already drawn is rotated in memory instead of
                // being decoded again.
                val bmp = cropView.bitmap
                bmp?.let { bitmap ->
                    val oldW = bitmap.width
                    val oldH = bitmap.height

                    val matrix = Matrix()
                    // 270 degrees clockwise equals 90 degrees anticlockwise; the new bitmap's
                    // width and height are swapped.
                    matrix.postRotate(270f)

                    val rotated = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                    )

                    // Rotate the crop points with the bitmap and restore their corner order
                    val pts = cropView.cropPoints?.toMutableList()
                    if (pts != null && pts.size == 4) {
                        // Maps each point (x, y) to (y, oldW − x). With oldW = 100, the point (10,
                        // 20) becomes (20, 90).
                        for (p in pts) {
                            val oldX = p.x
                            p.x = p.y
                            p.y = oldW - oldX
                        }

                        // Four conditional swaps restore the order top-left, top-right,
                        // bottom-right, bottom-left. For oldW = 100 and corners
                        // (0,0),(100,0),(100,50),(0,50), rotation gives
                        // (0,100),(0,0),(50,0),(50,100). The swaps then produce
                        // (0,0),(50,0),(50,100),(0,100).
                        if (pts[0].y > pts[2].y) {
                            val t = pts[0]
                            pts[0] = pts[2]
                            pts[2] = t
                        }
                        if (pts[1].y > pts[3].y) {
                            val t = pts[1]
                            pts[1] = pts[3]
                            pts[3] = t
                        }
                        if (pts[0].x > pts[1].x) {
                            val t = pts[0]
                            pts[0] = pts[1]
                            pts[1] = t
                        }
                        if (pts[2].x < pts[3].x) {
                            val t = pts[2]
                            pts[2] = pts[3]
                            pts[3] = t
                        }
                    }

                    cropView.setImageBitmap(rotated)
                    cropView.invalidate()
                }

                // The rotated bitmap now held by the view becomes the stored origin bitmap for
                // this config.
                val newBitmap = cropView.bitmap
                newBitmap?.let {
                    i_2.k("", "")
                    setOriginBitmap(data, config, it)
                }
            }
            i_2.k("", "")

            // The horizontal mirror is always applied; the vertical one only when cropList is a
            // different object from autoCropList (a reference comparison, not a content
            // comparison).
            AppUtils.mirrorHorizontal(config, false)
            if (config.cropList !== config.autoCropList) {
                i_2.k("", "")
                AppUtils.mirrorVertical(config, false)
            }
            // Drops the weak cache so the last-item path cannot redraw the bitmap from before the
            // rotation.
            data.cachedBitmap = null
        }else {
            if (payload == ImageAdjustPayload.HIND_SCAN_ANIMATION) {
                // The scan overlay is hidden only while TaskProgress is active.
                if (TaskProgress.active){
                    hideAiLoading(data)
                }
            }else{
                super.updateImage(data, isLast, position, payload)
            }
        }
    }


    /**
     * Gives the base class the header binding used by its shared adjust logic.
     */
    override fun getBinding(): ImageAdjustHeaderBinding {
        i_2.k("", "")
        return binding.header
    }

    /**
     * Gives the base class the crop view that its shared crop logic works on.
     */
    override fun getCropView(): CropImageView2 {
        i_2.k("", "")
        return binding.cropView
    }

    companion object {
        /**
         * Inflates the container and binds its four children by hand. The first missing child
         * stops the chain, and its resource name goes into the thrown NullPointerException.
         */
        fun create(
            viewScope: LifecycleCoroutineScope,
            handler: Handler,
            parent: ViewGroup,
            showCloseIcon: Boolean,
            listener: ViewHolderListener
        ): ImageAdjustPreviewViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.image_adjust_preview_container,
                parent, false
            )
            // Look up each required child; the id of the first missing one goes into the exception
            var id = R.id.header
            val headerView = ViewLookup.findChildViewById(id, view)
            if (headerView != null) {
                val header = ImageAdjustHeaderBinding.bind(headerView)
                id = R.id.placeholder_image
                val placeholderImage = ViewLookup.findChildViewById(id, view) as AppCompatImageView?
                if (placeholderImage != null) {
                    id = R.id.crop_view
                    val cropView = ViewLookup.findChildViewById(id, view) as CropImageView2?
                    if (cropView != null) {
                        id = R.id.progress_view
                        val progressView = ViewLookup.findChildViewById(id, view) as ImageProgressView?
                        if (progressView != null) {
                            val previewBinding = ImageAdjustPreviewBinding(
                                view as ConstraintLayout,
                                header,
                                placeholderImage,
                                cropView,
                                progressView
                            )
                            return ImageAdjustPreviewViewHolder(
                                viewScope,
                                handler,
                                previewBinding,
                                showCloseIcon,
                                listener
                            ).apply {
                                // Lets the crop view zoom with a double-tap and drag, but never
                                // shrink below the fitted size.
                                binding.cropView.apply {
                                    i_2.k("", "")
                                    setQuickScaleEnabled(true)
                                    minScale = 1f
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException(i_2.k("", "") + resourceName)
        }
    }


    /**
     * Skipped while TaskProgress is active. Otherwise it installs a draw listener that reveals the
     * placeholder image on the first frame of the scan animation, as long as the holder is still
     * attached, and turns on the AI loading overlay before the base class updates progress.
     */
    override fun updateProgressStage(
        image: ImageItem
    ) {
        if(TaskProgress.active)
            return
        binding.cropView.apply {
            setOnDrawAIFilterScanAnimListener {
                val holder = this@ImageAdjustPreviewViewHolder
                if (holder.getBindingAdapterPosition() < 0) return@setOnDrawAIFilterScanAnimListener
                val hiddenLayout = holder.binding.placeholderImage
                if (hiddenLayout.getVisibility() == View.VISIBLE) return@setOnDrawAIFilterScanAnimListener
                hiddenLayout.setVisibility(View.VISIBLE)
            }
            isAiLoadingVisible = true
        }
        super.updateProgressStage(image)
    }

    /**
     * Resets the item's timestamp to 0 and hides both the crop view's AI overlay and the header
     * scan animation.
     */
    fun hideAiLoading(image: ImageItem) {
        image.timestamp = 0
        release()
        binding.cropView.isAiLoadingVisible = false
        binding.header.scanAnimView.visibility = View.GONE
    }

    /**
     * Swaps the placeholder and progress views for the crop view. completeScan marks a finished AI
     * result: the AI filter icon is shown and loading is hidden. Otherwise the icon is hidden.
     */
    fun showImage(data: ImageItem, originBitmap: Bitmap, completeScan: Boolean){
        binding.placeholderImage.visibility = View.GONE
        binding.cropView.apply {
            visibility = View.VISIBLE
            setImageBitmap(originBitmap)
            // Close icon shown only when showCloseIcon is false and the root view's tag equals
            // this holder's layout position.
            setCloseIconVisible(if(showCloseIcon) false else binding.root.tag == layoutPosition)
        }
        binding.progressView.visibility = View.GONE
        if (completeScan){
            binding.cropView.isAiFilterIconVisible = true
            hideAiLoading(data)
        }else{
            binding.cropView.isAiFilterIconVisible = false
        }

        i_2.k("", "")
        bindCropView(data, binding.cropView)
    }

    /**
     * Builds the display bitmap, applies crops, draws it if the holder still shows this item, and
     * always stores it with setOriginBitmap. Returns null only when makeOriginBitmap fails, in
     * which case nothing is stored.
     */
    suspend fun loadAndShowImage(
        context: Context,
        isLoadAiImage: Boolean,
        image: ImageItem,
        isScan: Boolean,
    ): Bitmap? {
        // needReload forces a cache clear before decoding, and is reset so it runs once per
        // request.
        if (image.needReload) {
            image.clearCache()
            image.needReload = false
        }
        var bitmap = makeOriginBitmap(context, isLoadAiImage, image, image.config, true)
        if (bitmap == null) {
            return bitmap
        }
        val config = image.config
        // Take the auto-crop points from the original config when none are set yet
        if (config.autoCropList == null) {
            // The config has no auto-crop points yet, so they are taken from originConfig when
            // available and flagged as applied.
            val autoCropList = image.originConfig.autoCropList
            if (autoCropList != null) {
                config.autoCropList = autoCropList
                config.hasAutoCrop = true
            }
        }
        if (config.hasAnyCropApplied()) {
            // The crop is applied to the bitmap unless an AI filter is set and the item is valid.
            // A null crop result keeps the uncropped bitmap.
            if (image.config.aiFilter !is AiFilter || !image.isValid()) {
                bitmap = cropBitmap(context, image.path, image.config, bitmap) ?: bitmap
            }
        }
        // Scan mode, used after a successful AI result. The crop animation plays first, and its
        // completion shows the image with the AI icon when isLoadAiImage is true.
        if (isScan) {
            if (binding.cropView.tag == image.id) {
                getCropView().setImageBitmap(bitmap)
                binding.cropView.setCropPointsOnPercent(config.cropList)
                startCropAnimation(image) {
                    bitmap?.let { showImage(image, it, isLoadAiImage) }
                }
            }
            setOriginBitmap(image, config, bitmap)
        } else {
            if (binding.cropView.tag == image.id) {
                // Skipped when aiLoaded is set, because the last-item path of bindItem draws the
                // bitmap itself.
                if (!aiLoaded.get()) {
                    if (isLoadAiImage) {
                        showImage(image, bitmap, true)
                    } else {
                        showImage(image, bitmap, false)
                    }
                }
                binding.cropView.setCropPointsOnPercent(config.cropList)
            }
            setOriginBitmap(image, config, bitmap)
        }
        return bitmap
    }

    /**
     * Starts AI processing only for an unprocessed item with an AI filter, and only when isSameDir
     * is false. An error recorded earlier short-circuits to onItemBound instead of retrying.
     */
    fun loadAiFilter(
        data: ImageItem,
        isSameDir: Boolean,
        context: Context,
    ) {
        if (data.config.aiFilter is AiFilter
            && !data.aiProcessed && !isSameDir){

            if (data.hasAiError){
                listener.onItemBound(bindingAdapterPosition, data, data.hasAiResult())
                return
            }
            i_2.k("", "")
            i_2.k("", "")
            AiFilterManager.process(
                context = context,
                request = AiFilterRequest(
                    imageName = data.name,
                    colorPalette = data.key,
                    sourcePath = data.path,
                    item = data
                ),
                resultCallback = object : ResultCallback() {
                    override fun onResult(isSuccess: Boolean, state: AiFilterState) {
                        // Results that arrive while the adapter's sProcessing flag is set are
                        // ignored entirely.
                        if (ImageAdjustAdapter.sProcessing.get()){
                            return
                        }

                        i_2.k("", "")
                        // Holder rebound to another item; the result is not applied here.
                        if (binding.cropView.tag != data.id) {
                            return
                        }

                        if (isSuccess){
                            data.aiImagePath = null
                            data.aiThumbPath = null
                        }

                        data.timestamp = 0

                        // The filter was removed while processing, so the file at data.path is
                        // deleted and nothing is shown.
                        if (data.config.aiFilter !is AiFilter){
                            val file = File(data.path)
                            if (file.exists()){
                                file.delete()
                            }
                            return
                        }

                        viewScope.launch {
                            // Runs on the view scope and only if the holder is still attached.
                            if (bindingAdapterPosition >= 0) {
                                val file = File(data.path)
                                // Success with the output file present: errors are cleared and the
                                // image is reloaded in scan mode, with the AI flag on and the crop
                                // animation played.
                                if (isSuccess && file.exists()){

                                    data.hasAiError = false
                                    data.aiError = null
                                    i_2.k("", "")
                                    hideAiLoading(data)
                                    loadAndShowImage(context, true, data, true)

                                }else{
                                    binding.cropView.isAiFilterIconVisible = false
                                    hideAiLoading(data)
                                    // For a Failed state, the error is recorded and reported only
                                    // when its result is not ScanResult.Initial. Any other failing
                                    // state records an error with no cause.
                                    if (state is AiFilterState.Failed){
                                        if (state.result != ScanResult.Initial){
                                            data.hasAiError = true
                                            data.aiError = state.result.error
                                            listener.onLoadFinished(
                                                data = data,
                                                position = bindingAdapterPosition,
                                                success = false,
                                                error = state.result.error
                                            )
                                        }
                                    }else{
                                        data.hasAiError = true
                                        data.aiError = null
                                        listener.onLoadFinished(
                                            data = data,
                                            position = bindingAdapterPosition,
                                            success = false,
                                            error = null
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Restarts the progress stage only if the holder still shows this item; the
                    // adapter is told about the cancel either way.
                    override fun onCancel() {
                        if (binding.cropView.tag == data.id && bindingAdapterPosition >= 0){
                            updateProgressStage(data)
                        }
                        listener.onCancelled(
                            data = data,
                        )

                        i_2.k("", "")
                    }
                }
            )
        }
    }
}

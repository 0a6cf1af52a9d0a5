/*
 * Shows a fullscreen, top-anchored dialog that previews images in alternating origin and preview
 * slots inside a looping MotionLayout carousel, with a save button. onCreate picks one of four
 * layouts from layoutType and isLargeScreen, sizes the carousel to dialogHeight, loads a fixed set
 * of items into numbered ImageViews with Glide, and installs the loop listener. show then starts
 * the first transition once the view is laid out. The loop checks isShowing, so it stops once the
 * dialog is hidden. sizePriority ranks each image load by file size.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import app.dialog.FullscreenDialog
import app.imageconfig.ImageItem
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.convert.ConvertCallback
import java.io.File

/**
 * items is read by index in onCreate. layoutType 3 needs at least 5 entries and layoutType 4 at
 * least 7, otherwise no image is loaded. Any other layoutType uses the general layout and loads
 * nothing.
 */
class ThumbnailPreviewDialog(
    context: Context,
    val dialogHeight: Int,
    val layoutType: Int,
    val isLargeScreen: Boolean,
    val items: ArrayList<ImageItem>
) : FullscreenDialog(context, R.style.Theme_AI_Enhancer_Preview_Dialog) {

    /**
     * Assigned in onCreate. show relies on Dialog.show having run onCreate before it posts to this
     * view.
     */
    lateinit var prevMotionLayout: MotionLayout

    @JvmField
    var actionListener: ConvertCallback? = null

    /**
     * Any exception from the base dismiss is printed and swallowed, so callers never see it.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside touches do not close the dialog and the key listener below swallows Back, so
        // within this class the save button is the only path that cancels it.
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(false)
        // layoutType 3 selects the _5 layouts and every other value selects the general ones.
        // isLargeScreen picks the _full variant of either. Example: layoutType 4 on a large screen
        // inflates dialog_thumb_preview_full.
        if (layoutType == 3) {
            if (isLargeScreen) {
                this.setContentView(R.layout.dialog_thumb_preview_5_full)
            } else {
                this.setContentView(R.layout.dialog_thumb_preview_5)
            }
        } else {
            if (isLargeScreen) {
                this.setContentView(R.layout.dialog_thumb_preview_full)
            } else {
                this.setContentView(R.layout.dialog_thumb_preview)
            }
        }

        // The window is pinned to the top, stretched to match its parent in both directions and
        // flagged fullscreen. The attributes are reassigned because changes to the LayoutParams
        // only take effect once they are set back on the window.
        window?.apply {
            setBackgroundDrawableResource(R.drawable.shape_bg_dialog)
            setGravity(Gravity.TOP)
            val windowParams = attributes
            windowParams?.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            attributes = windowParams
        }

        // Returns true for Back on both key down and key up, consuming it so the dialog stays
        // open. Every other key falls through to default handling.
        setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        findViewById<View>(R.id.group_motion_card)
        // The carousel height comes from the caller's dialogHeight rather than from the layout.
        // Its existing layoutParams are mutated and reassigned so the view requests a new layout.
        findViewById<View>(R.id.motionCarousel).apply {
            layoutParams = layoutParams.apply {
                height = dialogHeight
            }
        }
        // Items fill slots in order, with even indexes going to origin views and odd indexes to
        // preview views: 0 to imgOrigin01, 1 to imgPreview01, 2 to imgOrigin02, and so on. Each
        // load keys the cache on the file's last-modified time, so an edited file at the same path
        // is not served from an old cache entry.
        if (layoutType == 3 && items.size >= 5) {
            Glide.with(context).load(items[0].path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform())
                .priority(sizePriority(items[0]))
                .dontAnimate()
                .signature(ObjectKey(File(items[0].path ?: "").lastModified()))
                .into(findViewById<View>(R.id.imgOrigin01) as ImageView)

            Glide.with(context).load(items[1].path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform())
                .priority(sizePriority(items[1]))
                .dontAnimate()
                .signature(ObjectKey(File(items[1].path ?: "").lastModified()))
                .into(findViewById<View>(R.id.imgPreview01) as ImageView)

            Glide.with(context).load(items[2].path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform())
                .priority(sizePriority(items[2]))
                .dontAnimate()
                .signature(ObjectKey(File(items[2].path ?: "").lastModified()))
                .into(findViewById<View>(R.id.imgOrigin02) as ImageView)

            Glide.with(context).load(items[3].path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform())
                .priority(sizePriority(items[3]))
                .dontAnimate()
                .signature(ObjectKey(File(items[3].path ?: "").lastModified()))
                .into(findViewById<View>(R.id.imgPreview02) as ImageView)

            Glide.with(context).load(items[4].path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform())
                .priority(sizePriority(items[4]))
                .dontAnimate()
                .signature(ObjectKey(File(items[4].path ?: "").lastModified()))
                .into(findViewById<View>(R.id.imgOrigin03) as ImageView)

            // The sixth image goes only to non-large layouts, so with six items on a large screen
            // items[5] is never shown.
            if (!isLargeScreen && items.size >= 6) {
                Glide.with(context).load(items[5].path)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.centerCropTransform())
                    .priority(sizePriority(items[5]))
                    .dontAnimate()
                    .signature(ObjectKey(File(items[5].path ?: "").lastModified()))
                    .into(findViewById<View>(R.id.imgPreview03) as ImageView)
            }
        } else if (layoutType == 4 && items.size >= 7) {
            // Same pattern with four origin slots. Items 0 to 6 fill imgOrigin01 through
            // imgOrigin04 and imgPreview01 through imgPreview03. Item 7 fills imgPreview04 only on
            // non-large layouts with at least eight items.
            Glide.with(context).load(items[0].path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform())
                .priority(sizePriority(items[0]))
                .dontAnimate()
                .signature(ObjectKey(File(items[0].path ?: "").lastModified()))
                .into(findViewById<View>(R.id.imgOrigin01) as ImageView)

            Glide.with(context).load(items[1].path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform())
                .priority(sizePriority(items[1]))
                .dontAnimate()
                .signature(ObjectKey(File(items[1].path ?: "").lastModified()))
                .into(findViewById<View>(R.id.imgPreview01) as ImageView)

            Glide.with(context).load(items[2].path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform())
                .priority(sizePriority(items[2]))
                .dontAnimate()
                .signature(ObjectKey(File(items[2].path ?: "").lastModified()))
                .into(findViewById<View>(R.id.imgOrigin02) as ImageView)

            Glide.with(context).load(items[3].path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform())
                .priority(sizePriority(items[3]))
                .dontAnimate()
                .signature(ObjectKey(File(items[3].path ?: "").lastModified()))
                .into(findViewById<View>(R.id.imgPreview02) as ImageView)

            Glide.with(context).load(items[4].path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform())
                .priority(sizePriority(items[4]))
                .dontAnimate()
                .signature(ObjectKey(File(items[4].path ?: "").lastModified()))
                .into(findViewById<View>(R.id.imgOrigin03) as ImageView)

            Glide.with(context).load(items[5].path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform())
                .priority(sizePriority(items[5]))
                .dontAnimate()
                .signature(ObjectKey(File(items[5].path ?: "").lastModified()))
                .into(findViewById<View>(R.id.imgPreview03) as ImageView)

            Glide.with(context).load(items[6].path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform())
                .priority(sizePriority(items[6]))
                .dontAnimate()
                .signature(ObjectKey(File(items[6].path ?: "").lastModified()))
                .into(findViewById<View>(R.id.imgOrigin04) as ImageView)

            if (!isLargeScreen && items.size >= 8) {
                Glide.with(context).load(items[7].path)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.centerCropTransform())
                    .priority(sizePriority(items[7]))
                    .dontAnimate()
                    .signature(ObjectKey(File(items[7].path ?: "").lastModified()))
                    .into(findViewById<View>(R.id.imgPreview04) as ImageView)
            }
        }

        prevMotionLayout = findViewById(R.id.carouselCompare)
        // Restarts the carousel animation from the beginning each time it completes
        val listener = object : TransitionAdapter() {
            override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                // Once the dialog is hidden the chain ends here. Otherwise progress is reset to
                // the start and the same transition runs again, so the carousel loops until
                // dismissal.
                if (!isShowing) return
                if (layout != null) {
                    layout.setProgress(0f)
                }
                if (layout != null) {
                    layout.transitionToEnd()
                }
            }
        }

        // MotionLayout keeps added listeners in a list separate from the single slot set by
        // setTransitionListener. Filling that slot with the no-op EmptyTransitionListener
        // therefore leaves the looping adapter active.
        prevMotionLayout.addTransitionListener(listener)
        prevMotionLayout.setTransitionListener(EmptyTransitionListener())

        findViewById<View>(R.id.btn_crop_save).setOnClickListener {
            // The cancel action runs before the dialog itself is cancelled (kind 1 of the first-commit click dispatcher of this package, copied; that file stays out of the build).
            actionListener?.invoke()
            // cancel notifies any cancel listener and then dismisses through the overridden
            // dismiss above.
            cancel()
        }
    }

    /**
     * The base class fullscreen setup is reapplied every time the dialog starts, not only on the
     * first show.
     */
    override fun onStart() {
        super.onStart()
        applyFullscreen()
    }

    override fun show() {
        try {
            // On API 29 and below, the window is made non-focusable while it appears, fullscreen
            // is set up, and focus is then allowed again so the dialog still takes input. Newer
            // versions show it directly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                val dialogWindow: Window = window!!
                dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                super.show()
                FullscreenDialog.setupFullscreen(dialogWindow)
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            } else {
                super.show()
            }
            // Posting waits until the carousel has been attached and laid out before starting the
            // first transition, which the listener then repeats. Any exception during show,
            // including a null window, is printed and swallowed.
            prevMotionLayout.post { prevMotionLayout.transitionToEnd() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing on completion. It only occupies MotionLayout's single listener slot.
     */
    class EmptyTransitionListener : TransitionAdapter() {
        override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {}
    }

    companion object {
        @JvmStatic
        fun sizePriority(item: ImageItem): Priority {
            // Thresholds are in bytes: 10485760 is 10 × 1024 × 1024 and 52428800 is 50 × 1024 ×
            // 1024. Both exact bounds fall to NORMAL. A 3 MB item loads at HIGH, a 20 MB item or
            // one of exactly 10485760 bytes at NORMAL, and a 60 MB item at LOW.
            return when {
                // below 10 MB
                item.size < 10485760L -> Priority.HIGH
                // above 50 MB
                item.size > 52428800L -> Priority.LOW
                else -> Priority.NORMAL
            }
        }
    }
}

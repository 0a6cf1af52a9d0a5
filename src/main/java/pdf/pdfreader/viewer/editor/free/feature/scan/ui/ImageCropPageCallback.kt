package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import androidx.viewpager2.widget.ViewPager2

/**
 * Follows the crop screen's pager: the selected page becomes the model's current page, and the
 * page left and the page selected are bound again (ImageCropPageSelectTask) so that only the shown
 * one takes corner drags.
 */
class ImageCropPageCallback(val activity: ImageCropActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val previous = activity.cropAdapter.currentPosition
        activity.cropViewModel.currentIndex = position
        activity.updatePageCounter()
        activity.binding.viewPager.post(ImageCropPageSelectTask(this, activity, previous, position))
    }
}

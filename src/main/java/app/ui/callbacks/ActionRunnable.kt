package app.ui.callbacks

import android.view.View
import app.airesult.SendQueue
import app.binding.GraffitiBottomSheetBinding
import functions.Callback
import app.guide.GuideSheet
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.preview.GraffitiBottomSheetView

class ActionRunnable(val target: Any?, val position: Int, val kind: Int) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val bottomSheet: GraffitiBottomSheetView = target as GraffitiBottomSheetView
        if (position < 0) {
          return
        }
        if (position >= bottomSheet.adapter.items.size) {
          return
        }
        val binding = bottomSheet.binding as GraffitiBottomSheetBinding
        binding.recyclerView.A0(position)
      }

      1 -> {
        (target as Callback?)?.invoke(false)
        val listener = SendQueue.listener
        if (listener != null) {
          (listener as SendQueue.Callbacks.ProgressListener).onProgress(position)
        }
      }

      2 -> {
        // Scroll the item at the given position so it lands near the middle of the screen
        val margin = (target as ImageAdjustActivity).resources.displayMetrics.widthPixels / 2 - target.resources.getDimensionPixelSize(2131165758)
        (target as ImageAdjustActivity)?.let {
          val child: View? = target.binding.recyclerView.layoutManager?.findViewByPosition(position)
          if (child == null) {
            return@let
          }
          val location = IntArray(2)
          child.getLocationOnScreen(location)
          val pos: Int = location[0]
          target.binding.recyclerView.z0(pos - margin, 0, false)
        }
      }

      else -> {
        (target as GuideSheet).restartAnimation(position)
      }
    }
  }
}

package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import app.binding.ToolPanelBinding2
import lib.zj.pdfeditor.multi_preview.LoadFiledView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardVideoAdsDialog
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity

class DebugDialogActionFunction(
    val fragment: DebugPageAndDialogFragment,
    val i: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (i) {
            0 -> {
                val activity = fragment.activity
                if (activity != null) {
                    val style = when ((fragment.binding as ToolPanelBinding2).panelGroup102.checkedRadioButtonId) {
                        R.id.panel_radio_102 -> 2
                        R.id.panel_radio_103 -> 3
                        R.id.panel_radio_104 -> 4
                        else -> 1
                    }
                    val dialogUpgrade = RewardVideoAdsDialog(activity, style)
                    dialogUpgrade.show()
                }
            }

            else -> {
                val c = fragment.context
                if (c != null) {
                    val id = (fragment.binding as ToolPanelBinding2).panelGroup99.checkedRadioButtonId
                    if (c is ReaderDebugActivity) {
                        c.binding.flContainer.visibility = View.VISIBLE
                        c.binding.flContainer.removeAllViews()
                        val pageView = LoadFiledView(c)
                        pageView.setBackgroundColor(Color.WHITE)
                        c.binding.flContainer.setBackgroundResource(2131099799)
                        val textView = pageView.titleTextView
                        if (id == R.id.panel_radio_301) {
                            textView?.setText(pageView.context.getString(R.string.compress_success))
                        } else {
                            textView?.setText(pageView.context.getString(R.string.spell_checker_no_error_found))
                        }
                        val margin = c.resources.getDimensionPixelSize(R.dimen.dp_16)
                        c.binding.flContainer.addView(
                            pageView,
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                setMargins(margin, margin, margin, margin)
                            })
                    }
                }
            }
        }
    }
}

package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.view.View
import app.ads2.ToastHelper
import app.fonts.FontLoader
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.widget.ToastHelper as WidgetToastHelper

class DebugMessageClickListener(
    private val fragment: DebugFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                ToastHelper.showToastAtOffset(
                    v.context,
                    fragment.getString(R.string.toast_beep),
                    true,null,0
                )
            }
            1 -> {
                ToastHelper.showToastWithIconRes(
                    v.context,
                    fragment.getString(R.string.toast_clone_again),
                    true, R.drawable.ic_premium
                )
            }
            else -> {
                fragment.activity?.let { activity ->
                    val text = activity.getString(R.string.toast_notification_granted)
                    val config = WidgetToastHelper.ToastConfig().apply {
                        tag = i_2.k("", "")
                        this.text = text
                        topMargin = activity.resources.getDimensionPixelSize(R.dimen.text_normal)
                        typeface = FontLoader.getFont(activity, R.font.roboto_mono_extra_bold)
                    }
                    WidgetToastHelper.show(activity, config)
                }
            }
        }
    }
}

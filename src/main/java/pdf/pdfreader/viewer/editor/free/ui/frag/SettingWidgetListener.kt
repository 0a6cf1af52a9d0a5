/*
 * Handles two settings-screen clicks, chosen by mode. Mode 0 shows the home-screen widget dialog,
 * creating it once and keeping it on the fragment. It then records widget guide stage 3 unless the
 * stored value already reads 3. Any other mode shares a string resource as text, resets
 * PendingAction.type and logs the click.
 */
package pdf.pdfreader.viewer.editor.free.ui.frag

import functions.ValueFunction
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.PdfReaderAppWidgetNewDialog
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.WidgetFromType
import app.guide.PreviewPrefs
import app.analytics.EventLogger
import app.ads2.FileShare
import utils.PendingAction

/**
 * 设置页点击事件处理。
 *
 * mode 0：显示桌面小组件弹窗并更新小组件提示状态；
 * 其余 mode：以资源文本调用分享，并上报点击。
 *
 * @param fragment SettingFragment 引用
 * @param mode 模式标识
 */
class SettingWidgetListener(
    val fragment: SettingFragment,
    val mode: Int
) : ValueFunction {

    override fun invoke(p1: Any): Any {
        when (mode) {
            // 桌面小组件：创建并显示 PdfReaderAppWidgetNewDialog
            0 -> {
                val context = fragment.context
                if (context != null) {
                    val widgetHelper = fragment.appWidgetHelper
                    // Without appWidgetHelper, no dialog is created or shown and the guide stage
                    // is left unchanged.
                    if (widgetHelper != null) {
                        // The dialog is built once with the fragment's widgetHelper and the
                        // non-null appWidgetHelper, then reused on later clicks.
                        if (fragment.widgetDialog == null) {
                            fragment.widgetDialog = PdfReaderAppWidgetNewDialog(
                                context, WidgetFromType.Setting, fragment.widgetHelper, widgetHelper
                            )
                        }
                        fragment.widgetDialog?.show()
                        val opShowCount = PreviewPrefs.getInt(
                            context, 0,
                            kotlin.collections.i_2.k("N3AIbgdhKHArYzx1GnQadzx0Pl9TcD1fGGkxZwR0", "oUaWeqXa")
                        )
                        // The stage is written only when it is not already 3, so repeated clicks
                        // skip the write.
                        if (opShowCount != 3) {
                            PreviewPrefs.setWidgetGuideStage(context, 3)
                        }
                    }
                }
            }
            else -> {
                val activity = fragment.activity
                if (activity != null) {
                    // The shared text comes from a resource looked up by numeric id; the first
                    // text argument is empty.
                    FileShare.shareText(activity, "", activity.resources.getString(2131953099))
                    // PendingAction.type is reset to -1 right after the share call.
                    PendingAction.type = -1
                }
                // The event is logged only while the fragment has a context, so requireContext
                // cannot throw here.
                if (fragment.context != null) {
                    EventLogger.logEventWithValue(
                        fragment.requireContext(), kotlin.collections.i_2.k("JWUsdAxuZw==", "3qVXe1vP"),
                        kotlin.collections.i_2.k("J2VEdDxuC18RbwlpM3kqYzhpVms=", "LZ6Yei8N"),
                        kotlin.collections.i_2.k("PGUSdA1uZw==", "72Ofdt9L"), false
                    )
                }
            }
        }
        // Unit is returned on every path.
        return Unit
    }
}

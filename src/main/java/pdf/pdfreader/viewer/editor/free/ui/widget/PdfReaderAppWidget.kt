/*
 * Home-screen widget provider that builds RemoteViews from a widget layout and hands them to
 * updateRemoteViews, which attaches click targets and labels and pushes the update. onUpdate does
 * this for every id the system passes, using the regular layout. onAppWidgetOptionsChanged
 * rebuilds a single widget whenever its options change, picking a small or regular layout from an
 * option value.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R

class PdfReaderAppWidget : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        appWidgetIds.forEach { appWidgetId ->
            val rv = RemoteViews(
                context.packageName,
                R.layout.a_home_screen_reader_widget
            )

            context.updateRemoteViews(rv, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Both nullable arguments must be present; otherwise the widget keeps its current views.
        if (newOptions == null || context == null) {
            return
        }
        newOptions.getInt(i_2.k("OXAdVzFkP2UATTpuI2khdGg=", "Wit5gJ5j"))

        // Smaller widget sizes get their own layout
        val rv: RemoteViews = if (newOptions.getInt(i_2.k("NXBAVzxkC2UVTQxuGGUcZzx0", "Nvh3W33O")) < 110) {
            // An option value of 109 picks this small layout, while 110 or more falls through to
            // the regular one.
            RemoteViews(context.packageName, R.layout.a_home_screen_reader_widget_small)
        } else {
            RemoteViews(context.packageName, R.layout.a_home_screen_reader_widget)
        }

        appWidgetManager?.let {
            context.updateRemoteViews(rv, it, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {

    }

    override fun onDisabled(context: Context) {

    }
}

/*
 * Maps shortcut and widget source enums to label strings and logs widget creation through
 * EventLogger with a lazily resolved application context.
 */
package analytics

import android.text.TextUtils
import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.ShortcutType
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.WidgetFromType

object WidgetShortcuts {
    @JvmField
    val widgetLabel = kotlin.collections.i_2.k("QGlk", "pn7nRtbR")
    @JvmField
    val iconLabel = kotlin.collections.i_2.k("MmlcZQ==", "18lBgf6U")
    @JvmField
    val guideLabel = kotlin.collections.i_2.k("KG8ddXA=", "0PDdkVya")
    @JvmField
    val settingLabel = kotlin.collections.i_2.k("QWV0", "yE2szqrC")

    private val widgetLazy by lazy {
        ReaderPdfApplication.getAppContext()
    }

    /**
     * A null type gets the same label as a widget.
     */
    fun labelFor(type: ShortcutType?): String {
        return when (type) {
            ShortcutType.ICON -> iconLabel
            ShortcutType.WIDGET -> widgetLabel
            null -> widgetLabel
        }
    }

    /**
     * A null source gets the same label as settings.
     */
    fun fromLabel(type: WidgetFromType?): String {
        return when (type) {
            WidgetFromType.Guide -> guideLabel
            WidgetFromType.Setting -> settingLabel
            null -> settingLabel
        }
    }

    fun logWidgetCreate(fromLabel: String?, widgetScene: String?) {
        // A null or empty scene sends a plain event named by fromLabel; otherwise fromLabel is the
        // event name and the scene becomes its label.
        if (TextUtils.isEmpty(widgetScene)) {
            EventLogger.sendEvent(
                widgetLazy, kotlin.collections.i_2.k("PGkdZz10cw==", "D1KyXqXq"), fromLabel)
        } else {
            EventLogger.sendEventWithLabel(
                widgetLazy,
                kotlin.collections.i_2.k("L2kJZz10cw==", "N3q52g9a"),
                fromLabel,
            widgetScene, false)
        }
    }
}

package pdf.pdfreader.viewer.editor.free.utils.extension

import android.content.Context

/** The screen's mode as the office AI reader records it (ScreenInfo.screenMode): its orientation. */
fun getScreenMode(context: Context): Int = context.resources.configuration.orientation

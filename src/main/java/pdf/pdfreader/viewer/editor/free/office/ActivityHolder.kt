package pdf.pdfreader.viewer.editor.free.office

import android.content.Context

/** The office reader that a file-options sheet acts on, with the context that its share starts from. */
class ActivityHolder(@JvmField val shareHost: Context, @JvmField val activity: OfficeReaderActivity)

package app.decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The divider between the long-picture preview's pages, in a vertical list. */
class PreviewItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)

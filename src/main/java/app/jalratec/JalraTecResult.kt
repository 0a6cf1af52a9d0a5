package app.jalratec

import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus

/** The outcome of reading the files that another app shared: its state and the files read. */
data class JalraTecResult(
    @JvmField val status: ThirdOpenStatus,
    @JvmField val items: ArrayList<Any>?,
)

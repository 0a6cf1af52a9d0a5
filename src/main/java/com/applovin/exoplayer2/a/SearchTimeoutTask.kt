package com.applovin.exoplayer2.a

import pdf.pdfreader.viewer.editor.free.office.OfficeSearchTask

/** The office search's delay task: tells the listener once a search is still running. */
class SearchTimeoutTask(private val task: OfficeSearchTask, private val kind: Int) : Runnable {
    override fun run() {
        if (task.isSearching && !task.destroyed) task.listener?.onSearching(true)
    }
}

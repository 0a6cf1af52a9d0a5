package com.applovin.exoplayer2.m.a

import pdf.pdfreader.viewer.editor.free.office.OfficeSearchTask

/** The office search's end task: the search no longer runs, and the listener is told. */
class SearchFinishTask(private val task: OfficeSearchTask, private val kind: Int) : Runnable {
    override fun run() {
        task.isSearching = false
        task.listener?.onSearching(false)
    }
}

package jobs

/** The folder page's end of a new folder row's highlight: ReaderTask's kind 9. */
typealias FolderItemDelayedTask = app.callbacks2.ReaderTask

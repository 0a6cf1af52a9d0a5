package tasks

/** The folder page's end of a new file row's highlight: ReaderTask's kind 9 (see jobs.FolderItemDelayedTask). */
typealias FileItemDelayedTask = jobs.FolderItemDelayedTask

package app.tasks

/** The start's storage scan: the same task as the folder page's. */
typealias ScanTask = pdf.pdfreader.viewer.editor.free.data.ScanTask

package pdf.pdfreader.viewer.editor.free.feature.translate.loader

/** An event of one translate task: the task's key and when the event happened (epoch ms). */
class TranslateTaskEvent(val taskKey: String, val timestamp: Long)

package pdf.pdfreader.viewer.editor.free.utils.exception

class SoLoadFailException : Exception {
    constructor(exception: Exception) : super("So load fail", exception)
    constructor(
        message: String = "So load fail",
        exception: Exception,
    ) : super(message, exception)
}

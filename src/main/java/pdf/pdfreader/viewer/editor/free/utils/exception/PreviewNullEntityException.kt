package pdf.pdfreader.viewer.editor.free.utils.exception

class PreviewNullEntityException : Exception {
    constructor(message: String) : super(message)
    constructor(exception: Exception) : super("null entity", exception)
    constructor(
        message: String = "null entity",
        exception: Exception,
    ) : super(message, exception)
}

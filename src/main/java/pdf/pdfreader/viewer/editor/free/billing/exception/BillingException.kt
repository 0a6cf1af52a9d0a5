package pdf.pdfreader.viewer.editor.free.billing.exception

/** A billing step that failed, with the billing layer's error code. */
class BillingException(val errorCode: Int, message: String = "") : Exception(message)

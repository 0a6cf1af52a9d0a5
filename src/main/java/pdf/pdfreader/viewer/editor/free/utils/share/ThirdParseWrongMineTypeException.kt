package pdf.pdfreader.viewer.editor.free.utils.share

/** A document handed over by another app did not parse as the type it was given as. */
class ThirdParseWrongMineTypeException(message: String) : Exception(message)

package app.ocr.model

import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRBlockFlatten

/**
 * One recognised word of a text line: the OCR reader builds the words of an [OcrResult] as
 * [OCRBlockFlatten] (its text, whether it starts a block, its selection).
 */
typealias ResultWord = OCRBlockFlatten

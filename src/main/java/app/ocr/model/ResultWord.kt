package app.ocr.model

import android.graphics.Rect

/** One recognised word of a text line and where it stands on the page. */
class ResultWord(val text: String, val rect: Rect?)

package com.zalratec.net

import java.io.File

/**
 * A server's answer: its HTTP status code and body; [file] is the local copy of a download.
 */
class NetResponse(val code: Int, val body: String?, val file: File? = null) {
    fun isSuccess(): Boolean = code == 200

    /** The body under the name the OCR reader uses. */
    val data: String? get() = body
}

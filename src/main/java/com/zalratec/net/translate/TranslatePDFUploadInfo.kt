package com.zalratec.net.translate

/**
 * Where a document was uploaded for a server task: its unique name, the upload address and the
 * storage fields the server hands back and expects again with each later request.
 */
class TranslatePDFUploadInfo {
    var uniqueName: String? = null
    var uploadUrl: String? = null
    var buck: String? = null
    var pack: String? = null
    var area: String? = null
    var add: String? = null
    var oth: String? = null
}

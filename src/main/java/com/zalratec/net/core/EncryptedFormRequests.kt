package com.zalratec.net.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// POSTs an encrypted form on the IO dispatcher
suspend fun DefaultHttpExecutor.postEncryptedForm(
    context: Context,
    url: String,
    fields: JSONObject
): Any? {
    return withContext(Dispatchers.IO) {
        postEncryptedFormBlock(
            context,
            fields,
            this@postEncryptedForm,
            emptyMap<String, String>(),
            url,
            "",
            url
        )
    }
}

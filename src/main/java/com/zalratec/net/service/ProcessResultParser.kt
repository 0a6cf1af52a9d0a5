/*
 * Decides, for each polled response string, whether polling fails, finishes, or keeps going.
 */
package com.zalratec.net.service

import com.zalratec.net.core.Decider
import com.zalratec.net.core.Decision
import kotlin.collections.i_2
import org.json.JSONObject

class ProcessResultParser : Decider<String> {
    override fun decide(value: String): Decision {
        return try {
            val json = JSONObject(value)
            // A missing code reads as -1 and fails as code=-1. A missing inner object or an empty
            // value keeps polling. Text that isn't JSON ends with an error.
            val code = json.optInt(i_2.k("", ""), -1)
            if (code != 200) {
                return Decision.Error(message = "code=$code")
            }
            val payload = json.optJSONObject(i_2.k("", "")) ?: return Decision.Continue
            val payloadValue = payload.optString(i_2.k("", ""), "")
            if (!payloadValue.isNullOrEmpty()) Decision.Done else Decision.Continue
        } catch (t: Throwable) {
            Decision.Error(throwable = t)
        }
    }
}

/*
 * Holds process-wide SharedPreferences and editor references, both null until something assigns
 * them.
 */
package com.obrobex.admob

import android.content.SharedPreferences

object AdPrefs {

    var prefs: SharedPreferences? = null
    var prefsEditor: SharedPreferences.Editor? = null

}

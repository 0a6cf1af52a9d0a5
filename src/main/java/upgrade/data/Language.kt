/*
 * Maps each key of the planB lan object to its list of strings; the map is null by default.
 */
package upgrade.data

import java.util.HashMap

data class Language(
    val lan: HashMap<String, ArrayList<String>>? = null
)

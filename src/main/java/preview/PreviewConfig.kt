/*
 * Holds preview settings: an in-memory enable flag and two integers stored through intPreference
 * delegates.
 */
package preview

import prefs.ContentBuilder
import kotlin.collections.i_2
import prefs.intPreference

object PreviewConfig: ContentBuilder(i_2.k("", "")) {

  var enable:Boolean = false
  var previewCount: Int by intPreference()
  var previewUnitsSize: Int by intPreference()

}

/*
 * Holds a font's path, name and kind. Only kind 0 gets a readable toString; other kinds use the
 * default.
 */
package app.callbacks2

class TextFontInfo(val path: String?, val name: String?, val kind: Int) {

    override fun toString(): String {
        return when (kind) {
            0 -> "TextFontInfo{" + "path='" + path + '\''.toString() + ", name='" + name + '\''.toString() + '}'.toString()
            else -> super.toString()
        }
    }
}

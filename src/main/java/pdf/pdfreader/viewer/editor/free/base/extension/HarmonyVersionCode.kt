package pdf.pdfreader.viewer.editor.free.base.extension

/** The HarmonyOS version that the system reports; [NOT_HARMONY] on any other system. */
enum class HarmonyVersionCode(val value: String) {
    NOT_HARMONY("")
}

/*
 * Singleton no-argument callback whose invocation, as a plain function, runs perform.
 */
package pdf.pdfreader.viewer.editor.free.ads.standard.banner

internal object SendFlutterResultEventCallback : () -> Unit{
    fun perform(){}

    override fun invoke() {
        perform()
    }
}

package pdf.pdfreader.viewer.editor.free.fnbridge

/** A screen that hosts the Flutter bridge's pages: told when the bridge is ready, when it closes, and the user's answer to its open prompt. */
interface FlutterBridgeHost {
    fun onBridgeReady()

    fun onBridgeClosed()

    fun onOpenConfirmed(confirmed: Boolean)
}

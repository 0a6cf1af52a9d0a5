/*
 * Acts as a single shared banner listener that forwards each banner event to every registered
 * PreviewBannerListener, in registration order. To stop receiving events, a caller must pass the
 * same instance to removeListener.
 */
package pdf.pdfreader.viewer.editor.free.fnbridge.impl

import pdf.pdfreader.viewer.editor.free.fnbridge.PreviewBannerListener

object NativePreviewBannerApiImpl : PreviewBannerListener {

    /**
     * Duplicates are kept: a listener added twice is called twice per event, and each remove takes
     * out one copy.
     */
    private val listeners: MutableList<PreviewBannerListener> by lazy {
        mutableListOf()
    }

    fun addListener(listener: PreviewBannerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PreviewBannerListener) {
        listeners.remove(listener)
    }

    override fun onBannerShown() {
        for (listener in listeners) {
            listener.onBannerShown()
        }
    }

    override fun onBannerHidden() {
        for (listener in listeners) {
            listener.onBannerHidden()
        }
    }

    override fun onBannerRefreshed() {
        for (listener in listeners) {
            listener.onBannerRefreshed()
        }
    }

}

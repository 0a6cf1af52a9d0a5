/*
 * Holds NativePermissionRequestOpenApi listeners in registration order, so dispatchRequest reaches
 * someone only after addListener has been called.
 */
package pdf.pdfreader.viewer.editor.free.fnbridge.impl

import openapi.NativePermissionRequestOpenApi

object NativePermissionRequestOpenApiImpl : NativePermissionRequestOpenApi {
    private val listeners by lazy {
        arrayListOf<NativePermissionRequestOpenApi>()
    }

    /**
     * Only the earliest listener still registered receives the request; with an empty list the
     * call does nothing.
     */
    override fun dispatchRequest() {
        listeners.firstOrNull()?.dispatchRequest()
    }

    fun addListener(listener: NativePermissionRequestOpenApi) {
        listeners.add(listener)
    }

    fun removeListener(listener: NativePermissionRequestOpenApi) {
        listeners.remove(listener)
    }
}

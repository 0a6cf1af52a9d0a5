package openapi

/** The Flutter bridge's request that the native side ask for the storage permission. */
interface NativePermissionRequestOpenApi {
    fun dispatchRequest()
}

package app.analytics3

interface ResultCallback {
    fun onResult(result: String)
    fun onCancel()
}

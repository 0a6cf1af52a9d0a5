package app.config

/** The program's settings holder, which the update prompt makes sure exists before it asks for an update. */
object AppConfig {
    @JvmStatic
    fun getInstance(): AppConfig = this
}

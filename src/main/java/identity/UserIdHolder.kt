package identity

/** The id of this user for the translate service, once it is known (see StartupInitializer index 21). */
object UserIdHolder {
    @JvmField
    var userId: String? = null
}

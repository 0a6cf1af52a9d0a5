package app.ads2

/**
 * Looks at the apps installed beside this one. FeedbackMailer takes it before each look-up of a
 * mail app; the look-ups themselves (PackageManager.getPackageInfo) stand at the caller.
 */
class AppChecker private constructor() {
    companion object {
        @Volatile
        private var instance: AppChecker? = null

        @JvmStatic
        fun getInstance(): AppChecker =
            instance ?: synchronized(this) { instance ?: AppChecker().also { instance = it } }
    }
}

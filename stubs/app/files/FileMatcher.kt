package app.files

/** Stand-in for a library's file filter merged into app.banner.AppUtils by R8 (README, Stand-ins). */
interface FileMatcher {
    fun matches(file: java.io.File): Boolean
}

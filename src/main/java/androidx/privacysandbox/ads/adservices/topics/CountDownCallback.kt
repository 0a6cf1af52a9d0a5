package androidx.privacysandbox.ads.adservices.topics

/** The program's countdown callback (placed in this package by the shrinker): each tick with the time left, and the end. */
interface CountDownCallback {
    fun onFinish()

    fun onTick(hours: String, minutes: String, seconds: String) {}
}

/*
 * Adds up running time across resume and pause pairs, starting from the value passed in, and turns
 * it into whole minutes. tryReport stops the clock only once both load flags are set.
 */
package app.timer

import app.ads2.AppConfig2

class ElapsedTimer(var elapsedMillis: Long) {
    var lastStartMillis: Long = 0
    var running = false
    var started = false
    var fileLoaded = false
    var pageRendered = false

    fun pause() {
        if (running) {
            // Adds the time since the last resume. Calling this while not running changes nothing.
            elapsedMillis += System.currentTimeMillis() - lastStartMillis
            running = false
            val tag = AppConfig2.tag
        }
    }

    /**
     * Under 30 s counts as zero; from there on, whole minutes plus one. For example, 29 s gives 0,
     * 30 s gives 1 and 90 s gives 2.
     */
    fun getBilledMinutes(): Int {
        val seconds = (elapsedMillis / 1000).toInt()
        if (seconds < 30) return 0
        return seconds / 60 + 1
    }

    /**
     * Always restarts lastStartMillis, so calling resume twice without a pause in between loses
     * the time between the two calls.
     */
    fun resume() {
        started = true
        running = true
        if (running) {
            val tag = AppConfig2.tag
            lastStartMillis = System.currentTimeMillis()
        }
    }

    /** Stops the clock once the file is read and its first page is shown. */
    fun tryReport() {
        if (fileLoaded && pageRendered) pause()
    }
}

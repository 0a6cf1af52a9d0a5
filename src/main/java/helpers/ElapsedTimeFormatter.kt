package helpers

import java.util.Locale

/** The time since a start, for event labels: seconds with one decimal. */
object ElapsedTimeFormatter {
    @JvmStatic
    fun format(startMillis: Long): String =
        String.format(Locale.US, "%.1f", (System.currentTimeMillis() - startMillis) / 1000.0)
}

package analytics2

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.l
import com.facebook.n_2
import kotlin.random.Random

class GpsEventLogger(context: Context) {

    val logger = l(context)

    fun logGpsEvent(parameters: Bundle?, eventName: String) {
        if (sampled && eventName.startsWith("gps")) {
            if (n_2.c()) {
                logger.a.h(parameters, eventName)
            }
        }
    }

    companion object {
        // Decided once per process: only a small random share logs these events.
        val sampled = Random.nextDouble() <= 0.0001

    }

}

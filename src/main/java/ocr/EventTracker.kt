package ocr

import android.content.Context

import app.analytics.EventLogger
import kotlin.collections.i_2

object EventTracker {
    // Keys of events already logged during this process
    @JvmField
    val sentEvents = LinkedHashSet<String>()

    @JvmStatic
    fun logEvent(context: Context, event: String?, param: String?){
        if(param!=null){
            EventLogger.logEventWithDetail(context,i_2.k("",""),event,param,false)
        }else{
            EventLogger.logEvent(context, i_2.k("",""),event)
        }
    }

    @JvmStatic
    fun logEventOnce(context: Context, event: String?){
        val stepKey="$event${null}"
        if(!sentEvents.contains(stepKey)){
            EventLogger.logEvent(context,i_2.k("",""),event)
            sentEvents.add(stepKey)
        }
    }
}

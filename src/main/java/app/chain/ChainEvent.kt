package app.chain

import app.consent.base.BaseCallbacks

/** Posted by a link of the home prompt chain; its status is done once the link's prompt is down. */
class ChainEvent(@JvmField val link: BaseCallbacks) {
    @JvmField
    val status: Status = if (link.isAllowed()) Status.SHOWING else Status.DONE

    enum class Status {
        SHOWING,
        DONE;

        fun isDone(): Boolean = this == DONE
    }
}

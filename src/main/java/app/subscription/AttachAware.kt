package app.subscription

/** A page of the subscription list that sets itself up when bound, attached to and detached from the window. */
interface AttachAware {
    fun onBind()

    fun onAttach()

    fun onDetach()
}

package app.callback

/** A deferred action or value: what a lazy value or a click runs. */
interface ActionCallback : () -> Any?

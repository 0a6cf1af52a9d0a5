package app.functions

/** A deferred action or value: what a lazy value or a click runs. */
interface ActionCallback : () -> Any?

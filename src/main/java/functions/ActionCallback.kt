package functions

/** A deferred action that gives a value when invoked; it stands wherever a `() -> R` is taken. */
interface ActionCallback<R> : () -> R

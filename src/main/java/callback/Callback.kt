package callback

/** A callback of one value that gives one back: the program's dispatchers by kind implement it. */
interface Callback : (Any?) -> Any?

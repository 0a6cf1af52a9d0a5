package flags

/** Reads one flag's current value. */
interface FlagValueSource {
    fun zza(): Any?
}

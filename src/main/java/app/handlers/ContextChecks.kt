package app.handlers

import android.content.Context
import kotlin.jvm.internal.Intrinsics

/**
 * Fails with the parameter's hidden name when [context] is null; the four strings are two hidden
 * strings, each with its key. It stood in the companion of this package's merged SDK callbacks,
 * which no code builds.
 */
fun checkContextParameter(extraHash1: String?, extraHash2: String?, context: Context?, extraHash3: String?, extraHash4: String?) {
    Intrinsics.checkNotNullParameter(context, kotlin.collections.i_2.k(extraHash1, extraHash2))
    kotlin.collections.i_2.k(extraHash3, extraHash4)
}

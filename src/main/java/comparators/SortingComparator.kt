/*
 * Provides one Comparator whose ordering rule is chosen by the kind passed to its constructor.
 * Kinds 0 to 3 each cast both arguments to a specific type (File, ListHolder.AdTask,
 * InstrumentData, ReportEntry), and any other kind sorts Files by modification time. Passing
 * objects of the wrong type for the chosen kind throws ClassCastException.
 */
package comparators

import com.facebook.internal.instrument.InstrumentData
import com.google.common.collect.ComparisonChain
import instrument.InstrumentLogger
import java.io.File
import java.util.Comparator
import ranking.ListHolder
import reports.ReportEntry
import crashshield.CrashShieldHandler

/**
 * The kind is fixed at construction, so one instance always applies the same rule.
 */
class SortingComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> {
                val a = o1 as File
                val b = o2 as File
                // Compares only the first FileNaming.prefixLength characters of each name, so any
                // name shorter than that makes substring throw.
                a.name.substring(0, FileNaming.prefixLength)
                    .compareTo(b.name.substring(0, FileNaming.prefixLength))
            }

            1 -> {
                val t1 = o1 as ListHolder.AdTask
                val t2 = o2 as ListHolder.AdTask
                // Only t1's flags pick the direction, so the natural ordering applies only when t1
                // is both ascending and primary; otherwise both keys are compared in reverse.
                val ord = if (t1.ascending && t1.primary) ListHolder.ordering else ListHolder.ordering.reverse()
                ComparisonChain.start()
                    .compare(t1.priority, t2.priority, ord)
                    .compare(t1.rank, t2.rank, ord)
                    .result()
            }

            2 -> {
                val lhs = o1 as InstrumentData
                val rhs = o2 as InstrumentData
                // When InstrumentLogger is flagged as crashing, every pair compares equal (0), and
                // any throwable inside the comparison is reported and also yields 0.
                if (!CrashShieldHandler.isObjectCrashing(InstrumentLogger::class.java)) {
                    try {
                        // Null g values sort first, and two nulls are equal; non-null values are
                        // compared rhs against lhs, so larger g comes first (descending).
                        if (lhs.g == null) (if (rhs.g == null) 0 else -1) else if (rhs.g == null) 1 else rhs.g!!.compareTo(lhs.g!!)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(InstrumentLogger::class.java, e)
                        0
                    }
                } else 0
            }

            3 -> {
                val x = o1 as ReportEntry
                val y = o2 as ReportEntry
                // Sorts entries by ascending timestamp.
                x.timestamp.compareTo(y.timestamp)
            }

            else -> {
                val f1 = o1 as File
                val f2 = o2 as File
                // f2 is compared against f1, so the most recently modified file comes first.
                f2.lastModified().compareTo(f1.lastModified())
            }
        }
    }
}

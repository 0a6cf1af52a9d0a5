package functions;

import kotlin.jvm.functions.Function0;

/** A function of no argument, as the program's deferred actions take it. */
public interface SupplierFunction extends Function0<Object> {
}

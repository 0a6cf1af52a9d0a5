package functions;

import kotlin.jvm.functions.Function1;

/** A function of one value, as the program's result callbacks take it. */
public interface ValueFunction extends Function1<Object, Object> {
}

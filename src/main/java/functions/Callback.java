package functions;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument, as the program hands them around (database blocks, click and result
 * callbacks).
 */
public interface Callback extends Function1<Object, Object> {
}

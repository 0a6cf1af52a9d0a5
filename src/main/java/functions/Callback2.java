package functions;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments, as the program hands them around (the AI chat's typing steps: index
 * and typed text); the two-argument form of {@link Callback}.
 */
public interface Callback2 extends Function2<Object, Object, Object> {
}

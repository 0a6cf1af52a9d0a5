/*
 * Contract that turns a type code, a value, a salt and a timeout into a resolved string.
 */
package app.scheduling.keys;

public interface KeyResolver {
    String resolve(int type, String value, String salt, long timeoutMs);
}

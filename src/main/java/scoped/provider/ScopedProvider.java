/*
 * Adds nothing to Provider; marks the providers that DoubleCheckProvider.of accepts.
 */
package scoped.provider;

import javax.inject.Provider;

public interface ScopedProvider <T> extends Provider<T> {

}

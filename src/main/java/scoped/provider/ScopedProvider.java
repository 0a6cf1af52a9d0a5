package scoped.provider;

import dependency.Provider;

public interface ScopedProvider <T> extends Provider<T> {

}

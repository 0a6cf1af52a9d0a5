/*
 * Memoizes a ScopedProvider. of returns a DoubleCheckProvider whose instance starts as the
 * UNINITIALIZED sentinel. get reads instance without locking, and only while it still holds the
 * sentinel does it lock and re-check before calling the delegate. The result is then stored and
 * the delegate dropped, so the delegate runs at most once.
 */
package scoped.provider;

import javax.inject.Provider;

/** Calls the delegate at most once and caches its result, with double-checked locking. */
public final class DoubleCheckProvider<T> implements Provider<T> {
  public static final Object UNINITIALIZED = new Object();
  public volatile ScopedProvider delegate;
  public volatile Object instance;

  /** Returns the delegate itself if it already caches, else wraps it. */
  public static Provider of(ScopedProvider delegate) {
    if ((Object) delegate instanceof DoubleCheckProvider) {
      return delegate;
    }
    DoubleCheckProvider<?> dcp = new DoubleCheckProvider<>();
    dcp.instance = UNINITIALIZED;
    dcp.delegate = delegate;
    return dcp;
  }

  @Override
  public final T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // instance is read again after delegate.get() because a recursive get() on the same
          // thread can re-enter the lock and set it; a different result there throws.
          Object currentInstance = instance;
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          instance = result;
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}

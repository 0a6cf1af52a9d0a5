/*
 * An action callback that does nothing and returns null when invoked.
 */
package app.preview.listeners;

import functions.ActionCallback;

public final class NullSupplier implements ActionCallback {
    @Override
    public final Object invoke() {
        return null;
    }
}

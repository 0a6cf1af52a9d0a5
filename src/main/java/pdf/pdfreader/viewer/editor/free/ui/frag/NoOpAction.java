package pdf.pdfreader.viewer.editor.free.ui.frag;

/**
 * Supplier that does nothing and returns null.
 */
public final class NoOpAction
        implements functions.SupplierFunction {

    @Override
    public Object invoke() {
        return null;
    }
}

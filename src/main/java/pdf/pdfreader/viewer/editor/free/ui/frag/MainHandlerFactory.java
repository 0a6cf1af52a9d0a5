package pdf.pdfreader.viewer.editor.free.ui.frag;

import android.os.Handler;
import android.os.Looper;

/**
 * For kind 0 it returns a Handler bound to the main looper. Any other kind returns
 * UnitValue.INSTANCE.
 */
public final class MainHandlerFactory implements functions.SupplierFunction {

    public final int kind;

    public MainHandlerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        switch (kind) {

            case 0: {

                ReaderHomeConstants.HandlerHolder holder =
                        ReaderHomeConstants.holder;

                // Each call creates a new Handler, so callers that need one shared handler must
                // keep the result themselves.
                return new Handler(Looper.getMainLooper());
            }

            default: {

                return lang.UnitValue.INSTANCE;
            }
        }
    }
}

/*
 * Dialog base that inflates a fixed layout resource into a full-size content view over a
 * transparent window background, then passes the inflated root to bindContent. onCreate is final,
 * so subclasses customize the dialog only through bindContent, which runs after setContentView.
 * show and dismiss swallow any exception the platform throws.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialog2 extends Dialog {
    public View contentView;
    /**
     * onCreate inflates through this field, so it must be set before the dialog is first created.
     */
    public Context context;

    public BaseDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract void bindContent(View view);

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = LayoutInflater.from(this.context).inflate(2131558628, (ViewGroup) null);
        this.contentView = root;
        setContentView(root, new ViewGroup.LayoutParams(-1, -1));
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        bindContent(this.contentView);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }
}

/*
 * Handles two unrelated clicks by kind and casts its untyped target and host to the types that
 * kind expects. Kind 0 runs a LambdaFactory and then cancels a FaqContactDialog. Any other kind
 * treats the host as a PreviewTestY2MainTabView and reports the tap to that view's tab listener.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import app.binding.PreviewContainer;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY2MainTabView;
import pdf.pdfreader.viewer.editor.free.pdfview.TabSelectionListener;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final KeyEvent.Callback host;

    public ClickDispatcher(int kind, KeyEvent.Callback host, Object target) {
        this.kind = kind;
        this.target = target;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        KeyEvent.Callback eventHost = this.host;
        Object target = this.target;

        if (kind == 0) {
            ((LambdaFactory) target).invoke();
            ((FaqContactDialog) eventHost).cancel();
        } else {
            // Selection is read at click time. A tap on the tab that is already selected calls
            // onSelectedTabClicked, and any other tap calls onTabClicked. With no tabListener set,
            // the click does nothing.
            boolean selected = ((PreviewContainer) target).mainTab.isSelected();
            PreviewTestY2MainTabView tabView = (PreviewTestY2MainTabView) eventHost;

            if (selected) {
                Object tabListener = tabView.tabListener;
                if (tabListener != null) {
                    ((TabSelectionListener) tabListener).onSelectedTabClicked();
                }
            } else {
                Object tabListener = tabView.tabListener;
                if (tabListener != null) {
                    ((TabSelectionListener) tabListener).onTabClicked();
                }
            }
        }
    }
}

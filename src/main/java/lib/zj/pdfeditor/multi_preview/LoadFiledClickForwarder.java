/*
 * Forwards each click to the clickListener field of the given LoadFiledView, reading it at click
 * time, so a listener set later is used and a null one drops the click.
 */
package lib.zj.pdfeditor.multi_preview;

import android.view.View;

// 把点击转发给 LoadFiledView 上设置的监听
public final class LoadFiledClickForwarder implements View.OnClickListener {
    public final LoadFiledView loadFiledView;

    public LoadFiledClickForwarder(LoadFiledView loadFiledView) {
        this.loadFiledView = loadFiledView;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.loadFiledView.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}

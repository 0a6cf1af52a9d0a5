package app.ui;

import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import app.callback.EventDispatcher;
import app.analytics.EventLogger;
import app.ads2.ToastHelper;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;

public final class DialogItemClickListener implements View.OnClickListener {
    public final AppChooserSheet.ItemAdapter owner;
    public final AppChooserSheet.AppItem item;
    public final int position;

    public DialogItemClickListener(AppChooserSheet.ItemAdapter receiver, AppChooserSheet.AppItem model, int index) {
        this.owner = receiver;
        this.item = model;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DefaultAppDialog dialog;

        AppChooserSheet.ItemAdapter adapter = this.owner;
        AppChooserSheet.AppItem appItem = this.item;
        if (appItem.isCurrentPackage()) {
            int i = 0;
            ToastHelper.showToastWithIconRes(view.getContext().getApplicationContext(), view.getContext().getString(2131953484), false, i);
            return;
        }

        String event = "J2VEdDxuZw==";
        String keyE = i_2.k(event, "");
        String keyEVal = "J2VEdDxuC18FZQNhJWwBXzdsXGNr";
        String keyE2 = i_2.k(keyEVal, "");
        String labelVal = appItem.label;
        String label = labelVal.toLowerCase(Locale.ROOT);
        EventLogger.log(
                view.getContext(),
                keyE,
                keyE2,
                label,
                false
        );

        ConsentBottomSheet.Companion companion = ConsentBottomSheet.companion;
        ContextWrapper wrapperCtx = (ContextWrapper) ReaderPdfApplication.getInstance();
        String str = companion.getConsentValue(wrapperCtx, appItem.id);
        boolean isEmpty = TextUtils.isEmpty(str);

        int id = appItem.id;
        if (!isEmpty) {
            dialog = new DefaultAppDialog(view.getContext(), id);
            dialog.setOnResult(new SideSheetCallback(adapter, this.position));
            dialog.show();
            return;
        }

        EventDispatcher listener = adapter.listener;
        if (listener != null) {
            listener.onItemPicked(-1, null);
        }

        companion.getClass();
        ConsentBottomSheet.selectedIndex = id;
        String k = i_2.k("", "");
        ConsentBottomSheet.Companion.openConsent(view.getContext(), id, k);
    }
}

package com.applovin.exoplayer2.a;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/**
 * The reading screen waits for a document another app sent to be copied: once the copy is there
 * its loading view goes and the copy opens, or the error dialog shows when no copy could be made.
 */
public final class ThirdParseResultObserver implements Observer<Uri> {
    private final ReaderPreviewActivity activity;
    private final Intent intent;
    private final Bundle bundle;

    public ThirdParseResultObserver(ReaderPreviewActivity activity, Intent intent, Bundle bundle) {
        this.activity = activity;
        this.intent = intent;
        this.bundle = bundle;
    }

    @Override
    public void onChanged(Uri uri) {
        if (!activity.waitThirdParse) {
            return;
        }
        activity.waitThirdParse = false;
        View loading = activity.findViewById(R.id.loadingLottie);
        if (loading != null && loading.getParent() instanceof View) {
            View view = (View) loading.getParent();
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (uri == null) {
            activity.showFileErrorDialog();
            return;
        }
        intent.setData(uri);
        activity.openDocument(bundle);
    }
}

package app.ads2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.ui.act.VerifySoActivity;

public final class PlayStoreRedirectListener implements DialogInterface.OnClickListener {
    public final VerifySoActivity activity;

    public PlayStoreRedirectListener(VerifySoActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String packageName = this.activity.getPackageName();
            try {
                String strFormat = "https://play.google.com/store/apps/details?id=";
                Uri dataUri = Uri.parse(strFormat + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, dataUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                boolean googlePlayEnabled;
                try {
                    googlePlayEnabled = this.activity.getPackageManager().getApplicationInfo("com.android.vending", 0).enabled;
                } catch (PackageManager.NameNotFoundException ex) {
                    googlePlayEnabled = false;
                }

                if (googlePlayEnabled) {
                    intent.setPackage("com.android.vending");
                }
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                exception.printStackTrace();
            }
        }

        this.activity.finishAndRemoveTask();
        ReaderPdfApplication.isRunning = false;

        for (Activity otherActivity : ReaderPdfApplication.activities) {
            otherActivity.finishAndRemoveTask();
        }
    }
}

/*
 * UpdateClickListener handles the Update button. It stores the version under update_version, opens
 * url with an ACTION_VIEW intent aimed at the com.android.vending package, and then resets
 * update_later_count to 0.
 */
package app.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.pdf.util.PrefsReader;

public final class UpdateClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int version;
    public final String url;

    public UpdateClickListener(int version, Activity activity, String str) {
        this.activity = activity;
        this.version = version;
        this.url = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PrefsReader.getPreferences(this.activity).edit().putInt("update_version", this.version).apply();
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(268435456);
            intent.setPackage("com.android.vending");
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
            intent2.setFlags(268435456);
            this.activity.startActivity(intent2);
        }
        PrefsReader.getPreferences(this.activity).edit().putInt("update_later_count", 0).apply();
    }
}

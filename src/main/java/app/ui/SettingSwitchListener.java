/*
 * Handles a switch toggle by kind. Kind 0 stores an InversionDialog's setting under a preference
 * key chosen by the dialog's document mode, then passes the new checked state to the dialog's
 * callback. Any other kind turns keep-screen-on on or off for a SettingFragment's activity and
 * logs an event.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.ads2.PrefsHelper;
import app.analytics.EventLogger;
import app.banner.AppUtils;
import kotlin.jvm.functions.Function1;
import pdf.pdfreader.viewer.editor.free.ui.frag.SettingFragment;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    /**
     * The object must be an InversionDialog for kind 0 and a SettingFragment for any other kind,
     * since each branch casts it.
     */
    public SettingSwitchListener(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0: {
                InversionDialog dialog = (InversionDialog) this.target;

                Context context;
                int type;
                SharedPreferences preferences;
                // Mode picks the key: 1 is pdf, 2 word and 3 ppt, 4 and 5 share the excel key, and
                // every other mode, including 0, falls to the txt key.
                switch (dialog.mode) {
                    case 1:
                        context = dialog.getContext();
                        // The stored value is 2 when checked and 1 when not; for example,
                        // switching on in mode 2 writes 2 under the word key.
                        type = z ? 2 : 1;
                        preferences = PrefsHelper.getPrefs(context);
                        try {
                            // apply writes in the background, and any exception from edit or apply
                            // is swallowed, so the callback below still runs.
                            preferences.edit().putInt("pdf_inversion_type", type).apply();
                        } catch (Exception ignored) {
                        }
                        break;
                    case 2:
                        context = dialog.getContext();
                        type = z ? 2 : 1;
                        preferences = PrefsHelper.getPrefs(context);
                        try {
                            preferences.edit().putInt("word_inversion_type", type).apply();
                        } catch (Exception ignored) {
                        }
                        break;
                    case 3:
                        context = dialog.getContext();
                        type = z ? 2 : 1;
                        preferences = PrefsHelper.getPrefs(context);
                        try {
                            preferences.edit().putInt("ppt_inversion_type", type).apply();
                        } catch (Exception ignored) {
                        }
                        break;
                    case 4:
                    case 5:
                        context = dialog.getContext();
                        type = z ? 2 : 1;
                        preferences = PrefsHelper.getPrefs(context);
                        try {
                            preferences.edit().putInt("excel_inversion_type", type).apply();
                        } catch (Exception ignored) {
                        }
                        break;
                    default:
                        context = dialog.getContext();
                        type = z ? 2 : 1;
                        preferences = PrefsHelper.getPrefs(context);
                        try {
                            preferences.edit().putInt("txt_inversion_type", type).apply();
                        } catch (Exception ignored) {
                        }
                        break;
                }

                // The callback gets the raw checked state, not the stored 1 or 2; a null callback
                // simply ends the call.
                Function1 callback = dialog.callback;
                if (callback != null) {
                    callback.invoke(z);
                    return;
                }
                return;
            }
            default:
                SettingFragment.Companion companion = SettingFragment.Companion;
                SettingFragment settingFragment = (SettingFragment) this.target;
                // The fragment must be attached, because requireActivity and requireContext throw
                // otherwise.
                AppUtils.setKeepScreenOn(settingFragment.requireActivity(), z);
                EventLogger.logEventSimple(settingFragment.requireContext(), kotlin.collections.i_2.k("AmVDdCBuZw==", "kLq7IqN6"),
                        kotlin.collections.i_2.k("K2UZdDFuP18HYyFlEW4qbgpjOmlRaw==", "EcLWam2B"));
        }
    }
}

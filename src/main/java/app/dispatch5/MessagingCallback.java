/*
 * Serves as one callback object whose three untyped fields are reinterpreted per interface method:
 * under a sync guard they are a dispatcher, loader and key; on a delayed loading dialog they are
 * an ad task, activity and show callback; when continuing a token task they are a messaging
 * instance, subtype and earlier token record. Only the method matching how the object was built
 * can run, since the others fail their casts.
 */
package app.dispatch5;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;

import app.adshow.AdPresenter;
import app.adtask.ActivityAdTask;
import app.firebase.FirebaseApp;
import app.messaging.NewTokenDispatcher;
import app.storage.RecordStore;
import app.transport.BaseAdLoader;
import app.transport.CheckedChangeListener;
import app.update.LoadingDialog;

import showPreviewGuide.SyncGuard;

public final class MessagingCallback implements SyncGuard.GuardedBlock, SuccessContinuation, LoadingDialog.Callback {

    public final Object messaging;
    public final Object senderId;
    public final Object cachedRecord;

    public MessagingCallback(Object messaging, Object senderId, Object record) {
        this.messaging = messaging;
        this.senderId = senderId;
        this.cachedRecord = record;
    }

    /**
     * Saves the key under the loader in the dispatcher's record store, then reports status 1 for
     * that loader to the dispatcher's listener; always returns null.
     */
    @Override
    public Object execute() {
        TaskDispatcher dispatcher = (TaskDispatcher) messaging;
        RecordStore eventStore = dispatcher.eventStore;
        BaseAdLoader db = (BaseAdLoader) senderId;
        CheckedChangeListener key = (CheckedChangeListener) cachedRecord;
        eventStore.save(db, key);
        dispatcher.store.onStatusChanged(db, 1);
        return null;
    }

    @Override
    public void onDelayed() {
        ActivityAdTask activityAdTask = (ActivityAdTask)messaging;
        activityAdTask.show((Activity)senderId, (AdPresenter.AdShowCallback) cachedRecord);
    }

    @Override
    public Task then(Object token) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) messaging;
        String subtype = (String) senderId;
        com.google.firebase.messaging.a_2.a_3 tokenInfo = (com.google.firebase.messaging.a_2.a_3) cachedRecord;
        String token2 = (String) token;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.c(firebaseMessaging.c);
        FirebaseApp app = firebaseMessaging.a;
        app.a();
        // The default app gets an empty key prefix; any other app gets a prefix taken from the app
        // object.
        String str = "[DEFAULT]".equals(app.b_4) ? "" : app.d();
        String appVersion = firebaseMessaging.i.a();
        String str3;
        // JSON building and the preference write share the store's monitor, so concurrent token
        // saves can't interleave.
        synchronized (store) {
            long currentTimeMillis = System.currentTimeMillis();
            int i2 = com.google.firebase.messaging.a_2.a_3.e;
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("token", token2);
                jSONObject.put("appVersion", appVersion);
                jSONObject.put("timestamp", currentTimeMillis);
                str3 = jSONObject.toString();
            } catch (JSONException e) {
                e.toString();
                str3 = null;
            }
            // E.g. prefix "p" and subtype "fcm" give the key "p|T|fcm|*".
            String str4 = str + "|T|" + subtype + "|*";
            if (str3 != null) {
                SharedPreferences.Editor edit = store.a.edit();
                edit.putString(str4, str3);
                edit.commit();
            }
        }
        // A missing earlier record or a changed token counts as new; an unchanged token skips the
        // broadcast.
        if (tokenInfo == null || !token2.equals(tokenInfo.a)) {
            FirebaseApp defaultApp = firebaseMessaging.a;
            defaultApp.a();
            // Only the default app broadcasts the NEW_TOKEN intent.
            if ("[DEFAULT]".equals(defaultApp.b_4)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.a();
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token2);
                new NewTokenDispatcher(firebaseMessaging.c).dispatch(intent);
            }
        }
        // Returns an already completed task carrying the token, whether or not it was new.
        return Tasks.forResult(token2);
    }

}

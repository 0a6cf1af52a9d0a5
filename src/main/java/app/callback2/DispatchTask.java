/*
 * Runnable that chooses one of several unrelated background jobs by the integer given at
 * construction. The jobs are reading a constant, refreshing app settings for each application id
 * with pending events, a third-party call, loading or flushing the PDF file repository's caches,
 * and showing a pending app-open ad.
 */
package app.callback2;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.s_2;

import java.util.HashSet;
import java.util.Set;


import app.ads4.AppOpenAdManager;
import crashshield.CrashShieldHandler;
import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.data.PdfPreviewCache;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;

public final class DispatchTask implements Runnable {
    public final int taskType;

    public DispatchTask(int i) {
        this.taskType = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every case ends in a break, so exactly one job runs per call; any value outside 0 to 5,
        // negatives included, falls to the ad branch.
        switch (this.taskType) {
            case 0:
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            case 1:
                HashSet set = new HashSet<>();
                String tag = com.facebook.appevents.e_2.a;
                // When the crash shield already marks the events class as crashing, the fetch is
                // skipped and pairs stays null, so the case ends without work.
                boolean crashing = CrashShieldHandler.isObjectCrashing(com.facebook.appevents.e_2.class);
                Set<AccessTokenAppIdPair> pairs = null;
                if (!crashing) {
                    try {
                        pairs = com.facebook.appevents.e_2.c.e();
                    } catch (Throwable e) {
                        // A throwable from the fetch goes to the shield and also leaves pairs
                        // null, ending the case quietly.
                        CrashShieldHandler.handleThrowable(com.facebook.appevents.e_2.class, e);
                    }
                }
                if (pairs == null) {
                    break;
                }
                // Gathering ids into a set first means an application shared by several token
                // pairs is refreshed once, not once per pair.
                for (AccessTokenAppIdPair accessTokenAppIdPair : pairs) {
                    set.add(accessTokenAppIdPair.getApplicationId());
                }
                for (String appId : (HashSet<String>) set) {
                    FetchedAppSettingsManager.k(appId, true);
                }
                break;
            case 2:
                s_2.d();
                break;
            case 3:
                // The reload happens only while the preview cache is not yet initialized, and it
                // passes a mutable copy of the repository's previews.
                if (!PdfPreviewCache.initialized) {
                    FileRepository.INSTANCE.getClass();
                    PdfPreviewCache.reload(kotlin.collections.CollectionsKt.toMutableList(FileRepository.getPdfPreviews()));
                }
                break;
            case 4:
                FileRepository.INSTANCE.getClass();
                FileRepository.flushPendingFolders();
                break;
            case 5:
                FileRepository.INSTANCE.getClass();
                FileRepository.flushPendingPreviews();
                break;
            default:
                String str = ReaderHomeActivity.bottomBarContainer;
                AppOpenAdManager.getInstance().showPendingAd();
                break;
        }
    }
}

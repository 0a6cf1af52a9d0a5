package app.ads2;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

/**
 * The program's analytics events. The analytics service is not part of this build, so each event
 * goes to the log as "category / action / label".
 */
public final class AnalyticsLogger {
    public static final String tag = "analytics";

    public static void logEvent(Context context, String category, String action, String label) {
        Log.i(tag, category + " / " + action + (label == null || label.isEmpty() ? "" : " / " + label));
    }

    public static void logEvent(Context context, String event) {
        logEvent(context, event, "", null);
    }

    public static void log(Context context, String event) {
        logEvent(context, event);
    }

    public static void track(Context context, String event) {
        logEvent(context, event);
    }

    /** The label of a document in events: its file type, from the extension of its path. */
    public static String fileLabel(PdfPreviewEntity entity) {
        if (entity == null || entity.getPath() == null) {
            return "";
        }
        String path = entity.getPath();
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static String getFileLabel(PdfPreviewEntity entity) {
        return fileLabel(entity);
    }

    public static String buildParams(PdfPreviewEntity entity) {
        return fileLabel(entity);
    }

    public static String entityParams(PdfPreviewEntity entity) {
        return fileLabel(entity);
    }

    public static String describeEntity(PdfPreviewEntity entity) {
        return fileLabel(entity);
    }

    public static void logConvertFail(Context context, String reason) {
        logEvent(context, "convert_fail", reason, null);
    }

    public static void logBackHome(Context context, String source) {
        logEvent(context, source, "back_home", null);
    }

    public static void logExit(Context context, String source) {
        logEvent(context, source, "exit", null);
    }

    public static void logExitDialogShow(Context context, String source) {
        logEvent(context, source, "exit_dialog_show", null);
    }

    public static void logRetry(Context context, String source) {
        logEvent(context, source, "retry", null);
    }

    public static void logFilesReady(Context context, String source) {
        logEvent(context, source, "files_ready", null);
    }

    public static void logFilesUpdated(Context context, String source) {
        logEvent(context, source, "files_updated", null);
    }

    public static void logSaveClick(Context context, String source) {
        logEvent(context, source, "save_click", null);
    }

    public static void logShareClick(Context context, String source) {
        logEvent(context, source, "share_click", null);
    }

    public static void logViewClick(Context context, String source) {
        logEvent(context, source, "view_click", null);
    }

    public static void logDocumentOpen(Context context, String label) {
        logEvent(context, "document", "open", label);
    }

    public static void logFileOpened(Context context, String label) {
        logEvent(context, "file", "opened", label);
    }

    public static void logPageSelected(Context context, String label) {
        logEvent(context, "page", "selected", label);
    }

    public static void logPageSelected(Context context, String documentPath, boolean fromMenu) {
        logEvent(context, "page", "selected", documentPath + "_" + fromMenu);
    }

    public static void logPageDialogDismissed(Context context, String documentPath, boolean fromMenu) {
        logEvent(context, "page", "dialog_dismissed", documentPath + "_" + fromMenu);
    }

    public static void logPageJump(Context context, PdfPreviewEntity entity, boolean fromMenu, String event) {
        logEvent(context, "page_jump", event, fileLabel(entity) + "_" + fromMenu);
    }

    public static void logPageJumpEvent(Context context, PdfPreviewEntity entity, boolean fromMenu, String event) {
        logPageJump(context, entity, fromMenu, event);
    }

    public static void logPageJumpCancel(Context context, PdfPreviewEntity entity, boolean fromMenu) {
        logPageJump(context, entity, fromMenu, "cancel");
    }

    public static void logPageJumpSelected(Context context, PdfPreviewEntity entity, boolean fromMenu) {
        logPageJump(context, entity, fromMenu, "selected");
    }

    public static void logGoToPageCancel(Context context, PdfPreviewEntity entity, boolean fromMenu) {
        logPageJump(context, entity, fromMenu, "cancel");
    }

    public static void logGoToPageConfirm(Context context, PdfPreviewEntity entity, boolean fromMenu) {
        logPageJump(context, entity, fromMenu, "confirm");
    }

    public static void logPreview(Context context, PdfPreviewEntity entity) {
        logEvent(context, "preview", "show", fileLabel(entity));
    }

    public static void logPreviewOpened(Context context, PdfPreviewEntity entity) {
        logEvent(context, "preview", "opened", fileLabel(entity));
    }

    public static void logPreviewEvent(Context context, PdfPreviewEntity entity, boolean shown, boolean closing) {
        logEvent(context, "preview", shown ? "show" : "hide", fileLabel(entity) + (closing ? "_closing" : ""));
    }

    public static void logShare(Context context, PdfPreviewEntity entity, boolean closing) {
        logEvent(context, "share", closing ? "closing" : "click", fileLabel(entity));
    }

    public static void trackFavorite(Context context, PdfPreviewEntity entity, boolean removed) {
        logEvent(context, "favorite", removed ? "remove" : "add", fileLabel(entity));
    }

    public static void trackOpen(Context context, String playMode, PdfPreviewEntity entity) {
        logEvent(context, "open", playMode, fileLabel(entity));
    }
}

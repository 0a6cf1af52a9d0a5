/*
 * Each type value picks one branch, and first and second are cast to the types that branch
 * expects, so a mismatched pair throws ClassCastException. Type 0 inflates a layout into a
 * CommonEmptyView and returns a CommonEmptyBinding over three of its child views. Every other
 * branch returns Unit.INSTANCE after one of these steps: reporting a merge error, delivering a
 * loaded list, triggering a chat send, passing an ad loader to a lifecycle, switching the
 * text-to-speech voice, or leaving the merge screen.
 */
package ui.action;

import app.actions.ChatSession;
import app.binding.CommonEmptyBinding;
import views.ViewLookup;

import loader.EntityMapper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;

import chat.SendListener;

import functions.ActionCallback;

import java.util.List;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh.AiMessageViewHolder;
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.BaseAdLoader;
import pdf.pdfreader.viewer.editor.free.feature.faq.widget.ActionTextView;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.widget.CommonEmptyView;
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper;
import pdf.pdfreader.viewer.editor.free.merge.ReaderMergeManager;
import pdf.pdfreader.viewer.editor.free.tts.MultiTTSPlayer;
import pdf.pdfreader.viewer.editor.free.tts.TtsVoice;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergePdfActivity;

import kotlin.Unit;

// Runs one of several small actions, selected by type, on the two stored arguments.
public final class DeferredAction
        implements ActionCallback {

    /**
     * Values 0 to 5 have their own cases. Any other value, negative ones included, runs the
     * default branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                int defaultStyle = CommonEmptyView.DEFAULT_VALUE;
                Context context = (Context) first;
                CommonEmptyView commonEmptyView = (CommonEmptyView) second;
                LayoutInflater inflater = LayoutInflater.from(context);
                // A null container is rejected before inflating, with an exception message built
                // by i_2.k.
                if (commonEmptyView == null) {
                    throw new NullPointerException(i_2.k("", ""));
                }
                // Passing the container as root attaches the inflated children to it, which the
                // child lookups below rely on.
                inflater.inflate(2131559024, commonEmptyView);
                // i holds the ID currently being looked up, so the failure message names the first
                // missing view.
                int i = 2131364067;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewLookup.findChildViewById(2131364067, commonEmptyView);
                if (appCompatImageView != null) {
                    i = 2131365521;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewLookup.findChildViewById(2131365521, commonEmptyView);
                    if (appCompatTextView != null) {
                        i = 2131365523;
                        ActionTextView actionTextView = (ActionTextView) ViewLookup.findChildViewById(2131365523, commonEmptyView);
                        if (actionTextView != null) {
                            return new CommonEmptyBinding(commonEmptyView, appCompatImageView, appCompatTextView, actionTextView);
                        }
                    }
                }
                // Reached when any lookup returns null. For example, if the image view is found
                // but the text view is not, i holds the text view's ID and that resource name is
                // appended to the message.
                throw new NullPointerException(i_2.k("", "").concat(commonEmptyView.getResources().getResourceName(i)));
            case 1:
                ReaderMergeManager readermergemanager = (ReaderMergeManager) first;
                ReaderMergePdfActivity readermergepdfactivity = readermergemanager.activity;
                // The error callback is skipped when the manager has no activity, but release runs
                // in both cases.
                if (readermergepdfactivity != null) {
                    readermergepdfactivity.onMergeError((Throwable) second);
                }
                readermergemanager.release();
                return Unit.INSTANCE;
            case 2:
                EntityMapper setter = (EntityMapper) first;
                List localList = (List) second;
                setter.onLoaded(localList);
                // The task stored statically in FileRepository receives the same list and is then
                // cleared, so a stored task is notified once.
                EntityMapper setter2 = FileRepository.pendingLoadTask;
                if (setter2 != null) {
                    setter2.onLoaded(localList);
                }
                FileRepository.pendingLoadTask = null;
                return Unit.INSTANCE;
            case 3:
                ChatSession session = (ChatSession) first;
                // The send listener fires only when the session's loadMore flag is false.
                if (!session.loadMore) {
                    SendListener listener = ((AiMessageViewHolder) second).sendListener;
                    if (listener != null) {
                        listener.invoke();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Lifecycle lifecycle = (Lifecycle) first;
                BaseAdLoader loader = (BaseAdLoader) second;
                // Hands the loader to the lifecycle's c method.
                lifecycle.c(loader);
                return Unit.INSTANCE;
            case 5:
                MultiTTSPlayer multittsplayer = PdfTTSHelper.getPlayer();
                // A null second passes through the cast unchanged and reaches switchTimbre as
                // null.
                Boolean flag = (Boolean) second;
                multittsplayer.switchTimbre((TtsVoice) first, flag);
                return Unit.INSTANCE;
            default:
                ReaderMergePdfActivity mergeActivity = (ReaderMergePdfActivity) first;
                // The manager is released before the dialog is cancelled and the home screen is
                // started. A null manager only skips the release.
                ReaderMergeManager mergeManager = mergeActivity.mergeManager;
                if (mergeManager != null) {
                    mergeManager.release();
                }
                ((DialogInterface) second).cancel();
                mergeActivity.startActivity(new Intent(mergeActivity, ReaderHomeActivity.class));
                return Unit.INSTANCE;
        }
    }

    /**
     * Arguments map to type, first and second in order.
     */
    public DeferredAction(int i, Object o, Object o1) {
        type = i;
        first = o;
        second = o1;
    }
}

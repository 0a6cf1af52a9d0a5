/*
 * Loads every chat session stored for one file id and turns each answer content into a styled
 * SpannableStringBuilder. It then posts the session list and the callback to the main executor.
 * Rendering happens on whatever thread runs this Runnable, and the posted task receives the same
 * list objects that were just filled in.
 */
package app.actions;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import Ab.DispatchTask2;
import Af.ViewActionHandler4;

import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIAnswerContent;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;

public final class FileChatCollector implements Runnable {
    public final long fileId;

    public final ViewActionHandler4 callback;

    public FileChatCollector(long fileId, ViewActionHandler4 viewActionHandler4) {
        this.fileId = fileId;
        this.callback = viewActionHandler4;
    }

    @Override
    public final void run() {
        List<ChatSession> iterable = AiDatabaseHolder.database.chatDao().getChatsBySession(this.fileId);
        // A null list skips rendering but is still posted below, so the posted task receives null.
        if (iterable != null) {
            Iterator<ChatSession> it = iterable.iterator();
            while (it.hasNext()) {
                ArrayList<AIAnswerContent> list = it.next().contents;
                if (list != null) {
                    for (AIAnswerContent aIAnswerContent : list) {
                        String content = aIAnswerContent.getContent();
                        // The rendered text is stored back on the content object through
                        // setSpanStr, which changes the loaded sessions in place.
                        CharSequence spannable = AiDatabaseHolder.typingHelper.render(content);
                        kotlin.collections.i_2.k("LG8gYSprPG8DbnsuWi4p", "amRMOkkE");
                        // A positive end index keeps only the text shown so far
                        if (aIAnswerContent.getEndIndex() > 0) {
                            // endIndex must not exceed the rendered length, or subSequence throws.
                            // With rendered text 'Hello world' and endIndex 5, only 'Hello' is
                            // kept.
                            aIAnswerContent.setSpanStr(new SpannableStringBuilder(spannable.subSequence(0, aIAnswerContent.getEndIndex())));
                        } else {
                            aIAnswerContent.setSpanStr(new SpannableStringBuilder(spannable));
                        }
                    }
                }
            }
        }

        AppExecutors.getInstance().main.execute(new DispatchTask2(23, callback, iterable));
    }
}

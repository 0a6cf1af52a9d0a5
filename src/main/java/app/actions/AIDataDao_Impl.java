/*
 * Implements ChatDao on a Room database by wrapping each operation in a job object and running it
 * through DBUtil.performBlocking, which blocks the calling thread until the job finishes. Writes
 * run read-write inside a transaction, and the one bulk read runs read-only without one. The
 * list-based methods first build a statement string whose placeholder count equals the list size
 * and hand it, with the list, to their job. The other jobs receive this DAO itself along with
 * their arguments.
 */
package app.actions;

import androidx.room.WholeTableQuery;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.StringUtil;
import Gd.ActionDispatcher;
import Ge.CallbackDispatcher;
import app.ui.tasks.EntityBindingAdapter;
import Lf.ClickDispatcher;

import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIAnswerContent;
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIDataBase_Impl;
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIFileEntity;

public final class AIDataDao_Impl implements ChatDao {
    public final AIDataBase_Impl database;
    /**
     * Binders for file entities and chat sessions, and an EntityBindingAdapter built with argument
     * 1, are created once in the constructor and kept in final public fields for the DAO's
     * lifetime.
     */
    public final AIFileEntityBinder fileEntityWriter;
    public final ChatRecordBinder chatRecordWriter;
    public final EntityBindingAdapter genericWriter;

    public AIDataDao_Impl(AIDataBase_Impl database) {
        this.database = database;
        fileEntityWriter = new AIFileEntityBinder();
        chatRecordWriter = new ChatRecordBinder();
        genericWriter = new EntityBindingAdapter(1);
    }

    @Override
    public final long insertChat(ChatSession chatRecord, ChatSession contents) {
        // Passes this DAO and both sessions to an AIFileSaver job, run read-write in a
        // transaction. The result is cast to Long and unboxed to long, so a null result throws
        // NullPointerException.
        return (Long) androidx.room.util.DBUtil.performBlocking(database, false, true, new AIFileSaver(this, chatRecord, contents, 0));
    }

    @Override
    public final void insertContents(ArrayList list) {
        StringBuilder builder = new StringBuilder();
        builder.append(kotlin.collections.i_2.k("HEUhRQxFeEYmTx4gFWkaYTtzIWVAXy5vXHRQbiMgYUgdUiggPmk0ZT1kc2kaICg=", "25W6OcRq"));
        // Appends one '?' per element, separated by commas. A three-element list gives '?,?,?',
        // and an empty list adds nothing between prefix and suffix, so the statement has exactly
        // as many placeholders as the list has elements.
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(kotlin.collections.i_2.k("KQ==", "2c3rqmg7"));
        String bindingClause = builder.toString();
        // The finished statement and the same list go to the job, which runs read-write inside one
        // transaction, so the elements are written all together or not at all.
        final CallbackDispatcher insertJob = new CallbackDispatcher(2, bindingClause, list);
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, insertJob);
    }

    @Override
    public final void insertContent(AIAnswerContent content) {
        // A single content is handed over together with this DAO rather than as a prebuilt
        // statement. It still runs read-write in a transaction.
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, new CallbackDispatcher(3, this, content));
    }

    @Override
    public final void updateContents(ArrayList list) {
        StringBuilder builder = new StringBuilder();
        builder.append(kotlin.collections.i_2.k("EEV8RQFFTEYzTyggMWkqZj1sUHNCVy9FAkVYaR4gPm50KA==", "pk1uPxzW"));
        // Same placeholder scheme as insertContents, one '?' per element, under a different
        // prefix.
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(kotlin.collections.i_2.k("KQ==", "NAeY8OWh"));
        String bindingClause = builder.toString();
        final ActionDispatcher insertJob = new ActionDispatcher(4, bindingClause, list);
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, insertJob);
    }

    @Override
    public final List<ChatSession> getChatsBySession(long id) {
        // Loads the sessions for one id through a ChatHistoryLoader. It is run read-write in a
        // transaction even though it only returns data, and the result is cast to List without
        // element checks.
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, false, true, new ChatHistoryLoader(this, id));
    }

    @Override
    public final void deleteContents(ArrayList list) {
        StringBuilder builder = new StringBuilder();
        builder.append(kotlin.collections.i_2.k("EEV8RQFFTEYzTyggMWkqYzxhQV8LbgFvcVcQRWFFSmY9bFVJMSAFbkEo", "LesAQX3j"));
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(kotlin.collections.i_2.k("KQ==", "JmSRm0Bb"));
        String bindingClause = builder.toString();
        final ClickDispatcher insertJob = new ClickDispatcher(4, bindingClause, list);
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, insertJob);
    }

    @Override
    public final List<AIFileEntity> getAllFileEntities() {
        kotlin.collections.i_2.k("B0V8RRZUTCpBRjdPHSAUaQtmXGwHc0d3HWUWZWRjD24HaF93HWkfdA5yHCBtIEQgO3JRZRAgBXlVdRRsK2EKVD1tVSAxZR9j", "8dAcudDn");
        WholeTableQuery loader = new WholeTableQuery(3);
        // The only method here that runs read-only and outside a transaction. The job's result is
        // cast to List without checking its elements.
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, false, loader);
    }

    @Override
    public final long updateChat(ChatSession chat, ChatSession contents) {
        // Builds an AIFileSaver job with the same arguments as insertChat, so the two methods run
        // identical jobs.
        final AIFileSaver insertJob = new AIFileSaver(this, chat, contents, 0);
        return (Long) androidx.room.util.DBUtil.performBlocking(this.database, false, true, insertJob);
    }
}

package app.ui.tasks;

import androidx.sqlite.SQLiteConnection;

import pdf.pdfreader.viewer.editor.free.feature.faq.db.FaqFeedbackDataBase_Impl;
import pdf.pdfreader.viewer.editor.free.feature.faq.db.FaqFeedbackEntity;

/**
 * Each operation hands a callable to DBUtil.performBlocking along with the database. Reads pass
 * the flags true, false and writes pass false, true.
 */
public final class FeedbackDaoImpl implements FeedbackDao {
    public final FaqFeedbackDataBase_Impl database;

    public final EntityBindingAdapter insertAdapter;


    @Override // app.ui.tasks.FeedbackDao
    public final void updateById(int i, String str) {
        kotlin.collections.i_2.k("AVB0QQFFTGYAcTpmNWURYjVjXiAxRTMgKGUoZFZhC2sAeUBldT1MP0FXLUUCRVVxIWVGdAtvCUsreW09FD8=", "dfoQNM4h");
        UpdateContentCallable updateContentCallable = new UpdateContentCallable(i, str);
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, updateContentCallable);
    }

    @Override // app.ui.tasks.FeedbackDao
    public final Integer findCountByKey(String str) {
        kotlin.collections.i_2.k("P0UeRQ1UEmZSZQNiU2NdVChwDSA2Uh9Na2ZQcRtmKmUIYjNjJSBlSHJSIiBDdVNzJWkHbjtlKSB2IA4gCEkCSTggMQ==", "qDlRN2m9");
        FindByPathExactCallable findByPathExactCallable = new FindByPathExactCallable(str, 0);
        return (Integer) androidx.room.util.DBUtil.performBlocking(this.database, true, false, findByPathExactCallable);
    }

    @Override // app.ui.tasks.FeedbackDao
    public final int findIdByKey(String str) {
        kotlin.collections.i_2.k("B0V8RRZUTEMuVStUeCpcIBJSek1CZgZxBWYVZR5iGGM_IGdIEFIpIBB1AHMkaRpuH2VMIF8gPw==", "diDGZpzy");
        FindIdByKeyFunction queryFunction = new FindIdByKeyFunction(str);
        // The read returns 0 when no row matches, so a missing key shows up as id 0
        // rather than null.
        return ((Integer) androidx.room.util.DBUtil.performBlocking(this.database, true, false, queryFunction)).intValue();
    }

    public FeedbackDaoImpl(FaqFeedbackDataBase_Impl faqFeedbackDataBase_Impl) {
        this.database = faqFeedbackDataBase_Impl;
        // Kind 0 makes the adapter bind FaqFeedbackEntity fields, which is the only type insert
        // passes.
        this.insertAdapter = new EntityBindingAdapter(0);
    }


    @Override // app.ui.tasks.FeedbackDao
    public final long insert(FaqFeedbackEntity faqFeedbackEntity) {
        // app.async.ActionCallback's kind 1 (the insert in the database's connection), copied there.
        functions.Callback actionCallback = new functions.Callback() {
            @Override
            public Object invoke(Object p1) {
                SQLiteConnection db = (SQLiteConnection) p1;
                // Returns the insert result to the caller, where most branches return Unit.
                return insertAdapter.insert(db, faqFeedbackEntity);
            }
        };
        // The boxed Long result is unboxed here, so the callable must not yield null.
        return ((Long) androidx.room.util.DBUtil.performBlocking(this.database, false, true, actionCallback)).longValue();
    }

}

package feature.thirdfile.db;

import app.actions.AIFileQuery;

import androidx.media3.exoplayer.I_2;
import androidx.room.util.b;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileDataBase_Impl;
import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileEntity;
import pdf.pdfreader.viewer.editor.free.feature.recycle.db.BaseDebugFragment;

import androidx.sqlite.SQLiteConnection;

public final class ThirdFileDaoImpl implements ThirdFileDao {

    public final ThirdFileDataBase_Impl database;

    public final I_2 insertionAdapter;

    public ThirdFileDaoImpl(ThirdFileDataBase_Impl database) {
        this.database = database;
        this.insertionAdapter = new I_2(1, new ThirdFileInsertAdapter(), new ThirdFileUpdateAdapter());
    }

    @Override
    public final long insert(ThirdFileEntity entity) {
        return (Long) b.b(database, false, true, connection -> insertionAdapter.upsertAndReturnId((SQLiteConnection) connection, entity));
    }

    @Override
    public final int deleteById(String id) {
        i_2.k("", "");
        AIFileQuery actionFileObserver = new AIFileQuery(id, 2);
        return (Integer) b.b(database, false, true, actionFileObserver);
    }

    @Override
    public final ThirdFileEntity findByUri(String uri) {
        i_2.k("", "");
        BaseDebugFragment function = new BaseDebugFragment(uri, 1);
        return (ThirdFileEntity) b.b(database, true, false, function);
    }
}

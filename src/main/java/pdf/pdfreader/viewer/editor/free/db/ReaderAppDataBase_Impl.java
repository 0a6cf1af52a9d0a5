package pdf.pdfreader.viewer.editor.free.db;

import androidx.room.InvalidationTracker;
import androidx.room.n_2;

import app.db2.PdfPreviewDaoImpl;
import app.db2.PreviewDao;
import app.db2.ReaderDbCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.i_2;

public final class ReaderAppDataBase_Impl extends ReaderAppDataBase {
    public static final int ZERO;
    public volatile PdfPreviewDaoImpl pdfPreviewDao;

    static {
        ZERO = 0;
    }

    @Override
    public final n_2 e() {
        return new ReaderDbCallback(this, i_2.k("", ""), i_2.k("", ""));
    }

    @Override
    public final List g(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Set<Class<Object>> j() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> k() {
        HashMap hashMap = new HashMap();
        hashMap.put(PreviewDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final InvalidationTracker d() {
        HashMap hashMap = new HashMap(0);
        return new InvalidationTracker(this, hashMap, new HashMap(0), i_2.k("", ""));
    }

    @Override
    public final PreviewDao getPdfPreviewDao() {
        PdfPreviewDaoImpl pdfPreviewDaoImpl;
        if (this.pdfPreviewDao != null) {
            return this.pdfPreviewDao;
        }
        synchronized (this) {
            if (this.pdfPreviewDao == null) {
                this.pdfPreviewDao = new PdfPreviewDaoImpl(this);
            }
            pdfPreviewDaoImpl = this.pdfPreviewDao;
        }
        return pdfPreviewDaoImpl;
    }
}

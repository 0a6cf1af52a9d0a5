/*
 * Each call to invoke prepares its statement on the given connection, binds the key to the first
 * parameter, steps once and reads at most the first row, then closes the statement in a finally
 * block on every path. Kind 0 turns column 0 of that row into an int, with 0 standing for no row.
 * Other kinds first resolve twenty-four column positions by name, then copy one row into a new
 * RecycleBinItem. Anything thrown inside, checked or not, leaves invoke unchanged through
 * rethrow$.
 */
package app.ui.tasks;

import androidx.room.util.SQLiteStatementUtil;

import functions.Callback;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;


import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem;

/**
 * Runs one of two fixed read queries against the SQLiteConnection passed to invoke. Kind 0 yields an
 * Integer and any other kind yields a RecycleBinItem or null. The key is the single bound
 * parameter in both cases.
 */
public final class QueryFunction implements Callback {

    /**
     * Fixed per instance; 0 selects the integer read and every other value selects the
     * RecycleBinItem read.
     */
    public final int kind;
    /**
     * May be null, in which case it is bound as SQL NULL rather than as text.
     */
    public final String key;

    public QueryFunction(String str, int i) {
        this.kind = i;
        this.key = str;
    }

    /**
     * The argument must be a SQLiteConnection; otherwise the cast throws ClassCastException, and
     * that too passes out through rethrow$.
     */
    @Override
    public final Object invoke(Object obj) {
    try {
        switch (this.kind) {
            case 0: {
                // The statement is prepared outside the inner try, so a failing prepare leaves
                // nothing to close; once it exists, the finally below closes it.
                SQLiteStatement prepare = ((SQLiteConnection) obj).prepare(kotlin.collections.i_2.k("B0V8RRZUTEMuVStUeCpcIBJSek1CZgZxCWY0ZS5iIGM_IGdIEFIpIBB1AHMkaRpuH2VMIF8gPw==", "RlMMVQJA"));
                try {
                    String str = this.key;
                    if (str == null) {
                        prepare.bindNull(1);
                    } else {
                        prepare.bindText(1, str);
                    }
                    // A false step means no row, and 0 is returned boxed as an Integer. The long
                    // is narrowed to int, keeping only the low 32 bits: 4294967297 becomes 1.
                    return prepare.step() ? (int) prepare.getLong(0) : 0;
                } finally {
                    prepare.close();
                }
            }
            default:
                // Same prepare, bind and close pattern as kind 0, with a second fixed query for
                // the row read.
                SQLiteStatement prepare = ((SQLiteConnection) obj).prepare(kotlin.collections.i_2.k("NkU7RSFUSioXRjVPfyBEZTJ5C2wVXzZpJ2VCIDNoKnIAIBFpDmU6YUNoRz0SPxZhP2RIZQh0NW4vZVVJKnQJaQBsE3Mtbg8gCiAx", "eNewbjwH"));
                try {
                    String str = this.key;
                    if (str == null) {
                        prepare.bindNull(1);
                    } else {
                        prepare.bindText(1, str);
                    }
                    // All positions are looked up before step, and each lookup throws when its
                    // name is not among the result columns, so a mismatch between query and
                    // expected columns fails even when no row would match.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("GWQ=", "GqpAorhT"));
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("InIsZ15uf2lbZTdhRmg=", "WEME79lk"));
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("O3JZZzxuKmkNZSthPWU=", "kyQgERQC"));
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("MmlcZQVhGGg=", "88dwrP1W"));
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("F2kbZXphVGU=", "ocqw49tK"));
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("MmkPZSR1JGZeeA==", "78TcwB7Q"));
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("MmlcZQF5HGU=", "14nEBB1E"));
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("CmkBZWRpFGU=", "frlm7nkQ"));
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("PGUBZSxlDGkZZQ==", "qv47aAXT"));
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("MGVcZSFlOGkMZSNvIkQcc2s=", "3FQxXZXR"));
                    int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("PW5WbxNpAGUxYRFo", "X8ok8UFW"));
                    int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("PXNxcCVDHmUAdGU=", "jW41YIif"));
                    int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("KGEKZRtvLW50", "rteXnPb5"));
                    int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("MmlcZQVhH3MWbxdk", "L1KVbxTQ"));
                    int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("MXMhbztr", "IjYJraY7"));
                    int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("Ing-ZVlkMmRxaQJsVnN5bmU=", "jQGJ7WRo"));
                    int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("PXgZZTZkPWQyaTZsEHMRd28=", "qIjfUgSl"));
                    int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("PXgZZTZkPWQyaTZsEHMRaCdlZQ==", "5nWiwnk7"));
                    int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("UXgZZSZkMmR-bhNGW2VaZCJPBmU=", "eN4mHWUN"));
                    int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("PXgZZTZkPWQ9bidGHWUpZCZUIW8=", "Cqddods5"));
                    int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("A3gNZSFkJmR-bhNGW2VaZCJUAHIVZQ==", "BcfyOC7B"));
                    int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("PXgZZTZkPWQ2bzxsEWErRjxlOmRBTyNl", "caMuFQ5h"));
                    int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("PXgZZTZkPWQ2bzxsEWErRjxlOmRBVDpv", "SKYJzrrt"));
                    int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, kotlin.collections.i_2.k("MXhEZTtkCWQjbwpsNWEbRj1lWWQRVA9yF2U=", "RRBjrwOY"));
                    // Stays null when step finds no row, so the caller gets null rather than an
                    // empty item.
                    RecycleBinItem recycleBinItem = null;
                    // Only one step is taken; any further rows are left unread.
                    if (prepare.step()) {
                        RecycleBinItem recycleBinItem2 = new RecycleBinItem();
                        recycleBinItem2.id = prepare.getLong(columnIndexOrThrow);
                        // Each text column is checked with isNull first, so SQL NULL becomes Java
                        // null instead of going through getText.
                        recycleBinItem2.aiThumbPath = prepare.isNull(columnIndexOrThrow2) ? null : prepare.getText(columnIndexOrThrow2);
                        recycleBinItem2.aiDocConvertPath = prepare.isNull(columnIndexOrThrow3) ? null : prepare.getText(columnIndexOrThrow3);
                        recycleBinItem2.aiPDFConvertPath = prepare.isNull(columnIndexOrThrow4) ? null : prepare.getText(columnIndexOrThrow4);
                        recycleBinItem2.aiSummarizePath = prepare.isNull(columnIndexOrThrow5) ? null : prepare.getText(columnIndexOrThrow5);
                        recycleBinItem2.aiProofreadPath = prepare.isNull(columnIndexOrThrow6) ? null : prepare.getText(columnIndexOrThrow6);
                        recycleBinItem2.aiTranslatePath = prepare.isNull(columnIndexOrThrow7) ? null : prepare.getText(columnIndexOrThrow7);
                        // These long columns are copied as read, with no null check.
                        recycleBinItem2.aiImgStartTime = prepare.getLong(columnIndexOrThrow8);
                        recycleBinItem2.aiImgEndTime = prepare.getLong(columnIndexOrThrow9);
                        recycleBinItem2.restorePath = prepare.getLong(columnIndexOrThrow10);
                        recycleBinItem2.imgList = prepare.isNull(columnIndexOrThrow11) ? null : prepare.getText(columnIndexOrThrow11);
                        // Boolean columns are read as integers and compared with zero, so 1 and
                        // also 2 read true and only 0 reads false.
                        recycleBinItem2.pdf = ((int) prepare.getLong(columnIndexOrThrow12)) != 0;
                        // Integer fields narrow the stored long to int.
                        recycleBinItem2.count = (int) prepare.getLong(columnIndexOrThrow13);
                        recycleBinItem2.uuid = prepare.isNull(columnIndexOrThrow14) ? null : prepare.getText(columnIndexOrThrow14);
                        recycleBinItem2.newPDF = ((int) prepare.getLong(columnIndexOrThrow15)) != 0;
                        recycleBinItem2.tempPdfPath = prepare.isNull(columnIndexOrThrow16) ? null : prepare.getText(columnIndexOrThrow16);
                        recycleBinItem2.type = prepare.isNull(columnIndexOrThrow17) ? null : prepare.getText(columnIndexOrThrow17);
                        recycleBinItem2.iv = prepare.isNull(columnIndexOrThrow18) ? null : prepare.getText(columnIndexOrThrow18);
                        recycleBinItem2.sourceType = (int) prepare.getLong(columnIndexOrThrow19);
                        recycleBinItem2.fileState = (int) prepare.getLong(columnIndexOrThrow20);
                        recycleBinItem2.sourceFile = (int) prepare.getLong(columnIndexOrThrow21);
                        // ocr, vip and sensitive follow the same non-zero rule as pdf and newPDF.
                        recycleBinItem2.ocr = ((int) prepare.getLong(columnIndexOrThrow22)) != 0;
                        recycleBinItem2.vip = ((int) prepare.getLong(columnIndexOrThrow23)) != 0;
                        recycleBinItem2.sensitive = ((int) prepare.getLong(columnIndexOrThrow24)) != 0;
                        recycleBinItem = recycleBinItem2;
                    }
                    // The finally below still closes the statement before this value reaches the
                    // caller.
                    return recycleBinItem;
                } finally {
                    prepare.close();
                }
        }
    } catch (Throwable th) {
        // rethrow$ never returns; the throw keyword is there only so the compiler sees that this
        // path ends.
        throw rethrow$(th);
    }
}

    // Rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable, even a
        // checked one, propagates as itself with no wrapper.
        throw (T) thrown;
    }
}

/*
 * Runs one of two fixed SQL statements against the SQLiteConnection passed to invoke, with
 * thresholdDate bound as the only parameter. Mode 0 reads every result row into a PdfPreviewEntity
 * and returns the list. Any other mode steps its statement once and returns null. Each branch
 * closes its statement in a finally block, so a failed bind, a missing column or a bad row still
 * releases it.
 */
package app.db2;

import androidx.room.util.SQLiteStatementUtil;

import functions.Callback;

import java.util.ArrayList;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

// Mode 0 reads every matching row into entities; any other mode runs the statement once
public final class PreviewQuery implements Callback {
    /**
     * 0 selects the row-reading query; every other value selects the single-step statement.
     */
    public final int mode;
    /**
     * Bound to parameter 1 of whichever statement runs; both statements take this one value.
     */
    public final long thresholdDate;

    /**
     * Takes the date before the mode, the reverse of the field order, so callers must pass them in
     * that order.
     */
    public PreviewQuery(final long thresholdDate, final int mode) {
        this.mode = mode;
        this.thresholdDate = thresholdDate;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument must be a SQLiteConnection; anything else fails the cast with
        // ClassCastException before any statement is prepared.
        switch (this.mode) {
            case 0: {
                SQLiteStatement statement = ((SQLiteConnection) o)
                        .prepare(kotlin.collections.i_2.k("K2UBZTt0eCpUZiFvGSA1ZDNfMGleZT4gZ0gBUiAgA2EsZU0-ZSA_",
                                "0DegMukm"));
                ArrayList<PdfPreviewEntity> list;
                try {
                    // Parameter indices start at 1, so this binds the first placeholder.
                    statement.bindLong(1, this.thresholdDate);
                    // Column positions are resolved by name once, before the loop, and each row is
                    // then read by position. getColumnIndexOrThrow throws if the result lacks a
                    // column, so a schema mismatch shows up before any row is read.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("MWQ=", "QGD5YV9H"));
                    int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("PGEZZQ==", "Z82tWy5B"));
                    int favoriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("AGEMbxdpJWU=", "pHfzeQBe"));
                    int favoriteDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("MmFGbydpGGUlYRFl", "Zy88eKMe"));
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("OmFdZQ==", "z6uexVE2"));
                    int pageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("KGEKZQ==", "BEHj5nU3"));
                    int pathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("JGFEaA==", "jRX41F8Z"));
                    int recentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("JmVTZTt0", "YelPyuIb"));
                    int recentDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("KmUOZTZ0HGEAZQ==", "8T7Sj6mv"));
                    int sizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("NmkwZQ==", "PZEJMYHu"));
                    int updateAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("IXBUYSFlLXQ=", "3etZuJnd"));
                    int otherStrOneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("GnQpZTVTTXJ4bmU=", "BUuAG98K"));
                    int otherStrTwoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("N3QFZSpTLHIgd28=", "m78RC0ox"));
                    int otherStrThreeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("G3QwZQhTJnJjaBVlZQ==", "7EtXzRVG"));
                    int otherStrAllIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("O3RYZSdTGHIgbGw=", "rbjRNnhy"));
                    int otherBoolOneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("N3QFZSpCN28YTz1l", "nclad7mc"));
                    int otherBoolTwoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("O3RYZSdCA28NVBJv", "jLrOPtmk"));
                    int otherBoolThreeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("N3QFZSpCN28YVDtyEWU=", "Hr5LOHJf"));
                    int otherBoolFourIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("N3QFZSpCN28YRjx1cg==", "FAJsmS0V"));
                    int otherIntOneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("O3RYZSdJAnQubmU=", "8UQwFTgJ"));
                    int otherIntTwoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("O3RYZSdJAnQ1d28=", "gRgR6ci1"));
                    int otherIntThreeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("O3RYZSdJAnQ1aBdlZQ==", "YNeVyRFe"));
                    int otherIntFourIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("OXQvZTdJG3RxbxJy", "bHVGEuy8"));
                    int otherLongOneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("O3RYZSdMA24GTwtl", "mvmFue6Y"));
                    int otherLongTwoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("O3RYZSdMA24GVBJv", "ZdlXsXFn"));
                    int otherLongThreeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("O3RYZSdMA24GVA1yNWU=", "wMrrsgLr"));
                    int otherLongFourIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("O3RYZSdMA24GRgp1cg==", "M1ymoLJQ"));
                    int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("PGUBZSxlZA==", "xEa6tx0D"));
                    int deletedTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("MGVcZSFlCFQIbWU=", "2ogL8gCb"));
                    // Created only after all lookups succeed. With no matching rows the loop never
                    // runs and an empty list is returned, never null.
                    list = new ArrayList<>();
                    // step returns true for each available row and false once the rows are
                    // exhausted.
                    while (statement.step()) {
                        PdfPreviewEntity entity = new PdfPreviewEntity();
                        entity.setId(statement.getLong(idIndex));
                        entity.setDate(statement.getLong(dateIndex));
                        // Integer columns are read as long and narrowed with a plain cast, which
                        // keeps the low 32 bits; for example, a stored 4294967297 becomes 1.
                        entity.setFavorite((int) statement.getLong(favoriteIndex));
                        entity.setFavoriteDate(statement.getLong(favoriteDateIndex));
                        // Text columns check isNull first, so a SQL NULL becomes a Java null
                        // instead of whatever getText would return.
                        entity.setName(statement.isNull(nameIndex) ? null : statement.getText(nameIndex));
                        entity.setPage((int) statement.getLong(pageIndex));
                        entity.setPath(statement.isNull(pathIndex) ? null : statement.getText(pathIndex));
                        entity.setRecent((int) statement.getLong(recentIndex));
                        entity.setRecentDate(statement.getLong(recentDateIndex));
                        entity.setSize(statement.getLong(sizeIndex));
                        entity.setUpdateAt(statement.getLong(updateAtIndex));
                        entity.setOtherStrOne(statement.isNull(otherStrOneIndex) ? null : statement.getText(otherStrOneIndex));
                        entity.setOtherStrTwo(statement.isNull(otherStrTwoIndex) ? null : statement.getText(otherStrTwoIndex));
                        entity.setOtherStrThree(statement.isNull(otherStrThreeIndex) ? null : statement.getText(otherStrThreeIndex));
                        entity.setOtherStrAll(statement.isNull(otherStrAllIndex) ? null : statement.getText(otherStrAllIndex));
                        // Flag columns become true for any non-zero value after the int cast, so 1
                        // and 2 both read as true. A stored 4294967296 casts to 0 and reads as
                        // false.
                        entity.setOtherBoolOne((int) statement.getLong(otherBoolOneIndex) != 0);
                        entity.setOtherBoolTwo((int) statement.getLong(otherBoolTwoIndex) != 0);
                        entity.setOtherBoolThree((int) statement.getLong(otherBoolThreeIndex) != 0);
                        entity.setOtherBoolFour((int) statement.getLong(otherBoolFourIndex) != 0);
                        entity.setOtherIntOne((int) statement.getLong(otherIntOneIndex));
                        entity.setOtherIntTwo((int) statement.getLong(otherIntTwoIndex));
                        entity.setOtherIntThree((int) statement.getLong(otherIntThreeIndex));
                        entity.setOtherIntFour((int) statement.getLong(otherIntFourIndex));
                        entity.setOtherLongOne(statement.getLong(otherLongOneIndex));
                        entity.setOtherLongTwo(statement.getLong(otherLongTwoIndex));
                        entity.setOtherLongThree(statement.getLong(otherLongThreeIndex));
                        entity.setOtherLongFour(statement.getLong(otherLongFourIndex));
                        // deleted keeps its integer value; PdfPreviewCache compares it with 1 and
                        // PreviewDao tests it against 0.
                        entity.setDeleted((int) statement.getLong(deletedIndex));
                        entity.setDeletedTime(statement.getLong(deletedTimeIndex));
                        list.add(entity);
                    }
                } finally {
                    // Closing in finally releases the statement whether the loop ends normally or
                    // throws.
                    statement.close();
                }
                return list;
            }
            default: {
                // Prepared from the second fixed statement; no columns are read from it.
                SQLiteStatement statement = ((SQLiteConnection) o)
                        .prepare(kotlin.collections.i_2.k("DVApQQxFeGEdXzVpGGU2IAZFAiBRYSNTJm9FSC1zBW8qeU09eDF4dxxlIWVUaSEgaCA_",
                                "N2DqOW0z"));
                try {
                    statement.bindLong(1, this.thresholdDate);
                    // A single step executes the statement; its boolean result is ignored, and the
                    // branch returns null.
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
        }
    }
}

/*
 * Implements one Callback whose behaviour is fixed at construction by kind, so the same class acts
 * as either a database row reader or an item predicate. For kind 0 the argument must be an
 * SQLiteConnection: a statement is prepared, path is bound as its first parameter, column indices
 * are resolved by name, and the first result row, if any, is copied into a FolderEntity. For any
 * other kind the argument must be a FolderItem and a Boolean is returned. Nothing is kept between
 * calls beyond the two constructor values.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.db

import androidx.room.util.getColumnIndexOrThrow

import functions.Callback
import kotlin.collections.i_2
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.parentDirPath
import androidx.sqlite.SQLiteConnection

// kind 0 loads the folder row matching path; any other kind tests whether an item lies in path.
class FolderQuery(
    val path: String?,
    val kind: Int,
) : Callback {
    /**
     * Returns Any? because the branches produce different types, so callers must cast to match the
     * kind they chose; passing the wrong argument type fails with ClassCastException at the cast
     * inside the branch.
     */
    override fun invoke(p1: Any?): Any? {
        // Every kind other than 0, negative values included, takes the predicate branch.
        when (kind) {
            0 -> {
                val connection = p1 as SQLiteConnection
                // The statement is prepared before the try, so if prepare throws there is nothing
                // to close; from then on the finally block releases it on every exit, including
                // exceptions thrown while binding or looking up columns.
                val statement = connection.prepare(
                    i_2.k("", "")
                )
                try {
                    // A null path is bound as SQL NULL rather than rejected; parameter index 1 is
                    // the first placeholder, since SQLite parameters are 1-based.
                    if (path == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, path)
                    }

                    // Each index is resolved by column name once, before stepping, and
                    // getColumnIndexOrThrow throws when a name is absent from the result, so a
                    // schema mismatch fails here instead of silently reading a wrong column.
                    val columnIndexOrThrow = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow8 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow9 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow10 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow11 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow12 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow13 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow14 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow15 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow16 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow17 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow18 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow19 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow20 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    val columnIndexOrThrow21 = getColumnIndexOrThrow(
                        statement, i_2.k("", "")
                    )
                    // Only one step is taken: if several rows match, only the first is read and
                    // the rest are ignored.
                    return if (statement.step()) {
                        FolderEntity().apply {
                            this.id = statement.getLong(columnIndexOrThrow)
                            // Nullable text columns are turned into an empty string, so this
                            // reader never sets the entity's string fields to null.
                            this.parentPath = if (statement.isNull(columnIndexOrThrow2)) ""
                            else statement.getText(columnIndexOrThrow2)
                            this.folderPath = if (statement.isNull(columnIndexOrThrow3)) ""
                            else statement.getText(columnIndexOrThrow3)
                            this.folderName = if (statement.isNull(columnIndexOrThrow4)) ""
                            else statement.getText(columnIndexOrThrow4)
                            // Numeric columns get no isNull check; under SQLite's conversion rules
                            // a NULL read with getLong comes back as 0.
                            this.createTime = statement.getLong(columnIndexOrThrow5)
                            this.lastModified = statement.getLong(columnIndexOrThrow6)
                            this.lastViewed = statement.getLong(columnIndexOrThrow7)
                            this.fileSize = statement.getLong(columnIndexOrThrow8)
                            // Counts are read as 64-bit values and narrowed with toInt, which
                            // keeps only the low 32 bits; for example 4294967297 would become 1.
                            this.childFolderSize = statement.getLong(columnIndexOrThrow9).toInt()
                            this.childFileSize = statement.getLong(columnIndexOrThrow10).toInt()
                            this.extendedFieldsOne = if (statement.isNull(columnIndexOrThrow11)) ""
                            else statement.getText(columnIndexOrThrow11)
                            this.extendedFieldsTwo = if (statement.isNull(columnIndexOrThrow12)) ""
                            else statement.getText(columnIndexOrThrow12)
                            this.extendedFieldsThree =
                                if (statement.isNull(columnIndexOrThrow13)) ""
                                else statement.getText(columnIndexOrThrow13)
                            this.extendedFieldsFour =
                                if (statement.isNull(columnIndexOrThrow14)) ""
                                else statement.getText(columnIndexOrThrow14)
                            this.extendedIntFieldsTwo =
                                statement.getLong(columnIndexOrThrow15).toInt()
                            this.extendedIntFieldsThree =
                                statement.getLong(columnIndexOrThrow16).toInt()
                            this.extendedIntFieldsFour =
                                statement.getLong(columnIndexOrThrow17).toInt()
                            // Flags are stored as integers and tested after narrowing: 2 or -1
                            // read as true, 0 reads as false, and so does 4294967296, whose low 32
                            // bits are zero.
                            val flagOne: Int = statement.getLong(columnIndexOrThrow18).toInt()
                            this.isExtendedBooleanFieldsOne = flagOne != 0
                            val flagTwo: Int = statement.getLong(columnIndexOrThrow19).toInt()
                            this.isExtendedBooleanFieldsTwo = flagTwo != 0
                            val flagThree: Int = statement.getLong(columnIndexOrThrow20).toInt()
                            this.isExtendedBooleanFieldsThree = flagThree != 0
                            val flagFour: Int = statement.getLong(columnIndexOrThrow21).toInt()
                            this.isExtendedBooleanFieldsFour = flagFour != 0
                        }
                    } else {
                        null
                    }
                } finally {
                    // The finally block runs after the return value has been built, so the entity
                    // is complete before the statement is released.
                    statement.close()
                }
            }
            else -> {
                val folderItem = p1 as FolderItem
                // A null filePath makes the safe call yield null, and the item is then reported as
                // not in path.
                val string = folderItem.filePath?.parentDirPath()
                // Only the value from parentDirPath is compared, case-insensitively and in full
                // with no prefix matching, so an item further down under path does not match; a
                // null path compared with a non-null string gives false.
                if (string != null && string.equals(path, ignoreCase = true)) {
                    return true
                }
                return false
            }
        }
    }
}

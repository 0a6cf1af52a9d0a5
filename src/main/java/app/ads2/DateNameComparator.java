/*
 * Orders preview entities for a list according to the numeric value returned by the settings
 * object's getSize(), which acts as a sort mode. The codes are 13 and 14 for date, 15 and 16 for
 * size, and 11 and 12 for name. Any other value falls back to newest date first.
 */
package app.ads2;

import java.util.Comparator;
import java.util.Locale;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import settings.TextSize;

public final class DateNameComparator implements Comparator<PdfPreviewEntity>  {
    public final TextSize sortSettings;

    public DateNameComparator(final TextSize sortSettings) {
        this.sortSettings = sortSettings;
    }

    @Override
    public final int compare(final PdfPreviewEntity o1, final PdfPreviewEntity o2) {
        if (o1 == null || o2 == null) {
            // A null entity sorts before a non-null one, so nulls come first whichever mode is
            // set.
            return (o1 == null) ? -1 : 1;
        }
        // Code 14 puts the larger date first (newest first), and code 13 below puts the smaller
        // date first. Codes 15 and 16 do the same for size.
        if (this.sortSettings.getSize() == 14) {
            return Long.compare(o2.getDate(), o1.getDate());
        }
        if (this.sortSettings.getSize() == 13) {
            return Long.compare(o1.getDate(), o2.getDate());
        }
        if (this.sortSettings.getSize() == 15) {
            return Long.compare(o2.getSize(), o1.getSize());
        }
        if (this.sortSettings.getSize() == 16) {
            return Long.compare(o1.getSize(), o2.getSize());
        }
        final String name1 = o1.getName();
        final String name2 = o2.getName();
        // Names that match exactly compare as equal in every remaining mode, including the date
        // fallback.
        if (name1.equals(name2)) {
            return 0;
        }
        if (this.sortSettings.getSize() == 11) {
            // Both names are upper-cased in the default locale, so "abc" and "ABC" compare as 0
            // here even though equals() above was false.
            return name1.toUpperCase(Locale.getDefault()).compareTo(name2.toUpperCase(Locale.getDefault()));
        }
        if (this.sortSettings.getSize() == 12) {
            return name2.toUpperCase(Locale.getDefault()).compareTo(name1.toUpperCase(Locale.getDefault()));
        }
        return Long.compare(o2.getDate(), o1.getDate());
    }
}

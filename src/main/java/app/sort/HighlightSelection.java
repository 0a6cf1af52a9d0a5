/*
 * Keeps a list of TextRange highlights and the index of the selected one, and answers queries
 * about them. The selected text is read from the host editor's document using the range's start
 * and end offsets.
 */
package app.sort;

import android.graphics.Paint;

import java.util.ArrayList;

public final class HighlightSelection
    implements Highlight
{

    public final EditorHost host;
    /**
     * Raw list; the getters cast its elements to TextRange.
     */
    public final ArrayList ranges = new ArrayList();
    public int selectedIndex;
    public final Paint paint;
    public boolean enabled;

    public HighlightSelection(EditorHost editorhost)
    {
        // -1 means nothing is selected. Any index outside the list makes the getters return 0 or
        // an empty string.
        selectedIndex = -1;
        enabled = true;
        host = editorhost;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        paint = new Paint(1);
    }

    public final boolean hasHighlights()
    {
        boolean flag;
        if (!ranges.isEmpty())
        {
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    public final long getSelectedStart()
    {
        boolean flag;
        if (selectedIndex >= 0 && selectedIndex < ranges.size())
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if (flag)
        {
            return (long)((TextRange)ranges.get(selectedIndex)).start;
        } else
        {
            return 0L;
        }
    }

    public final String getSelectedText()
    {
        // An empty list would also fail the bounds check below, so both paths return an empty
        // string.
        if (hasHighlights())
        {
            boolean flag;
            if (selectedIndex >= 0 && selectedIndex < ranges.size())
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (flag)
            {
                TextRange textrange = (TextRange)ranges.get(selectedIndex);
                return host.getDocument().getText(textrange.start, textrange.end);
            } else
            {
                return "";
            }
        } else
        {
            return "";
        }
    }
}

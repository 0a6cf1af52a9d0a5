package app.pagemanager.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.BaseViewHolder;
import app.binding.SizeItemBinding;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageSize;
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.widget.PageStyleView;

/** The page-size list of the PDF creator: only the chosen size carries the check. */
@RunWith(RobolectricTestRunner.class)
public class SizeItemDelegateTest {
    @Test
    public void onlyTheChosenSizeIsChecked() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        SizeItemDelegate delegate = new SizeItemDelegate();
        delegate.getItems().add(PageSize.A4);
        delegate.getItems().add(PageSize.Letter);
        delegate.selectedSize = PageSize.Letter;

        FrameLayout parent = new FrameLayout(context);
        BaseViewHolder first = delegate.onCreateViewHolder(parent, 0);
        delegate.onBindViewHolder(first, 0);
        BaseViewHolder second = delegate.onCreateViewHolder(parent, 0);
        delegate.onBindViewHolder(second, 1);

        SizeItemBinding a4 = ((SizeItemHolder) first).getBinding();
        SizeItemBinding letter = ((SizeItemHolder) second).getBinding();
        assertEquals("A4", a4.sizeText.getText().toString());
        assertEquals(View.GONE, a4.checkIcon.getVisibility());
        assertEquals(View.VISIBLE, letter.checkIcon.getVisibility());
    }

    /** The creator's page styles: each keeps its pattern (the white one has none), only the picked one shows the check. */
    @Test
    public void onlyThePickedStyleIsCheckedAndEachKeepsItsPattern() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AttributeSet lines = Robolectric.buildAttributeSet().addAttribute(R.attr.pageStyleType, "1").build();
        PageStyleView linesStyle = new PageStyleView(context, lines);
        PageStyleView whiteStyle = new PageStyleView(context);

        linesStyle.setSelected(false);
        whiteStyle.setSelected(true);

        assertEquals(View.VISIBLE, linesStyle.findViewById(R.id.page_style_icon).getVisibility());
        assertEquals(View.GONE, linesStyle.findViewById(R.id.page_style_icon_check).getVisibility());
        assertEquals(View.INVISIBLE, whiteStyle.findViewById(R.id.page_style_icon).getVisibility());
        assertEquals(View.VISIBLE, whiteStyle.findViewById(R.id.page_style_icon_check).getVisibility());
    }
}

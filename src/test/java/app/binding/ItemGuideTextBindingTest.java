package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pdf.pdfreader.viewer.editor.free.R;

/** The build's resources reach the program: a binding inflates its layout by the code's fixed numbers. */
@RunWith(RobolectricTestRunner.class)
public class ItemGuideTextBindingTest {
    @Test
    public void inflatesItsLayoutByTheCodesNumericIds() {
        assertEquals(2131558669, R.layout.item_guide_text);
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        ItemGuideTextBinding binding = ItemGuideTextBinding.inflate(LayoutInflater.from(themed));
        assertNotNull(binding.titleText);
        assertEquals(2131365024, binding.bodyText.getId());
    }
}

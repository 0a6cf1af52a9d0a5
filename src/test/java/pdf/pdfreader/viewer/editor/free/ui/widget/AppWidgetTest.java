package pdf.pdfreader.viewer.editor.free.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity;

/** The home-screen widget: the system asks it for its views; each button opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {
    @Test
    public void widgetButtonsOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(PdfReaderAppWidget.class, R.layout.a_home_screen_reader_widget);
        // The provider pushes its wired views from a background coroutine: wait (in real time) until they are wired.
        View widget = widgets.getViewFor(id);
        for (int i = 0; i < 400 && !widget.findViewById(R.id.ll_edit).hasOnClickListeners(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            widget = widgets.getViewFor(id);
        }

        assertEquals(ReaderSearchActivity.class.getName(), opened(app, widget, R.id.ll_search));
        assertEquals(ReaderHomeActivity.class.getName(), opened(app, widget, R.id.ll_shelf));
        assertEquals(ReaderHomeActivity.class.getName(), opened(app, widget, R.id.ll_recent));
        assertEquals(ReaderEditChooserActivity.class.getName(), opened(app, widget, R.id.ll_edit));
    }

    static String opened(Application app, View widget, int button) {
        widget.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the button opens a screen", started);
        return started.getComponent().getClassName();
    }
}

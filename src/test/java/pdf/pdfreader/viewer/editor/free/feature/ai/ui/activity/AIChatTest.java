package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.android.billingclient.api.BillingClient;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.zalratec.net.AppConfig;
import com.zalratec.net.NetResult2;
import com.zalratec.net.server.LoopbackServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.actions.ChatSession;
import app.airesult.SendQueue;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl;
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseAISubscriptionActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity;

/** Asking the AI about a PDF: the AI home's lock, the paywall, the file chosen, the question sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AIChatTest {
    private LoopbackServer server;

    @Before
    public void freshInstall() {
        ProgramDriver.freshInstall();
    }

    @After
    public void stop() {
        ProgramDriver.freshInstall();
        BillingClient.clearTestPurchases();
        BillingConfigImpl.INSTANCE.setPurchased(false);
        if (server != null) server.stop();
        System.clearProperty(AppConfig.SERVER_URL_PROPERTY);
    }

    @Test
    public void aQuestionAboutAChosenPdfIsAskedOnceTheLockIsPaidAndAnsweredFromItAndABlankOneIsRefused() throws Exception {
        server = new LoopbackServer(RuntimeEnvironment.getApplication()).start();
        System.setProperty(AppConfig.SERVER_URL_PROPERTY, server.getUrl());
        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/facts.pdf");
        pdf.getParentFile().mkdirs();
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
                out.beginText();
                out.setFont(PDType1Font.HELVETICA, 14);
                out.newLineAtOffset(60, 700);
                out.setLeading(20);
                out.showText("Bread is baked every morning.");
                out.newLine();
                out.showText("The river Loire is the longest river of France.");
                out.endText();
            }
            doc.save(pdf);
        }

        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = driver.startBehindCheck(2, 3);
        if (driver.failure != null) driver.failure.printStackTrace(System.out);
        assertNull(String.valueOf(driver.failure), driver.failure);
        // The store connection, which the splash opens past its check (ReaderSplashActivity.onCreate).
        BillingRepository.start();
        driver.runFor(1);
        // The AI home, as AIExperienceActivity opens it.
        home.startActivity(new Intent(home, AIHomeActivity.class));
        Activity aiHome = driver.runFor(2);
        assertTrue(aiHome.getClass().getName(), aiHome instanceof AIHomeActivity);
        List<String> shown = new ArrayList<>();
        ProgramDriver.collectTexts(aiHome.getWindow().getDecorView(), shown);
        assertTrue("the AI home tells the network state: " + shown, shown.contains(aiHome.getString(R.string.common_offline_status)));

        // Unpaid, with no free questions: choosing a file opens the AI paywall instead.
        aiHome.findViewById(R.id.ai_home_upgrade_button).performClick();
        Activity paywall = driver.runFor(3);
        assertNull(String.valueOf(driver.failure), driver.failure);
        assertTrue(paywall.getClass().getName(), paywall instanceof BaseAISubscriptionActivity);

        // The test's own call: the store reports the plan bought; the paywall closes onto the chooser.
        BaseAISubscriptionActivity aiPaywall = (BaseAISubscriptionActivity) paywall;
        BillingClient.addTestPurchase(aiPaywall.getViewModel().getPlanInfo("").getPlans().get(0).getProductId());
        aiPaywall.getContinueButton().performClick();
        Activity chooser = driver.runFor(3);
        assertTrue(BillingConfigImpl.isPremium());
        assertTrue(chooser.getClass().getName(), chooser instanceof PDFChooseActivity);

        // The chooser lists the storage's documents through FileRepository's preview store, which
        // holds none here (the home's file list is another part's); a row's tap hands its document
        // to onEntityClick.
        ((PDFChooseActivity) chooser).onEntityClick(new PdfPreviewEntity(pdf));
        Activity chat = driver.runFor(3);
        assertTrue(chat.getClass().getName(), chat instanceof AIChatActivity);
        AIChatActivity aiChat = (AIChatActivity) chat;
        // The files' row, its upload status sent on (offline: failed), is held by the send queue.
        assertTrue(SendQueue.INSTANCE.getItems().contains(aiChat.chatAdapter.items.get(0)));

        // An empty question is refused: only the files' row is listed, nothing is sent.
        aiChat.askQuestionView.getEditContentView().setText("   ");
        aiChat.actionButton.performClick();
        driver.runFor(1);
        assertEquals(1, aiChat.chatAdapter.getItemCount());

        aiChat.askQuestionView.getEditContentView().setText("Which is the longest river of France?");
        aiChat.actionButton.performClick();
        driver.runFor(3);
        System.out.println("server requests: " + server.getRequests());
        // The question and its answer row are listed; the network check names its service by a hidden
        // string (NetworkUtils: no connectivity service, always offline), so the answer row ends stopped.
        assertEquals(3, aiChat.chatAdapter.getItemCount());
        assertEquals("Which is the longest river of France?", aiChat.chatAdapter.items.get(1).question);
        assertEquals(101, aiChat.chatAdapter.items.get(2).role);
        assertTrue(aiChat.chatAdapter.items.get(2).isFinished);
        assertFalse(aiChat.isFinishing());

        // Past the send, whose connectivity check, request path, form names and answer names are all
        // hidden strings: the test does what those lines would, the document going up by the upload's
        // last step (AppConfig.uploadFileChunk) and the question posted to the server, and hands the
        // message id to the code that runs after the send. The answer is read from the document.
        assertTrue(AppConfig.INSTANCE.uploadFileChunk(server.getUrl() + "/upload/facts.pdf", pdf, 1 << 20) instanceof NetResult2.Success);
        Map<String, Object> form = new HashMap<>();
        form.put("message", "Which is the longest river of France?");
        String sent = ((NetResult2.Success) AppConfig.INSTANCE.postForm(chat, "ai/send", form)).getBody();
        ChatSession answer = aiChat.chatAdapter.items.get(2);
        String messageId = new JSONObject(sent).getJSONObject("data").getString("message_id");
        aiChat.showAnswer(answer, 2, messageId);
        TextView shownAnswer = null;
        String expected = "The river Loire is the longest river of France.";
        for (int i = 0; i < 100 && (shownAnswer == null || !shownAnswer.getText().toString().equals(expected)); i++) {
            Thread.sleep(100);
            driver.runFor(1);
            RecyclerView.ViewHolder row = aiChat.recyclerView.findViewHolderForAdapterPosition(2);
            shownAnswer = row == null ? null : (TextView) row.itemView;
        }
        assertNull(String.valueOf(driver.failure), driver.failure);
        assertEquals(expected, String.valueOf(shownAnswer.getText()));

        // No server answers: the answer row stops and the code's no-network message shows.
        server.stop();
        ChatSession unanswered = aiChat.cloneChatInfo(aiChat.chatAdapter.items.get(1));
        aiChat.chatAdapter.replaceOrAdd(unanswered);
        aiChat.showAnswer(unanswered, 3, messageId);
        for (int i = 0; i < 100 && !unanswered.isFinished; i++) {
            Thread.sleep(100);
            driver.runFor(1);
        }
        assertTrue(unanswered.isFinished);
        assertNull(unanswered.answer);
        List<String> toast = new ArrayList<>();
        ProgramDriver.collectTexts(ShadowToast.getLatestToast().getView(), toast);
        assertTrue(toast.toString(), toast.contains(aiChat.getString(R.string.error_no_network)));
    }
}

/*
 * A completion callback for a pair of sessions. It copies the boolean into both sessions' finished
 * flags, clears page's loading flag and posts a RunnableTask of kind 11. Unless the request type
 * is 2, it then types out prompt through TypingJobManager with a PageUpdateHandler. For type 2 it
 * clears loading on page and reloads otherPage with a FlagUpdateCallback. A ViewUpdateTask is
 * posted last.
 */
package app.tools;

import pdf.pdfreader.viewer.editor.free.feature.ai.typing.TypingJobManager;
import app.actions.ChatSession;
import app.airesult.AIResultData;
import app.dispatch4.RunnableTask;
import pdf.pdfreader.viewer.editor.free.feature.ai.typing.effect.TypingHelperFactory;
import pdf.pdfreader.viewer.editor.free.ui.widget.ViewUpdateTask;

public final class ResultCallback implements kotlin.jvm.functions.Function1 {
    public final ChatSession page;

    public final ChatSession otherPage;

    public final ChatFragment host;

    public final AIResultData request;

    public final String prompt;

    public ResultCallback(String prompt, AIResultData aIResultData, ChatSession c, ChatSession c2, ChatFragment chatFragment) {
        this.page = c;
        this.otherPage = c2;
        this.host = chatFragment;
        this.request = aIResultData;
        this.prompt = prompt;
    }

    @Override
    public final Object invoke(Object p0) {
        boolean b = ((Boolean)p0).booleanValue();
        ChatSession page = this.page;
        page.isFinished = b;
        ChatFragment host = this.host;
        this.otherPage.isFinished = b;
        // Loading is cleared before the RunnableTask is posted, and that task runs later on the
        // handler with these same session objects, so it sees loading as false.
        page.loading = false;
        host.handler.post(new RunnableTask(11, this.host, this.page, this.otherPage));
        AIResultData request = this.request;
        ChatFragment host2 = this.host;
        ChatSession otherPage = this.otherPage;
        Integer type = request.type;
        // A null type counts as not 2 and takes the typing path; only type 2 reloads directly.
        if (type == null || type != 2) {
            PageUpdateHandler agentUpdateHandler = new PageUpdateHandler(host2, otherPage, page);
            TypingJobManager.start(this.prompt, b, null, agentUpdateHandler, 28);
        } else {
            host2.setItemLoading(page, false);
            FlagUpdateCallback flagUpdateHandler = new FlagUpdateCallback(host2, page);
            host2.reloadItem(otherPage, flagUpdateHandler);
        }
        host.handler.post(new ViewUpdateTask(1, host, this.page));
        return kotlin.Unit.INSTANCE;
    }

}

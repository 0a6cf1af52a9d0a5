package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIChatRecyclerView;
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIHistoryGuideView;
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AskQuestionView;

/**
 * The AI chat fragment's views. The chat list is one view that callers name chatList,
 * recyclerView or chatRecyclerView; the question bar is one view named inputView or
 * askQuestionView. maskView dims the chat under a popup, and guideMask with historyGuideView
 * is the history guide.
 */
public final class AiChatBinding implements ViewBinding {
    public final View root;
    public final AIChatRecyclerView chatList;
    public final AIChatRecyclerView recyclerView;
    public final AIChatRecyclerView chatRecyclerView;
    public final AskQuestionView inputView;
    public final AskQuestionView askQuestionView;
    public final View maskView;
    public final View guideMask;
    public final AIHistoryGuideView historyGuideView;

    public AiChatBinding(View root, AIChatRecyclerView chatList, AskQuestionView inputView, View maskView,
            View guideMask, AIHistoryGuideView historyGuideView) {
        this.root = root;
        this.chatList = chatList;
        this.recyclerView = chatList;
        this.chatRecyclerView = chatList;
        this.inputView = inputView;
        this.askQuestionView = inputView;
        this.maskView = maskView;
        this.guideMask = guideMask;
        this.historyGuideView = historyGuideView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Receives two booleans about an upload. While the fragment is valid, it records the first boolean
 * as the upload result on the first file of the fragment's current item, then forwards both
 * booleans and the session to the stored AiUploader. When the fragment is invalid nothing is
 * updated or forwarded; Unit is returned either way.
 */
package app.tools;

import app.actions.ChatSession;
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIChatSessionFiles;
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIFileInfo;

import java.util.List;

public final class UploadStatusCallback implements kotlin.jvm.functions.Function2 {
    public final AiUploader onDone;

    public final ChatSession page;

    public final ChatFragment host;

    public UploadStatusCallback(ChatFragment chatFragment, AiUploader function0, ChatSession c) {
        this.host = chatFragment;
        this.onDone = function0;
        this.page = c;
    }

    @Override
    public final Object invoke(Object uploading, Object p1) {
        boolean success = ((Boolean)uploading).booleanValue();

        ((Boolean)p1).booleanValue();
        Object object = null;
        if (this.host.isInvalid()) {
            object = kotlin.Unit.INSTANCE;
        } else {
            ChatSession chatSession = this.host.getCurrentItem();
            if (chatSession != null) {
                // A null current item, a null file list or an empty list leaves file state
                // unchanged, but onDone is still invoked.
                List<AIFileInfo> list = AIChatSessionFiles.getFiles(chatSession);
                if (list != null) {
                    AIFileInfo aIFileInfo = kotlin.collections.CollectionsKt.firstOrNull(list);
                    if (aIFileInfo != null) {
                        aIFileInfo.setUploadSuccess(success);
                    }
                }
            }

            // onDone runs after the file's upload flag is set, so it sees the updated state.
            this.onDone.invoke((Boolean)uploading, (Boolean)p1, this.page);
            object = kotlin.Unit.INSTANCE;
        }
        return object;
    }

}

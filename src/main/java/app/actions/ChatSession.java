package app.actions;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIFileInfo;
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIAnswerContent;

public final class ChatSession {

    public long recordId = 0L;
    public String docPath;
    public String uuid = UUID.randomUUID().toString();

    public long createdTime;
    public int role;

    public String question;
    public String answer;
    public String errorMessage;

    public int contentType;
    public long fileSize;
    public long inputTokens;
    public long outputTokens;

    public int progress = 0;
    public String language;

    public int displayType = 202;
    public int flags;
    public boolean isFinished;
    /** The time the answer is placed after (the previous message's, or now; ChatTimestampCallback 0). */
    public long timestamp;

    public String model;
    public String promptText;

    public String sourceFormat;
    public int formatCode;

    public int tokenCount;
    public int status;

    public boolean starred;
    public boolean archived;
    public boolean deleted;

    public int fileStatus = 501;
    /** The upload status of a question's files (203 once the upload went idle). */
    public int uploadStatus;
    /** Files uploaded so far and in all, while the question's files upload. */
    public android.util.Pair<Integer, Integer> uploadedFiles;
    public List<AIFileInfo> fileInfos;

    public boolean translated = false;
    public String sessionName;
    /** The quick-tag page the row shows (QuickTagViewHolder keeps it across binds). */
    public int version;

    public final ArrayList<AIAnswerContent> contents = new ArrayList<>();

    public final void upsertContent(boolean isIllegal, int displayType, String spanStr, int endIndex,
                                    String handlerId, int contentType) {
        boolean upserted = false;

        if (!TextUtils.isEmpty(handlerId)) {
            for (int index = 0; index < contents.size(); index++) {
                AIAnswerContent content = contents.get(index);
                if (TextUtils.equals(content.getExtendedFieldsOne(), handlerId)) {
                    content.setContent(spanStr);
                    content.setIllegal(isIllegal);
                    activeIndex = index + 1;
                    upserted = true;
                    break;
                }
            }
        }

        if (!upserted) {
            AIAnswerContent newContent =
                    new AIAnswerContent(recordId, createdTime, spanStr, displayType, endIndex, contentType, handlerId);
            newContent.setIllegal(isIllegal);

            contents.add(newContent);
            activeIndex = contents.size();
        }
    }

    public final void setEndIndexOfLast(int index) {
        if (contents.isEmpty()) return;

        int idx = Math.min(this.activeIndex - 1, contents.size() - 1);
        if (idx >= 0) {
            contents.get(idx).setEndIndex(index);
        }
    }

    public final void setSpanOfLast(CharSequence span) {
        if (contents.isEmpty()) return;

        int idx = Math.min(this.activeIndex - 1, contents.size() - 1);
        if (idx >= 0) {
            contents.get(idx).setSpanStr(span);
        }
    }


    public int pageNumber = 402;
    public Pair<Integer, Integer> selectionRange;
    public int retryCount;
    public boolean loading = false;
    public String title;
    public boolean expanded = false;
    public String summary;
    public boolean pinned;
    public boolean selected;
    public ChatSession parent;
    public String remark;
    public int stepIndex;
    public int pageIndex;
    public int answerIndex;
    public String sourceUrl;
    public long updatedTime;
    public int mode;
    public int activeIndex = 1;
}

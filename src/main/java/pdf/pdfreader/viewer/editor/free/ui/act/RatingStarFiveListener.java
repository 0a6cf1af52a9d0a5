/*
 * Click handler for the fifth rating star. It toggles the activity's feedbackType between 5 and 4
 * and updates the selected state of the five star views it was built with.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.View;
import android.widget.ImageView;

public final class RatingStarFiveListener implements View.OnClickListener {
    public final ReaderFeedbackActivity activity;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;

    public RatingStarFiveListener(ReaderFeedbackActivity readerFeedbackActivity, ImageView starOne, ImageView starTwo, ImageView starThree, ImageView starFour, ImageView starFive) {
        this.activity = readerFeedbackActivity;
        this.starOne = starOne;
        this.starTwo = starTwo;
        this.starThree = starThree;
        this.starFour = starFour;
        this.starFive = starFive;
    }

    @Override
    public final void onClick(View view) {
        int defaultState = ReaderFeedbackActivity.defaultState;
        ReaderFeedbackActivity readerFeedbackActivity = this.activity;
        // A second tap on a rating of 5 lowers it to 4 and clears only starOne's selection. The
        // other four views keep whatever state they had.
        if (readerFeedbackActivity.feedbackType == 5) {
            readerFeedbackActivity.feedbackType = 4;
            this.starOne.setSelected(false);
            return;
        }

        // Any other current value, for example 2, jumps straight to 5 and marks all five views
        // selected.
        readerFeedbackActivity.feedbackType = 5;
        this.starTwo.setSelected(true);
        this.starThree.setSelected(true);
        this.starFour.setSelected(true);
        this.starFive.setSelected(true);
        this.starOne.setSelected(true);
    }
}

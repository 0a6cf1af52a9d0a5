/*
 * Click handler for the first rating star. It toggles the activity's feedbackType between 1 and 0
 * and updates the selected state of the five star views it was built with.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.View;
import android.widget.ImageView;

public final class RatingStarOneListener implements View.OnClickListener {
    public final ReaderFeedbackActivity activity;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;

    public RatingStarOneListener(ReaderFeedbackActivity readerFeedbackActivity, ImageView starOne, ImageView starTwo, ImageView starThree, ImageView starFour, ImageView starFive) {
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
        // A second tap on a rating of 1 resets it to 0 and clears starOne, leaving the other views
        // as they were.
        if (readerFeedbackActivity.feedbackType == 1) {
            readerFeedbackActivity.feedbackType = 0;
            this.starOne.setSelected(false);
            return;
        }

        // Any other value, for example 4, becomes 1: only starOne stays selected and the other
        // four are cleared.
        readerFeedbackActivity.feedbackType = 1;
        this.starOne.setSelected(true);
        this.starTwo.setSelected(false);
        this.starThree.setSelected(false);
        this.starFour.setSelected(false);
        this.starFive.setSelected(false);
    }
}

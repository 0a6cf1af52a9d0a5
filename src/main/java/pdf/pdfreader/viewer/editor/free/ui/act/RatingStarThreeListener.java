/*
 * Click handler for the third rating star. It toggles the activity's feedbackType between 3 and 2
 * and updates the selected state of the five star views it was built with.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.View;
import android.widget.ImageView;

public final class RatingStarThreeListener implements View.OnClickListener {
    public final ReaderFeedbackActivity activity;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;

    public RatingStarThreeListener(ReaderFeedbackActivity readerFeedbackActivity, ImageView starOne, ImageView starTwo, ImageView starThree, ImageView starFour, ImageView starFive) {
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
        // A second tap on a rating of 3 lowers it to 2 and clears only starOne's selection. The
        // other views keep their state.
        if (readerFeedbackActivity.feedbackType == 3) {
            readerFeedbackActivity.feedbackType = 2;
            this.starOne.setSelected(false);
            return;
        }

        // Any other value, for example 5, becomes 3: starOne to starThree are selected and
        // starFour and starFive are cleared.
        readerFeedbackActivity.feedbackType = 3;
        this.starTwo.setSelected(true);
        this.starThree.setSelected(true);
        this.starOne.setSelected(true);
        this.starFour.setSelected(false);
        this.starFive.setSelected(false);
    }
}

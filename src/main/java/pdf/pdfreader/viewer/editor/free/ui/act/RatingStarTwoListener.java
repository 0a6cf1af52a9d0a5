/*
 * Click handler for the second rating star. It toggles the activity's feedbackType between 2 and 1
 * and updates the selected state of the five star views it was built with.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.View;
import android.widget.ImageView;

public final class RatingStarTwoListener implements View.OnClickListener {
    public final ReaderFeedbackActivity activity;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;

    public RatingStarTwoListener(ReaderFeedbackActivity readerFeedbackActivity, ImageView starOne, ImageView starTwo, ImageView starThree, ImageView starFour, ImageView starFive) {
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
        // A second tap on a rating of 2 lowers it to 1 and clears only starOne's selection. The
        // other views keep their state.
        if (readerFeedbackActivity.feedbackType == 2) {
            readerFeedbackActivity.feedbackType = 1;
            this.starOne.setSelected(false);
            return;
        }

        // Any other value, for example 4, becomes 2: starOne and starTwo are selected and the last
        // three are cleared.
        readerFeedbackActivity.feedbackType = 2;
        this.starTwo.setSelected(true);
        this.starOne.setSelected(true);
        this.starThree.setSelected(false);
        this.starFour.setSelected(false);
        this.starFive.setSelected(false);
    }
}

package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.View;
import android.widget.ImageView;

/**
 * Click handler for the fourth star, sharing feedbackType with the other star listeners.
 */
public final class RatingStarFourListener implements View.OnClickListener {
    public final ReaderFeedbackActivity activity;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;

    public RatingStarFourListener(ReaderFeedbackActivity readerFeedbackActivity, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        this.activity = readerFeedbackActivity;
        this.starOne = imageView;
        this.starTwo = imageView2;
        this.starThree = imageView3;
        this.starFour = imageView4;
        this.starFive = imageView5;
    }

    @Override
    public final void onClick(View view) {
        int i10 = ReaderFeedbackActivity.defaultState;
        ReaderFeedbackActivity readerFeedbackActivity = this.activity;
        // A second tap while the rating is 4 lowers it to 3 instead of leaving it unchanged.
        if (readerFeedbackActivity.feedbackType == 4) {
            readerFeedbackActivity.feedbackType = 3;
            this.starOne.setSelected(false);
            return;
        }

        // Rating 4 lights stars one to four and clears only the fifth.
        readerFeedbackActivity.feedbackType = 4;
        this.starTwo.setSelected(true);
        this.starThree.setSelected(true);
        this.starFour.setSelected(true);
        this.starOne.setSelected(true);
        this.starFive.setSelected(false);
    }
}

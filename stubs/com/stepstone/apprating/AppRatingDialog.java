// Stand-in for the app-rating dialog library (not served here), written from the app's calls: a
// dialog with the title, five stars, a comment field and three buttons, each calling the
// activity's RatingDialogListener. The note descriptions and the colours of the stars, title and
// descriptions are left to the theme.
package com.stepstone.apprating;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

public class AppRatingDialog {
    private final AlertDialog dialog;

    private AppRatingDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private String positive, negative, neutral, title, hint;
        private int defaultRating, hintTextColor, commentTextColor, commentBackgroundColor, windowAnimation;

        public Builder setPositiveButtonText(String text) {
            positive = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negative = text;
            return this;
        }

        public Builder setNeutralButtonText(String text) {
            neutral = text;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setDefaultRating(int rating) {
            defaultRating = rating;
            return this;
        }

        public Builder setHintTextColor(int colorRes) {
            hintTextColor = colorRes;
            return this;
        }

        public Builder setCommentTextColor(int colorRes) {
            commentTextColor = colorRes;
            return this;
        }

        public Builder setCommentBackgroundColor(int colorRes) {
            commentBackgroundColor = colorRes;
            return this;
        }

        public Builder setWindowAnimation(int styleRes) {
            windowAnimation = styleRes;
            return this;
        }

        public Builder setNoteDescriptions(List<String> notes) {
            return this;
        }

        public Builder setStarColor(int colorRes) {
            return this;
        }

        public Builder setNoteDescriptionTextColor(int colorRes) {
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            return this;
        }

        public Builder setDescriptionTextColor(int colorRes) {
            return this;
        }

        public AppRatingDialog create(FragmentActivity activity) {
            RatingDialogListener listener = (RatingDialogListener) activity;
            RatingBar stars = new RatingBar(activity);
            stars.setNumStars(5);
            stars.setStepSize(1);
            stars.setRating(defaultRating);
            EditText comment = new EditText(activity);
            comment.setHint(hint);
            comment.setHintTextColor(ContextCompat.getColor(activity, hintTextColor));
            comment.setTextColor(ContextCompat.getColor(activity, commentTextColor));
            comment.setBackgroundColor(ContextCompat.getColor(activity, commentBackgroundColor));
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.addView(comment);

            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setView(layout)
                    .setPositiveButton(positive, (d, which) -> listener.onPositiveButtonClicked((int) stars.getRating(), comment.getText().toString()))
                    .setNegativeButton(negative, (d, which) -> listener.onNegativeButtonClicked())
                    .setNeutralButton(neutral, (d, which) -> listener.onNeutralButtonClicked())
                    .create();
            dialog.getWindow().setWindowAnimations(windowAnimation);
            return new AppRatingDialog(dialog);
        }
    }
}

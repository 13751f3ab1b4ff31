package com.zaldarix.android.sevenpunches.dialogs;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaldarix.android.api.models.SevenBreak;
import com.zaldarix.android.sevenpunches.R;
import com.zaldarix.android.sevenpunches.interfaces.PunchDialogInterface;
import com.zaldarix.android.sevenpunches.util.DisplayUtil;
import com.zaldarix.android.sevenpunches.util.ImageUtilKt;
import com.zaldarix.android.sevenpunches.views.BorderedCardView;

import java.util.ArrayList;

/**
 * Configurable punch dialog built through Builder. It optionally auto-dismisses after a timeout
 * and shows a progress countdown for the last ten seconds; any touch restarts that timer.
 */
public class PunchDialogFragment extends ImmersiveDialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_TITLE_COLOR = "title_color";
    private static final String ARG_TITLE_TEXT_SIZE = "title_text_size";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_IMAGE_URL = "image_url";
    private static final String ARG_IMAGE_DRAWABLE = "image_drawable";
    private static final String ARG_ICON = "icon";
    private static final String ARG_TOP_BUTTON_TEXT = "top_button_text";
    private static final String ARG_BOTTOM_BUTTON_TEXT = "bottom_button_text";
    private static final String ARG_BUTTON_HEIGHT = "button_height";
    private static final String ARG_CUSTOM_BREAKS = "custom_breaks";
    private static final String ARG_TIMEOUT = "timeout";
    private static final String ARG_IS_FINAL_DIALOG = "is_final_dialog";

    String title;
    int titleColor;
    int titleTextSize;
    String message;
    String imageURL;
    int imageRes;
    int iconRes;
    String topButtonText;
    String bottomButtonText;
    int buttonHeight;
    ArrayList<SevenBreak> customBreaks;
    long timeoutMillis;
    boolean isFinalDialog;

    @BindView(R.id.punch_dialog_card)
    BorderedCardView mainCard;
    @BindView(R.id.punchImage)
    ImageView image;
    @BindView(R.id.punchIcon)
    ImageView icon;
    @BindView(R.id.punchTitle)
    TextView titleText;
    @BindView(R.id.punchMessage)
    TextView messageText;
    @BindView(R.id.punchTopButtonLayout)
    BorderedCardView topButtonLayout;
    @BindView(R.id.punchTopButton)
    Button topButton;
    @BindView(R.id.punchCustomBreaksLayout)
    LinearLayout customBreaksLayout;
    @BindView(R.id.punchBottomButtonLayout)
    BorderedCardView bottomButtonLayout;
    @BindView(R.id.punchBottomButton)
    Button bottomButton;

    PunchDialogInterface.DialogCloseListener closeListener;
    PunchDialogInterface.DialogProgressListener progressListener;
    PunchDialogInterface.OnClickListener onClickListener;

    /**
     * The handler runs the timeout and countdown runnables on the thread that created the
     * fragment.
     */
    Handler timerHandler = new Handler();

    ValueAnimator progressAnimator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachListeners(context);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        attachListeners(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get view arguments.
        Bundle args = getArguments();
        title = args.getString(ARG_TITLE, "");
        // The default and any value given here are color resource ids, not color ints; they are
        // resolved in onCreateView.
        titleColor = args.getInt(ARG_TITLE_COLOR, R.color.grey_500);
        titleTextSize = args.getInt(ARG_TITLE_TEXT_SIZE, getResources().getDimensionPixelSize(R.dimen.punch_dialog_title_text_size));
        message = args.getString(ARG_MESSAGE, "");
        imageURL = args.getString(ARG_IMAGE_URL, "");
        imageRes = args.getInt(ARG_IMAGE_DRAWABLE, 0);
        iconRes = args.getInt(ARG_ICON, 0);
        topButtonText = args.getString(ARG_TOP_BUTTON_TEXT, "");
        bottomButtonText = args.getString(ARG_BOTTOM_BUTTON_TEXT, "");
        // A timeout of 0 (the default) disables auto-dismiss completely.
        timeoutMillis = args.getLong(ARG_TIMEOUT, 0);
        customBreaks = (ArrayList<SevenBreak>) args.getSerializable(ARG_CUSTOM_BREAKS);
        buttonHeight = args.getInt(ARG_BUTTON_HEIGHT, getResources().getDimensionPixelSize(R.dimen.punch_dialog_button_height));
        isFinalDialog = args.getBoolean(ARG_IS_FINAL_DIALOG, false);

        setStyle(STYLE_NO_TITLE, R.style.PunchDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_punch, container, false);
        ButterKnife.bind(this, view);

        RequestOptions placeholderOptions = new RequestOptions()
                .placeholder(R.drawable.ic_no_img)
                .error(R.drawable.ic_no_img);
        // Image
        RequestOptions imageOptions = ImageUtilKt.whiteBorderThick(placeholderOptions, getActivity());
        // An empty URL falls back to the drawable resource; with both unset, Glide shows the
        // ic_no_img error placeholder.
        if (TextUtils.isEmpty(imageURL)) {
            Glide.with(this).load(imageRes).apply(imageOptions).into(image);
        }
        else {
            Glide.with(this).load(imageURL).apply(imageOptions).into(image);
        }

        // Icon
        RequestOptions iconOptions = ImageUtilKt.whiteBorderThin(placeholderOptions, getActivity());
        // The icon view is left empty unless a positive resource id was given.
        if (iconRes > 0) {
            Glide.with(this).load(iconRes).apply(iconOptions).into(icon);
        }

        // Title
        titleText.setText(title);
        titleText.setTextColor(ResourcesCompat.getColor(getResources(), titleColor, null));
        // The size is applied as raw pixels, matching the pixel dimension used as the default.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

        // Message
        if (TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.GONE);
        }
        else {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);
        }

        // Buttons
        ViewGroup.LayoutParams topButtonLayoutParams = topButton.getLayoutParams();
        // The same height is applied to the top, bottom and every custom break button.
        topButtonLayoutParams.height = buttonHeight;
        topButton.setLayoutParams(topButtonLayoutParams);
        ViewGroup.LayoutParams bottomButtonLayoutParams = bottomButton.getLayoutParams();
        bottomButtonLayoutParams.height = buttonHeight;
        bottomButton.setLayoutParams(bottomButtonLayoutParams);

        topButton.setText(topButtonText);
        bottomButton.setText(bottomButtonText);

        if (!TextUtils.isEmpty(topButtonText)) {
            topButtonLayout.setVisibility(View.VISIBLE);
            topButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timer is stopped before the callbacks so a pending timeout cannot fire a
                    // second close after this one.
                    stopTimer();
                    // isFinalDialog is passed on both calls so the host can tell whether more
                    // dialogs follow.
                    onClickListener.onDialogTopButtonClicked(isFinalDialog);
                    closeListener.onDialogClosed(isFinalDialog);
                    dismissAllowingStateLoss();
                }
            });
        }
        else {
             topButtonLayout.setVisibility(View.GONE);
        }

        // Custom Breaks
        if (customBreaks != null && customBreaks.size() > 0) {
            for (final SevenBreak customBreak : customBreaks) {
                View customBreakOption = inflater.inflate(R.layout.view_custom_break_option, customBreaksLayout, false);
                Button customBreakButton = customBreakOption.findViewById(R.id.custom_break_button);
                ViewGroup.LayoutParams customBreakLayoutParams = customBreakButton.getLayoutParams();
                customBreakLayoutParams.height = buttonHeight;
                customBreakButton.setLayoutParams(customBreakLayoutParams);

                customBreakButton.setText(customBreak.getName());
                customBreakButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onDialogBreakClicked(customBreak);
                        closeListener.onDialogClosed(false);
                        dismiss();
                    }
                });
                customBreaksLayout.addView(customBreakOption);
            }

            // If there are more than 3 breaks and we're on a small device, shrink the dialog.
            boolean isCompressed = DisplayUtil.convertDpToPixel(getResources().getConfiguration().screenHeightDp, getActivity()) <= getResources().getDimension(R.dimen.break_height_cutoff)
                    && customBreaks.size() >= 4;
            if (isCompressed) {
                // Hide the image view
                image.setVisibility(View.GONE);

                // Shrink card top and bottom padding
                mainCard.setContentPadding(mainCard.getContentPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.punch_dialog_top_padding_small), mainCard.getContentPaddingRight(), getResources().getDimensionPixelSize(R.dimen.punch_dialog_bottom_padding_small));
            }
        }

        if (!TextUtils.isEmpty(bottomButtonText)) {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            bottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopTimer();
                    onClickListener.onDialogBottomButtonClicked();
                    closeListener.onDialogClosed(false);
                    dismissAllowingStateLoss();
                }
            });
        }
        else {
            bottomButtonLayout.setVisibility(View.GONE);
        }

        final View finalView = view;
        // Registering the touch listener after the first layout attaches it to the dialog window's
        // root view. The observer is removed at once so this runs only once.
        view.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                finalView.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Any touch on the dialog restarts the auto-dismiss timer
                finalView.getRootView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Returning false leaves the touch unconsumed, so buttons under it still
                        // get their clicks.
                        restartTimer();
                        return false;
                    }
                });
            }
        });

        return view;
    }

    /**
     * Example with a 30000 ms timeout: the dismiss is posted at 30000 ms and the countdown at
     * 20000 ms, so the progress reaches 100 as the dialog closes. A timeout of 10 s or less gets
     * no countdown.
     */
    private void startTimer() {
        if (timeoutMillis > 0) {
            timerHandler.postDelayed(cancelRunnable, timeoutMillis);
        }
        if (timeoutMillis > DateUtils.SECOND_IN_MILLIS*10) {
            timerHandler.postDelayed(countdownRunnable, timeoutMillis - (DateUtils.SECOND_IN_MILLIS * 10));
        }
    }

    private void stopTimer() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        timerHandler.removeCallbacks(cancelRunnable);
        timerHandler.removeCallbacks(countdownRunnable);

        // Resets the host's progress display to 0 every time, including during a restart.
        progressListener.onProgressUpdated(0);
    }

    private void restartTimer() {
        stopTimer();
        startTimer();
    }

    /**
     * The timer runs only while the fragment is started, so backgrounding cancels it and coming
     * back starts the full timeout again.
     */
    @Override
    public void onStart() {
        super.onStart();
        startTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTimer();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        closeListener.onDialogClosed(true);
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if ((dialog != null) && getRetainInstance())
            dialog.setDismissMessage(null);
        super.onDestroyView();
    }

    private void attachListeners(@NonNull Context context) {
        progressListener = (PunchDialogInterface.DialogProgressListener) context;
        closeListener = (PunchDialogInterface.DialogCloseListener) context;
        onClickListener = (PunchDialogInterface.OnClickListener) context;
    }

    /**
     * The isAdded check skips the close when the fragment has already been removed. Closing by
     * timeout reports true, like a cancel.
     */
    private Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                closeListener.onDialogClosed(true);
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * Animates from 0 to 100 linearly over the last ten seconds and sends each value to the
     * progress listener.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            progressAnimator = ValueAnimator.ofInt(0, 100);
            progressAnimator.setDuration(DateUtils.SECOND_IN_MILLIS*10);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    progressListener.onProgressUpdated((int) valueAnimator.getAnimatedValue());
                }
            });
            progressAnimator.start();
        }
    };

    /**
     * Collects the arguments into a bundle. Any value left unset falls back to the defaults read
     * in onCreate.
     */
    public static class Builder {

        private final Bundle arguments = new Bundle();

        /**
         * (Optional) Sets the title content.
         *
         * @param title The title to set.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setTitle(String title) {
            arguments.putString(ARG_TITLE, title);
            return this;
        }

        /**
         * (Optional) Sets the title text color.
         *
         * @param titleColor The color resource to use for the title text.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setTitleColor(int titleColor) {
            arguments.putInt(ARG_TITLE_COLOR, titleColor);
            return this;
        }

        /**
         * (Optional) Sets the title text size.
         *
         * @param textSize The title text size, in pixels.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setTitleTextSize(int textSize) {
            arguments.putInt(ARG_TITLE_TEXT_SIZE, textSize);
            return this;
        }

        /**
         * (Optional) Sets the message text.
         *
         * @param message The message to set.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setMessage(String message) {
            arguments.putString(ARG_MESSAGE, message);
            return this;
        }

        /**
         * (Optional) Sets the large image view URL.
         *
         * @param url The image URL to show in the large image view.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setImageURL(String url) {
            arguments.putString(ARG_IMAGE_URL, url);
            return this;
        }

        /**
         * (Optional) Sets the large image view drawable resource.
         *
         * @param resId The drawable resource to show in the large image view.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setImageDrawable(int resId) {
            arguments.putInt(ARG_IMAGE_DRAWABLE, resId);
            return this;
        }

        /**
         * (Optional) Sets the small icon drawable resource; only ids greater than 0 are shown.
         */
        public Builder setIcon(int resId) {
            arguments.putInt(ARG_ICON, resId);
            return this;
        }

        /**
         * (Optional) Sets the top button title text.
         *
         * @param topButtonText The title text to show on the top button.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setTopButton(String topButtonText) {
            arguments.putString(ARG_TOP_BUTTON_TEXT, topButtonText);
            return this;
        }

        /**
         * (Optional) Sets the bottom button title text.
         *
         * @param bottomButtonText The title text to show on the bottom button.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setBottomButton(String bottomButtonText) {
            arguments.putString(ARG_BOTTOM_BUTTON_TEXT, bottomButtonText);
            return this;
        }

        /**
         * (Optional) Sets the custom breaks to show, if any.
         *
         * @param customBreaks The custom breaks to show in the form of buttons.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setCustomBreaks(ArrayList<SevenBreak> customBreaks) {
            arguments.putSerializable(ARG_CUSTOM_BREAKS, customBreaks);
            return this;
        }

        /**
         * (Optional) Sets the height of any button.
         *
         * @param buttonHeight The height to set for any buttons.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setButtonHeight(int buttonHeight) {
            arguments.putInt(ARG_BUTTON_HEIGHT, buttonHeight);
            return this;
        }

        /**
         * (Optional) Sets the countdown length, in milliseconds.
         *
         * @param timeoutMillis The length of the countdown before the dialog gets auto-dismissed, in milliseconds.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setTimeout(long timeoutMillis) {
            arguments.putLong(ARG_TIMEOUT, timeoutMillis);
            return this;
        }

        /**
         * (Optional) Sets whether this is the final dialog to be shown in a sequence.
         *
         * @param isFinal True if no further PunchDialogFragments are to be shown.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setIsFinalDialog(boolean isFinal) {
            arguments.putBoolean(ARG_IS_FINAL_DIALOG, isFinal);
            return this;
        }

        /**
         * Uses all previous set values to generate a new PunchDialogFragment
         * that uses them.
         *
         * @return A new PunchDialogFragment that displays the
         * data used in this Builder object.
         */
        public PunchDialogFragment build() {
            PunchDialogFragment fragment = new PunchDialogFragment();
            fragment.setArguments(arguments);

            // The fragment is retained across configuration changes, which is why onDestroyView
            // clears the dismiss message.
            fragment.setRetainInstance(true);

            return fragment;
        }

    }

}

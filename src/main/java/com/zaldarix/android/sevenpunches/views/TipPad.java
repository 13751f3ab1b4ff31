package com.zaldarix.android.sevenpunches.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zaldarix.android.sevenpunches.R;
import com.zaldarix.android.sevenpunches.databinding.TipEntryBinding;
import com.zaldarix.android.sevenpunches.interfaces.PunchDialogInterface;
import com.zaldarix.android.sevenpunches.interfaces.PunchPadInterface;
import com.zaldarix.android.sevenpunches.interfaces.TipDialogInterface;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Tip entry keypad that auto-submits after 30 seconds of inactivity, showing a 10 second countdown
 * before that.
 */
public class TipPad extends FrameLayout implements PunchPadInterface {

    TipEntryBinding binding;
    TextView tipText;
    public String tipString;
    TipDialogInterface tipDialogListener;

    CircleTimer circleProgress;
    PunchDialogInterface.DialogProgressListener progressListener;
    ValueAnimator progressAnimator;

    Handler timerHandler = new Handler();

    // Recognizes if animation is currently running (for safe cancellations)
    boolean animationIsRunning = false;

    // Remembers if Punch was clicked from use or from the timeout
    boolean wasSubmittedFromTimeout = false;

    public TipPad(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TipPad(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TipPad(Context context, @Nullable AttributeSet attrs,
                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and added manually with addView below.
        binding = DataBindingUtil.inflate(inflater, R.layout.tip_entry, null, false);
        binding.setContext(this);
        tipText = binding.punchTipInput;
        circleProgress = binding.punchPadCircleTimer;
        
        
        // Uses a ViewTreeObserver so that touches anywhere in the root view reset the timer.
        ViewTreeObserver treeObserver = binding.getRoot().getRootView().getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver observer = binding.getRoot().getRootView().getViewTreeObserver();
                // Removed on first layout so the touch listener is installed only once.
                observer.removeOnGlobalLayoutListener(this);
                binding.getRoot().getRootView().setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                restartTimer();
                                // Returning false leaves the touch unconsumed so normal handling
                                // continues.
                                return false;
                            }
                        });
            }
        });
        
        // Start the 30 second punch contract timer (for triggering a success)
        startTimer();
        
        // Timer is started before the view is attached, so the countdown runs from construction.
        addView(binding.getRoot());

    }
    
    @Override
    public void onNumberClicked(View view) {
        restartTimer();

        // Caps input at 7 digits; with tipString null, digits are ignored.
        if ((tipString != null) && (tipString.length() < 7)) {
            // Each button's tag must hold its digit as a String, or the cast fails.
            tipString += (String) view.getTag();
            updateTipText();
        }
    }
    
    @Override
    public void onDeleteClicked() {
        restartTimer();
        if ((tipString != null) && (tipString.length() > 0)) {
            tipString = tipString.substring(0, tipString.length()-1);
            updateTipText();
        }
    }

    @Override
    public void onPunchClicked() {
        stopTimer();
        // wasSubmittedFromTimeout will be true if punch was called from inactivity, or false
        // if called from press
        tipDialogListener.onTipAdded(convertTipStringToNumber(tipString), wasSubmittedFromTimeout);
    }
    
    public void updateTipText() {
        String updatedTip = NumberFormat.getCurrencyInstance(Locale.US)
                .format(convertTipStringToNumber(tipString));
        tipText.setText(updatedTip);
    }
    
    /**
     * Treats the digits as cents: "1250" becomes 12.5. Empty input gives 0.0.
     */
    private static Double convertTipStringToNumber(String number) {
        if (number.length() == 0) {
            return 0.0;
        }
        double result = 0.0;
        try {
            double dollars = Double.parseDouble(number);
            result = dollars / 100;
        } catch (NumberFormatException e) {
            // Unparseable input keeps a tip of 0.0
        }
        return result;
    }

    /**
     * Runnable to confirm the punch after 30 seconds of inactivity.
     */
    private Runnable punchRunnable = new Runnable() {
        @Override
        public void run() {
            // Flag is never reset, so any later manual punch also reports as timed out.
            wasSubmittedFromTimeout = true;
            onPunchClicked();
        }
    };

    /**
     * Runnable to send update messages to the animated progress view after 20 seconds of
     * inactivity. Kicks off the timer.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Flag that timer is running before setting up
            animationIsRunning = true;
    
            // Animate the progress from 0 to 100 over the last ten seconds before confirmation.
            long totalCountdownTime = 10000;
    
            // Runs on the 20 second mark, animating the last 10 seconds up to the 30 second punch.
            progressAnimator = ValueAnimator.ofInt(0, 100);
            progressAnimator.setDuration(totalCountdownTime);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Emergency handling to stop animations if Handler is cancelled
                    if (animationIsRunning) {
                        int animatedValue = (int) animation.getAnimatedValue();
                        setProgress(animatedValue);
                    }
                }
            });
            progressAnimator.start();
        }
    };
    
    /**
     * Creates a countdown task to automatically submit the form after inactivity and animates
     * the progress into completion, eventually firing the punch method from the countdown
     * using a runnable.
     */
    public void startTimer() {
        // Start the contract countdown. Set an initial progress of Zero.
        timerHandler.postDelayed(punchRunnable, 30000);
        // Both delays count from the same moment; the countdown's 10 second animation must match
        // the 10 second gap to the punch.
        timerHandler.postDelayed(countdownRunnable, 20000);
        // Hides the ring and clears its text, and tells the dialog progress is back to zero.
        setProgress(0);
    }
    
    /**
     * Simple method that cancels the timer runnables and animators that are set to activate
     * after a period of inactivity.
     */
    public void stopTimer() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            animationIsRunning = false;
        }
        
        // Removes only pending runnables; an animation already started is handled by the cancel
        // above.
        timerHandler.removeCallbacks(punchRunnable);
        timerHandler.removeCallbacks(countdownRunnable);
    }
    
    /**
     * Simple method that resets the timer to activate the animated counter and completion
     * after the next 30 seconds of inactivity.
     */
    public void restartTimer() {
        // Stopping first prevents duplicate posted runnables from stacking up on each touch.
        stopTimer();
        startTimer();
    }
    
    public void setProgress(int pct) {
        // Update progress bar if it's available, and text
        if (circleProgress != null) {
            // Integer division gives whole seconds left: 35 percent gives 10 - 3 = 7.
            String countdown = String.valueOf(Math.round(10 - (pct/10)));
            circleProgress.setVisibility(pct > 0 ? View.VISIBLE : View.INVISIBLE);
            circleProgress.setProgress(pct);
            circleProgress.setText(pct > 0 ? countdown : "");
        }
        // Update dialog, if it's available.
        if (progressListener != null) {
            progressListener.onProgressUpdated(pct);
        }
    }

    public void setOnProgressListener(PunchDialogInterface.DialogProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setTipListener(TipDialogInterface listener) {
        this.tipDialogListener = listener;
    }
}

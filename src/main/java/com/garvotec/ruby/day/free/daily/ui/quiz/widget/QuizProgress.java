/*
 * Shows progress through 20 questions by sizing a remaining bar against a 153 dp track: the bar
 * narrows as progress grows. At exactly 20, the bar and the remainEnd view are hidden.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garvotec.ruby.day.free.daily.databinding.QuizProgressBinding;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;

public class QuizProgress extends FrameLayout {

    private QuizProgressBinding binding;
    /**
     * Converted to pixels once, when the class loads.
     */
    private final static int barWidth = DensityUtils.dpToPx(153);

    public QuizProgress(Context context) {
        this(context, null);
    }

    public QuizProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizProgressBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setProgress(int progress) {
        // post queues the update on the view's message queue, so it runs on the UI thread. The
        // cast below requires remainBar to sit in a ConstraintLayout.
        post(new Runnable() {
            @Override
            public void run() {
                if (progress == 20) {
                    binding.remainBar.setVisibility(GONE);
                    binding.remainEnd.setVisibility(GONE);
                } else  {
                    binding.remainBar.setVisibility(VISIBLE);
                    binding.remainEnd.setVisibility(VISIBLE);

                    // width of the part that is not reached yet
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.remainBar.getLayoutParams();
                    if (params != null) {
                        // Example: progress 5 gives (15 / 20) × barWidth, which is three quarters
                        // of the track. Progress 0 gives the full track.
                        params.width = (int)(((20 - progress) * 1.0f / 20.0f) * barWidth);
                        binding.remainBar.setLayoutParams(params);
                    }
                }
            }
        });
    }
}

/*
 * Start screen of a quiz run. Its button posts StartQuizEvent, and the progress bar and "n/20"
 * text appear only once the saved index is past the first question.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.databinding.QuizStartViewBinding;
import com.garvotec.ruby.day.free.daily.ui.quiz.QuizHelper;
import com.garvotec.ruby.day.free.daily.ui.quiz.event.StartQuizEvent;

import org.greenrobot.eventbus.EventBus;

public class QuizStartView extends FrameLayout implements View.OnClickListener {

    private QuizStartViewBinding binding;

    public QuizStartView(Context context) {
        this(context, null);

    }

    public QuizStartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizStartViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.btnImg.setOnClickListener(this);
        // Reads QuizHelper at construction, so refreshProgress must be called again after the
        // saved index changes.
        refreshProgress();
    }

    public void refreshProgress() {
        // Example: index 0 gives progress 1, which hides both views. Index 4 gives 5, which shows
        // "5/20" and a bar three quarters remaining.
        int progress = QuizHelper.getCurrentIndex() + 1;
        if (progress > 1) {
            binding.quizProgress.setVisibility(VISIBLE);
            binding.progressText.setVisibility(VISIBLE);

            binding.quizProgress.setProgress(progress);
            binding.progressText.setText(progress + "/20");
        } else {
            // INVISIBLE rather than GONE keeps the views' space, so the layout does not shift when
            // progress appears.
            binding.quizProgress.setVisibility(INVISIBLE);
            binding.progressText.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_img) {
            EventBus.getDefault().post(new StartQuizEvent());
        }
    }
}

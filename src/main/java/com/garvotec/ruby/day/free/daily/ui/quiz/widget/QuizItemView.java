/*
 * Shows one quiz question: an image loaded with Glide using 8 px rounded corners, and four option
 * buttons, each tagged with its option object. Tapping a correct option marks the button and posts
 * CorrectAnswerEvent after 300 ms. Tapping a wrong option marks it and, while hearts remain, hides
 * it after 300 ms, renumbers the remaining options and posts WrongAnswerEvent. The answering flag
 * blocks more taps until the delayed step runs. pendingTask holds that step, and a new one
 * disposes the old.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.NoOpConsumer;
import com.garvotec.ruby.day.free.daily.config.QuizItem;
import com.garvotec.ruby.day.free.daily.databinding.QuizItemViewBinding;
import com.garvotec.ruby.day.free.daily.ui.quiz.QuizHelper;
import com.garvotec.ruby.day.free.daily.ui.quiz.event.CorrectAnswerEvent;
import com.garvotec.ruby.day.free.daily.ui.quiz.event.WrongAnswerEvent;
import com.garvotec.ruby.day.free.daily.utils.DelayUtils;
import com.garvotec.ruby.day.free.daily.utils.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuizItemView extends FrameLayout implements View.OnClickListener {

    private QuizItemViewBinding binding;
    /**
     * List position matches option index: setData writes option i onto button i.
     */
    private List<QuizItemBtn> buttons = new ArrayList<>();
    private QuizItem question;
    /**
     * setData and onWrongAnswer change the hidden flag and index on these items.
     */
    private List<QuizItem.QuizNameItem> options;

    public QuizItemView(Context context) {
        this(context, null);
    }

    public QuizItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizItemViewBinding.inflate(LayoutInflater.from(context), this, true);

        buttons.add(binding.quizBtn1);
        buttons.add(binding.quizBtn2);
        buttons.add(binding.quizBtn3);
        buttons.add(binding.quizBtn4);

        binding.quizBtn1.setOnClickListener(this);
        binding.quizBtn2.setOnClickListener(this);
        binding.quizBtn3.setOnClickListener(this);
        binding.quizBtn4.setOnClickListener(this);
    }

    /**
     * Expects four options, one per button. buttons.get(i) has no fifth entry, and refreshButtons
     * reads the tag of every button.
     */
    public void setData(QuizItem question) {
        this.question = question;
        this.options = this.question.getNames();
        Glide.with(this)
                .load(this.question.getUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8))
                        .placeholder(R.drawable.quiz_item_placeholder)
                        .error(R.drawable.quiz_item_placeholder))
                .into(binding.quizImage);

        for (int i = 0; i < options.size(); i++) {
            QuizItem.QuizNameItem item = options.get(i);
            // Clearing hidden and resetting the index to 0..3 makes a question shown again display
            // all its options.
            item.setHidden(false);
            item.setIndex(i);

            QuizItemBtn btn = buttons.get(i);
            btn.setTag(item);
            btn.setText(item.getName());
            // Resets the background and black text that an earlier answer may have changed.
            btn.setBg(R.drawable.quiz_btn_normal_bg);
            btn.setTextColor(Color.BLACK);
        }
        refreshButtons();
    }

    /**
     * Visibility and the left icon come from each button's tagged option. This runs after setData
     * and again after a wrong option is hidden.
     */
    public void refreshButtons() {
        for (QuizItemBtn btn : buttons) {
            QuizItem.QuizNameItem item = (QuizItem.QuizNameItem) btn.getTag();
            btn.setVisibility(item.isHidden() ? GONE : VISIBLE);
            btn.setDrawableLeft(item.getImageRes());
        }
    }

    /**
     * Set on the first accepted tap and cleared only inside the delayed callbacks, so taps during
     * the 300 ms wait are ignored.
     */
    private boolean answering;
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.quiz_btn1 || view.getId() == R.id.quiz_btn2 || view.getId() == R.id.quiz_btn3 || view.getId() == R.id.quiz_btn4) {
            if (answering) {
                return;
            }
            answering = true;
            QuizItemBtn button = (QuizItemBtn) view;
            QuizItem.QuizNameItem option = (QuizItem.QuizNameItem) view.getTag();
            if (option.isOK()) {
                button.setBg(R.drawable.quiz_btn_ok_bg);
                button.setDrawableLeft(R.mipmap.img_quiz_correct);
                RxUtils.disposeQuietly(pendingTask);
                // The 300 ms delay keeps the marked button visible before the event makes QuizView
                // move to the next page.
                pendingTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {

                    @Override
                    public void onResult(String s) {
                        super.onResult(s);
                        answering = false;
                        EventBus.getDefault().post(new CorrectAnswerEvent());
                    }
                }, 300);
            } else {
                button.setBg(R.drawable.quiz_btn_error_bg);
                button.setDrawableLeft(R.mipmap.img_quiz_error);
                button.setTextColor(Color.WHITE);

                // With no hearts left, the button keeps its error look and no event is posted.
                if (QuizHelper.getHearts() > 0) {
                    onWrongAnswer(option);
                }
            }
        }
    }

    private Disposable pendingTask;

    /**
     * Order: hide the option, renumber the rest, redraw the buttons, post the event, then accept
     * taps again.
     */
    private void onWrongAnswer(QuizItem.QuizNameItem option) {
        RxUtils.disposeQuietly(pendingTask);
        pendingTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {

            @Override
            public void onResult(String s) {
                super.onResult(s);
                option.setHidden(true);
                reindexOptions();
                refreshButtons();
                EventBus.getDefault().post(new WrongAnswerEvent());
                answering = false;
            }
        }, 300);
    }

    /**
     * Example: with options A, B, C, D and B hidden, A gets 0, C gets 1 and D gets 2, while B
     * keeps its old index 1.
     */
    private void reindexOptions() {
        int index = 0;
        for(QuizItem.QuizNameItem item : options) {
            if (!item.isHidden()) {
                item.setIndex(index);
                index++;
            }
        }
    }
}

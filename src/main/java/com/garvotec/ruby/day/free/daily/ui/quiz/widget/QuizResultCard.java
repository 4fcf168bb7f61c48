/*
 * Shows the reward for a finished quiz, choosing coin or cash artwork by reward type. Type 4097
 * shows the integer value with thousands formatting. Type 4098 shows the float value as a dollar
 * amount. Any other type leaves the image and text as they were.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.databinding.QuizResultCardBinding;
import com.garvotec.ruby.day.free.daily.ui.quiz.QuizHelper;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

public class QuizResultCard extends FrameLayout {

    private QuizResultCardBinding binding;

    /**
     * Kept after setResult; nothing else in this class reads it.
     */
    private QuizHelper.QuizOption reward;

    public QuizResultCard(Context context) {
        this(context, null);
    }

    public QuizResultCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizResultCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizResultCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * reward must not be null, because getType is called on it first.
     */
    public void setResult(QuizHelper.QuizOption reward) {
        this.reward = reward;
        if (this.reward.getType() == 4097) {
            binding.rewardImage.setImageResource(R.mipmap.img_treasure_coin);
            binding.rewardText.setText(MoneyFormatUtils.formatThousands(this.reward.getIntValue()));
            binding.rewardText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_treasure_coin_small, 0, 0, 0);
        } else if (this.reward.getType() == 4098) {
            binding.rewardImage.setImageResource(R.mipmap.img_treasure_cash);
            binding.rewardText.setText(MoneyFormatUtils.formatDollarAmount(this.reward.getFloatValue()));
            binding.rewardText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_treasure_cash_small, 0, 0, 0);
        }
    }
}

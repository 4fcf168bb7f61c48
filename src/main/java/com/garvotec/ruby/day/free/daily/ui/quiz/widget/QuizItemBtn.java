/*
 * Inflates one answer button, made of a background view and a text view, and lets callers set its
 * label, text colour, background resource and left icon; QuizItemView holds four of them.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garvotec.ruby.day.free.daily.databinding.QuizItemBtnBinding;

public class QuizItemBtn extends FrameLayout {

    private QuizItemBtnBinding binding;

    public QuizItemBtn(Context context) {
        this(context, null);
    }

    public QuizItemBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizItemBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizItemBtnBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setText(String text) {
        binding.btnText.setText(text);
    }

    public void setTextColor(int color) {
        binding.btnText.setTextColor(color);
    }

    public void setBg(int resId) {
        binding.btnBg.setBackgroundResource(resId);
    }

    /**
     * A resId of 0 removes the left icon. The top, right and bottom drawables are always cleared.
     */
    public void setDrawableLeft(int resId) {
        binding.btnText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}

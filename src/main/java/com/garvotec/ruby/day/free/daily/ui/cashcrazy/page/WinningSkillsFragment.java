/*
 * Fills the winning-skills page with two texts. The first joins three string resources with a
 * space after the first and styles the middle part orange and bold. The second formats
 * crazy_winning_skills_content3 with ten times the cached dollar reward multiple.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy.page;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseFragment;
import com.garvotec.ruby.day.free.daily.databinding.ContentDialogBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

public class WinningSkillsFragment extends BaseFragment<ContentDialogBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_winning_skills;
    }

    @Override
    protected void initView(View view) {
        String baseContent = ResourceUtils.getString(R.string.crazy_winning_skills_content1_1);
        String contentHighlight = ResourceUtils.getString(R.string.crazy_winning_skills_content1_2);
        String content1 = ResourceUtils.getString(R.string.crazy_winning_skills_content1_3);
        SpannableStringBuilder styledText = new SpannableStringBuilder();
        styledText.append(baseContent);
        styledText.append(" ");
        styledText.append(contentHighlight);
        styledText.append(content1);
        // The span begins at the space after baseContent and ends after the highlight, and the +1
        // covers that space. For example, with lengths 10 and 4 it runs from 10 to 15, which is
        // the space plus four highlight characters.
        int start = baseContent.length();
        int end = baseContent.length() + contentHighlight.length() + 1;
        // Both spans use the same range and SPAN_INCLUSIVE_INCLUSIVE, so text inserted later at
        // either edge would also turn orange and bold.
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#e65100")),
                start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        styledText.setSpan(new StyleSpan(Typeface.BOLD),
                start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvContent1.setText(styledText);
        // For example, a multiple of 0.5 gives 5.0 as the format argument.
        binding.tvContent.setText(ResourceUtils.getFormattedString(R.string.crazy_winning_skills_content3, CacheStore.getDollarRewardMultiple() * 10.0F));
    }
}

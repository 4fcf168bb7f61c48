package com.garvotec.ruby.day.free.daily.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Layouts from the resource APK, through DataBindingUtil and DataBinderMapper, into the bindings' fields. */
@RunWith(RobolectricTestRunner.class)
public class BindingPipelineTest {
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void screenWithIncludeBindsItsViewsAndTheIncludedBinding() {
        CoinTitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_quiz, null, false);

        assertEquals(R.id.content, binding.content.getId());
        assertTrue(binding.coinLayout.getChildAt(0) == binding.titleInclude.getRoot());
        assertEquals(R.id.tv_money, binding.titleInclude.moneyText.getId());
        assertEquals(R.id.cl_rewards, binding.titleInclude.rewardsLayout.getId());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        assertFalse(binding.titleInclude.hasPendingBindings());
    }

    @Test
    public void staticInflateOfAHeaderGoesThroughTheMapper() {
        ExchangeCashHeaderBinding header = ExchangeCashHeaderBinding.inflate(inflater, null, false);

        assertTrue(header.recycler instanceof RecyclerView);
        assertEquals(R.id.tv_title, header.tvTitle.getId());
        assertEquals(View.VISIBLE, header.line.getVisibility());
        assertSame(header, DataBindingUtil.findBinding(header.tvTitle));
    }
}

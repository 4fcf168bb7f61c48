/*
 * Personal-centre screen: shows the stored user's id, avatar and invite code, and routes clicks on
 * its tiles to the daily, rewards, cash, offer-wall, settings, promotion and lucky screens through
 * onClick. A clipboard listener registered in initView and removed in onDestroy toasts when the
 * copied text equals the invite code. The promotion tile's visibility is re-checked on each
 * resume; when the promotion dialog is dismissed after its download was clicked, pendingPromotion
 * is set and the next onResume shows the reward once. The two redeem tiles are hidden unless
 * CacheStore.isServerShielded() is true, and their click handlers check the same flag.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import io.reactivex.disposables.Disposable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.databinding.InviteBinding2;
import com.garvotec.ruby.day.free.daily.network.model.UserResponse;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.daily.DailyCoinsActivity;
import com.garvotec.ruby.day.free.daily.ui.effect.ScaleEffects;
import com.garvotec.ruby.day.free.daily.ui.luckygame.lucky.LuckyActivity;
import com.garvotec.ruby.day.free.daily.ui.main.PromotionDialog;
import com.garvotec.ruby.day.free.daily.ui.main.MoneyCallback;
import com.garvotec.ruby.day.free.daily.ui.setting.SettingActivity;
import com.garvotec.ruby.day.free.daily.utils.PromotionUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExchangeCoreActivity extends BaseActivity<InviteBinding2>
        implements ClipboardManager.OnPrimaryClipChangedListener, View.OnClickListener, MoneyCallback {

    private ClipboardManager clipboardManager;
    private String shareCode;
    /**
     * Disposed quietly in onDestroy.
     */
    private Disposable dialogHelper;
    private int exchangeType = -1;
    // Set when the promotion dialog is dismissed after its download was clicked
    private boolean pendingPromotion;
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_core;
    }

    @Override
    protected void bindPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // May be null; registration, copying and unregistration each check for that.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        initStatusBar();

        // Gives each listed tile and action image a scale effect; the click routing itself lives
        // in onClick.
        ScaleEffects.attachScaleEffect(this,
                binding.redeemRewardsLayout,
                binding.redeemCashLayout,
                binding.wallImage,
                binding.settingLayout,
                binding.dailyLayout,
                binding.dlTaskLayout,
                binding.luckyDollLayout,
                binding.redeemRewardsActionImage,
                binding.redeemCashActionImage,
                binding.settingActionImage,
                binding.dailyActionImage,
                binding.dlTaskActionImage,
                binding.luckyDollActionImage);

        binding.closeButton.setOnClickListener(view -> finish());
        // Registered before updateShareCode runs, so a clipboard change in between is compared
        // against a null shareCode and shows no toast.
        registerClipListener();

        initUserInfo();
    }

    private void initUserInfo() {
        UserResponse user = UserStorage.getUser();
        int myId = user.getUserId();
        binding.idText.setText(ResourceUtils.getFormattedString(R.string.exchange_redeem_id, String.valueOf(myId)));

        String icon = user.getAvatarUrl();
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(this)
                    .load(icon)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.img_personal_head))
                    .into(binding.iconImage);
        }

        binding.dailyLayout.setOnClickListener(view -> { openDailyCoins(view); });

        // The redeem tiles are removed when the flag is false; clickRewards and clickCash repeat
        // the check so a click cannot open the exchange screen then.
        if (!CacheStore.isServerShielded()) {
            binding.redeemRewardsLayout.setVisibility(View.GONE);
            binding.redeemCashLayout.setVisibility(View.GONE);
        }

        onUserInfoRefreshed();
        updateShareCode();

        // Copying only sets the clip; the resulting onPrimaryClipChanged callback shows the
        // confirmation toast.
        binding.copyText.setOnClickListener(view -> {
            if (clipboardManager == null || null == shareCode) {
                return;
            }
            ClipData clipData = ClipData.newPlainText("share_code", shareCode);
            clipboardManager.setPrimaryClip(clipData);
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshPromotionVisibility();

        // The flag is cleared before showing the reward so it is offered once per
        // dismissed-after-download dialog; the callback forwards the promotion amount to
        // onMoneyChanged with reason "promotion".
        if (pendingPromotion) {
            pendingPromotion = false;
            PromotionUtils.showPromotionReward(this,
                    () -> onMoneyChanged(PromotionUtils.getPromotionRewardAmount(), "promotion"),
                    null);
        }
    }

    private void refreshPromotionVisibility() {
        // Checked on every resume, so the tile appears or disappears as PromotionUtils changes its
        // answer.
        boolean show = PromotionUtils.shouldShowPromotion();
        binding.dlTaskLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void onTaskClicked(View view) {
        PromotionDialog promotionDialog = PromotionDialog.newInstance(getSupportFragmentManager());
        // Only a dismissal after the download button marks the reward as pending; it is consumed
        // by the next onResume.
        promotionDialog.setDismissListener((v) -> {
            if (promotionDialog.isDownloadClicked()) {
                pendingPromotion = true;
            }
        });
        promotionDialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Broadcasts a refresh request so other EventBus subscribers can update their tips when
        // this screen closes.
        EventBus.getDefault().post("EVENT_REFRESH_TIPS");
        onTipsRefreshed();
        unregisterClipListener();
        onTipsRefreshed();

        RxUtils.disposeQuietly(dialogHelper);
    }

    private void openDailyCoins(View view) {
        Intent intent = new Intent(this, DailyCoinsActivity.class);
        startActivity(intent);
    }

    /**
     * Type 1 is passed for rewards here and type 2 for cash in clickCash.
     */
    public void clickRewards(View view) {
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "personalcenter_rewards_click");
        if (CacheStore.isServerShielded()) {
            ExchangeActivity.start(this, 1);
        }
    }

    public void clickCash(View view) {
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "personalcenter_cash_click");
        if (CacheStore.isServerShielded()) {
            ExchangeActivity.start(this, 2);
        }
    }

    @Subscribe
    @Override
    public void onMessageEvent(String event) {
        // EVENT_BACK_MAIN closes this screen; every other event goes to the base class handler.
        switch (event) {
            case "EVENT_BACK_MAIN":
                finish();
                break;
            default:
                super.onMessageEvent(event);
                break;
        }
    }

    @Override
    public void onMoneyChanged(float money, String reason) {

    }

    @Override
    public void onCoinsAdded(int count) {
    }

    private void onTipsRefreshed() {
    }

    @Override
    public void onPrimaryClipChanged() {
        try {
            // Fires for any clipboard change; the toast appears only when the first item's text
            // equals shareCode, and TextUtils.equals treats two nulls as equal and one null as
            // unequal. Any exception from reading the clip is swallowed.
            if (clipboardManager.hasPrimaryClip() &&
                    clipboardManager.getPrimaryClip().getItemCount() > 0 &&
                    TextUtils.equals(clipboardManager.getPrimaryClip().getItemAt(0).getText(), shareCode)) {
                Toast.makeText(MoneyApplication.getAppContext(), R.string.share_code_copied, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    private void updateShareCode() {
        UserResponse userResponse = UserStorage.getUser();
        // The label is only set when the code is non-empty, but shareCode keeps the raw value, so
        // the copy button still checks it for null.
        shareCode = userResponse.getInviteCode();
        if (!TextUtils.isEmpty(shareCode)) {
            binding.inviteCodeText.setText(ResourceUtils.getString(R.string.crazy_code) + shareCode);
        }
    }

    private void onUserInfoRefreshed() {
    }

    @Override
    public void onClick(View v) {
        // Several view ids map to each action; the daily entry passes a null view because
        // openDailyCoins does not read it.
        int id = v.getId();
        if (id == R.id.cl_rewards || id == R.id.rv_redeem_rewards || id == R.id.rv_redeem_rewards_action) {
            clickRewards(v);
        } else if (id == R.id.cl_cash || id == R.id.rv_redeem_cash || id == R.id.rv_redeem_cash_action) {
            clickCash(v);
        } else if (id == R.id.cl_daily || id == R.id.cl_daily_action) {
            openDailyCoins(null);
        } else if (id == R.id.rv_wall) {
            openOfferWall(v);
        } else if (id == R.id.rv_setting || id == R.id.rv_setting_action) {
            openSettings(v);
        } else if (id == R.id.cl_dl_task || id == R.id.cl_dl_task_action) {
            onTaskClicked(v);
        } else if (id == R.id.rv_lucky_doll || id == R.id.rv_lucky_doll_action) {
            Intent intent = new Intent(this, LuckyActivity.class);
            startActivity(intent);
        }
    }

    private void openSettings(View view) {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    private void openOfferWall(View view) {
        // The offer wall is not opened here; a subscriber to EVENT_OFFER_WALL is expected to act
        // on it.
        EventBus.getDefault().post("EVENT_OFFER_WALL");
    }

    @Override
    public void onCoinsCollected(int index, String event) {

    }

    @Override
    public void onCoinsSpent(int index, String event) {

    }

    /**
     * Does nothing when the clipboard service was unavailable.
     */
    private void registerClipListener() {
        if (clipboardManager == null) {
            return;
        }
        clipboardManager.addPrimaryClipChangedListener(this);
    }

    private void unregisterClipListener() {
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(this);
        }
    }

}

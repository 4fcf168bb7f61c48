/*
 * Builds a binding for an inflated layout by switching on its layout resource id and calling the
 * constructor of the matching binding class with the component and the root view. An id not in the
 * switch gives null. The multi-view, tag and BR-name lookups return fixed values.
 */
package android.databinding;

import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.databinding.*;

/**
 * What the data-binding compiler generates per app: each layout id to its binding class.
 * DataBindingUtil and ViewDataBinding (library 1.3.1) call it.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.acitivity_analysis: return new AnalysisBinding(component, view);
            case R.layout.activity_cash_crazy: return new InviteBinding(component, view);
            case R.layout.activity_cash_crazy_first: return new CashCrazyFirstBinding(component, view);
            case R.layout.activity_common_reward: return new CommonRewardBinding(component, view);
            case R.layout.activity_crazy_apply: return new TopTitleBinding(component, view);
            case R.layout.activity_daily_coins: return new RecyclerCoinBinding(component, view);
            case R.layout.activity_exchange: return new ShareCodeBinding(component, view);
            case R.layout.activity_exchange_apply: return new EmailInputBinding(component, view);
            case R.layout.activity_exchange_core: return new InviteBinding2(component, view);
            case R.layout.activity_golden_eggs: return new FreeGuideBinding(component, view);
            case R.layout.activity_loading: return new HomeContentBinding(component, view);
            case R.layout.activity_lucky: return new LuckyBinding(component, view);
            case R.layout.activity_lucky_news: return new NewsBinding(component, view);
            case R.layout.activity_quiz: return new CoinTitleBinding(component, view);
            case R.layout.activity_setting: return new SettingsBinding(component, view);
            case R.layout.activity_tiger: return new TigerGameBinding(component, view);
            case R.layout.app_activity_webview: return new WebViewBinding(component, view);
            case R.layout.bonus_view: return new BonusViewBinding(component, view);
            case R.layout.claim_count_down: return new ClaimCountDownBinding(component, view);
            case R.layout.common_network_dialog: return new FailureDialogBinding(component, view);
            case R.layout.common_only_coin_multipe_result_dialog: return new DoubleCoinDialogBinding(component, view);
            case R.layout.common_only_coin_result_dialog: return new CoinRewardDialogBinding(component, view);
            case R.layout.common_only_money_result_dialog: return new RewardDialogBinding4(component, view);
            case R.layout.common_toolbar: return new CommonToolbarBinding(component, view);
            case R.layout.common_update_dialog: return new UpdateDialogBinding(component, view);
            case R.layout.crazy_apply_form: return new ThirdSectionBinding(component, view);
            case R.layout.crazy_apply_success: return new FirstSectionBinding(component, view);
            case R.layout.crazy_apply_waiting: return new SecondSectionBinding(component, view);
            case R.layout.crazy_invite_dialog: return new ViewPagerBinding2(component, view);
            case R.layout.crazy_invite_dialog_send_code: return new InviteDialogSendCodeBinding(component, view);
            case R.layout.crazy_invite_dialog_send_code_success: return new InviteDialogSendCodeSuccessBinding(component, view);
            case R.layout.crazy_progress_dialog: return new RewardDialogBinding(component, view);
            case R.layout.daily_reward_dialog_first: return new RewardMissedBinding(component, view);
            case R.layout.daily_reward_dialog_missed_first: return new RewardMissedFirstBinding(component, view);
            case R.layout.daily_reward_dialog_missed_second: return new RewardMissedSecondBinding(component, view);
            case R.layout.daily_reward_missed_dialog: return new ViewPagerBinding(component, view);
            case R.layout.dialog_cash_crazy_open: return new CashCrazyGiftDialogBinding(component, view);
            case R.layout.dialog_cash_remind: return new DialogCashRemindBinding(component, view);
            case R.layout.dialog_claim_nine_grid: return new ClaimDialogBinding(component, view);
            case R.layout.dialog_first_gift: return new WinDialogBinding2(component, view);
            case R.layout.dialog_knife_revive: return new RewardDialogBinding3(component, view);
            case R.layout.dialog_knife_reward: return new RewardDialogBinding3(component, view);
            case R.layout.dialog_knife_tutorial: return new SingleFrameBinding(component, view);
            case R.layout.dialog_money_guide: return new RewardDialogBinding3(component, view);
            case R.layout.dialog_reward_with_ad: return new RewardAdDialogBinding(component, view);
            case R.layout.dialog_rewards_enter: return new DialogRewardsEnterBinding(component, view);
            case R.layout.dialog_scratch_card: return new RewardDialogBinding3(component, view);
            case R.layout.dialog_share_code: return new ShareCodeDialogBinding(component, view);
            case R.layout.dialog_verify_error: return new VerifyErrorDialogBinding(component, view);
            case R.layout.fragment_assist: return new RecyclerViewBinding(component, view);
            case R.layout.fragment_exchange_cash: return new ApplyExchangeBinding(component, view);
            case R.layout.fragment_exchange_rewards: return new ApplyListBinding(component, view);
            case R.layout.fragment_exit_app_ads: return new ExitAppBinding(component, view);
            case R.layout.fragment_home: return new DailyHomeBinding(component, view);
            case R.layout.fragment_knife: return new KnifeContainerBinding(component, view);
            case R.layout.fragment_quiz: return new QuizBinding(component, view);
            case R.layout.fragment_turntable: return new SpinPanelBinding(component, view);
            case R.layout.fragment_winning_skills: return new ContentDialogBinding(component, view);
            case R.layout.fragment_withdrawal: return new RecyclerBinding(component, view);
            case R.layout.header_daily_bonus: return new BonusHeaderBinding(component, view);
            case R.layout.header_daily_coins: return new DailyCoinsHeaderBinding(component, view);
            case R.layout.header_exchange_cash: return new ExchangeCashHeaderBinding(component, view);
            case R.layout.header_exchange_rewards: return new ExchangeRewardsHeaderBinding(component, view);
            case R.layout.holder_golden_eggs: return new GoldenEggsHolderBinding(component, view);
            case R.layout.holder_loading: return new LoadingHolderBinding(component, view);
            case R.layout.holder_main_banner_item: return new MainBannerItemBinding(component, view);
            case R.layout.include_apply_success: return new CashItemBinding(component, view);
            case R.layout.include_applying: return new ApplyingBinding(component, view);
            case R.layout.include_cash_crazy_first: return new CashCrazyFirstContentBinding(component, view);
            case R.layout.include_exchange_cash: return new ExchangeCashBinding(component, view);
            case R.layout.item_assist: return new AssistItemBinding(component, view);
            case R.layout.item_cash_record: return new ItemCashRecordBinding(component, view);
            case R.layout.item_cash_reward: return new ItemCashRewardBinding(component, view);
            case R.layout.item_coin_reward: return new ItemCoinRewardBinding(component, view);
            case R.layout.item_daily_coin: return new ItemDailyCoinBinding(component, view);
            case R.layout.item_day: return new DayItemBinding(component, view);
            case R.layout.item_leader: return new LeaderItemBinding(component, view);
            case R.layout.item_reward_group: return new ItemRewardGroupBinding(component, view);
            case R.layout.item_withdrawal: return new WithdrawalItemBinding(component, view);
            case R.layout.knife_game: return new KnifeGameBinding(component, view);
            case R.layout.knife_prepare: return new KnifePrepareBinding(component, view);
            case R.layout.layout_golden_eggs_waiting: return new GoldenEggsWaitingBinding(component, view);
            case R.layout.layout_home_title: return new ProfileCashBinding(component, view);
            case R.layout.layout_login: return new LoginBinding2(component, view);
            case R.layout.layout_money_coin_title: return new CashRewardsBinding(component, view);
            case R.layout.leader_board_loading: return new LoadingSvgBinding(component, view);
            case R.layout.leader_board_no_net: return new NoNetBinding(component, view);
            case R.layout.lucky_panel_item: return new LuckyPanelItemBinding(component, view);
            case R.layout.lucky_result_dialog: return new DoubleCoinPopupBinding(component, view);
            case R.layout.mini_reward_dialog: return new MiniRewardBinding(component, view);
            case R.layout.missed_day_item: return new MissedDayItemBinding(component, view);
            case R.layout.promotion_dialog: return new PromotionPopupBinding(component, view);
            case R.layout.quiz_continue_dialog: return new ContinueDialogBinding(component, view);
            case R.layout.quiz_countdown_view: return new QuizCountdownBinding(component, view);
            case R.layout.quiz_item_btn: return new QuizItemBtnBinding(component, view);
            case R.layout.quiz_item_view: return new QuizItemViewBinding(component, view);
            case R.layout.quiz_progress: return new QuizProgressBinding(component, view);
            case R.layout.quiz_result_card: return new QuizResultCardBinding(component, view);
            case R.layout.quiz_reward_dialog: return new QuizRewardDialogBinding(component, view);
            case R.layout.quiz_start_view: return new QuizStartViewBinding(component, view);
            case R.layout.quiz_view: return new QuizViewBinding(component, view);
            case R.layout.scratch_result_dialog: return new ResultPopupBinding(component, view);
            case R.layout.scratch_skip_dialog: return new SkipPopupBinding(component, view);
            case R.layout.secodary_title: return new SecondaryCoinBinding(component, view);
            case R.layout.secondary_guide_view: return new SecondaryGuideBinding(component, view);
            case R.layout.secondary_reward_dialog: return new CashPopupBinding(component, view);
            case R.layout.secondary_task_activity: return new FrameBinding(component, view);
            case R.layout.secondary_task_fragment: return new GuideTaskBinding(component, view);
            case R.layout.secondary_task_view: return new SecondaryTaskBinding(component, view);
            case R.layout.secondary_tips_dialog: return new TipsPopupBinding(component, view);
            case R.layout.tiger_result_dialog: return new WinDialogBinding(component, view);
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Every tag gives 0 in this stub, unlike the generated mapper, which returns the layout id for
     * a known layout tag; DataBindingUtil.bind on a view without a binding therefore fails here
     * with "not a binding layout".
     */
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Always null in this stub, while the generated mapper returns the BR field name for a known
     * id.
     */
    public String convertBrIdToString(int id) {
        return null;
    }
}

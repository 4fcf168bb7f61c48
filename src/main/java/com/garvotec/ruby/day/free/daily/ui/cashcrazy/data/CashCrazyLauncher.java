package com.garvotec.ruby.day.free.daily.ui.cashcrazy.data;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.model.CashOpenResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashWdResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashWithdrawData;
import com.garvotec.ruby.day.free.daily.ui.TransparentActivity;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.ApplyCrazyActivity;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.CashCrazyActivity;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.CashCrazyGiftDialog;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.widget.CrazyBannerItemModel;
import com.garvotec.ruby.day.free.daily.utils.RaffleUtils;
import com.garvotec.ruby.day.free.daily.utils.RandomUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CashCrazyLauncher {
    public static ArrayList<CashOpenResponse.CashOpenItem> buildFakeWinners(int skillSize) {
        ArrayList<CashOpenResponse.CashOpenItem> list = new ArrayList<>();
        List<RaffleUtils.RaffleItem> raffles = RaffleUtils.pickRandomRaffles(150);
        for (int i = 0; i < 20 - skillSize; i++) {
            CashOpenResponse.CashOpenItem data = new CashOpenResponse.CashOpenItem();
            data.setName(raffles.get(i).getName());
            data.setAvatarUrl(raffles.get(i).getPhotoUrl());

            try {
                String resultAmount = StringUtils.formatDecimal(
                        RandomUtils.randomDecimalString(
                                4.0F * CacheStore.getDollarRewardMultiple(), 5.0F * CacheStore.getDollarRewardMultiple()));

                data.setMoney(Float.parseFloat(resultAmount));
                data.setCreateTs(RandomUtils.nextLongInRange(0L, 86400000L));
            } catch (Exception e) {
                e.printStackTrace();
            }

            list.add(data);
        }
        Collections.sort(list, (a, b) -> {
            if (a.getCreateTs() > b.getCreateTs()) {
                return 1;
            }
            return a.getCreateTs() < b.getCreateTs() ? -1 : 0;
        });

        return list;
    }

    public static ArrayList<CrazyBannerItemModel> buildBannerList() {
        ArrayList<CrazyBannerItemModel> list = new ArrayList<>();

        List<String> urls = Arrays.asList(MoneyApplication.getAppContext().getResources().getStringArray(R.array.photo_urls));
        Collections.shuffle(urls);

        int index = 0;
        for (int i = 0; i < 5; i++) {
            CrazyBannerItemModel data = new CrazyBannerItemModel();
            data.setUrl1(urls.get(index));
            index++;
            data.setUrl2(urls.get(index));
            index++;
            data.setContent1(ResourceUtils.getFormattedString(R.string.invite_banner_content,
                    RandomUtils.nextIntInRange(10, 20), 10.0F * CacheStore.getDollarRewardMultiple()));
            data.setContent2(ResourceUtils.getFormattedString(R.string.invite_banner_content,
                    RandomUtils.nextIntInRange(10, 20), 10.0F * CacheStore.getDollarRewardMultiple()));

            list.add(data);
        }

        return list;
    }

    public static ArrayList<CashWdResponse.WdData> buildFakeRecords(int recordSize) {
        long now = TimeManager.getInstance().getCurrentTimeMillis() / 1000;
        ArrayList<CashWdResponse.WdData> list = new ArrayList<>();
        List<RaffleUtils.RaffleItem> raffles = RaffleUtils.pickRandomRaffles(150);
        for (int i = 0; i < 20 - recordSize; i++) {
            CashWdResponse.WdData data = new CashWdResponse.WdData();
            data.setAvatarUrl(raffles.get(i).getPhotoUrl());
            data.setAmount(10.0F * CacheStore.getDollarRewardMultiple());
            data.setFinishedTs(now);
            data.setName(raffles.get(i).getName());
            list.add(data);
        }
        return list;
    }

    public static void openCashCrazy(FragmentActivity activity) {
        try {
            int cashStatus = UserStorage.getShareCashStatus();
            CashWithdrawData data = UserStorage.getShareCashData();
            if (cashStatus <= -1) {
                CashCrazyGiftDialog dialog = CashCrazyGiftDialog.newInstance(activity.getSupportFragmentManager());
                dialog.showDialog();
            } else if (cashStatus == 1) {
                ApplyCrazyActivity.start(activity, cashStatus, data.getApplyTs(), data.getWdTs(), data.getCtId());
            } else {
                CashCrazyActivity.start(activity, data.getMoney(), data.getCtId());
            }
        } catch (Exception e) {

        }
    }

    public static void openTransparentPage(FragmentActivity activity) {
        if (!CacheStore.isServerShielded()) return;

        try {
            int cashStatus = UserStorage.getShareCashStatus();
            if (cashStatus >= -1) {
                if (cashStatus == -1) {
                    CashCrazyGiftDialog dialog = CashCrazyGiftDialog.newInstance(activity.getSupportFragmentManager());
                    dialog.showDialog();
                }else {
                    Intent intent = new Intent(activity, TransparentActivity.class);
                    intent.putExtra("EXTRA_TRANSPARENT_TYPE", 0);
                    activity.startActivity(intent);
                }

            }
        } catch (Exception e) {

        }
    }
}

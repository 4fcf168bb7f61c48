/*
 * Routes personal-center card JSON into CacheStore. One setter seeds the card list only while it
 * is empty; the other always stores into a separate new-cards entry.
 */
package com.garvotec.ruby.day.free.daily.model;

import com.garvotec.ruby.day.free.daily.ui.exchange.model.ExchangeRewardsModel;

import java.util.ArrayList;

public class PersonalConfig extends PrefsStore {
    private static final PersonalConfig instance = new PersonalConfig("com.garvotec.ruby.day.free.daily.PERSONAL_CONFIG");

    public static PersonalConfig getInstance() {
        return instance;
    }

    private PersonalConfig(String name) {
        super(name);
    }

    /**
     * Saves only when useful is true and the cached list is null or has no entries, so an existing
     * list is never overwritten.
     */
    public void setExchangeRecordIfEmpty(String content, boolean useful) {
        if (!useful) return;
        ArrayList<ExchangeRewardsModel> exchangeRewardsModels = CacheStore.getPersonalCenterCards();
        if (exchangeRewardsModels != null && exchangeRewardsModels.size() > 0) return;

        CacheStore.savePersonalCenterCards(content);
    }

    public void setConfig(String content) {
        CacheStore.setPersonalCenterCardsNew(content);
    }
}

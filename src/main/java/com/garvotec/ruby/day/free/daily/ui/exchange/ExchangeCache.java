/*
 * Process-wide singleton that keeps two sets of finished exchange values, one flat and one keyed
 * by withdrawal type, which other code fills through the setters and then queries to tell whether
 * an exchange item was already redeemed. Each query returns false until its setter has stored a
 * non-null value, and each setter replaces the previous set outright.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange;

import android.util.SparseArray;

import com.garvotec.ruby.day.free.daily.ui.exchange.model.ExchangeAmount;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.ExchangeRewardsModel;

import java.util.Set;

// Singleton holding the values of finished exchanges, used to mark exchange items
public final class ExchangeCache {

    private static ExchangeCache instance = new ExchangeCache();

    private Set<Integer> ids;
    private SparseArray<Set<Integer>> idsByType;

    public static ExchangeCache getInstance() {
        return instance;
    }

    private ExchangeCache(){

    }

    public void setIdsByType(SparseArray<Set<Integer>> ids) {
        idsByType = ids;
    }

    public boolean isRewarded(ExchangeRewardsModel exchange) {
        return (exchange != null) && (null != idsByType)
                && (idsByType.get(exchange.getCoinWdType()) != null)
                && (idsByType.get(exchange.getCoinWdType()).contains(exchange.getCashGold()));
    }

    public void setIds(Set<Integer> idSet) {
        this.ids = idSet;
    }

    public boolean isIdMatched(ExchangeAmount amount) {
        // The float amount is truncated to int before the lookup, so 10.0 and 10.9 both match a
        // stored 10; ExchangeCashFragment fills this set with finished amounts of withdrawal type
        // 1.
        return amount!= null &&
                (ids != null) && ids.contains((int) amount.getAmount());
    }

}

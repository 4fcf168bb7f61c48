/*
 * Picks a random set of raffle entries. Names from raffle_names are paired by index with URLs from
 * photo_urls, the pairs are shuffled, and the first count of them are returned. RaffleItem holds
 * one such name and photo URL.
 */
package com.garvotec.ruby.day.free.daily.utils;

import com.garvotec.ruby.day.free.daily.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RaffleUtils {

    public static List<RaffleItem> pickRandomRaffles(int count) {
        String[] names = ResourceUtils.getStringArray(R.array.raffle_names);
        String[] photoUrls = ResourceUtils.getStringArray(R.array.photo_urls);

        List<RaffleItem> raffles = new ArrayList<>();
        // Pairing stops at the end of the shorter array, so extra names or URLs are dropped.
        for (int i = 0; i < names.length && i < photoUrls.length; i++) {
            raffles.add(new RaffleItem(names[i], photoUrls[i]));
        }

        Collections.shuffle(raffles);

        List<RaffleItem> result = new ArrayList<>();
        // A count larger than the number of pairs returns all of them; zero or a negative count
        // returns an empty list.
        for (int i = 0; i < count && i < raffles.size(); i++) {
            result.add(raffles.get(i));
        }
        return result;
    }

    public static class RaffleItem {
        private String name;
        private String photoUrl;

        public RaffleItem(String name, String photoUrl) {
            this.name = name;
            this.photoUrl = photoUrl;
        }

        public String getName() {
            return name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

    }
}

/*
 * Maps between payout channel display names and integer channel ids in both directions, with the
 * same five pairs in each switch. An unknown name gives 0 and an unknown id gives an empty string,
 * so callers test for those values to detect no match.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.channel;

public class ExchangeChannels {
    public static int channelIdFromName(String channelName) {
        // A switch on a String throws NullPointerException when channelName is null, so callers
        // must pass a non-null name.
        switch (channelName) {
            case "PayPal":
                return 1;

            case "Amazon":
                return 2;
            case "Google Play":
                return 3;

            case "Starbucks":
                return 4;

            case "Walmart":
                return 5;

            default:
                return 0;

        }
    }

    public static String channelNameFromId(int channelId) {
        switch (channelId) {
            case 1:
                return "PayPal";

            case 2:
                return "Amazon";
            case 3:
                return "Google Play";

            case 4:
                return "Starbucks";

            case 5:
                return "Walmart";

            // Any id outside 1 to 5, including 0, lands here; CashRecordHolder turns this empty
            // string into a cash-out label.
            default:
                return "";

        }
    }
}

/*
 * Singleton preference store for free-video settings, kept under one fixed preferences name. It
 * holds a stored free count and a server time. It also derives a tier amount from CacheStore's
 * total coin value.
 */
package com.garvotec.ruby.day.free.daily.model;

public class VideoFreeConfig extends PrefsStore {

  private static final VideoFreeConfig instance = new VideoFreeConfig("com.garvotec.ruby.day.free.daily.VIDEO_FREE_CONFIG");

  public static VideoFreeConfig getInstance() {
    return instance;
  }

  private VideoFreeConfig(String prefsPath) {
    super(prefsPath);
  }

  // The amount shrinks step by step as the total coin value grows.
  public int getTierAmount() {
    int totalCoinValue = CacheStore.getTotalCoinValue();

    int result;
    // Example: a total of 1,200,000 gives 2000, and 9,600,000 falls through to 10.
    if (totalCoinValue < 500000) {
      result = 3000;
    } else if (totalCoinValue < 2000000) {
      result = 2000;
    } else if (totalCoinValue < 5000000) {
      result = 1500;
    } else if (totalCoinValue < 8000000) {
      result = 1000;
    } else if (totalCoinValue < 9000000) {
      result = 100;
    } else if (totalCoinValue < 9500000) {
      result = 50;
    } else {
      result = 10;
    }
    return result;
  }

  public int getFreeCount() {
    // Returns 1 when no count has been stored yet.
    return getInt("free_count", 1);
  }

  public void setFreeCount(int count) {
    putInt("free_count", count);
  }
  /**
   * Returns 0 when no time has been stored yet.
   */
  public long getFreeChanceServerTimeTiger(){return getLong("free_chance_server_time_tiger", 0L);}
  public void setFreeChanceServerTimeTiger(long time) {
    putLong("free_chance_server_time_tiger", time);
  }
}

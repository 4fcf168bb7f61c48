/*
 * Forwards each activity lifecycle callback to the MoPub SDK after the framework's own handling,
 * but only while the SDK reports itself initialized.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.ui;

import android.os.Bundle;

import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.garvotec.ruby.day.free.daily.base.SupportActivity;
import com.mopub.common.MoPub;

public class BaseAdActivity extends SupportActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The check is made on each callback, so an activity created before initialization finished
    // forwards only the later callbacks, for example onResume without onCreate.
    if (MopubInitializer.isSdkInitialized()) {
      MoPub.onCreate(this);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    if (MopubInitializer.isSdkInitialized()) {
      MoPub.onStart(this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (MopubInitializer.isSdkInitialized()) {
      MoPub.onResume(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    if (MopubInitializer.isSdkInitialized()) {
      MoPub.onPause(this);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();

    if (MopubInitializer.isSdkInitialized()) {
      MoPub.onStop(this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (MopubInitializer.isSdkInitialized()) {
      MoPub.onDestroy(this);
    }
  }

}

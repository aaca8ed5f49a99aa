/*
 * Handles an activity result as a two-argument Kotlin function: when the result code equals
 * Activity.RESULT_OK it tells the held YoutubeChannelActivity to reload its channels, and for any
 * other code it does nothing.
 */
package com.gallario.dailycafe.talk.ui;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.app.Activity;

public final class ChannelResultCallback extends Lambda implements Function2 {
  public final YoutubeChannelActivity youtubeChannelActivity;

  public ChannelResultCallback(YoutubeChannelActivity youtubeChannelActivity) {
    // The arity of 2 matches Function2, with the result code first and the returned Intent second.
    super(2);
    this.youtubeChannelActivity = youtubeChannelActivity;
  }

  @Override
  public final Object invoke(Object result, Object data) {
    int resultCode = ((Number)result).intValue();
    Intent intent = (Intent)data;
    if (resultCode == Activity.RESULT_OK) {
      YoutubeChannelActivity activity = this.youtubeChannelActivity;
      activity.loadChannels();
    }
    return Unit.INSTANCE;
  }

}

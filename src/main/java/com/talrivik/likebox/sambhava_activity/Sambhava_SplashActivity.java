package com.talrivik.likebox.sambhava_activity;

import android.app.Activity;

/** Entry to the LikeBox part, opened from the home screen's Rate button. */
public class Sambhava_SplashActivity extends Activity {
}

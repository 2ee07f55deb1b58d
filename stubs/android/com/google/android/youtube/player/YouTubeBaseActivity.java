// Stand-in for YouTubeBaseActivity of the YouTube Android Player API, not the real library:
// just a plain Activity, the base class the app's player screen extends.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}

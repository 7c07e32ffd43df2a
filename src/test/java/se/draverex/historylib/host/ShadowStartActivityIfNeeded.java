package se.draverex.historylib.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Android starts the activity of startActivityIfNeeded (here it brings the running TourActivity to the front), where
 * Robolectric's activity manager drops the intent. This host shadow (robolectric.properties) hands it to the host.
 */
@Implements(Activity.class)
public class ShadowStartActivityIfNeeded extends ShadowActivity {
    @Implementation
    protected boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        realActivity.startActivityForResult(intent, requestCode, options);
        return true;
    }
}

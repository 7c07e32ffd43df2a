/*
 * Non-instantiable API 23 helper whose static method casts an untyped controls object to
 * MediaController.TransportControls and calls playFromUri; any other object throws
 * ClassCastException.
 */
package unnamed;

import android.media.session.MediaController;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.RequiresApi;

@RequiresApi(23)
public class MediaControllerApi23 {
    private MediaControllerApi23() {
    }

    public static class TransportControlsApi23 {
        private TransportControlsApi23() {
        }

        public static void playFromUri2(Object controlsObj, Uri uri, Bundle extras) {
            ((MediaController.TransportControls) controlsObj).playFromUri(uri, extras);
        }
    }
}

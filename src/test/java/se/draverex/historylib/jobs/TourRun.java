package se.draverex.historylib.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import com.squareup.leakcanary.HeapDumper;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.util.CurrentLocationListener;

/**
 * The start of a tour run for the job tests, with what a device gives and this host does not (yet): the startup
 * provider that the manifest declares (ProcessLifecycleOwner, the app's foreground flag), the running tour service in
 * ActivityManager's list (Utils.stopForegroundService asks it), and location already granted (the user said yes on an
 * earlier run). Small lookups of what the screen shows follow.
 */
final class TourRun {

    static AndroidHost host;

    private TourRun() {
    }

    static AndroidHost start() throws Exception {
        host = new AndroidHost();
        Field heapDumper = RefWatcher.class.getDeclaredField("heapDumper"); // its analyzer can't run here
        heapDumper.setAccessible(true);
        heapDumper.set(LeakCanaryInternals.installedRefWatcher, HeapDumper.NONE);
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.setupContentProvider(InitializationProvider.class, host.app.getPackageName() + ".androidx-startup");
        host.launch();
        return host;
    }

    /**
     * Each test has a new Application in the same process: the singletons a new process would start without are let
     * go (the database handler, the default EventBus with the last app's subscribers, the location LiveData,
     * LeakCanary's one-install guard).
     */
    static void forgetProcessState() throws Exception {
        DatabaseHandler previous = (DatabaseHandler) forget(DatabaseHandler.class, "databaseHandler");
        if (previous != null) {
            previous.getHmsDatabase().close();
        }
        forget(EventBus.class, "defaultInstance");
        forget(CurrentLocationListener.class, "instance");
        LeakCanaryInternals.installedRefWatcher = null;
        host = null;
    }

    private static Object forget(Class<?> cls, String staticField) throws Exception {
        Field field = cls.getDeclaredField(staticField);
        field.setAccessible(true);
        Object previous = field.get(null);
        field.set(null, null);
        return previous;
    }

    /** Downloads the tour in the given row of the tour list and opens it. */
    static void openTour(int row) {
        host.click(host.view("tour_list_right_button", row));
        host.settle(3000);
        host.click(host.view("tour_list_right_button", row));
    }

    /** ActivityManager lists the tour service while the host holds it, as Android lists a started service. */
    @Implements(ActivityManager.class)
    public static class RunningServices extends ShadowActivityManager {
        @Implementation
        protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
            List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
            if (host != null && host.service(HmsForegroundService.class) != null) {
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = new ComponentName(host.app, HmsForegroundService.class);
                list.add(info);
            }
            return list;
        }
    }

    /** The dialog fragment shown, or null. */
    static DialogFragment dialog() {
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Taps a button (DialogInterface.BUTTON_*) of the dialog shown. */
    static void answer(int which) {
        Dialog d = dialog().getDialog();
        Button b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which);
        host.click(b);
    }

    /** Taps the map's info card. */
    static void tapCard() {
        host.click((View) host.view("map_info_view_title", 0).getParent());
    }

    static String text(String id) {
        View v = host.view(id, 0);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** The HTML a shown WebView was given. */
    static String html(String id) {
        return shadowOf((WebView) host.view(id, 0)).getLastLoadDataWithBaseURL().data;
    }

    /** Shown fragments of the activity shown, by class. */
    static boolean shows(Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}

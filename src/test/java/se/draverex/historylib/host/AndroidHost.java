package se.draverex.historylib.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.ContentProvider;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.greenrobot.eventbus.EventBus;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.util.CurrentLocationListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of a run, as Android would do it, and no more: it launches the manifest's launcher activity,
 * turns the activities and services that the app starts, stops, binds and finishes into real instances, runs the
 * main looper, tells Robolectric's MediaPlayer about each media source and feeds the location manager.
 * The stand-in servers are started once per JVM by {@link StandInServers}.
 */
public class AndroidHost {

    public final Application app;
    /** How the user answers a permission request: grants it, or denies it (Android then asks no more). */
    public boolean grantPermissions = true;
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private final Map<Class<?>, Service> services = new HashMap<>();

    /** The host of the running test, for the host's shadows. */
    static AndroidHost running;

    public AndroidHost() {
        forgetProcessState();
        StandInServers.start();
        app = RuntimeEnvironment.getApplication();
        running = this;
        installContentProviders();
        // Robolectric's MediaPlayer plays any source it is told about: every media file of a tour is 30 s long here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        StandInServers.registerBilling(app);
    }

    /**
     * Robolectric makes a new Application for each test in one JVM; Android would start a new process, so the app's
     * services of the last app end and its process-wide singletons are let go.
     */
    public static void forgetProcessState() {
        AndroidHost last = running;
        running = null;
        if (last != null) {
            List<Service> held = new ArrayList<>(last.services.values());
            last.services.clear();
            for (Service service : held) {
                service.onDestroy();
            }
        }
        DatabaseHandler previous = ReflectionHelpers.getStaticField(DatabaseHandler.class, "databaseHandler");
        if (previous != null) {
            previous.getHmsDatabase().close();
        }
        ReflectionHelpers.setStaticField(DatabaseHandler.class, "databaseHandler", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(CurrentLocationListener.class, "instance", null);
        ReflectionHelpers.setStaticField(se.draverex.historylib.tourlist.TourDownloadStatus.class, "instance", null);
        Class<?> bounce = ReflectionHelpers.loadClass(AndroidHost.class.getClassLoader(),
                "se.draverex.historylib.util.MarkerDecorator$BounceAnimation");
        ReflectionHelpers.setStaticField(bounce, "playingMarker", null);
        ((List<?>) ReflectionHelpers.getStaticField(bounce, "mMarkers")).clear();
    }

    /** Android creates the manifest's content providers (here the startup provider) before the app runs. */
    @SuppressWarnings("unchecked")
    private void installContentProviders() {
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(p.name), p.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The services the host holds, as ActivityManager lists started services. */
    List<android.app.ActivityManager.RunningServiceInfo> runningServices() {
        List<android.app.ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (Class<?> cls : services.keySet()) {
            android.app.ActivityManager.RunningServiceInfo info = new android.app.ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, cls);
            info.started = true;
            list.add(info);
        }
        return list;
    }

    /** Starts the app as the launcher does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest has no launcher activity");
        }
        startActivity(intent);
        return settle();
    }

    /** Runs the app until nothing new happens for a while (background work included), then returns the activity shown. */
    public Activity settle() {
        return settle(800);
    }

    public Activity settle(long quietMillis) {
        long quietSince = SystemClock.uptimeMillis();
        long realQuietSince = System.currentTimeMillis();
        long deadline = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < deadline) {
            boolean changed = step();
            if (changed) {
                realQuietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - realQuietSince >= quietMillis) {
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return current();
    }

    /** One round of the host: main looper for 100 ms of its clock, then started/stopped services and activities. */
    private boolean step() {
        boolean changed = !ShadowLooper.shadowMainLooper().isIdle();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ShadowApplication shadowApp = shadowOf(app);
        Intent intent;
        while ((intent = shadowApp.getNextStoppedService()) != null) {
            stopService(intent);
            changed = true;
        }
        while ((intent = shadowApp.getNextStartedService()) != null) {
            startService(intent);
            changed = true;
        }
        while ((intent = shadowApp.getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && !activities.isEmpty()) {
                answerPermissionRequest(activities.peek(), intent);
            } else {
                startActivity(intent);
            }
            changed = true;
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                boolean top = c == activities.peek();
                activities.remove(c);
                if (!c.get().isDestroyed()) {
                    if (top) {
                        c.pause();
                    }
                    c.stop().destroy();
                }
                if (top && !activities.isEmpty()) {
                    activities.peek().restart().start().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    private void answerPermissionRequest(ActivityController<? extends Activity> c, Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int requestCode = -1;
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult;
        while ((forResult = shadowOf(c.get()).getNextStartedActivityForResult()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(forResult.intent.getAction())) {
                requestCode = forResult.requestCode;
            }
        }
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grantPermissions) {
            shadowOf(app).grantPermissions(names);
            c.pause();
        }
        c.get().onRequestPermissionsResult(requestCode, names, results);
        if (grantPermissions) {
            c.resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) {
        Class<? extends Activity> cls = (Class<? extends Activity>) classOf(intent);
        if (cls == null) {
            System.out.println("[host] handed to another app: " + intent);
            return;
        }
        if ((intent.getFlags() & (Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0
                || isSingleTop(cls)) {
            for (ActivityController<? extends Activity> c : activities) {
                if (c.get().getClass() == cls) {
                    ActivityController<? extends Activity> top = activities.peek();
                    if (top != c) {
                        top.pause().stop();
                        activities.remove(c);
                        activities.push(c);
                        c.newIntent(intent).restart().start().resume();
                    } else {
                        c.pause().newIntent(intent).resume();
                    }
                    return;
                }
            }
        }
        if (!activities.isEmpty()) {
            activities.peek().pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        activities.push(controller);
        controller.setup();
        for (ActivityController<? extends Activity> c : activities) {
            if (c != controller && !c.get().isFinishing()) {
                c.stop();
                break;
            }
        }
    }

    private boolean isSingleTop(Class<?> cls) {
        try {
            return app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).launchMode
                    != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        Class<? extends Service> cls = (Class<? extends Service>) classOf(intent);
        if (cls == null) {
            return;
        }
        Service service = services.get(cls);
        if (service == null) {
            service = Robolectric.buildService(cls, intent).create().get();
            services.put(cls, service);
            IBinder binder = service.onBind(intent);
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), binder);
            }
        }
        service.onStartCommand(intent, 0, 1);
    }

    private void stopService(Intent intent) {
        Service service = services.remove(classOf(intent));
        if (service != null) {
            service.onDestroy();
        }
    }

    /** The app's own class that an intent names, or null for a component of another app. */
    private Class<?> classOf(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return null;
        }
        try {
            return Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The service instance that the app started, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> cls) {
        Service s = services.get(cls);
        if (s != null && shadowOf(s).isStoppedBySelf()) {
            services.remove(cls);
            s.onDestroy();
            return null;
        }
        return (T) s;
    }

    /** Starts a service as Android does for an intent from outside (push message, a caller of an entry point). */
    public void deliver(Intent intent) {
        startService(intent);
        settle();
    }

    public Activity current() {
        return activities.isEmpty() ? null : activities.peek().get();
    }

    /** Draws frames for 640 ms of the main looper's clock, as the display does, so that animations (a drawer's slide) end. */
    public void frames() {
        if (current() == null) {
            return;
        }
        View root = current().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888));
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        for (int i = 0; i < 40; i++) {
            // as the window's ViewRootImpl does before each frame, so that view animations (a list's spinner) run
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(canvas);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** The Back key as Android delivers it: pressed and released in the window on top, a dialog's or the activity's. */
    public void back() {
        android.app.Dialog dialog = shownDialog();
        View window = dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new KeyEvent(t, t + 80, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        settle();
    }

    /** A finger put on the activity's window at (x, y) pixels, drawn dy pixels down and lifted. */
    public void touch(float x, float y, float dy) {
        Activity activity = current();
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; dy > 0 && i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * dy / 10, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A tap at a point of the screen (beside an open drawer closes it). */
    public void tap(float x, float y) {
        touch(x, y, 0);
        frames();
        settle(200);
    }

    /** Pulls a list down from its top as a finger would (SwipeRefreshLayout refreshes). */
    public void pull(View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        touch(at[0] + list.getWidth() / 2f, at[1] + 20, 400);
        frames();
        settle();
    }

    public void click(View view) {
        if (!view.performClick()) {
            System.out.println("[host] click had no listener: " + name(view));
        }
        settle();
    }

    /** The n-th shown view with the given id name in the activity shown. */
    public View view(String idName, int n) {
        int id = app.getResources().getIdentifier(idName, "id", "se.draverex.historylib");
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        }
        final int wanted = id;
        List<View> found = new ArrayList<>();
        collectOnScreen(v -> v.getId() != View.NO_ID && v.getId() == wanted, found);
        return n < found.size() ? found.get(n) : null;
    }

    /** The first shown view whose text is (else contains) the given words, or its clickable parent. */
    public View viewWithText(String text) {
        List<View> found = new ArrayList<>();
        collectOnScreen(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text), found);
        if (found.isEmpty()) {
            collectOnScreen(v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text), found);
        }
        if (found.isEmpty()) {
            return null;
        }
        View v = found.get(0);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** What the user sees: a showing dialog of the activity shown (on top), then the activity's window. */
    private void collectOnScreen(ViewTest test, List<View> out) {
        android.app.Dialog dialog = shownDialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), test, out);
        }
        collect(current().getWindow().getDecorView(), test, out);
    }

    /** The dialog that the activity shown shows on top, or null. */
    private android.app.Dialog shownDialog() {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null && ownedByCurrent(dialog.getContext())) {
                return dialog;
            }
        }
        return null;
    }

    private boolean ownedByCurrent(Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == current();
    }

    public interface ViewTest {
        boolean test(View v);
    }

    private static void collect(View v, ViewTest test, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (test.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), test, out);
            }
        }
    }

    /** The texts the activity shows, in layout order. */
    public List<String> texts() {
        List<View> found = new ArrayList<>();
        collectOnScreen(v -> v instanceof TextView && ((TextView) v).getText().length() > 0, found);
        List<String> texts = new ArrayList<>();
        for (View v : found) {
            texts.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        return texts;
    }

    public String describe() {
        Activity a = current();
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return a == null ? "(no activity)" : a.getClass().getSimpleName() + " " + texts()
                + (toast == null ? "" : " (last toast: " + toast + ")");
    }

    /** Saves the activity shown as a PNG; false where this machine's Robolectric can't draw. */
    public boolean screenshot(File png) {
        try {
            View root = current().getWindow().getDecorView().getRootView();
            int w = root.getWidth() > 0 ? root.getWidth() : 320;
            int h = root.getHeight() > 0 ? root.getHeight() : 480;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable t) {
            System.out.println("[host] no screenshot here: " + t);
            return false;
        }
    }

    /** The map shown by the activity (the renderer's stand-in), or null. */
    public com.google.android.gms.maps.GoogleMap map() {
        List<View> found = new ArrayList<>();
        collect(current().getWindow().getDecorView(), v -> v instanceof com.google.android.gms.maps.MapView, found);
        return found.isEmpty() ? null : ((com.google.android.gms.maps.MapView) found.get(0)).getMap();
    }

    /** Taps the map's marker with that title. */
    public boolean tapMarker(String title) {
        com.google.android.gms.maps.GoogleMap map = map();
        if (map != null) {
            for (com.google.android.gms.maps.model.Marker m : map.getMarkers()) {
                if (title.equals(m.getTitle())) {
                    map.clickMarker(m);
                    settle();
                    return true;
                }
            }
        }
        return false;
    }

    /** Feeds the location manager as a GPS receiver would. */
    public void moveTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        settle();
    }

    public Notification notification(int id) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(id);
    }

    public static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return v.getClass().getSimpleName();
        }
    }

}

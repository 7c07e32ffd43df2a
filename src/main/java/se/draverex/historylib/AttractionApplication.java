/*
 * Base application class that sets up shared services once per process start. It registers a test
 * idling resource, initializes Firebase, observes the process lifecycle to track foreground state,
 * installs leak watching, starts a background cleanup of old data and saves the push token.
 * Subclasses supply the package name, billing key and debug flag. The static instance set in
 * onCreate backs getContext and getHmsDataDir, so both give usable results only after onCreate has
 * run.
 */
package se.draverex.historylib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;

import se.draverex.historylib.dagger.DaggerHmsApplicationComponent;
import se.draverex.historylib.dagger.HmsApplicationComponent;
import se.draverex.historylib.util.AppStartUpIdlingResource;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

import androidx.test.espresso.IdlingRegistry;
import com.google.firebase.iid.InstanceIdResult;
import com.squareup.leakcanary.LeakCanary;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.squareup.leakcanary.RefWatcher;
import com.google.firebase.FirebaseApp;

public abstract class AttractionApplication extends MultiDexApplication
        implements LifecycleObserver {

    public static final String TAG = AttractionApplication.class.getSimpleName();

    /*
      Application instance, available as a static context
     */
    private static AttractionApplication mContext;

    /**
     * Built in the constructor, so the component already exists before onCreate and before any
     * other code in the process.
     */
    public HmsApplicationComponent hmsAppComponent;

    /**
     * isInForeground stays false until the first process ON_START. inAdminMode lives only in
     * memory and changes only through setInAdminMode, so it resets on each process start.
     */
    private boolean isInForeground, inAdminMode=false;
    private RefWatcher refWatcher;

    public AttractionApplication() {
        super();
        hmsAppComponent = DaggerHmsApplicationComponent.create();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This runs before the analyzer-process check, so the resource is registered in every
        // process, including LeakCanary's.
        IdlingRegistry.getInstance().register(AppStartUpIdlingResource.getInstance());
        FirebaseApp.initializeApp(this);

        // Observing the process lifecycle makes the foreground callbacks fire for the app as a
        // whole rather than for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Assigned before the early return below, so getContext is set even in the analyzer
        // process.
        mContext = this;

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        // In the analyzer process this line is never reached, so refWatcher stays null there and
        // getRefWatcher returns null.
        refWatcher = LeakCanary.install(this);

        Log.d(TAG, "Starting attraction application");

        // Runs the old-version cleanup off the main thread so startup is not blocked by file work.
        new CleanDataDir().execute();

        PackageManager packageManager = getPackageManager();
        boolean hasLowLatencyAudio=packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
        Log.d(TAG, "has low latency audio "+hasLowLatencyAudio);
        // FEATURE_AUDIO_PRO exists only from API 23 (M), so the check is guarded; both feature
        // results are only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasProAudio=packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO);
            Log.d(TAG, "has pro Audio "+hasProAudio);
        }

        // The token is saved only when the task succeeded and produced a result; failures reach
        // the separate listener, which just logs them.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            InstanceIdResult result = task.isSuccessful() ? task.getResult() : null;

            if (result != null) {
                String push_token = result.getToken();
                Utils.savePushToken(getApplicationContext(), push_token);
            }
        }).addOnFailureListener(e -> Log.d(TAG, "Firebase instance id registration failure " + e.getMessage()));
    }

    public abstract String getApplicationPackageName();
    public abstract String getBase64EncodedPublicBillingKey();
    public abstract boolean isDebug();

    /**
     * Returns false when there is no active network; a connection that is still being set up
     * counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public boolean isInForeground() {
        return isInForeground;
    }

    public boolean isInAdminMode() {
        return inAdminMode;
    }

    public void setInAdminMode(boolean inAdminMode) {
        this.inAdminMode = inAdminMode;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        // App in foreground
        isInForeground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackgrounded() {
        // App in background
        Log.d(TAG, "in background");
        isInForeground = false;
    }
    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static AttractionApplication getContext() {
        return mContext;
    }

    /**
     * Only builds a File under the internal files directory; it does not create the directory, and
     * it fails if called before onCreate.
     */
    public static File getHmsDataDir() {
        return new File(getContext().getFilesDir().getAbsolutePath() + File.separator + "hms2data");
    }

    /*
      Removes files left over from older app versions in the background
     */
    public static class CleanDataDir extends AsyncTask<Void, Void, Void> {
        /**
         * The private constructor means only the enclosing application class can create and start
         * this task.
         */
        private CleanDataDir() {
        }

        @Override
        public Void doInBackground(Void... p) {
            FileHandler.Builder.build().cleanupAfterOldVersion();

            return null ;
        }

        public void onProgressUpdate(Integer... p) {
        }

        public void onPostExecute(Long k) {
        }
    }

    /**
     * The context's application context must be an AttractionApplication, or the cast throws a
     * ClassCastException.
     */
    public static RefWatcher getRefWatcher(Context context) {
        AttractionApplication application = (AttractionApplication) context.getApplicationContext();
        return application.refWatcher;
    }
}

/*
 * Shared screen for the quiz activities: it builds a WebView for quiz pages from the current
 * tour's directory, plus a drawer menu opened by a floating button. Subclasses call onCreate
 * first, then write an HTML file under mBaseDirectory and load it by appending its name to
 * mBaseUrl. The page talks back through prompt(): "quiz_start" closes the activity and
 * "local_storage" messages go through JavaScriptBridge to mLocalStorage. The drawer lists a reset
 * item, which runs quiz_reset_score() in the page.
 */
package se.draverex.historylib.quiz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.adapters.TourSettingsMenuAdapter;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.holders.MenuItemHolder;
import se.draverex.historylib.listeners.OnItemClickListener;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

public class QuizBaseActivity extends AppCompatActivity implements OnItemClickListener{
    private String TAG = QuizBaseActivity.class.getSimpleName();
    public boolean mDualView;
    public static final String EXTRA_DUAL_VIEW = "ExtraDualView";
    public Tour mTour;
    public AttractionApplication mApplication;
    public String mBaseUrl;
    public String mBaseDirectory;
    /**
     * Place id from the launching intent, -1 when the extra is absent; subclasses use it for file
     * names and lookups.
     */
    public int mPlaceIndex;
    public WebView mWebView;
    private LocalStorage mLocalStorage;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            finish();
        }
    };

    // draw navigation menu items
    public DrawerLayout mSettingsDrawerLayout;
    public RecyclerView tourMenuItems;
    public RecyclerView.LayoutManager tourMenuLayoutManager;
    public TourSettingsMenuAdapter tourMenuAdapter;
    // floating editActionBarButton
    public FloatingActionButton floatingActionButton;

    private void setupCallback() {
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mPlaceIndex = intent.getIntExtra("se.history.hitorylib.KEY_POI_ID", -1);
        // A recreated activity takes the flag from its saved state; a fresh start reads the
        // intent, defaulting to false.
        mDualView = (savedInstanceState != null) ?
                savedInstanceState.getBoolean(EXTRA_DUAL_VIEW) :
                intent.getBooleanExtra(EXTRA_DUAL_VIEW, false);
        mApplication = (AttractionApplication) getApplication();
        setContentView(R.layout.quiz_activity);
        // mTour.getId() is read below, so a current tour is needed here; QuizGuiController.quiz
        // starts the question screen only when one exists.
        mTour = Utils.getCurrentTour(getApplicationContext());
        mLocalStorage = new LocalStorage(this);
        final ImageView quiz_background = findViewById(R.id.background);


        FileHandler fileHandler = FileHandler.Builder.build();
        // mBaseUrl is a URL prefix to which subclasses append file names directly, while
        // mBaseDirectory is a filesystem path they join with "/" to write those files.
        mBaseUrl = fileHandler.getTourPath(mTour.getId());
        mBaseDirectory = fileHandler.getTourDir(mTour.getId());
        Log.d(TAG, "mBaseUrl is " + mBaseUrl);

        // place show view containing content loaded from external directory
        mWebView = findViewById(R.id.quiz_web);
        if (mWebView == null) {
            Log.e(TAG, "mWebView null");
        }
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.d(TAG, message + " -- From line "
                        + lineNumber + " of "
                        + sourceID);
            }
            @Override
            public void onExceededDatabaseQuota(String url, String dbName, long databaseQuota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the estimated size, e.g. an estimate of 5 MB raises the quota to 10
                // MB.
                quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
            }
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                if (message.contains("quiz_start")) {
                    mHandler.sendEmptyMessage(0);
                    result.cancel();
                    return true;
                } else if (message.contains("local_storage")) {
                    String value = JavaScriptBridge.handleMessage(message, mLocalStorage);
                    result.confirm(value);
                    return true;
                }
                return super.onJsPrompt(
                        view,
                        url,
                        message,
                        defaultValue,
                        result);
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only at full load does the WebView turn transparent (colour 0), letting views
                // behind it show through, and switch to software rendering.
                if (newProgress == 100) {
                    Log.d(TAG, "setting background color to transparent");
                    mWebView.setBackgroundColor(0);
                    mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages from file URLs can load local files, but their scripts may not reach other file
        // URLs or other origins; DOM storage and the database are enabled, with the database under
        // getHmsDataDir().
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabasePath(AttractionApplication.getHmsDataDir().getAbsolutePath());
        // The page's own LocalStorage object is a second instance, separate from mLocalStorage,
        // which serves the prompt bridge.
        mWebView.addJavascriptInterface(new LocalStorage(this), "LocalStorage");
        Log.d(TAG, "createView done setting up callback");
        setupCallback();

        // setup fab
        mSettingsDrawerLayout = findViewById(R.id.quiz_settings_drawer_layout);
        floatingActionButton = findViewById(R.id.quiz_menu_button);
        floatingActionButton.setOnClickListener(v -> mSettingsDrawerLayout.openDrawer(GravityCompat.START));
        // raise fab over webview
        floatingActionButton.bringToFront();
        // setup settings menu
        tourMenuItems = findViewById(R.id.quiz_menu_items);
        tourMenuItems.setHasFixedSize(true);
        tourMenuLayoutManager = new LinearLayoutManager(this);
        tourMenuItems.setLayoutManager(tourMenuLayoutManager);
        List<MenuItemHolder> menuItemHolders = new ArrayList<>();

        tourMenuAdapter = new TourSettingsMenuAdapter(menuItemHolders, this);
        tourMenuItems.setAdapter(tourMenuAdapter);
        menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_QUIZ_RESET));
    }

    /**
     * Finish activity and go back to map
     */
    public void onMap(View v) {
        finish();
    }

    public void onScore(View v) {
    }

    @Override
    public void onItemClick(MenuItemHolder menuItemHolder) {
        switch (menuItemHolder.getMenuItemEnum()) {
            case MENU_ITEM_QUIZ_CHANGE_LEVEL: {
                // Opens the settings screen for the same place and view mode; its result comes
                // back with request code 11.
                QuizGuiController.quizSetting(this, mPlaceIndex, mDualView);
                break;
            }
            case MENU_ITEM_QUIZ_RESET: {
                // A javascript: URL runs in the page already loaded, so that page must define
                // quiz_reset_score().
                mWebView.loadUrl("javascript:quiz_reset_score()");
                break;
            }
            default: {
                Log.w(TAG, "unknown menu item selected " + menuItemHolder.getMenuItemEnum().name());
            }
        }
        mSettingsDrawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save whenever the device rotates
        if (isChangingConfigurations()) {
            outState.putBoolean(EXTRA_DUAL_VIEW, mDualView = !mDualView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes reach here and close the activity.
        finish();
        return super.onTouchEvent(event);
    }

    public void writeStringToFile(String data, String filename) {
        // Append is false, so an existing file is replaced; any failure is only printed, and the
        // caller goes on to load whatever file is there.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(filename, false))) {
            writer.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

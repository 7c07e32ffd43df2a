/*
 * Activity that shows one page in a WebView: either a remote page loaded by URL, or an HTML file
 * read from the tour's folder under the app data directory. onCreate reads the dual-view flag, the
 * URL and the tour id from the intent, and sets up zoom and link handling. It then picks remote or
 * local loading by the URL prefix. In dual-view mode, onAttachedToWindow turns the window into a
 * dimmed overlay the size of the display. Portrait is requested while the activity is resumed and
 * released on pause.
 */
package se.draverex.historylib.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.quiz.QuizBaseActivity;
import se.draverex.historylib.util.FileHandler;

public class DynamicWebView extends Activity {
    private String TAG = QuizBaseActivity.class.getSimpleName();
    public static final String EXTRA_DUAL_VIEW = "ExtraDualView";
    public static final String EXTRA_URL = "ExtraUrl";
    public static final String EXTRA_TOUR_ID = "ExtraTourId";
    public boolean mDualView;
    public String mUrl;
    public String mBaseUrl;
    public String mBaseDirectory;
    public int mTourId;
    public WebView mWebView;
    public AttractionApplication mApplication;

    /**
     * Builds the path data dir/tours/mTourId/fileName. For example, tour 7 and "intro.html" give
     * .../tours/7/intro.html. mTourId must already be set, as onCreate does before calling this.
     */
    private File getHtmlFile(String fileName) {
        File file = new File(AttractionApplication.getHmsDataDir() + File.separator + "tours"
                    + File.separator + mTourId + File.separator + fileName);
        return file;
    }

    /**
     * Reads the whole file as text with the platform default charset. readLine strips line endings
     * and the lines are joined with nothing between them, so "a" and "b" on two lines become "ab".
     * If the file is missing or unreadable, the error is logged and an empty string is returned.
     */
    private String readContentFromFile(File file) {
        String returnValue = "";
        try {
            FileInputStream fIn = new FileInputStream(file);
            StringBuilder sb = new StringBuilder();
            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader bufReader = new BufferedReader(isr);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            returnValue = sb.toString();
            bufReader.close();
            fIn.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File(" + file.getName() + "): Not found" + e.toString());
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
        return returnValue;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Log.i(TAG, "QuizBaseActivity: DualView - " + mDualView);
        // In dual view the background is transparent, the content behind is dimmed to 60%, and the
        // decor view is sized to the full display width and height, centred horizontally. The
        // layout change is applied through updateViewLayout.
        if (mDualView) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.6f);
            View parent  = getWindow().getDecorView();
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)parent.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.width = width;
            layoutParams.height = height;
            getWindowManager().updateViewLayout(parent, layoutParams);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A saved state takes precedence over the intent. It falls back to the intent's extra, and
        // then to false.
        if (savedInstanceState != null) {
            mDualView = savedInstanceState.getBoolean(EXTRA_DUAL_VIEW,
                    intent.getBooleanExtra(EXTRA_DUAL_VIEW, false));
        } else {
            mDualView = intent.getBooleanExtra(EXTRA_DUAL_VIEW, false);
        }
        mUrl = intent.getStringExtra(EXTRA_URL);
        // The tour id arrives as a long extra and is narrowed to int. It is -1 when the extra is
        // absent.
        mTourId = (int) intent.getLongExtra(EXTRA_TOUR_ID, -1);
        mApplication = (AttractionApplication)getApplication();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.dynamic_web_activity);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("http://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        // Both http and https URLs load remotely. Anything else is treated as a file name in the
        // tour folder and loaded with the tour path as base URL, so relative links resolve against
        // that folder.
        if (mUrl.startsWith("http")) {
            mWebView.loadUrl(mUrl);
        } else {
            String baseDirectory = FileHandler.Builder.build().getTourPath(mTourId);
            String htmlContent = readContentFromFile(getHtmlFile(mUrl));
            mWebView.loadDataWithBaseURL(baseDirectory, htmlContent, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Portrait is held only while the activity is in front; pausing lifts the lock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only when recreation comes from a configuration change, the field is inverted and saved,
        // so the new instance starts in the opposite mode. For example, true before rotation
        // becomes false after.
        if(isChangingConfigurations()) {
            savedInstanceState.putBoolean(EXTRA_DUAL_VIEW, mDualView = !mDualView);
        }
    }
}

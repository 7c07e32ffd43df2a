/*
 * Shows a tour's closing HTML page in a WebView and lets embedded video go fullscreen.
 * onCreateView inflates the layout, finds both containers and configures the WebView. onResume
 * then loads the current tour's outro HTML. The Chrome client moves a shown custom view into the
 * video container, forces landscape and hides system UI. Hiding reverses those steps through the
 * fview and systemUiVisibility fields.
 */
package se.draverex.historylib.fragments;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class OutroFragment extends Fragment {

  public static final String TAG = OutroFragment.class.getSimpleName();
  private View view = null;
  private WebView webView;
  private int systemUiVisibility;
  public WebChromeClient.CustomViewCallback customViewCallback;
  private View fview;
  private RelativeLayout videoLayout;
  private RelativeLayout nonVideoLayout;

  public class InsideWebViewClient extends WebViewClient {

    private InsideWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Loads every navigated URL in this same WebView and returns true to report it as handled,
      // so links stay inside the fragment.
      view.loadUrl(url);
      return true;
    }
  }

  private void setupWebView() {
    webView = view.findViewById(R.id.outro_web);
    webView.setWebChromeClient(
      new WebChromeClient() {

        @Override
        public void onHideCustomView() {
          super.onHideCustomView();

          Log.d(TAG, "onShowCustomView");
          // Nothing was moved into the video container because the shown view was null or not a
          // FrameLayout, so there is nothing to undo.
          if (fview == null) return;
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
          fview.setVisibility(View.GONE);
          nonVideoLayout.setVisibility(View.VISIBLE);
          videoLayout.setVisibility(View.INVISIBLE);
          videoLayout.removeView(fview);
          // Restores the flags saved in onShowCustomView before fullscreen was applied.
          getActivity().getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
          customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view2, WebChromeClient.CustomViewCallback callback) {
          super.onShowCustomView(view2, callback);
          Log.d(TAG, "onShowCustomView");
          customViewCallback = callback;
          if (view2 == null) {
            // A null view cannot be displayed, so the WebView is told at once that the custom view
            // is already hidden.
            callback.onCustomViewHidden();
            return;
          }

          view2.setBackgroundResource(R.color.black);

          // Only a FrameLayout is stored and placed in the video container; other view types still
          // get landscape and fullscreen below but are not shown.
          if (view2 instanceof FrameLayout) {
            fview = view2;
            nonVideoLayout.setVisibility(View.INVISIBLE);
            videoLayout.setVisibility(View.VISIBLE);
            videoLayout.addView(view2);
          }

          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

          View decorView = getActivity().getWindow().getDecorView();
          // Read before the fullscreen flag is set; otherwise the later restore would bring back
          // the fullscreen state instead of the original one.
          systemUiVisibility = decorView.getSystemUiVisibility();

          decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
      });

    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    webView.setWebViewClient(new InsideWebViewClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    // An alpha of 1 out of 255 leaves the WebView background almost fully transparent, so the
    // layout behind it shows through.
    webView.setBackgroundColor(Color.argb(1, 1, 1, 1));
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setDisplayZoomControls(false);
    // This switch is static and applies to every WebView in the process, following the
    // application's debug flag.
    WebView.setWebContentsDebuggingEnabled(AttractionApplication.getContext().isDebug());
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.outro, container, false);
    nonVideoLayout = view.findViewById(R.id.nonVideoLayout);
    videoLayout = view.findViewById(R.id.videoLayout);

    setupWebView();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.i(TAG, "onResume");
    AttractionApplication context = AttractionApplication.getContext();
    Tour currentTour = Utils.getCurrentTour(context);

    // Relative references in the HTML resolve against the path returned for the tour's id.
    webView.loadDataWithBaseURL(
      FileHandler.Builder.build().getTourPath(currentTour.getId()),
      currentTour.getOutroHtmlContent(), "text/html", "utf-8", null);
  }
}

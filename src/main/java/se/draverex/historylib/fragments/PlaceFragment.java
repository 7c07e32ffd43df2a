/*
 * Displays one place of a tour as an HTML page in a WebView, with fullscreen video, a quiz entry
 * point and time sync against a remote playback server. onAttach injects the audio view model and
 * observes it, and onCreateView inflates the layout and reads the place id. onActivityCreated sets
 * the background, configures the WebView and wires the quiz button. onResume loads the place HTML,
 * marks the place visited and may reveal the quiz button. Audio progress and HiSync results reach
 * the page as JavaScript calls, and the page calls back through a bridge object.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.bus.events.UserAudioChangeEvent;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.QuizLevel;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.enums.UserRequestAudioEvent;
import se.draverex.historylib.media.AudioPlayerData;
import se.draverex.historylib.quiz.QuizGuiController;
import se.draverex.historylib.sync.HiSyncData;
import se.draverex.historylib.sync.HiSyncTask;
import se.draverex.historylib.util.AnalyticsUtils;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.AudioDataViewModel;

import androidx.fragment.app.DialogFragment;
import javax.inject.Inject;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.NonNull;

public class PlaceFragment extends Fragment
  implements View.OnClickListener {

  public static final String TAG = PlaceFragment.class.getSimpleName();

  private Place mPlace;
  /**
   * Read from the fragment arguments in onCreateView and again in onResume, where a missing bundle
   * gives -1.
   */
  private long placeId;
  private View view = null;
  private WebView webView;
  private int systemUiVisibility;
  private WebChromeClient.CustomViewCallback customViewCallback;
  private RelativeLayout videoLayout;
  private RelativeLayout nonVideoLayout;
  private View fView;

  /**
   * At most one sync request is referenced; starting a new one cancels this one first.
   */
  private HiSyncTask mHiSyncTask = null;

  /**
   * Filled by the members injector during onAttach, before the observers there are registered.
   */
  @Inject public AudioDataViewModel audioDataViewModel;

  /**
   * JavaScript bridge for communication between JS/HiStory
   */
  public class JavaScriptBridge {

    private JavaScriptBridge() {
    }

    /**
     * Stop current player.
     */
    @JavascriptInterface
    public void stopPlayer() {
      // Asks for playback to stop by posting a STOP request on the default EventBus; bridge
      // methods run on a WebView background thread, not the UI thread.
      EventBus.getDefault().post(
        new UserAudioChangeEvent("", UserRequestAudioEvent.STOP, -1));
    }

    /**
     * Invoked by the page's JavaScript to trigger a synchronisation update.
     */
    @JavascriptInterface
    public void requestHiSync() {
      Log.d(TAG, "requesting new hisync");
      callHiSync();
    }
  }

  /**
   * Callback when HiSync data has been retrieved from the servers.
   */
  private void onHiSyncDelivery(HiSyncData data) {
    Log.d(TAG, "onHiSyncDelivery");
    Log.d(TAG, "elapsed:" + data.elapsed);
    /*Assume that sending and receiving latency is equal*/
    long curSyncLatency = (System.currentTimeMillis() - data.syncStart) / 2;
    // Total offset in milliseconds is half the round trip plus the server's elapsed value plus the
    // place's latency; a 400 ms round trip, elapsed 5000 and latency 100 give 200 + 5000 + 100 =
    // 5300.
    int elapsedTime = (int) curSyncLatency + data.elapsed + data.placeLatency;
    Log.d(TAG, "latency, place " + data.placeLatency
        + " , sync " + curSyncLatency
        +" , tot " + elapsedTime);

    // The page receives seconds as a float, so 5300 ms becomes syncVideoToTime(5.3).
    webView.evaluateJavascript("syncVideoToTime(" + (elapsedTime / 1000.0F) + ")", null);
  }

  private void setVisitedAndRewarded() {
    AttractionApplication context = AttractionApplication.getContext();
    Tour currentTour = Utils.getCurrentTour(context);
    if (currentTour == null) {
      return;
    }
    // Marks the place visited by its HMS place id under the current tour, then records the visit
    // for analytics; without a current tour neither happens.
    Utils.setVisitedForTour(context, currentTour, mPlace.getHmsPlaceId());
    AnalyticsUtils.trackPlaceVisited(context, mPlace);
  }

  /**
   * Call and invoke Hi-Sync update prequest.
   */
  private synchronized void callHiSync() {
    // Synchronized because it is entered from the bridge on a WebView background thread and from
    // the Chrome client on the UI thread. A place whose watchout id is -1 has no sync endpoint, so
    // the call returns before any request.
    int watchoutId = Utils.watchoutIdFor(mPlace);
    Tour tour = DatabaseHandler.getInstance().getTour(mPlace.getTourId());
    if (watchoutId == -1) {
      Log.d(TAG, "cancelling hisync call");
      return;
    } else {
      final String baseUrl = Utils.watchoutBaseURL(tour);
      int watchOutId = Utils.watchoutIdFor(mPlace);
      final int watchOutLatency = Utils.watchoutLatencyFor(mPlace);

      // Joins the parts with File.separator, which is a forward slash on Android; for id 7 the
      // path ends in /watchout/7.
      final String url = baseUrl
        + File.separator
        + "watchout"
        + File.separator
        + watchOutId;

      Log.d(TAG, "Running Hi-Sync data");
      // Cancels the previous request before replacing it, so only the newest task is referenced.
      if (mHiSyncTask != null) {
        mHiSyncTask.cancel(true);
      }
      mHiSyncTask = new HiSyncTask();
      mHiSyncTask.setListener(
        new HiSyncTask.OnHiSyncResultListener() {
          @Override
          public void onHiSyncResult(String result, int responseCode, long sentTime) {
            // Only an HTTP 200 reply is parsed; other codes and JSON that fails to parse are
            // dropped without touching the page.
            if (responseCode == HttpURLConnection.HTTP_OK) {
              Log.d(TAG, "result" + result);

              JSONObject jsonObject;

              try {
                jsonObject = new JSONObject(result);
              } catch (JSONException e) {
                e.printStackTrace();
                return;
              }

              // The place latency and the time the request was sent travel with the parsed reply
              // so onHiSyncDelivery can compute the offset.
              HiSyncData hiSyncData = new HiSyncData(
                jsonObject,
                watchOutLatency,
                sentTime);

              onHiSyncDelivery(hiSyncData);
            }
          }
        }
      );
      mHiSyncTask.execute(url);
    }
  }

  /**
   * Callback when the current player status has changed
   */
  private void onPlayerStateChange(TourPlayState tourPlayState) {
  }

  /**
   * Callback when the current player data has changed
   */
  private void onPlayerDataUpdate(AudioPlayerData tData) {
    if (tData == null) {
      Log.w(TAG, "onPlayerDataUpdate - received null parameter");
      return;
    }

    Log.v(TAG, "AudioPlayerData");
    Log.v(TAG, "---------------------------------------");
    Log.v(TAG, "Id: " + tData.id);
    Log.v(TAG, "Elapsed: " + tData.elapsed);
    Log.v(TAG, "Total: " + tData.total);
    Log.v(TAG, "isSynced: " + tData.isSynced);
    Log.v(TAG, "---------------------------------------");

    // Integer division drops the fraction: 12345 ms elapsed becomes syncImageToTime(12).
    final int elapsedSeconds = tData.elapsed / 1000;
    webView.evaluateJavascript("syncImageToTime(" + elapsedSeconds + ")", null);
  }

  /**
   * Setup webview for JS communication.
   */
  private void setupWebView() {
    webView = view.findViewById(R.id.webView);

    webView.setWebChromeClient(
      new WebChromeClient() {
        // Makes the sync start only on the first full load seen by this client, which is created
        // once per setupWebView call.
        public boolean loaded = false;

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
          super.onConsoleMessage(message);
          Log.d(TAG, "console message " + message.message());
          // Returning true marks the console message as handled after it has been logged.
          return true;
        }

        @Override
        public void onHideCustomView() {
          super.onHideCustomView();
          Log.d(TAG, "onHideCustomView");
          if (fView == null) {
            return;
          }
          // The player fragment is hidden while video is fullscreen and shown again here, only
          // when the host is a TourActivity.
          if (getActivity() instanceof TourActivity) {
            TourActivity tourActivity = (TourActivity) getActivity();
            if (tourActivity != null) {
              tourActivity.showPlayerFragment();
            }
          }

          fView.setVisibility(View.GONE);
          nonVideoLayout.setVisibility(View.VISIBLE);
          videoLayout.setVisibility(View.INVISIBLE);
          videoLayout.removeView(fView);
          // Restores the flags saved in onShowCustomView.
          getActivity().getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
          customViewCallback = null;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
          super.onPermissionRequest(request);
          Log.d(TAG, "permission request" + request.getResources());

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
          Log.v(TAG, "new load progress " + newProgress);
          if (newProgress == 100 && !loaded) {
            loaded = true;
            Log.d(TAG, "hisync callback");
            // Only places listed as sync places start a HiSync request once the page has finished
            // loading.
            if (Utils.isSyncPlace(placeId)) {
              callHiSync();
            }
          }
        }

        @Override
        public void onShowCustomView(View view2, WebChromeClient.CustomViewCallback callback) {
          super.onShowCustomView(view2, callback);
          Log.d(TAG, "onShowCustomView");
          customViewCallback = callback;
          if (view2 == null) {
            Log.d(TAG, "view2 == null");
            // A null view cannot be shown, so the WebView is told at once that the custom view is
            // already hidden.
            callback.onCustomViewHidden();
            return;
          }

          view2.setBackgroundResource(R.color.black);

          // Only a FrameLayout is moved into the video container and remembered in fView;
          // onHideCustomView does nothing while fView is null.
          if (view2 instanceof FrameLayout) {
            fView = view2;
            nonVideoLayout.setVisibility(View.INVISIBLE);
            videoLayout.setVisibility(View.VISIBLE);
            videoLayout.addView(view2);
          }

          if (getActivity() instanceof TourActivity) {
            TourActivity tourActivity = (TourActivity) getActivity();
            if (tourActivity != null) {
              tourActivity.hidePlayerFragment();
            }
          }

          View decorView = getActivity().getWindow().getDecorView();
          // Saved before fullscreen is applied so onHideCustomView can restore the earlier flags.
          systemUiVisibility = decorView.getSystemUiVisibility();
          decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
      }
    );

    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setBackgroundColor(Color.argb(1, 1, 1, 1));
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setDisplayZoomControls(false);

    // Local file and content URLs may load, but script running from a file URL cannot read other
    // files or other origins.
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setAllowContentAccess(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setAllowFileAccessFromFileURLs(false);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

    JavaScriptBridge bridge = new JavaScriptBridge();
    // Page scripts reach the bridge methods as HiSyncBridge.stopPlayer() and
    // HiSyncBridge.requestHiSync().
    webView.addJavascriptInterface(bridge, "HiSyncBridge");

    WebView.setWebContentsDebuggingEnabled(AttractionApplication.getContext().isDebug());
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    AttractionApplication context = AttractionApplication.getContext();
    Tour currentTour = Utils.getCurrentTour(context);

    ImageView background = view.findViewById(R.id.background);
    String currentBackgroundPath = Utils.getBackgroundImagePath(currentTour);
    // An empty path leaves the layout's own background in place; otherwise the bitmap comes from
    // the single-entry cache.
    if (!currentBackgroundPath.isEmpty()) {
      background.setImageBitmap(CachedBackground.getBitmap(currentBackgroundPath));
    }

    setupWebView();

    ImageButton quizButton = view.findViewById(R.id.poi_information_quiz2);
    quizButton.setOnClickListener(view -> {
      TourActivity activity = (TourActivity) getActivity();
      if (activity == null) return;

      // With no saved level, a tour with exactly one quiz level saves that level and goes straight
      // to the questions; zero or several levels send the user to the level picker first.
      String levelName = Utils.getQuizLevel(context, currentTour);
      if (levelName.isEmpty()) {
        List<QuizLevel> quizLevels = DatabaseHandler.getInstance().quizLevelsFor(currentTour);
        if (quizLevels.size() != 1) {
          activity.setQuizLevelView();
          return;
        }

        Utils.saveQuizLevel(AttractionApplication.getContext(), currentTour, quizLevels.get(0).getLevelName());
      }
      activity.setQuizQuestionView();
    });
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    AttractionApplication app = (AttractionApplication) context.getApplicationContext();
    app.hmsAppComponent.inject(this);

    // Both observers are bound to this fragment's lifecycle, so LiveData delivers only while it is
    // started, which is after onActivityCreated has set up the WebView.
    audioDataViewModel.tourPlayState().observe(this, (state) -> {
      onPlayerStateChange(state);
    });
    audioDataViewModel.audioPlayerDataLiveData().observe(this, (data) -> {
      onPlayerDataUpdate(data);
    });
  }

  @Override
  public void onClick(View v) {
    Log.d(TAG, "quizButton2");
    int id = v.getId();
    // Only this quiz button id is handled here; the second quiz button uses its own listener set
    // in onActivityCreated.
    if (id == R.id.poi_information_quiz) {
      QuizGuiController.quiz(getActivity(), mPlace.getId());
    } else {
      Log.w(TAG, "view id " + id + " not registred");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.poi_information, container, false);
    Bundle bundle = getArguments();

    nonVideoLayout = view.findViewById(R.id.nonVideoLayout);
    videoLayout = view.findViewById(R.id.videoLayout);

    // The argument bundle must be present here; onResume reads the id again with a -1 default.
    placeId = bundle.getLong("se.history.hitorylib.KEY_POI_ID");
    mPlace = DatabaseHandler.getInstance().getPlace(placeId);
    return view;
  }

  @Override
  public void onPause() {
    super.onPause();
    Log.i(TAG, "onPause");

    // Reset webview
    if (customViewCallback != null) {
      // Tells the WebView that fullscreen video has ended before the page is replaced.
      customViewCallback.onCustomViewHidden();
    }

    // Replaces the place page so its scripts and media stop while paused; onResume loads it again.
    webView.loadDataWithBaseURL(null, "about:blank", "text/html", "utf-8", null);
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.d(TAG, "onResume");

    Bundle bundle = getArguments();
    if (bundle != null) {
      placeId = bundle.getLong("se.history.hitorylib.KEY_POI_ID", -1L);
    } else {
      placeId = -1L;
    }
    // Re-read on each resume so the page reflects the current arguments and database contents.
    mPlace = DatabaseHandler.getInstance().getPlace(placeId);

    Log.d(TAG, "loading place id: "
        + (mPlace != null ? mPlace.getId() + " " + mPlace.getTitle() : null));
    if (mPlace != null) {
      // Relative references in the place HTML resolve against the path returned for its tour id.
      webView.loadDataWithBaseURL(FileHandler.Builder.build().getTourPath(mPlace.getTourId()),
          mPlace.getHtmlContent(), "text/html", "utf-8", null);
      setVisitedAndRewarded();
    }

    // The quiz button is revealed only for a found place that has at least one quiz question.
    if (mPlace == null || !(DatabaseHandler.getInstance().quizQuestionsFor(mPlace).size() > 0)) return;

    ImageButton v = view.findViewById(R.id.poi_information_quiz2);
    v.setVisibility(View.VISIBLE);
  }

  public void updatedHiSyncData(HiSyncData hiSyncData) {

  }

  public static class mapDialog extends DialogFragment {

    public static mapDialog newInstance(int num) {
      mapDialog f = new mapDialog();

      // Supply num input as an argument.
      Bundle args = new Bundle();
      // The number is stored under the key id in the dialog's arguments.
      args.putInt("id", num);
      f.setArguments(args);

      return f;
    }
  }

  /**
   * Keeps the decoded background bitmap for the last requested path.
   */
  public static class CachedBackground {

    private static Bitmap mBitmap;
    private static String mPath = "";
    private CachedBackground() {
    }

    /**
     * Returns the stored bitmap when the same path is asked for again; any other path is decoded
     * from disk and replaces the single entry, which is static and shared by every PlaceFragment.
     */
    public static Bitmap getBitmap(String imagePath) {
      if (mPath.equals(imagePath)) {
        return mBitmap;
      }
      Log.i(TAG, "Decoding background file");
      CachedBackground.mPath = imagePath;
      // A file that cannot be decoded leaves a null bitmap cached for that path.
      CachedBackground.mBitmap = BitmapFactory.decodeFile(imagePath);
      return mBitmap;
    }
  }
}

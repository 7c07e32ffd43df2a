/*
 * Displays the current tour's intro page in a WebView, lets embedded video go full screen, and
 * places the start-tour button. onCreateView inflates the layout and keeps the video and non-video
 * containers. onActivityCreated then sets the background from a static one-bitmap cache,
 * configures the WebView and wires the button to the host activity. Each onResume registers as a
 * visibility listener and loads the tour HTML, and each onPause blanks the page and unregisters,
 * so the two stay paired. When the player's visibility changes, the button moves up or down to
 * clear the player's button area.
 */
package se.draverex.historylib.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.listeners.FragmentListener;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

import androidx.fragment.app.DialogFragment;
import androidx.annotation.NonNull;

/**
 * Shows the current tour's intro HTML over its background image, with a start button on top. The
 * host activity must be a TourActivity: onActivityCreated, onResume and onPause cast to it.
 */
@SuppressLint("SetJavaScriptEnabled")
public class IntroFragment extends Fragment implements FragmentListener {
    /**
     * Dialog id passed through mapDialog arguments; it is the only id for which onCreateDialog
     * builds a dialog.
     */
    private static final int HELP_DIALOG = 1;
    public static final String TAG = IntroFragment.class.getSimpleName();

    /**
     * Root of the inflated layout, set in onCreateView and used by onActivityCreated to find the
     * background image and the start button.
     */
    private View view = null;

    private WebView webView;
    private RelativeLayout videoLayout;
    private RelativeLayout nonVideoLayout;

    /**
     * Callback the WebView handed over with the full-screen view; it is set to null again when
     * that view is hidden.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Decor view flags captured just before going full screen, so onHideCustomView can put them
     * back.
     */
    private int  systemUiVisibility;
    /**
     * Full-screen view currently placed in videoLayout; while it is null, onHideCustomView does
     * nothing.
     */
    private View fview  ;
    private FileHandler fileHandler = FileHandler.Builder.build();
    private FloatingActionButton startButton;

    public IntroFragment() {
        super();
    }

    /**
     * Looks the WebView up in the activity's view hierarchy, so it can only run once the layout is
     * attached. It is called from onActivityCreated, and onResume and onPause rely on webView
     * being set by then.
     */
    private void setupWebView() {
        webView = (WebView) getActivity().findViewById(R.id.intro_web);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();

                Log.d(TAG, "onShowCustomView");

                // The layout swap is undone only if onShowCustomView actually moved a FrameLayout
                // into videoLayout.
                if (fview == null)
                    return;


                // Reverses onShowCustomView: the orientation is unlocked, the web content is shown
                // again, the full-screen view is detached and the saved flags are restored.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                fview.setVisibility(View.GONE);
                nonVideoLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.INVISIBLE);
                videoLayout.removeView(fview);


                getActivity().getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
                customViewCallback = null;

            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                Log.d(TAG, "onShowCustomView");
                customViewCallback = callback;
                // A null view cannot be shown, so the WebView is told at once that the custom view
                // is gone.
                if (view == null) {
                    callback.onCustomViewHidden();
                    return;
                }

                view.setBackgroundResource(R.color.black);

                // Only FrameLayout views are moved into videoLayout; the landscape lock and
                // full-screen flags below are applied whatever the view type.
                if (view instanceof FrameLayout) {
                    fview = view;

                    nonVideoLayout.setVisibility(View.INVISIBLE);
                    videoLayout.setVisibility(View.VISIBLE);
                    videoLayout.addView(view);
                }
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                // The current flags are read before they are replaced, so the value restored later
                // is the state from before full screen.
                View decorView = getActivity().getWindow().getDecorView();
                systemUiVisibility = decorView.getSystemUiVisibility();
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }

        });

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new InsideWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Caching is off, so each load in onResume reads the tour files again; pinch zoom works
        // without on-screen zoom buttons.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setBackgroundColor(0x1010101);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Remote debugging of web contents follows the application's debug flag.
        WebView.setWebContentsDebuggingEnabled(AttractionApplication.getContext().isDebug());
    }

    /**
     * Shows a mapDialog for the given id under the tag "dialog".
     */
    private void showDialog(int id) {
        mapDialog newFragment = mapDialog.newInstance(id);
        newFragment.show( getFragmentManager(), "dialog");
    }

    /**
     * Dialog fragment keyed by an id stored in its arguments, so the same dialog can be rebuilt
     * from that id when the fragment is recreated.
     */
    public static class mapDialog extends DialogFragment {

        public static mapDialog newInstance(int id) {
            mapDialog dialog = new mapDialog();

            Bundle args = new Bundle();
            args.putInt("id", id);
            dialog.setArguments(args);

            return dialog;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Arguments exist only on instances made through newInstance.
            int id = getArguments().getInt("id");

            switch (id) {
                case HELP_DIALOG:
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setIcon(android.R.drawable.ic_menu_help)
                            .setTitle(R.string.help)
                            .setMessage(R.string.poi_information_menu_text)
                            .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    return;
                                }
                            })
                            .create();
                    return dialog;
                default:
                    break;
            }

            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated");

        super.onActivityCreated(savedInstanceState);

        // Refreshes the activity's options menu for this fragment.
        getActivity().invalidateOptionsMenu();

        Tour tour = Utils.getCurrentTour(getActivity().getApplicationContext());

        ImageView backgroundImageView = (ImageView) view.findViewById(R.id.background);
        // An empty path leaves whatever image the layout defines. Otherwise the bitmap comes from
        // CachedBackground, so showing the same tour again does not decode the file a second time.
        String path = Utils.getBackgroundImagePath(tour);
        if (!path.isEmpty()) {
            backgroundImageView.setImageBitmap(CachedBackground.getBitmap(path));
        }

        setupWebView();


        startButton = (FloatingActionButton) view.findViewById(R.id.start_tour_button);
        // The host activity is cast to TourActivity, which receives start-button clicks; any other
        // activity type throws ClassCastException here.
        startButton.setOnClickListener((TourActivity) getActivity());
        // Moves the button to the top of its parent's drawing order so the WebView does not cover
        // it.
        startButton.bringToFront();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");

        view = inflater.inflate(R.layout.intro_view, container, false);
        // Both containers are kept because the WebChromeClient swaps their visibility when video
        // enters or leaves full screen.
        nonVideoLayout = (RelativeLayout) view.findViewById(R.id.nonVideoLayout);
        videoLayout = (RelativeLayout) view.findViewById(R.id.videoLayout);

        return view;
    }

    @Override
    public void onFragmentVisibilityChange(String className, boolean visible) {
        Log.d(TAG, "onFragmentVisibilityChange, tag:" + className + " visible: " + visible);

        // Callbacks can arrive while the fragment is leaving, and getResources fails once it is
        // detached, so such events are dropped.
        if (isRemoving() || isDetached() || !isAdded()) {
            return;
        }

        // Only PlayerFragment's visibility moves the button; other fragments are ignored.
        if (PlayerFragment.TAG.equals(className)) {

            int buttonArea = getResources().getDimensionPixelSize(R.dimen.button_area);
            // These params replace the button's old ones entirely and keep it in the bottom end
            // corner. Margins are raw pixels: with a button_area of 120 px, a visible player gives
            // a bottom margin of 136 px and a hidden one 16 px.
            RelativeLayout.LayoutParams newPos = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            newPos.addRule(RelativeLayout.ALIGN_PARENT_END);
            newPos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            if (visible) {
                newPos.setMargins(0, 0, 16, buttonArea + 16);
            } else {
                newPos.setMargins(0, 0, 16, 16);
            }

            startButton.setLayoutParams(newPos);
        }
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause");

        // Load empty content while paused
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

        super.onPause();

        // Unregistering matches the registration in onResume, so the activity stops sending
        // visibility changes to a paused fragment.
        try {
            final TourActivity tourActivity = (TourActivity) getActivity();
            tourActivity.removeFragmentListener(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must be a TourActivity");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");

        try {
            // Registration happens on every resume and is undone in onPause.
            final TourActivity tourActivity = (TourActivity) getActivity();
            tourActivity.registerFragmentListener(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must be a TourActivity");
        }

        // The tour is read again on each resume, so the page follows the current tour.
        final Tour tour = Utils.getCurrentTour(AttractionApplication.getContext());

        // The tour directory is the base URL, so relative links and images in the HTML resolve
        // against the tour's own files.
        webView.loadDataWithBaseURL(fileHandler.getTourPath(tour.getId()),
                tour.getHtmlContent(),
                "text/html", "utf-8", null);
    }

    /**
     * One-entry bitmap cache shared by all instances through static fields; it holds the last
     * decoded background together with its path.
     */
    public static class CachedBackground {
        private static String mPath = "";
        private static Bitmap mBitmap;
        private CachedBackground() {

        }
        public static Bitmap getBitmap(String path) {
            // Decoding happens only when the path differs from the last one; the same path returns
            // the stored bitmap. If decoding fails, BitmapFactory returns null and that null is
            // kept for this path as well.
            if (!mPath.equals(path)) {
                Log.i(TAG, "Decoding background file");
                mPath = path;
                mBitmap = BitmapFactory.decodeFile(path);
            }
            return mBitmap;
        }
    }

    /**
     * Keeps navigation inside the intro WebView; only setupWebView creates it, through the private
     * constructor.
     */
    public class InsideWebViewClient extends WebViewClient {
        private InsideWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Force links and redirects to open in the WebView instead of in a browser
            view.loadUrl(url);
            return true;
        }
    }
}

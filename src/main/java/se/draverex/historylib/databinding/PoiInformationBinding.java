/*
 * Binds the point-of-interest information layout: a background image, a button area, video and
 * non-video containers, three buttons, an image button and a web view under a RelativeLayout root.
 * inflate builds the tree from R.layout.poi_information and passes the root to bind. bind looks up
 * nine children in a fixed order, throwing with the first missing id's name. Only if all nine are
 * found does it cast the root and construct the binding.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class PoiInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout buttonAreaPoi;

  /**
   * nonVideoLayout and videoLayout are looked up independently by their own ids; both must be
   * present even if only one is shown at a time.
   */
  @NonNull
  public final RelativeLayout nonVideoLayout;

  @NonNull
  public final Button poiInformationGeohunting;

  @NonNull
  public final Button poiInformationQuiz;

  /**
   * Unlike the other quiz entry, this id must resolve to an ImageButton; a plain Button under it
   * would throw ClassCastException at the lookup.
   */
  @NonNull
  public final ImageButton poiInformationQuiz2;

  @NonNull
  public final Button poiInformationScan;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final WebView webView;

  /**
   * Parameters are positional and several share a type, three Buttons and two RelativeLayouts, so
   * reordering arguments in the call from bind would compile yet bind fields to the wrong views.
   */
  private PoiInformationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull FrameLayout buttonAreaPoi, @NonNull RelativeLayout nonVideoLayout,
      @NonNull Button poiInformationGeohunting, @NonNull Button poiInformationQuiz,
      @NonNull ImageButton poiInformationQuiz2, @NonNull Button poiInformationScan,
      @NonNull RelativeLayout videoLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.background = background;
    this.buttonAreaPoi = buttonAreaPoi;
    this.nonVideoLayout = nonVideoLayout;
    this.poiInformationGeohunting = poiInformationGeohunting;
    this.poiInformationQuiz = poiInformationQuiz;
    this.poiInformationQuiz2 = poiInformationQuiz2;
    this.poiInformationScan = poiInformationScan;
    this.videoLayout = videoLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches on request, so the binding's root is the layout's own root,
    // not the parent.
    View root = inflater.inflate(R.layout.poi_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiInformationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run from background to webView; a layout missing both poi_information_quiz and
      // webView fails naming poi_information_quiz, the earlier of the two.
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button_area_poi;
      FrameLayout buttonAreaPoi = rootView.findViewById(id);
      if (buttonAreaPoi == null) {
        break missingId;
      }

      id = R.id.nonVideoLayout;
      RelativeLayout nonVideoLayout = rootView.findViewById(id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.poi_information_geohunting;
      Button poiInformationGeohunting = rootView.findViewById(id);
      if (poiInformationGeohunting == null) {
        break missingId;
      }

      id = R.id.poi_information_quiz;
      Button poiInformationQuiz = rootView.findViewById(id);
      if (poiInformationQuiz == null) {
        break missingId;
      }

      id = R.id.poi_information_quiz2;
      ImageButton poiInformationQuiz2 = rootView.findViewById(id);
      if (poiInformationQuiz2 == null) {
        break missingId;
      }

      id = R.id.poi_information_scan;
      Button poiInformationScan = rootView.findViewById(id);
      if (poiInformationScan == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed, so a wrong root type surfaces
      // last, as ClassCastException.
      return new PoiInformationBinding((RelativeLayout) rootView, background, buttonAreaPoi,
          nonVideoLayout, poiInformationGeohunting, poiInformationQuiz, poiInformationQuiz2,
          poiInformationScan, videoLayout, webView);
    }
    // getResourceName resolves the failing int id through the root's Resources into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

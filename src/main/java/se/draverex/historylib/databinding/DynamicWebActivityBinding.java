/*
 * Binds the dynamic_web_activity layout to typed references for its background ImageView and its
 * WebView under a RelativeLayout root. Callers either inflate a fresh tree, which then goes
 * through bind, or pass an existing tree straight to bind. In both paths each child is located
 * once and stored in a final field.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class DynamicWebActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final WebView webView;

  private DynamicWebActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.background = background;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicWebActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // The field is named webView but the layout id is web_view, so an exception at this step
      // reports the web_view resource name.
      id = R.id.web_view;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires the root passed in to be a
      // RelativeLayout; otherwise ClassCastException is thrown before any binding exists.
      return new DynamicWebActivityBinding((RelativeLayout) rootView, background, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to eleven views of the tour list screen beneath a LinearLayout root.
 * Callers either inflate the tree from R.layout.tour_list or hand an existing tree to bind; both
 * paths end in bind, which finds every view once and stops at the first one missing. The fields
 * are final, so a binding keeps pointing at the same views for its whole lifetime.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class TourListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final ListView languageList;

  @NonNull
  public final FloatingActionButton menuButton;

  @NonNull
  public final ImageView poweredByView;

  @NonNull
  public final TextView privacyTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button redeemButton;

  @NonNull
  public final LinearLayout settingsDrawer;

  @NonNull
  public final DrawerLayout settingsDrawerLayout;

  @NonNull
  public final TextView settingsDrawerTextViewVersion;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private TourListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout contentFrame,
      @NonNull ListView languageList, @NonNull FloatingActionButton menuButton,
      @NonNull ImageView poweredByView, @NonNull TextView privacyTextView,
      @NonNull RecyclerView recyclerView, @NonNull Button redeemButton,
      @NonNull LinearLayout settingsDrawer, @NonNull DrawerLayout settingsDrawerLayout,
      @NonNull TextView settingsDrawerTextViewVersion,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.languageList = languageList;
    this.menuButton = menuButton;
    this.poweredByView = poweredByView;
    this.privacyTextView = privacyTextView;
    this.recyclerView = recyclerView;
    this.redeemButton = redeemButton;
    this.settingsDrawer = settingsDrawer;
    this.settingsDrawerLayout = settingsDrawerLayout;
    this.settingsDrawerTextViewVersion = settingsDrawerTextViewVersion;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourListBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false so parent only supplies layout parameters. The add is
    // done separately when requested, and then a null parent fails at addView.
    View root = inflater.inflate(R.layout.tour_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last assigned value survives the break and
    // tells the error path which lookup failed.
    int id;
    missingId: {
      id = R.id.content_frame;
      // findViewById searches the root and all its descendants. A view with this id but of another
      // class throws ClassCastException at the assignment instead of reaching the null check.
      RelativeLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.language_list;
      ListView languageList = rootView.findViewById(id);
      if (languageList == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first null. For example, if content_frame and
      // language_list exist but menu_button does not, id is R.id.menu_button when the block
      // breaks, and the later views are never searched.
      id = R.id.menu_button;
      FloatingActionButton menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.powered_by_view;
      ImageView poweredByView = rootView.findViewById(id);
      if (poweredByView == null) {
        break missingId;
      }

      id = R.id.privacy_text_view;
      TextView privacyTextView = rootView.findViewById(id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.redeem_button;
      Button redeemButton = rootView.findViewById(id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.settings_drawer;
      LinearLayout settingsDrawer = rootView.findViewById(id);
      if (settingsDrawer == null) {
        break missingId;
      }

      // settings_drawer and settings_drawer_layout are separate lookups, so both ids must be
      // present in the tree for the binding to succeed.
      id = R.id.settings_drawer_layout;
      DrawerLayout settingsDrawerLayout = rootView.findViewById(id);
      if (settingsDrawerLayout == null) {
        break missingId;
      }

      id = R.id.settings_drawer_text_view_version;
      TextView settingsDrawerTextViewVersion = rootView.findViewById(id);
      if (settingsDrawerTextViewVersion == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
      if (swiperefresh == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new TourListBinding((LinearLayout) rootView, contentFrame, languageList, menuButton,
          poweredByView, privacyTextView, recyclerView, redeemButton, settingsDrawer,
          settingsDrawerLayout, settingsDrawerTextViewVersion, swiperefresh);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An
    // unchecked NullPointerException signals a layout that does not match this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

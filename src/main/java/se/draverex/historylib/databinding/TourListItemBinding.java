/*
 * Gives typed access to nine views of one tour list entry under a LinearLayout root. inflate
 * creates the tree from R.layout.tour_list_item and bind resolves each view once, so later access
 * needs no further searching. Any view absent from the tree aborts construction with an exception
 * naming the first missing id.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import se.draverex.historylib.R;
import se.draverex.historylib.util.DynamicImageView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class TourListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tourListDescription;

  /**
   * Typed as plain View, so any view class with this id is accepted; only its presence is checked.
   */
  @NonNull
  public final View tourListDivider;

  @NonNull
  public final DynamicImageView tourListImage;

  @NonNull
  public final TextView tourListLanguageText;

  /**
   * Both side buttons are held as TextView; a Button in the layout still fits, since Button
   * extends TextView.
   */
  @NonNull
  public final TextView tourListLeftButton;

  @NonNull
  public final ProgressBar tourListProgress;

  @NonNull
  public final TextView tourListRightButton;

  @NonNull
  public final TextView tourListTitle;

  private TourListItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView tourListDescription, @NonNull View tourListDivider,
      @NonNull DynamicImageView tourListImage, @NonNull TextView tourListLanguageText,
      @NonNull TextView tourListLeftButton, @NonNull ProgressBar tourListProgress,
      @NonNull TextView tourListRightButton, @NonNull TextView tourListTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tourListDescription = tourListDescription;
    this.tourListDivider = tourListDivider;
    this.tourListImage = tourListImage;
    this.tourListLanguageText = tourListLanguageText;
    this.tourListLeftButton = tourListLeftButton;
    this.tourListProgress = tourListProgress;
    this.tourListRightButton = tourListRightButton;
    this.tourListTitle = tourListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached tree that the caller must add to a parent itself.
   */
  @NonNull
  public static TourListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false so parent only provides layout parameters. When
    // attaching is requested, parent must not be null.
    View root = inflater.inflate(R.layout.tour_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourListItemBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the value of the failing lookup is still available
    // after the break.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tour_list_description;
      TextView tourListDescription = rootView.findViewById(id);
      if (tourListDescription == null) {
        break missingId;
      }

      // The View-typed lookup here can never fail a cast, unlike the typed lookups around it.
      id = R.id.tour_list_divider;
      View tourListDivider = rootView.findViewById(id);
      if (tourListDivider == null) {
        break missingId;
      }

      id = R.id.tour_list_image;
      // DynamicImageView is a project class; a plain ImageView with this id would throw
      // ClassCastException at this assignment.
      DynamicImageView tourListImage = rootView.findViewById(id);
      if (tourListImage == null) {
        break missingId;
      }

      id = R.id.tour_list_language_text;
      TextView tourListLanguageText = rootView.findViewById(id);
      if (tourListLanguageText == null) {
        break missingId;
      }

      id = R.id.tour_list_left_button;
      TextView tourListLeftButton = rootView.findViewById(id);
      if (tourListLeftButton == null) {
        break missingId;
      }

      id = R.id.tour_list_progress;
      ProgressBar tourListProgress = rootView.findViewById(id);
      if (tourListProgress == null) {
        break missingId;
      }

      id = R.id.tour_list_right_button;
      TextView tourListRightButton = rootView.findViewById(id);
      if (tourListRightButton == null) {
        break missingId;
      }

      // Checked last. For example, if only tour_list_title is absent, all eight earlier lookups
      // run before the throw names it.
      id = R.id.tour_list_title;
      TextView tourListTitle = rootView.findViewById(id);
      if (tourListTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new TourListItemBinding((LinearLayout) rootView, cardView, tourListDescription,
          tourListDivider, tourListImage, tourListLanguageText, tourListLeftButton, tourListProgress,
          tourListRightButton, tourListTitle);
    }
    // Resolves the failing id to its resource name so the exception points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

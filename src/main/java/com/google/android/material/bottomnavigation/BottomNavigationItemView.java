/*
 * Builds one bottom-navigation tab from an inflated layout holding an icon and two overlapping
 * labels: a small one for the unchecked state and a large one for the checked state. initialize
 * copies a MenuItemImpl's checked, enabled, icon, title, id, description and tooltip state into
 * the view. setChecked then places the icon and scales or hides the labels according to
 * labelVisibilityMode and shifting. Changing either text appearance recomputes the label scale
 * factors. An optional BadgeDrawable hangs off the icon and follows its layout. Accessibility info
 * merges the title with the badge description and reports the tab's position.
 */
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.widget.TextViewCompat;
import androidx.annotation.RestrictTo;
import com.google.android.material.badge.BadgeDrawable;
import androidx.core.graphics.drawable.DrawableCompat;
import com.google.android.material.badge.BadgeUtils;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.appcompat.view.menu.MenuView;
import androidx.core.view.PointerIconCompat;
import com.google.android.material.R;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;

/**
 * Bottom navigation item view.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BottomNavigationItemView extends FrameLayout implements MenuView.ItemView {

    /**
     * Serves both as the "auto" label mode and as the initial item position, which stays until
     * setItemPosition is called.
     */
    public static final int LABEL_VISIBILITY_AUTO = -1;

    /**
     * Merged into the drawable state only while the bound item is checkable and checked.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private final TextView smallLabel;
    private final TextView largeLabel;
    /**
     * Top margin of the icon, in pixels, taken from a dimension resource; a checked item shifts it
     * by shiftAmount in some modes.
     */
    private final int defaultMargin;
    private ImageView iconView;


    private boolean shifting;
    /**
     * Starts at the int default 0, so until setLabelVisibilityMode is called, setChecked takes the
     * case-0 branch rather than LABEL_VISIBILITY_AUTO.
     */
    private int labelVisibilityMode;
    private int itemPosition = LABEL_VISIBILITY_AUTO;
    @Nullable
    private MenuItemImpl itemData;
    private float shiftAmount;
    private float scaleUpFactor;
    private float scaleDownFactor;
    @Nullable
    private ColorStateList iconTintList;
    /**
     * Holds the drawable last passed to setIcon, compared by reference to skip repeat calls;
     * tintedIcon is the wrapped, mutated copy that tints are applied to.
     */
    @Nullable
    private Drawable originalIcon;
    @Nullable
    private Drawable tintedIcon;
    @Nullable
    private BadgeDrawable badge;


    public BottomNavigationItemView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public BottomNavigationItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        Resources res = getResources();

        // Attaches the inflated children to this view, so the findViewById calls below can locate
        // the icon and both labels.
        LayoutInflater.from(context).inflate(R.layout.design_bottom_navigation_item, this, true);

        setBackgroundResource(R.drawable.design_bottom_navigation_item_background);
        this.defaultMargin = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_margin);
        iconView = findViewById(R.id.icon);

        smallLabel = findViewById(R.id.smallLabel);
        largeLabel = findViewById(R.id.largeLabel);

        // The value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so the labels are skipped by
        // accessibility; the item's own content description, set in setTitle, carries the title
        // instead.
        ViewCompat.setImportantForAccessibility(smallLabel, 2);
        ViewCompat.setImportantForAccessibility(largeLabel, 2);

        setFocusable(true);
        // Computes the scale factors from the inflated text sizes, before any text appearance is
        // applied.
        updateLabelScales(smallLabel.getTextSize(), largeLabel.getTextSize());

        if (iconView != null) {
            // Keeps the badge aligned with the icon whenever the icon is laid out again, but only
            // while the icon is visible.
            iconView.addOnLayoutChangeListener(
                    new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(
                                View v,
                                int left,
                                int top,
                                int right,
                                int bottom,
                                int oldLeft,
                                int oldTop,
                                int oldRight,
                                int oldBottom) {
                            if (iconView.getVisibility() == View.VISIBLE) {
                                updateBadgeBounds(iconView);
                            }
                        }
                    });
        }
    }

    /**
     * Example: small text of 12px and large text of 14px give shiftAmount -2, scaleUpFactor 14/12
     * ≈ 1.167 and scaleDownFactor 12/14 ≈ 0.857.
     */
    private void updateLabelScales(float smallTextSize, float largeTextSize) {
        shiftAmount = smallTextSize - largeTextSize;
        scaleUpFactor = 1f * largeTextSize / smallTextSize;
        scaleDownFactor = 1f * smallTextSize / largeTextSize;
    }




    private boolean hasBadge() {
        return badge != null;
    }

    /**
     * Expects the view's layout params to be FrameLayout.LayoutParams. The params are set again so
     * the view requests a new layout.
     */
    private void setLayoutTopMarginAndGravity(@NonNull View view, int topMargin, int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = topMargin;
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    private void setScaleAndVisibility(@NonNull View view, float scaleX, float scaleY, int visibility) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setVisibility(visibility);
    }

    /**
     * Turns off clipping on this view so that a badge drawn past the icon's bounds is not cut off.
     */
    private void attachBadge(@Nullable View iconView) {
        if (!hasBadge()) {
            return;
        }
        if (iconView != null) {
            setClipChildren(false);
            setClipToPadding(false);

            BadgeUtils.attachBadgeDrawable(badge, iconView, getBadgeContainer(iconView));
        }
    }

    
    /**
     * Turns clipping back on and clears the badge field even when iconView is null. After that,
     * hasBadge is false, so attach and bounds updates do nothing until setBadge is called.
     */
    private void detachBadge(@Nullable View iconView) {
        if (!hasBadge()) {
            return;
        }

        if (iconView != null) {
            setClipChildren(true);
            setClipToPadding(true);

            BadgeUtils.detachBadgeDrawable(badge, iconView);
        }
        badge = null;
    }

    
    private void updateBadgeBounds(View anchorView) {
        if (!hasBadge()) {
            return;
        }

        BadgeUtils.setBadgeDrawableBounds(badge, anchorView, getBadgeContainer(anchorView));
    }

    @Nullable
    private FrameLayout getBadgeContainer(View anchorView) {
        // A container is returned only for the icon itself and only while BadgeUtils.USE_COMPAT_PARENT is true; otherwise
        // the result is null.
        if (anchorView == iconView && BadgeUtils.USE_COMPAT_PARENT) {
            return (FrameLayout) iconView.getParent();
        }
        return null;
    }

    @Override
    public boolean prefersCondensedTitle() {
        return false;
    }

    @Override
    public boolean showsIcon() {
        return true;
    }


    /**
     * Assigns itemData first because setTitle, called below, reads the item's content description
     * and tooltip from it. menuType is not used.
     */
    @Override
    public void initialize(@NonNull MenuItemImpl itemData, int menuType) {
        this.itemData = itemData;

        setCheckable(itemData.isCheckable());
        setChecked(itemData.isChecked());
        setEnabled(itemData.isEnabled());
        setIcon(itemData.getIcon());
        setTitle(itemData.getTitle());
        setId(itemData.getItemId());

        if (!TextUtils.isEmpty(itemData.getContentDescription())) {
            setContentDescription(itemData.getContentDescription());
        }

        // Uses the item's tooltip when it has one and falls back to the title otherwise.
        CharSequence tooltipText =
                !TextUtils.isEmpty(itemData.getTooltipText())
                        ? itemData.getTooltipText()
                        : itemData.getTitle();
        TooltipCompat.setTooltipText(this, tooltipText);

        // A hidden item is GONE, so it takes up no space in the bar.
        setVisibility(itemData.isVisible() ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public BadgeDrawable getBadge() {
        return badge;
    }

    @Override
    public MenuItemImpl getItemData() {
        return itemData;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void removeBadge() {
        detachBadge(iconView);
    }


    /**
     * Asks for one extra state slot so that mergeDrawableStates has room for state_checked.
     */
    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (itemData != null && itemData.isCheckable() && itemData.isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);

        // itemData is read here, so a visible badge assumes an item has already been bound with initialize.
        if (badge != null && badge.isVisible()) {
            CharSequence customContentDescription = itemData.getTitle();
            if (!TextUtils.isEmpty(itemData.getContentDescription())) {
                customContentDescription = itemData.getContentDescription();
            }
            // Example: a title of "Inbox" and a badge description of "3 new" give "Inbox, 3 new".
            info.setContentDescription(
                    customContentDescription + ", " + badge.getContentDescription());
        }



        final AccessibilityNodeInfoCompat infoCompat = AccessibilityNodeInfoCompat.wrap(info);
        // Reports this item as row 0 and column getItemPosition(), spanning one row and one
        // column. It is not a heading, and its selected flag follows isSelected().
        infoCompat.setCollectionItemInfo(
                AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                        0, 1, getItemPosition(), 1, false, isSelected()));
        // A selected item is reported as not clickable, and its click action is removed.
        if (isSelected()) {
            infoCompat.setClickable(false);
            infoCompat.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        }
        infoCompat.setRoleDescription(getResources().getString(R.string.item_view_role_description));
    }

    /**
     * Attaches the badge right away when the icon view exists.
     */
    public void setBadge(@NonNull BadgeDrawable badge) {
        this.badge = badge;
        if (iconView != null) {
            attachBadge(iconView);
        }
    }

    
    /**
     * Does not store the flag; it only refreshes the drawable state, because onCreateDrawableState
     * reads checkability from itemData.
     */
    @Override
    public void setCheckable(boolean checkable) {
        refreshDrawableState();
    }

    /**
     * Sets each label's pivot at its horizontal centre and text baseline, so scaling grows or
     * shrinks the text around the baseline.
     */
    @Override
    public void setChecked(boolean checked) {
        largeLabel.setPivotX(largeLabel.getWidth() / 2);
        largeLabel.setPivotY(largeLabel.getBaseline());

        smallLabel.setPivotX(smallLabel.getWidth() / 2);
        smallLabel.setPivotY(smallLabel.getBaseline());

        switch (labelVisibilityMode) {
            // In auto mode, a shifting bar follows the same layout as mode 0 and a non-shifting
            // bar follows mode 1.
            case LABEL_VISIBILITY_AUTO:
                if (shifting) {
                    if (checked) {
                        setLayoutTopMarginAndGravity(iconView, defaultMargin, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        setScaleAndVisibility(largeLabel, 1f, 1f, View.VISIBLE);
                    } else {
                        setLayoutTopMarginAndGravity(iconView, defaultMargin, Gravity.CENTER);
                        setScaleAndVisibility(largeLabel, 0.5f, 0.5f, View.INVISIBLE);
                    }
                    smallLabel.setVisibility(View.INVISIBLE);
                } else {
                    if (checked) {
                        // Example: defaultMargin 8 and shiftAmount -2 give a top margin of 6; the
                        // int cast truncates toward zero.
                        setLayoutTopMarginAndGravity(iconView, (int) (defaultMargin + shiftAmount), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        setScaleAndVisibility(largeLabel, 1f, 1f, View.VISIBLE);
                        // The hidden label is scaled to match the visible one's size: the small
                        // label by scaleUpFactor, the large one by scaleDownFactor.
                        setScaleAndVisibility(smallLabel, scaleUpFactor, scaleUpFactor, View.INVISIBLE);
                    } else {
                        setLayoutTopMarginAndGravity(iconView, defaultMargin, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        setScaleAndVisibility(largeLabel, scaleDownFactor, scaleDownFactor, View.INVISIBLE);
                        setScaleAndVisibility(smallLabel, 1f, 1f, View.VISIBLE);
                    }
                }
                break;

            case 0:
                // Label shown only on the selected item
                if (checked) {
                    setLayoutTopMarginAndGravity(iconView, defaultMargin, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    setScaleAndVisibility(largeLabel, 1f, 1f, View.VISIBLE);
                } else {
                    setLayoutTopMarginAndGravity(iconView, defaultMargin, Gravity.CENTER);
                    setScaleAndVisibility(largeLabel, 0.5f, 0.5f, View.INVISIBLE);
                }
                smallLabel.setVisibility(View.INVISIBLE);
                break;

            case 1:
                // Labels always shown
                if (checked) {
                    setLayoutTopMarginAndGravity(iconView, (int) (defaultMargin + shiftAmount), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    setScaleAndVisibility(largeLabel, 1f, 1f, View.VISIBLE);
                    setScaleAndVisibility(smallLabel, scaleUpFactor, scaleUpFactor, View.INVISIBLE);
                } else {
                    setLayoutTopMarginAndGravity(iconView, defaultMargin, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    setScaleAndVisibility(largeLabel, scaleDownFactor, scaleDownFactor, View.INVISIBLE);
                    setScaleAndVisibility(smallLabel, 1f, 1f, View.VISIBLE);
                }
                break;

            // Hides both labels with GONE and centres the icon.
            case 2:
                // No labels
                setLayoutTopMarginAndGravity(iconView, defaultMargin, Gravity.CENTER);
                largeLabel.setVisibility(View.GONE);
                smallLabel.setVisibility(View.GONE);
                break;

            // For any other mode the layout stays as it is, but the drawable state and selection
            // below are still updated.
            default:
                break;
        }

        refreshDrawableState();

        // The selected flag set here is what isSelected() returns during accessibility setup.
        setSelected(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        smallLabel.setEnabled(enabled);
        largeLabel.setEnabled(enabled);
        iconView.setEnabled(enabled);

        if (enabled) {
            // 1002 is the system hand pointer, shown only while the item is enabled.
            ViewCompat.setPointerIcon(
                    this, PointerIconCompat.getSystemIcon(getContext(), 1002));
        } else {
            ViewCompat.setPointerIcon(this, null);
        }
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        if (icon == originalIcon) {
            return;
        }
        originalIcon = icon;

        if (icon != null) {
            // Copies the drawable through its constant state when one exists, then wraps and
            // mutates it, so that tinting does not change the drawable passed in.
            Drawable.ConstantState state = icon.getConstantState();
            if (state != null) {
                icon = state.newDrawable();
            }
            icon = DrawableCompat.wrap(icon).mutate();
            tintedIcon = icon;
            if (iconTintList != null) {
                DrawableCompat.setTintList(icon, iconTintList);
            }
        }
        iconView.setImageDrawable(icon);
    }

    /**
     * Sets width and height to the same pixel size; the params are FrameLayout's LayoutParams,
     * inherited by this class.
     */
    public void setIconSize(int size) {
        LayoutParams iconParams = (LayoutParams) iconView.getLayoutParams();
        iconParams.width = size;
        iconParams.height = size;
        iconView.setLayoutParams(iconParams);
    }

    /**
     * The tint is applied now only if an item is bound and an icon has been set; otherwise it is
     * stored and used by the next setIcon.
     */
    public void setIconTintList(ColorStateList tintList) {
        iconTintList = tintList;
        if (itemData != null && tintedIcon != null) {
            DrawableCompat.setTintList(tintedIcon, iconTintList);
            tintedIcon.invalidateSelf();
        }
    }

    
    /**
     * A resource id of 0 means no background.
     */
    public void setItemBackground(int background) {
        setItemBackground(background == 0 ? null : ContextCompat.getDrawable(getContext(), background));
    }

    /**
     * Each item gets its own mutated copy, so its state changes do not affect other users of the
     * same drawable.
     */
    public void setItemBackground(@Nullable Drawable background) {
        Drawable drawable = background;
        if (drawable != null && drawable.getConstantState() != null) {
            drawable = drawable.getConstantState().newDrawable().mutate();
        }
        ViewCompat.setBackground(this, drawable);
    }

    public void setItemPosition(int position) {
        itemPosition = position;
    }

    /**
     * Re-lays out the labels only when the mode actually changes and an item is already bound.
     */
    public void setLabelVisibilityMode(int mode) {
        if (labelVisibilityMode != mode) {
            labelVisibilityMode = mode;
            if (itemData != null) {
                setChecked(itemData.isChecked());
            }
        }
    }

    /**
     * Like the label mode, this re-runs setChecked only on a real change after initialize.
     */
    public void setShifting(boolean shifting) {
        if (this.shifting != shifting) {
            this.shifting = shifting;
            if (itemData != null) {
                setChecked(itemData.isChecked());
            }
        }
    }

    @Override
    public void setShortcut(boolean showShortcut, char shortcutKey) {
        // 没有快捷键
    }

    /**
     * Recomputes the scale factors but does not call setChecked, so the new sizes take effect at
     * the next check-state change.
     */
    public void setTextAppearanceActive(@StyleRes int textAppearanceRes) {
        TextViewCompat.setTextAppearance(largeLabel, textAppearanceRes);
        updateLabelScales(smallLabel.getTextSize(), largeLabel.getTextSize());
    }

    public void setTextAppearanceInactive(@StyleRes int textAppearanceRes) {
        TextViewCompat.setTextAppearance(smallLabel, textAppearanceRes);
        updateLabelScales(smallLabel.getTextSize(), largeLabel.getTextSize());
    }

    /**
     * A null color leaves both labels' current colors unchanged.
     */
    public void setTextColor(@Nullable ColorStateList color) {
        if (color != null) {
            smallLabel.setTextColor(color);
            largeLabel.setTextColor(color);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        smallLabel.setText(title);
        largeLabel.setText(title);

        // 如果用户未提供自定义内容说明，则退回到此项的标题。
        if (itemData == null || TextUtils.isEmpty(itemData.getContentDescription())) {
            setContentDescription(title);
        }

        // Uses the item's tooltip when one is set and otherwise falls back to the new title.
        CharSequence tooltipText =
                itemData == null || TextUtils.isEmpty(itemData.getTooltipText())
                        ? title
                        : itemData.getTooltipText();
        TooltipCompat.setTooltipText(this, tooltipText);
    }
}

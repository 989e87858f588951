/*
 * Gives typed access to an image layout that is positioned with ConstraintLayout guidelines: a
 * main image, three further images and a start and an end guideline. bind looks up eleven views in
 * a fixed order and requires every one of them, then hands them to the private constructor, which
 * keeps six of them as fields next to the root. inflate adds the layout to a parent and binds
 * against that parent. If any lookup fails, bind throws a NullPointerException naming the id it
 * could not find.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import java.util.Objects;

import di.LayoutIds;
import di.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineImageBinding implements ViewBinding {

  /**
   * getRoot returns this; after inflate it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Taken from the view with id guidelineLeft; bind fails when that view is absent.
   */
  @NonNull
  public final Guideline guidelineStart;

  /**
   * Taken from the view with id guidelineRight.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final AppCompatImageView imageCenter;

  /**
   * Arguments arrive in the order bind looks them up, so any change to the lookup order must keep
   * this parameter list in line with it.
   */
  private GuidelineImageBinding(@NonNull View rootView, @NonNull AppCompatImageView imageView,
      @NonNull Guideline left, @NonNull Guideline top, @NonNull Guideline right,
      @NonNull Guideline bottom, @NonNull Guideline leftQuarter, @NonNull Guideline rightQuarter,
      @NonNull Guideline middle, @NonNull AppCompatImageView imageLeft,
      @NonNull AppCompatImageView imageRight, @NonNull AppCompatImageView imageCenter) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.guidelineStart = left;
    this.guidelineEnd = right;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageCenter = imageCenter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineImageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to it, so a layout missing both guidelineTop
    // and imageCenter reports guidelineTop, the earlier of the two.
    missingId: {
      id = ViewIds.image;
      // The cast throws ClassCastException when the view found under this id is not an
      // AppCompatImageView; the guideline casts below behave the same way.
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.guidelineLeft;
      Guideline left = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = ViewIds.guidelineTop;
      Guideline top = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = ViewIds.guidelineRight;
      Guideline right = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = ViewIds.guidelineBottom;
      Guideline bottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = ViewIds.guidelineLeftQuarter;
      Guideline leftQuarter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftQuarter == null) {
        break missingId;
      }

      id = ViewIds.guidelineRightQuarter;
      Guideline rightQuarter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightQuarter == null) {
        break missingId;
      }

      id = ViewIds.guidelineMiddle;
      Guideline middle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = ViewIds.imageLeft;
      AppCompatImageView imageLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = ViewIds.imageRight;
      AppCompatImageView imageRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = ViewIds.imageCenter;
      AppCompatImageView imageCenter = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      return new GuidelineImageBinding(rootView, imageView, left, top, right,
          bottom, leftQuarter, rightQuarter, middle, imageLeft, imageRight, imageCenter);
    }
    // Converts the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuidelineImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message parent on a null parent, before inflating.
    Objects.requireNonNull(parent, "parent");
    // The layout is attached to parent, so the following bind finds its views under parent.
    inflater.inflate(LayoutIds.guidelineImage, parent);
    return bind(parent);
  }
}

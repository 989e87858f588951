/*
 * Pairs an ImageView with a MaterialTextView from one layout and exposes both as fields. bind
 * looks up the image first and then the text, throwing a NullPointerException that names the first
 * id not found; inflate adds the layout to a parent and binds against that parent, so getRoot then
 * returns the parent.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import di.LayoutIds;
import di.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView textView;

  private ImageTextBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    int id;
    // With both views missing the message names imageView, since id still holds the first failed
    // lookup when the block is left.
    missingId: {
      id = ViewIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.textView;
      // Throws ClassCastException when the view under this id is not a MaterialTextView.
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ImageTextBinding(rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(LayoutIds.imageText, parent);
    return bind(parent);
  }
}

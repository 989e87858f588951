/*
 * Holds typed references to three floating action buttons and two text views of one layout, so
 * callers reach them as fields instead of looking them up each time. inflate adds the layout to a
 * parent and then calls bind on that parent, while bind alone works on a view tree that already
 * exists. A lookup that finds nothing stops bind with a NullPointerException naming the missing
 * id, so a binding is only built when all five views are present.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import di.LayoutIds;
import di.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionButtonsBinding implements ViewBinding {

  /**
   * Returned by getRoot; after inflate this is the parent that was passed in, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton button;

  @NonNull
  public final FloatingActionButton button1;

  @NonNull
  public final FloatingActionButton button2;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  private ActionButtonsBinding(@NonNull View rootView, @NonNull FloatingActionButton button,
      @NonNull FloatingActionButton button1, @NonNull FloatingActionButton button2,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.button1 = button1;
    this.button2 = button2;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id tried last, so a break leaves it on the first view not found; lookups
    // run in field order, so with button1 and titleText both missing the message names button1.
    missingId: {
      id = ViewIds.button;
      // The cast fails with ClassCastException when the view under this id is not a
      // FloatingActionButton.
      FloatingActionButton button = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.button1;
      FloatingActionButton button1 = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ViewIds.button2;
      FloatingActionButton button2 = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ActionButtonsBinding(rootView, button, button1, button2,
          titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The inflated views are added to parent, which is why bind below searches under parent
    // itself.
    inflater.inflate(LayoutIds.actionButtons, parent);
    return bind(parent);
  }
}

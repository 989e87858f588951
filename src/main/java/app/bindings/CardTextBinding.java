/*
 * Abstract data-binding holder for a card layout. It exposes the title text view and the card view
 * as final fields and keeps an ExpertFab view model that the concrete binding maps onto those
 * views.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fab.expert.ExpertFab;

public abstract class CardTextBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialCardView card;

  @Bindable
  protected ExpertFab mViewModel;

  protected CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView titleText, MaterialCardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.card = card;
  }

  /**
   * The concrete binding stores the model and schedules a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable ExpertFab viewModel);
}

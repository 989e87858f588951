package app.ui.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding of the "all services" row: the tappable card and its title. It declares no variables.
 */
public abstract class AllServicesItemBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView allServices;

  @NonNull
  public final MaterialTextView titleView;

  protected AllServicesItemBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialCardView allServices, MaterialTextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.allServices = allServices;
    this.titleView = titleView;
  }
}

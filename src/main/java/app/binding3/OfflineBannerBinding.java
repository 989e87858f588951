/*
 * Abstract data binding for a layout holding an OfflineBannerView inside a ConstraintLayout
 * container, with an OfflineBannerViewModel variable that a subclass keeps in the protected field
 * and applies through setViewModel.
 */
package app.binding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.connectivity.OfflineBannerView;
import offline.OfflineBannerViewModel;

public abstract class OfflineBannerBinding extends ViewDataBinding {
  public final OfflineBannerView offlineBanner;
  protected OfflineBannerViewModel viewModel;
  public final ConstraintLayout container;

  protected OfflineBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, OfflineBannerView offlineBanner, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineBanner = offlineBanner;
    this.container = container;
  }

  public abstract void setViewModel(OfflineBannerViewModel viewModel);
}

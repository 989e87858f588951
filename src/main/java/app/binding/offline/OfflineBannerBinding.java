/*
 * Base type for the offline banner layout's binding, exposing the root ConstraintLayout, the
 * OfflineBannerView and a ComposeView as fixed non-null fields and keeping the current
 * CustomerMainViewModel. A subclass stores the model in mViewModel through setViewModel and
 * schedules the rebind; getViewModel only reads that field back.
 */
package app.binding.offline;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.CustomerMainViewModel;
import de.braletix.app.style.ui.connectivity.OfflineBannerView;

public abstract class OfflineBannerBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final OfflineBannerView offlineBanner;

  protected CustomerMainViewModel mViewModel;

  protected OfflineBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, ConstraintLayout constraintLayout, OfflineBannerView offlineBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.constraintLayout = constraintLayout;
    this.offlineBanner = offlineBanner;
  }

  /**
   * Implementations must keep the model in mViewModel, since getViewModel returns that field; null
   * is accepted.
   */
  public abstract void setViewModel(@Nullable CustomerMainViewModel viewModel);

  @Nullable
  public CustomerMainViewModel getViewModel() {
    return mViewModel;
  }
}

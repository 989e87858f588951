package app.ui.binding7;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.home.items.HomeItem;
import de.braletix.app.style.ui.image.SmartImageView;

/**
 * Base binding of a store section card: image, title and leaf icon, bound from one section item.
 */
public abstract class ArticleCardBaseBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final SmartImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView titleView;

  @Nullable
  protected HomeItem.SectionItemModel item;

  protected ArticleCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialCardView cardView, SmartImageView image, ImageView icon, MaterialTextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.cardView = cardView;
    this.image = image;
    this.icon = icon;
    this.titleView = titleView;
  }

  public abstract void setCardItem(@Nullable HomeItem.SectionItemModel cardItem);

  @Nullable
  public HomeItem.SectionItemModel getCardItem() {
    return item;
  }
}

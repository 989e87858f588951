/*
 * Abstract base for the chip binding, holding only the popular-search-term model that the
 * implementation reads for the chip's text and for taps.
 */
package app.ui.binding11;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.style.config.PopularSearchTermItemModel;

/**
 * DataBinding 生成的 Chip 绑定
 * Generated DataBinding for the Chip.
 */
public abstract class ChipBinding extends ViewDataBinding {

    protected PopularSearchTermItemModel item;

    protected ChipBinding(Object component,
                          View rootView,
                          int intIdentifier) {
        super(component, rootView, intIdentifier);
    }
}

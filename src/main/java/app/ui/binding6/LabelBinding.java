/*
 * Base type for a data-binding class showing an UploadImageButtonItemModel. It exposes the
 * MaterialTextView label as a public field, and subclasses set the protected item field.
 */
package app.ui.binding6;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.form.item.ImageItemModel;

public abstract class LabelBinding extends androidx.databinding.ViewDataBinding {
    protected LabelBinding(Object component, View root, int localFieldCount, AppCompatImageView icon, MaterialTextView label) {
        super(component, root, localFieldCount);
        this.label = label;
    }

    public abstract void setItem(@androidx.annotation.Nullable ImageItemModel.UploadImageButtonItemModel model);

    public ImageItemModel.UploadImageButtonItemModel getItem() {
        return item;
    }

    protected ImageItemModel.UploadImageButtonItemModel item;

    public final MaterialTextView label;
}

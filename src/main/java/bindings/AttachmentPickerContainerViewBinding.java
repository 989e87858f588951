/*
 * Abstract data-binding base for the attachment picker container layout. It adds no variables or
 * views and only passes its constructor arguments on.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base of attachment_picker_container_view; AttachmentPickerContainerViewBindingImpl
 * binds it.
 */
public abstract class AttachmentPickerContainerViewBinding extends ViewDataBinding {

  protected AttachmentPickerContainerViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

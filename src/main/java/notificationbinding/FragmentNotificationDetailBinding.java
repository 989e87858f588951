/*
 * Data binding for the notification detail screen, mapping the view model's ten LiveData values
 * onto six views. Setting the view model, or a change in any registered LiveData, sets a bit in
 * dirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * lock, registers every LiveData again and writes all views in one pass. The link button's click
 * runs through one OnClickCallback to the view model's openPrimaryLink.
 */
package notificationbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ProgressBindings;
import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.callback.OnClickCallback;
import app.di8.BR;
import app.notifications.NotificationDetailViewModel;
import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.progress2.ProgressView2;
import progress.ViewItem;

/**
 * Binding of fragment_notification_detail, as the notification mapper makes it: the
 * notification's image, title, subtitle and message (its links go to the view model), the button
 * of its primary link and the loading or error state.
 */
public class FragmentNotificationDetailBinding extends ViewDataBinding implements OnClickCallback.Listener {

    private static final IncludedLayouts INCLUDES = null;

    /**
     * With no includes and no untagged view ids, mapBindings finds views only by their binding
     * tags.
     */
    private static final SparseIntArray VIEWS = null;

    private final SmartImageView image;
    private final MaterialTextView title;
    private final MaterialTextView subtitle;
    private final MaterialTextView message;
    private final MaterialButton linkButton;
    private final ProgressView2 progress;
    private final View.OnClickListener mCallback1;
    private NotificationDetailViewModel viewModel;
    /**
     * Bits 0x1 to 0x200 are the view model's ten LiveData (the registration ids 0 to 9 below),
     * 0x400 the view model and 0x800 a full rebind. Any of them rereads every value.
     */
    private long dirtyFlags = -1;

    public FragmentNotificationDetailBinding(DataBindingComponent component, View view) {
        // 7 slots: the root 0 and the six tagged views 1 to 6.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, INCLUDES, VIEWS));
    }

    private FragmentNotificationDetailBinding(DataBindingComponent component, View view, Object[] objects) {
        // 10 is the number of LiveData registration slots, matching ids 0 to 9 in executeBindings.
        super(component, view, 10);
        ((View) objects[0]).setTag(null);
        // mapBindings found each view by its binding tag; the tag is cleared once the view is held
        // in a field.
        this.image = (SmartImageView) objects[1];
        this.image.setTag(null);
        this.title = (MaterialTextView) objects[2];
        this.title.setTag(null);
        this.subtitle = (MaterialTextView) objects[3];
        this.subtitle.setTag(null);
        this.message = (MaterialTextView) objects[4];
        this.message.setTag(null);
        this.linkButton = (MaterialButton) objects[5];
        this.linkButton.setTag(null);
        this.progress = (ProgressView2) objects[6];
        this.progress.setTag(null);
        setRootTag(view);
        // Callback id 1; onClick ignores the id because this is the only callback.
        this.mCallback1 = new OnClickCallback(this, 1);
        // Sets the full rebind bit, so the first pass wires the click listener and writes every
        // view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change with fieldId BR._all marks a field. Its bit is 1L shifted by the slot, so
        // the state LiveData in slot 9 sets 0x200.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id but viewModel returns false, telling the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((NotificationDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public NotificationDetailViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(NotificationDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x400 marks the view model. notifyPropertyChanged then tells observers of this
            // binding that viewModel changed.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // Reads the field once; with no view model the click does nothing.
        NotificationDetailViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openPrimaryLink();
        }
    }

    /** Registers [data] under [localFieldId] and gives its value. */
    private <T> T observe(int localFieldId, LiveData<T> data) {
        // Registering a different or null LiveData in a slot unregisters the one held there, so a
        // replaced view model stops being observed.
        updateLiveDataRegistration(localFieldId, data);
        // A null LiveData gives null, which later unboxes to false or leaves text empty.
        return data != null ? data.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock lets a change that arrives during this pass set
        // fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        NotificationDetailViewModel viewModel = this.viewModel;
        boolean present = viewModel != null;
        // Every value is read and registered again on each pass, whichever bit was set.
        String titleStr = observe(0, present ? viewModel.getTitle() : null);
        Boolean hasTitle = observe(1, present ? viewModel.getHasTitle() : null);
        String imageUrl = observe(2, present ? viewModel.getImageUrl() : null);
        Boolean hasImage = observe(3, present ? viewModel.getHasImage() : null);
        String subtitleStr = observe(4, present ? viewModel.getSubtitle() : null);
        Boolean hasSubtitle = observe(5, present ? viewModel.getHasSubtitle() : null);
        String messageStr = observe(6, present ? viewModel.getMessage() : null);
        String linkTitle = observe(7, present ? viewModel.getLinkTitle() : null);
        Boolean hasLink = observe(8, present ? viewModel.getHasLink() : null);
        ViewItem state = observe(9, present ? viewModel.getState() : null);

        // mCallback1 never changes, so the listener is set only on a full rebind.
        if ((dirtyFlags & 0x800L) != 0) {
            this.linkButton.setOnClickListener(this.mCallback1);
        }
        SmartImageBindings.setUrl(this.image, imageUrl);
        // safeUnbox turns a null Boolean into false, so with no view model or no value yet each
        // view gets false.
        ViewBindingsKt.setVisible(this.image, ViewDataBinding.safeUnbox(hasImage));
        TextViewBindingAdapter.setText(this.title, titleStr);
        ViewBindingsKt.setVisible(this.title, ViewDataBinding.safeUnbox(hasTitle));
        TextViewBindingAdapter.setText(this.subtitle, subtitleStr);
        ViewBindingsKt.setVisible(this.subtitle, ViewDataBinding.safeUnbox(hasSubtitle));
        // viewModel is passed even when null.
        TextViewBindingsKt.setLinkifiedText(this.message, messageStr, viewModel);
        // A null link title keeps the button's previous text instead of clearing it.
        if (linkTitle != null) {
            this.linkButton.setText(linkTitle);
        }
        ViewBindingsKt.setVisible(this.linkButton, ViewDataBinding.safeUnbox(hasLink));
        // state is null when there is no view model.
        ProgressBindings.bindProgress(this.progress, state);
    }
}

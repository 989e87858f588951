/*
 * Shows the privacy settings from the view model and sends the user's switch changes back to it.
 * Three LiveData values, tracking, settings text and state, each have a local field id and a dirty
 * bit; 0x8 marks a new model and 0x10 a full rebind, and executeBindings redoes only the parts
 * whose bits are set. The switch works both ways: a bound tracking value checks or unchecks it,
 * and a flip by the user reaches onCallbackCheckedChanged through the listener built in the
 * constructor, which calls onTrackingChanged on the model held at that moment.
 */
package profilebinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.binding.ProgressBindings;
import app.binding.TextViewBindingsKt;
import app.di8.BR;
import app.text.TextWrapper;
import de.braletix.app.style.ui.progress2.ProgressView2;
import lg.CheckedChangeListener;
import profilesettings.ProfileSettingsViewModel;
import progress.ViewItem;

/**
 * Binds the privacy settings: the tracking switch shows the saved state and hands a change to the
 * view model; the settings text and the progress state.
 */
public class FragmentProfileSettingsBinding extends ViewDataBinding implements CheckedChangeListener.CheckedChangeHandler {

    @NonNull
    private final FrameLayout rootProfileSettings;
    @NonNull
    private final SwitchMaterial trackingSwitch;
    @NonNull
    private final TextView settingsText;
    @NonNull
    private final ProgressView2 progressView;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    @Nullable
    private ProfileSettingsViewModel mModel;

    public FragmentProfileSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views with no include or id tables; the slots are read by index below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FragmentProfileSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 tracking, 1 settings, 2 state. Bindings: 0 root, 1 switch, 2 text,
        // 3 progress view.
        super(bindingComponent, root, 3);
        this.rootProfileSettings = (FrameLayout) bindings[0];
        this.rootProfileSettings.setTag(null);
        this.trackingSwitch = (SwitchMaterial) bindings[1];
        this.trackingSwitch.setTag(null);
        this.settingsText = (TextView) bindings[2];
        this.settingsText.setTag(null);
        this.progressView = (ProgressView2) bindings[3];
        this.progressView.setTag(null);
        setRootTag(root);
        // Built once with this binding as handler and source id 1; the same listener is reattached
        // after every switch update.
        checkedChangeListener = new CheckedChangeListener(this, 1);
        // Starts with only 0x10, which all three masks contain, so the first pass binds switch,
        // text and progress view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((ProfileSettingsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable ProfileSettingsViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // 0x8 is in every mask, so a new model rebinds all three views and re-registers all
            // three LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the ones given to updateLiveDataRegistration.
        if (fieldId != BR._all || localFieldId > 2) {
            // Ignores other property ids and local ids above 2, asking for no rebind.
            return false;
        }
        synchronized (this) {
            // Local id maps straight to its bit: settings, id 1, sets 1 << 1 = 0x2, which only the
            // 0x1a mask matches.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public final void onCallbackCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        // The view model is read at event time, so a change with no model does nothing.
        ProfileSettingsViewModel model = mModel;
        if (model != null) {
            model.onTrackingChanged(checked);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together keeps bits set during binding for the next pass.
            mDirtyFlags = 0;
        }
        ProfileSettingsViewModel model = mModel;
        LiveData<Boolean> modelTracking = null;
        Boolean tracking = null;
        LiveData<TextWrapper> modelSettings = null;
        TextWrapper settings = null;
        LiveData<ViewItem> modelState = null;
        ViewItem state = null;

        // Each mask is its field's bit plus model 0x8 plus full 0x10.
        if ((dirtyFlags & 0x19L) != 0) {
            if (model != null) {
                modelTracking = model.getTracking();
            }
            // Ties local field 0 to the current tracking LiveData, or clears it with no model.
            updateLiveDataRegistration(0, modelTracking);
            if (modelTracking != null) {
                tracking = modelTracking.getValue();
            }
            // The listener is off while the saved state is shown, so showing it sends nothing.
            this.trackingSwitch.setOnCheckedChangeListener(null);
            // A missing value counts as off: tracking null gives false, so the switch shows
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.trackingSwitch, tracking != null && tracking);
            this.trackingSwitch.setOnCheckedChangeListener(checkedChangeListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (model != null) {
                modelSettings = model.getSettings();
            }
            // Same pattern for local field 1, the settings text.
            updateLiveDataRegistration(1, modelSettings);
            if (modelSettings != null) {
                settings = modelSettings.getValue();
            }
            TextViewBindingsKt.setUiText(this.settingsText, settings);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (model != null) {
                modelState = model.getState();
            }
            // Local field 2 carries the progress state.
            updateLiveDataRegistration(2, modelState);
            if (modelState != null) {
                state = modelState.getValue();
            }
            ProgressBindings.bindProgress(this.progressView, state);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.tracking
        flag 1 (0x2L): model.settings
        flag 2 (0x4L): model.state
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}

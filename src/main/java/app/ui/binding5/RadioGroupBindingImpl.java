/*
 * Binds a FeedbackItemModel to a card with a title and a two-button RadioGroup, in both
 * directions. The model's title and selected value are LiveData, observed as fields 0 and 1. A
 * change in either sets a dirty bit, and executeBindings rereads just that value and pushes it to
 * the view. When the user checks a button, the inverse listener writes the checked button id into
 * selectedIndex, and CheckedChangeHandler calls onCheckedChanged, which passes the id on to
 * selectRating. Both listeners are attached on the full-rebind pass only.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.factory.BindingIds;
import app.factory.ViewIds;
import app.favorite.state.FeedbackItemModel;
import callback.CheckedChangeHandler;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Dirty bits: 1 = title LiveData changed, 2 = selected index changed, 4 = viewModel replaced, 8 =
 * full rebind from invalidateAll(). u() combines them as 13 = 1|4|8 for the title, 14 = 2|4|8 for the checked
 * button, and 15 = any bit.
 */
public class RadioGroupBindingImpl extends RadioGroupBinding implements CheckedChangeHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two radio buttons have no expressions, so they are found by id and placed in slots 3 and
     * 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final MaterialCardView cardView;
    private final MaterialTextView titleView;
    private long dirtyFlags = -1;

    private final InverseBindingListener checkedStateListener;
    private final RadioGroup.OnCheckedChangeListener checkedChangeListener;

    static {
        sViewsWithIds.put(ViewIds.secondRadioButton, 3);
        sViewsWithIds.put(ViewIds.firstRadioButton, 4);
    }

    public RadioGroupBindingImpl(DataBindingComponent component, View root) {
        // Five slots: card 0, title 1, group 2, buttons 3 and 4.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
            case 0:
                // Index 0 is the title LiveData, registered in executeBindings through
                // updateLiveDataRegistration(0, ...). Index 1 is selectedIndex.
                return onTitleChanged((LiveData) object, i2);
            case 1:
                return onViewModelCheckedChanged((MutableLiveData) object, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.viewModel == variableId) {
            setViewModel((FeedbackItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    private boolean onTitleChanged(LiveData<String> viewModelTitle, int mask) {
        // _all signals that the LiveData value changed. Any other id returns false and leaves the
        // flags untouched.
        if (mask == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelCheckedChanged(MutableLiveData<Integer> viewModelSelectedIndex, int mask) {
        if (mask == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onCheckedChanged(int sourceId, RadioGroup group, int checkedId) {
        FeedbackItemModel viewModel1 = this.viewModel;
        if (viewModel1 != null) {
            // checkedId is passed through unchanged as delivered by CheckedChangeHandler. A null
            // model drops the event.
            viewModel1.selectRating(checkedId);
        }
    }

    @Override
    public void setViewModel(FeedbackItemModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 reruns both the title block and the selection block, which also moves the
            // LiveData observers over to the new model.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String ctaText;
        int index;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedbackItemModel model = this.viewModel;
        ctaText = null;
        index = 0;
        Integer num = null;
        if ((dirtyFlags & 15) != 0) {
            // Example: the selection LiveData changes, so flags are 2. 2 & 13 is 0, so the title
            // is left alone. 2 & 14 is 2, so the value is reread and the group is checked.
            if ((dirtyFlags & 13) != 0) {
                LiveData<String> title = model != null ? model.getTitle() : null;
                // Re-registering drops the observer on any older LiveData and observes the current
                // one. A null model passes null and leaves slot 0 unobserved.
                updateLiveDataRegistration(0, title);
                if (title != null) {
                    ctaText = title.getValue();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                MutableLiveData viewModelSelectedIndex = model != null ? model.getSelectedIndex() : null;
                updateLiveDataRegistration(1, viewModelSelectedIndex);
                // safeUnbox turns a null LiveData or a null value into 0.
                index = ViewDataBinding.safeUnbox(viewModelSelectedIndex != null ? (Integer) viewModelSelectedIndex.getValue() : num);
            }
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.titleView, ctaText);
        }
        if ((dirtyFlags & 14) != 0) {
            // The value held in selectedIndex is used as a radio button id, matching what the
            // inverse listener writes.
            RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, index);
        }
        if ((dirtyFlags & 8) != 0) {
            // Attached only on bit 8. Both listeners read the model at event time, so a model swap
            // needs no reattachment.
            RadioGroupBindingAdapter.setListeners(this.radioGroup, this.checkedChangeListener, this.checkedStateListener);
        }
    }

    private RadioGroupBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The local field count of 2 reserves the two LiveData observer slots.
        super(component, root, 2, (RadioGroup) bindings[2], (RadioButton) bindings[4], (RadioButton) bindings[3]);
        this.checkedStateListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Runs after the user changes the group. The checked button id is written back
                // into the model's selectedIndex, and nothing is written when the model or its
                // LiveData is null. The write reaches onViewModelCheckedChanged, which schedules a
                // pass that sets the same id on the group again.
                int checkedRadioButtonId = RadioGroupBindingImpl.this.radioGroup.getCheckedRadioButtonId();
                FeedbackItemModel viewModel1 = RadioGroupBindingImpl.this.viewModel;
                boolean touchEnabled = viewModel1 != null;
                if (touchEnabled) {
                    MutableLiveData<Integer> selectedIndex = viewModel1.getSelectedIndex();
                    boolean viewModelSelectedIndex = selectedIndex != null;
                    if (viewModelSelectedIndex) {
                        selectedIndex.setValue(checkedRadioButtonId);
                    }
                }
            }
        };
        this.dirtyFlags = -1;
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (MaterialTextView) bindings[1];
        this.titleView.setTag(null);
        this.radioGroup.setTag(null);
        setRootTag(root);
        // Created before invalidateAll(), so it already exists for the bit 8 pass that attaches it.
        this.checkedChangeListener = new CheckedChangeHandler(this, 1);
        invalidateAll();
    }
}

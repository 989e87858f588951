/*
 * Binds the legal document screen to a LegalDocumentViewModel by observing three of its LiveData:
 * progress feeds the ProgressView2 through ProgressBindings.bindProgress, while html and
 * documentUrl feed the WebView through WebViewBindings.loadHtml and loadUrl. The included toolbar
 * binding is nested and is invalidated, checked, given the lifecycle owner and executed together
 * with this one. Triggers only set bits in mDirtyFlags under synchronized(this); executeBindings
 * takes the bits, re-reads and re-registers the LiveData whose masks match, pushes the values,
 * then runs the toolbar.
 */
package app.binding.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.WebViewBindings;

import de.braletix.app.style.ui.progress2.ProgressView2;

import app.binding.ProgressBindings;

import di.LayoutIds;

import app.di8.BR;

import progress.ViewItem;

public class WebFragmentBindingImpl extends WebFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares the toolbar include at the root view, built from LayoutIds.TOOLBAR_DEFAULT and
        // stored in slot 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(
            0
            , new String[] {"include_toolbar_default"}
            , new int[] {3}
            , new int[] {LayoutIds.TOOLBAR_DEFAULT});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ProgressView2 mboundView1;

    /**
     * mapBindings fills four slots: 0 the root ConstraintLayout, 1 the WebView, 2 the
     * ProgressView2, 3 the toolbar binding.
     */
    public WebFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 given to super counts the observed local fields: progress, toolbar, documentUrl
        // and html, in the slot order onFieldChange uses.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (app.bindings.StatusBarViewBinding) bindings[3]
            , (de.braletix.app.style.ui.web.WebView) bindings[1]
            );
        this.mboundView1 = (de.braletix.app.style.ui.progress2.ProgressView2) bindings[2];
        this.mboundView1.setTag(null);
        this.constraintLayout.setTag(null);
        setContainedBinding(this.toolbar);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets to 0x20, a bit present in all three value masks 0x31, 0x34 and 0x38, and invalidates
     * the toolbar, so the next pass rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending while this binding has any dirty bit or the toolbar has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; other ids return false and a wrongly typed value fails at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.legal.document.LegalDocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Sets 0x10, shared by all three masks, so a new model reloads progress, html and URL in one
     * pass.
     */
    @Override
    public void setViewModel(@Nullable app.legal.document.LegalDocumentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Hands the owner to the toolbar too, so LiveData inside the include is observed under the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots 0 to 3 are progress, toolbar, documentUrl and html; their handlers set 0x1, 0x2, 0x4
     * and 0x8 and react only to BR._all.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((androidx.lifecycle.LiveData<ViewItem>) object, fieldId);
            case 1 :
                return onChangeToolbar((app.bindings.StatusBarViewBinding) object, fieldId);
            case 2 :
                return onChangeDocumentUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeHtml((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(androidx.lifecycle.LiveData<ViewItem> ProgressLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The toolbar bit 0x2 is in no mask of executeBindings; the toolbar is refreshed by
     * executeBindingsOn at the end of each pass.
     */
    private boolean onChangeToolbar(app.bindings.StatusBarViewBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDocumentUrl(androidx.lifecycle.LiveData<java.lang.String> DocumentUrlLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHtml(androidx.lifecycle.LiveData<java.lang.String> HtmlLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the bits atomically first, so changes during the pass schedule another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String htmlLiveDataGetValue = null;
        java.lang.String documentUrlLiveDataGetValue = null;
        app.legal.document.LegalDocumentViewModel viewModel = mViewModel;
        ViewItem progressLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDocumentUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHtml = null;
        androidx.lifecycle.LiveData<ViewItem> androidxLifecycleLiveDataTopicViewModel = null;

        // 0x3d is the union of the three masks below and omits only the toolbar bit 0x2.
        if ((dirtyFlags & 0x3dL) != 0) {


            // Example: a progress change leaves 0x1; 0x1 & 0x31 = 0x1 runs this block, while 0x1 &
            // 0x34 and 0x1 & 0x38 are 0, so the page is not reloaded.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        androidxLifecycleLiveDataTopicViewModel = viewModel.getProgress();
                    }
                    // Keeps slot 0 observing whatever progress LiveData the current model returns.
                    updateLiveDataRegistration(0, androidxLifecycleLiveDataTopicViewModel);


                    if (androidxLifecycleLiveDataTopicViewModel != null) {
                        // read viewModel.progress.getValue()
                        progressLiveDataGetValue = androidxLifecycleLiveDataTopicViewModel.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.documentUrl
                    viewModelDocumentUrl = viewModel.getDocumentUrl();
                }
                // Slot 2 must match case 2 of onFieldChange, the documentUrl handler.
                updateLiveDataRegistration(2, viewModelDocumentUrl);


                if (viewModelDocumentUrl != null) {
                    // read viewModel.documentUrl.getValue()
                    documentUrlLiveDataGetValue = viewModelDocumentUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.html
                    viewModelHtml = viewModel.getHtml();
                }
                // Slot 3 must match case 3 of onFieldChange, the html handler.
                updateLiveDataRegistration(3, viewModelHtml);


                if (viewModelHtml != null) {
                    // read viewModel.html.getValue()
                    htmlLiveDataGetValue = viewModelHtml.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ProgressBindings.bindProgress(this.mboundView1, progressLiveDataGetValue);
        }
        // When html and documentUrl are both dirty, as after setViewModel or invalidateAll,
        // loadHtml runs before loadUrl; each gets null if the model or its value is missing.
        if ((dirtyFlags & 0x38L) != 0) {
            WebViewBindings.loadHtml(this.webView, htmlLiveDataGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            WebViewBindings.loadUrl(this.webView, documentUrlLiveDataGetValue);
        }
        // Runs the toolbar's own pending bindings on every pass, whatever bits were set.
        executeBindingsOn(this.toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): documentUrl
        flag 3 (0x8L): html
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}

/*
 * Binds the gallery tabs screen: the ViewPager2 is filled from the GalleryViewModel's media items
 * LiveData, and a transparent toolbar is included as a child binding. Dirty bits are 1 for the
 * toolbar, 2 for the items LiveData, 4 for the view model and 8 for full invalidation. Field
 * changes and setViewModel set these bits, and executeBindings takes them under the lock,
 * re-registers the items observer and updates the pager. Pending state, invalidation and the
 * lifecycle owner are also forwarded to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.ViewPager2BindingsKt;
import app.bindings.StatusBarToolbarBinding;
import app.injection2.BindingVariables;
import app.injection2.ViewIds;
import app.pdf.preview.PreviewItemModel;
import di.LayoutIds;
import gallery.GalleryViewModel;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class TabsWithToolbarBinding extends MainTabsBinding {
	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray viewsWithIds;
	private long dirtyFlags;

	public TabsWithToolbarBinding(DataBindingComponent component, View root) {
		// Seven slots: 0 is the content layout, 1 the pager, 2 the included toolbar, 3 the spacer,
		// 4 the tab strip, 5 the top view and 6 the bottom view. Slots 3 to 6 are found by view
		// id.
		this(component, root, ViewDataBinding.mapBindings(component, root, 7, includes, viewsWithIds));
	}

	private TabsWithToolbarBinding(DataBindingComponent component, View root, Object[] bindings) {
		// Two observed fields: slot 0 is the toolbar and slot 1 the items LiveData, as dispatched
		// in onFieldChange.
		super(component, root, 2, (View)bindings[3], (View)bindings[6], (View)bindings[5], (ConstraintLayout)bindings[0], (TabLayout)bindings[4], (StatusBarToolbarBinding)bindings[2], (ViewPager2)bindings[1]);
		this.dirtyFlags = -1L;
		this.contentLayout.setTag((Object)null);
		this.setContainedBinding(this.toolbarBinding);
		this.viewPager.setTag((Object)null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(this.dirtyFlags != 0L) {
				return true;
			}
		}

		return this.toolbarBinding.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 8 falls inside mask 14, so a full invalidation reloads the items.
			this.dirtyFlags = 8L;
		}

		this.toolbarBinding.invalidateAll();
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch(localFieldId) {
		case 0:
			return this.onToolbarChange((StatusBarToolbarBinding)object, fieldId);
		case 1:
			return this.onListChange((LiveData)object, fieldId);
		default:
			return false;
		}
	}

	private boolean onToolbarChange(StatusBarToolbarBinding toolbar, int fieldId) {
		if(fieldId == BindingVariables.observable) {
			synchronized(this) {
				this.dirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onListChange(LiveData<List<PreviewItemModel>> items, int fieldId) {
		// Any other field id is left unhandled and returns false.
		if(fieldId == BindingVariables.observable) {
			synchronized(this) {
				this.dirtyFlags |= 2L;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
		this.toolbarBinding.setLifecycleOwner(owner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean handled = true;
		if(BindingVariables.viewModel == variableId) {
			this.setViewModel((GalleryViewModel)variable);
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public void setViewModel(GalleryViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			// Bit 4 is also in mask 14, so a new model triggers a fresh getMediaItems lookup.
			this.dirtyFlags |= 4L;
		}

		this.notifyPropertyChanged(BindingVariables.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirty;
		synchronized(this) {
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		GalleryViewModel model = this.viewModel;
		// Mask 14 = 8|4|2, so only the toolbar bit 1 skips the item work. For example, dirty 1
		// gives 1 & 14 = 0.
		long itemsDirty = dirty & 14L;
		List<PreviewItemModel> items = null;
		if(itemsDirty != 0L) {
			LiveData<List<PreviewItemModel>> itemsData = null;
			if(model != null) {
				itemsData = model.getMediaItems();
			}

			// Moves the slot 1 observer to the current LiveData so new lists come back through
			// onListChange; a null model unregisters it.
			this.updateLiveDataRegistration(1, itemsData);
			if(itemsData != null) {
				items = itemsData.getValue();
			}
		}

		if(itemsDirty != 0L) {
			// The pager receives null when there is no model or no value yet.
			ViewPager2BindingsKt.update(this.viewPager, items);
		}

		// The toolbar's pending bindings run here on every pass.
		ViewDataBinding.executeBindingsOn(this.toolbarBinding);
	}

	static {
		includes = new ViewDataBinding.IncludedLayouts(7);
		// The root includes the transparent toolbar layout, which is mapped into bindings slot 2.
		includes.setIncludes(0, new String[]{"include_toolbar_transparent"}, new int[]{2}, new int[]{LayoutIds.toolbarTransparentLayout});
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(ViewIds.spacerView, 3);
		viewsWithIds.put(ViewIds.tabLayout, 4);
		viewsWithIds.put(ViewIds.topView, 5);
		viewsWithIds.put(ViewIds.bottomView, 6);
	}
}

/*
 * Abstract binding for the recycler screen, exposing its RecyclerView, content ConstraintLayout
 * and included StatusBarViewBinding toolbar. It holds a PdfViewerViewModel that subclasses set.
 * The static bind methods attach to an existing view using MediaLayoutIds.recyclerLayout, and the
 * one-argument form uses the default DataBindingComponent.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.StatusBarViewBinding;
import app.injection2.MediaLayoutIds;
import callbacks.PdfViewerViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {
	public final RecyclerView recyclerView;
	public final ConstraintLayout contentLayout;
	public final StatusBarViewBinding toolbarBinding;
	protected PdfViewerViewModel viewModel;

	protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, ConstraintLayout contentLayout, StatusBarViewBinding toolbarBinding) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
		this.contentLayout = contentLayout;
		this.toolbarBinding = toolbarBinding;
	}

	public static RecyclerBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static RecyclerBinding bind(View view, Object component) {
		return (RecyclerBinding) ViewDataBinding.bind(component, view, MediaLayoutIds.recyclerLayout);
	}

	/**
	 * Implementations store the model and schedule a rebind.
	 */
	public abstract void setViewModel(PdfViewerViewModel viewModel);
}

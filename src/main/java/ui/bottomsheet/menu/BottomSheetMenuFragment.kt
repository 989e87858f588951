/*
 * A bottom sheet that shows a data-bound list of menu items and passes clicks to a listener. The
 * static show method gives registerListener this class, the fragment manager and the listener. The
 * listener arrives later through accept, which passes it on to the view model. The view model
 * builds its menu items from the listener's state, so the list stays empty until a listener is
 * accepted.
 */
package ui.bottomsheet.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ListBinding
import app.dialog.registerListener
import app.dialog.ResultCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.braletix.app.style.extension.configureRecyclerView
import de.braletix.app.style.extension.viewBinding
import di.CatchViewDrawables
import di.LayoutIds
import org.koin.androidx.viewmodel.ext.android.viewModel

class BottomSheetMenuFragment :
        BottomSheetDialogFragment(),
        ResultCallback<BottomSheetMenuListener> {

    companion object {
        fun show(
                fragmentManager: FragmentManager,
                listener: BottomSheetMenuListener
        ) {
            registerListener(
                    BottomSheetMenuFragment::class,
                    fragmentManager,
                    listener
            )
        }
    }

    /**
     * Binds to the view returned by onCreateView, so it can only be read once that view exists, as
     * it does in onViewCreated.
     */
    private val binding by viewBinding { ListBinding.inflate(requireView()) }

    private val viewModel: BottomSheetMenuViewModel by viewModel()

    private var listener: BottomSheetMenuListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        // Gives the LiveData used in the layout a lifecycle to observe, tied to the view rather
        // than to the fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = BottomSheetMenuAdapter()
            // Adds a vertical divider decoration between the menu items
            configureRecyclerView(
                    CatchViewDrawables.divider,
                    RecyclerView.VERTICAL
            ) { decoration -> addItemDecoration(decoration) }
        }
    }

    override fun accept(listener: BottomSheetMenuListener?) {
        this.listener = listener
        viewModel.listener = listener

        if (listener != null) {
            // Re-evaluates every binding expression, so the layout reads the view model's menu
            // items again, now built from the new listener's state.
            binding.invalidateAll()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragmentBottomSheetMenu, container, false)
}

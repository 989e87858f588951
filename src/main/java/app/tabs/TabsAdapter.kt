package app.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import garbenia.GarbeNiaFragment
import instore.finder.ui.GarbeNiaScannerFragment

class TabsAdapter(
    childFragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(
    childFragmentManager,
    lifecycle,
) {

    /**
     * Must stay in step with createFragment: raising it without adding a branch makes every extra
     * page another GarbeNiaFragment.
     */
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Position 0 is always the scanner; every other position falls through to
     * GarbeNiaFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            GarbeNiaScannerFragment()
        } else {
            GarbeNiaFragment()
        }
    }

    companion object
}

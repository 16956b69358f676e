package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.router.RouterFragment
import app.router.TutorialFragment

class MainPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * The fragments last handed to the pager; dispatchQuery expects RouterFragment at position 0.
     */
    private val fragments: MutableList<Fragment> =
        mutableListOf(RouterFragment(), TutorialFragment())

    /** The pager needs a new instance each time it asks; the list keeps the newest one. */
    override fun createFragment(position: Int): Fragment {
        fragments[position] = if (position == 0) RouterFragment() else TutorialFragment()
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Sends the query to the first page only, and drops it if that page is not a RouterFragment.
     */
    fun dispatchQuery(query: String) {
        val first = this.fragments[0]
        if (first is RouterFragment) {
            first.filterRouters(query)
        }

    }

}

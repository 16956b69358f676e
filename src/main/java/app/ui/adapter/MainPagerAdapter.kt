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
     * Each fragment is created once and returned as is; dispatchQuery expects RouterFragment at
     * position 0.
     */
    private val fragments: MutableList<Fragment> =
        mutableListOf(RouterFragment(), TutorialFragment())

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Sends the query to the first page only, and drops it if that page is not a RouterFragment.
     */
    fun dispatchQuery(char: String) {
        val first = this.fragments[0]
        if (first is RouterFragment) {
            (first as RouterFragment).filterRouters(char)
        }

    }

}

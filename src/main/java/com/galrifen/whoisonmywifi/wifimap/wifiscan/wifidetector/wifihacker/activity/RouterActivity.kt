/*
 * Hosts a two-tab pager with a toolbar search bar that works only on the first tab. initData
 * inflates the binding, createContentView returns its root, and initListeners wires up the
 * toolbar, pager, listeners and banner. Every access goes through binding?, so any call made
 * before initData does nothing. The isSearchVisible flag decides whether searchGroup is shown, and
 * updateSearchGroup must run after each change to it. Text typed in searchView goes to the adapter
 * through dispatchQuery. Leaving the first page clears that text and closes the search.
 */
package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.viewpager2.widget.ViewPager2
import app.device.hideView
import app.device.setOnTextChange
import app.device.showView
import app.ui.adapter.MainPagerAdapter
import app.ui.binding.ActivityRouterBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.base.BaseActivity
import ads.AdManager

class RouterActivity : BaseActivity() {

    private var binding: ActivityRouterBinding? = null
    private var adapter: MainPagerAdapter? = null
    /**
     * Both searchButton and backButton flip this flag. It and the searchGroup visibility stay in
     * step only because updateSearchGroup is called after every write.
     */
    private var isSearchVisible = false

    private fun setupListeners() {
        binding?.apply {
            searchButton.setOnClickListener {
                isSearchVisible = !isSearchVisible
                updateSearchGroup()
            }

            backButton.setOnClickListener {
                // Clears the query and hides the keyboard before the group is toggled, so no text
                // or keyboard is left behind a closed search.
                searchView.text?.clear()
                hideKeyboardFrom(it)
                isSearchVisible = !isSearchVisible
                updateSearchGroup()
            }

            clearSearchText.setOnClickListener {
                searchView.text?.clear()
            }

            searchView.setOnTextChange { text ->
                Log.d("RouterActivity", "clickListener A14 : $text")
                adapter?.dispatchQuery(text)
            }

            // Only onPageSelected does any work here; the other two overrides just call through to
            // the base callback.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    // Search is offered only on page 0. On any other page the button is hidden,
                    // any query is emptied and the group is forced closed. For example, swiping to
                    // position 1 with "abc" typed clears the text and hides searchGroup.
                    if (position == 0) {
                        binding?.searchButton?.showView()
                    } else {
                        binding?.searchButton?.hideView()
                        if (searchView.text?.isNotEmpty() == true) searchView.text?.clear()
                        isSearchVisible = false
                        updateSearchGroup()
                    }
                    super.onPageSelected(position)
                }

            })
        }
    }

    private fun setupViewPager() {
        binding?.apply {
            // An existing adapter is reused, so calling this again does not build a second one.
            if (adapter == null) {
                adapter = MainPagerAdapter(supportFragmentManager, lifecycle)
            }
            // The adapter must be set before TabLayoutMediator.attach(), which throws if the pager
            // has no adapter.
            viewPager.adapter = adapter
            // Titles follow position: 0 gets the router_password string, 1 gets guide, and any
            // later position gets an empty title.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.router_password)
                    1 -> getString(R.string.guide)
                    else -> ""
                }
            }.attach()

        }

    }

    private fun updateSearchGroup() {
        if (isSearchVisible) binding?.searchGroup?.showView()
        else binding?.searchGroup?.hideView()
    }

    /**
     * The keyboard is hidden using the window token of the given view, with no extra hide flags
     * (0).
     */
    fun hideKeyboardFrom(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The base back handling runs first, then the keyboard is dismissed using the root's window.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        binding?.root?.rootView?.let { hideKeyboardFrom(it) }
    }

    override fun initData() {
        binding = ActivityRouterBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View? {
        return binding?.root
    }

    override fun initListeners() {
        setSupportActionBar(binding?.toolbar)
        setupViewPager()
        setupListeners()

        binding?.apply {
            // The toolbar's navigation icon goes through onBackPressed, so it also hides the
            // keyboard.
            toolbar.setNavigationOnClickListener {

                this@RouterActivity.onBackPressed()
            }
        }
        binding?.adsBanner?.addView(AdManager.getInstance().getBannerView(this))
    }

}

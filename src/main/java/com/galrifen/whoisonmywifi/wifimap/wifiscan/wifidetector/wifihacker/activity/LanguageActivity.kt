/*
 * Lets the user pick an app language from a list and apply it. The list comes from getLanguages,
 * with the stored position flagged as selected. A tap moves a single selectedPosition marker by
 * unflagging the old row and flagging the new one, and the confirm button applies the locale for
 * that position. The COME_FROM extra decides whether the back button is hidden and whether
 * confirming also finishes the screen. Every exit path sets RESULT_OK with the original intent.
 */
package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity

import android.view.View
import app.ui.adapter.BindingAdapter
import ads.AdManager
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.base.BaseActivity
import app.ui.binding.LanguageBinding
import app.ui.binding.LanguageItemLayoutBinding
import app.language.LanguageModel
import prefs.AppPrefs
import app.device.DividerItemDecoration as ListDividerDecoration
import app.device.getLanguages
import app.device.hideView
import app.device.setAppLocale
import app.device.showView

class LanguageActivity : BaseActivity() {

    private var binding: LanguageBinding? = null
    private var appPrefs: AppPrefs? = null
    private var cameFrom: Boolean = false
    private var languageList: List<LanguageModel>? = null
    private var adapter: BindingAdapter<LanguageModel>? = null
    /**
     * -1 means nothing is chosen, and confirm ignores taps while it is negative. setupRecyclerView
     * overwrites it with the stored position.
     */
    private var selectedPosition = -1

    override fun initData() {
        binding = LanguageBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View? {
        return binding?.root
    }

    override fun initListeners() {
        cameFrom = intent.getBooleanExtra("COME_FROM", false)

        // Both objects are created only when absent, so repeated calls reuse them.
        if (appPrefs == null) {
            appPrefs = AppPrefs(this)
        }

        if (adapter == null) {
            adapter = BindingAdapter()
        }

        if (cameFrom) {
            binding?.backButton?.let { it.hideView() }
        } else {
            binding?.backButton?.let { it.showView() }
        }

        // This must run after appPrefs is set, because it reads the stored position from it.
        setupRecyclerView()
        setupConfirmButton()

        binding?.container?.addView(AdManager.getInstance().createBannerView(this))

    }

    override fun onBackPressed() {
        // The result is set before the superclass handles the back press.
        finishWithResult()
        super.onBackPressed()
    }

    private fun finishWithResult() {
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun setupConfirmButton() {
        binding?.confirmButton?.setOnClickListener { view -> onConfirmClick(view) }
    }

    private fun onConfirmClick(view: View) {
        // Both branches apply the same entry. When cameFrom is true, the three-argument form with
        // true is used and the screen finishes; otherwise it stays open.
        if (selectedPosition >= 0) {
            languageList?.let { languages ->
                if (cameFrom) {
                    val language = languages[selectedPosition]
                    setAppLocale(language.languageCountryCode, selectedPosition, true)
                    finishWithResult()
                } else {
                    val language = languages[selectedPosition]
                    // Last argument left at its default
                    setAppLocale(language.languageCountryCode, selectedPosition)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        if (binding != null) {
            // If appPrefs is null the list is null, and the adapter receives null items.
            languageList =
                if (appPrefs != null) {
                    // The stored position indexes directly into the freshly built list, and that
                    // entry is flagged selected.
                    selectedPosition = appPrefs!!.languagePosition
                    getLanguages(this).apply {
                        get(selectedPosition).languageSelected = true
                    }
                } else {
                    null
                }

            adapter?.items = languageList

            adapter?.bindingFactory = LanguageItemInflater
            adapter?.bindExpression = { item, position, binding ->
                binding.run {
                    // The generic binding is cast to the row type that LanguageItemInflater
                    // produces.
                    this as LanguageItemLayoutBinding
                    countryName.text = item.countryName
                    countyFlag.setImageDrawable(item.countryIcon)

                    if (item.languageSelected) languageSelected.showView() else languageSelected.hideView()

                    // The order matters. If row 2 is selected and row 5 is tapped, row 2 is
                    // unflagged and refreshed first, then row 5 is flagged and refreshed.
                    root.setOnClickListener {
                        this@LanguageActivity.clearSelection()
                        this@LanguageActivity.selectPosition(position)
                    }
                }
            }
            binding!!.recyclerView.addItemDecoration(ListDividerDecoration(this))
            binding!!.recyclerView.adapter = adapter
        }

        if (binding != null) {
            binding!!.run {
                backButton.let {
                    backButton.setOnClickListener { view -> onBackClick(view) }
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        finishWithResult()
    }

    private fun selectPosition(position: Int) {
        selectedPosition = position
        // The flag is changed on the adapter's own items, so the next rebind reflects it.
        adapter?.items?.get(selectedPosition)?.apply {
            languageSelected = true
        }
        adapter?.notifyItemChanged(selectedPosition)
    }

    private fun clearSelection() {
        adapter?.items?.get(selectedPosition)?.apply {
            languageSelected = false
        }
        adapter?.notifyItemChanged(selectedPosition)
    }
}

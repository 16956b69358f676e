/*
 * Supplies the language list's row bindings, inflating each from the parent's context with false
 * so the RecyclerView attaches the row itself.
 */
package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.LanguageItemLayoutBinding

object LanguageItemInflater : (ViewGroup) -> LanguageItemLayoutBinding {

    override fun invoke(parent: ViewGroup): LanguageItemLayoutBinding =
        LanguageItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

}

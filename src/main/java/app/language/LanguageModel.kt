package app.language

import android.graphics.drawable.Drawable

/**
 * All fields are var, so an entry's selection can change in place.
 */
data class LanguageModel(
    var countyName: String?,
    var countyIcon: Drawable?,
    var languageCountyCode: String?,
    var languageSelected: Boolean
)

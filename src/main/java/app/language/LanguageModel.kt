/*
 * Holds one selectable language entry: country name, icon, code and selection flag.
 */
package app.language

import android.graphics.drawable.Drawable

data class LanguageModel(
    var countryName: String?,
    var countryIcon: Drawable?,
    var languageCountryCode: String?,
    var languageSelected: Boolean
)

/*
 * Holds top-level helpers used across the app. Router text is written to and read from one file
 * under the app's private files directory. setAppLocale switches the resource locale, saves the
 * chosen language position and restarts the home activity. getLanguages builds the fixed list of
 * selectable languages. The rest are small conveniences for JSON serialisation, view visibility
 * and EditText change callbacks.
 */
package app.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.google.gson.Gson

import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R

import app.language.LanguageModel
import prefs.AppPrefs

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The write runs on the IO dispatcher in a new scope tied to no lifecycle, so this returns before
 * the data is on disk. FileWriter opens the file without append mode, so each call replaces the
 * previous content. Failures are only logged.
 */
fun Context.writeTextFile(data: String) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            FileWriter(getRouterFile()).use { fileW ->
                fileW.append(data)
                fileW.flush()
            }
        } catch (e: Exception) {
            Log.d("TAG", "saveTextFile: >>${e.message}")
        }
    }
}

/**
 * Reads on the calling thread and appends '\n' after every line, so a file holding "a" returns
 * "a\n". A missing file throws FileNotFoundException, which is an IOException, so the result is an
 * empty string.
 */
fun Context.readTextFile(): String {
    val result = StringBuilder()
    try {
        val reader = BufferedReader(FileReader(getRouterFile()))
        var line: String?
        while ((reader.readLine().also { line = it }) != null) {
            result.append(line)
            result.append('\n')
        }
        reader.close() // Close the reader to release resources
    } catch (e: IOException) {
        // A missing or unreadable file yields the text read so far
    }

    return result.toString()
}

/**
 * Does nothing when the current locale language already equals the requested one. Otherwise it
 * updates the resources, stores index (0 when null) and, unless fromMain is true, finishes this
 * activity and starts the home activity. For example, going from "en" to "fr" with index 3 stores
 * position 3 and relaunches the home screen in French.
 */
fun Activity.setAppLocale(
    language: String? = null,
    index: Int? = 0,
    fromMain: Boolean = false
) {
    val appPreferences = AppPrefs(this)
    val dm = resources.displayMetrics
    val config = resources.configuration
    if (config.locale.language != language) {
        // A null language never equals the current one, so it always leads here and falls back to
        // "en".
        config.locale = Locale(language ?: "en")
        resources.updateConfiguration(config, dm)
        appPreferences.setLanguagePosition(index ?: 0)
        val intent = Intent()
        intent.setClassName(this, appPreferences.getHomeClassName())
        // NEW_TASK with CLEAR_TASK removes the existing back stack, so no earlier screen remains
        // that was inflated in the old locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (!fromMain) {
            finish()
            startActivity(intent)
        }
    }
}

/**
 * Creates the RouterData directory on first use; writeTextFile and readTextFile both go through
 * this, so they always target the same router.text file.
 */
private fun Context.getRouterFile(): File {
    val dir = File(filesDir, "RouterData")
    if (!dir.exists()) {
        dir.mkdirs()
    }
    val fileName = "router.text"
    return File(dir, fileName)
}

/**
 * Builds a new list in a fixed order of eight entries, each unselected, loading a fresh flag
 * drawable on every call. The third argument is the language code that setAppLocale passes to
 * Locale.
 */
fun getLanguages(context: Context): List<LanguageModel> {
    val languages = ArrayList<LanguageModel>()
    languages.add(
        LanguageModel(
            "English",
            ContextCompat.getDrawable(context, R.drawable.ic_country_flag_eng),
            "en",
            false
        )
    )
    languages.add(
        LanguageModel(
            "Hindi",
            ContextCompat.getDrawable(context, R.drawable.ic_country_flag_hindi),
            "hi",
            false
        )
    )
    languages.add(
        LanguageModel(
            "عربي",
            ContextCompat.getDrawable(context, R.drawable.ic_country_flag_arabic),
            "ar",
            false
        )
    )
    languages.add(
        LanguageModel(
            "Française",
            ContextCompat.getDrawable(context, R.drawable.ic_country_flag_franc),
            "fr",
            false
        )
    )
    languages.add(
        LanguageModel(
            "Indonesia",
            ContextCompat.getDrawable(context, R.drawable.ic_country_flag_indonesia),
            "id",
            false
        )
    )
    languages.add(
        LanguageModel(
            "Português",
            ContextCompat.getDrawable(context, R.drawable.ic_country_flag_indonesia_portuguese),
            "pt",
            false
        )
    )
    languages.add(
        LanguageModel(
            "Español",
            ContextCompat.getDrawable(context, R.drawable.ic_country_flag_espan),
            "es",
            false
        )
    )
    languages.add(
        LanguageModel(
            "Русский",
            ContextCompat.getDrawable(context, R.drawable.ic_country_flag_indonesia_rusia),
            "ru",
            false
        )
    )
    return languages
}

/**
 * Serialises with a new Gson instance on each call, so Gson's default settings apply.
 */
fun <T> toJsonString(dataObject: T): String {
    return Gson().toJson(dataObject)
}

fun View.showView() {
    this.visibility = View.VISIBLE
}

/**
 * GONE removes the view from layout, while invisibleView below keeps its space.
 */
fun View.hideView() {
    this.visibility = View.GONE
}

fun View.invisibleView() {
    this.visibility = View.INVISIBLE
}


/**
 * Only onTextChanged forwards anything, passing the whole current text on every edit. A null
 * CharSequence would arrive as the string "null" because toString is called on a nullable value.
 */
fun EditText.setOnTextChange(callBack: (value: String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            callBack.invoke(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
        }

    })
}

/*
 * Copies a word list from the app's assets into private shared preferences, one entry per line.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

// Reads the bundled word list and stores it, trimmed and lower-cased, in shared preferences.
internal fun MainActivity.loadRestrictedWords() {
    val restrictedWords = mutableSetOf<String>()
    try {
        val inputStream = assets.open("restricted_words.txt")
        val reader = BufferedReader(InputStreamReader(inputStream))
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            // Trimming and lower-casing make the set merge lines that differ only in case or
            // surrounding spaces.
            restrictedWords.add(line!!.trim().lowercase())
        }
        reader.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val sharedPrefs = getSharedPreferences("RestrictedWordsPrefs", Context.MODE_PRIVATE)
    val editor = sharedPrefs.edit()
    // This replaces any set stored earlier under the key, and apply writes it to disk
    // asynchronously.
    editor.putStringSet("restricted_words", restrictedWords)
    editor.apply()
}

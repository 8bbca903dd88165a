/*
 * Keeps the chosen logo, tattoo and sticker design types and one boolean save flag in the private
 * preferences file "mySharedPreferences". Each setter puts one key on a single shared editor and
 * applies it asynchronously, and the aliases at the end forward to those setters.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler

import android.content.Context
import android.content.SharedPreferences

class DesignPrefs(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("mySharedPreferences", Context.MODE_PRIVATE)
    /**
     * Created once and reused by every setter, so each apply also commits any other edit still
     * pending on it.
     */
    val editor: SharedPreferences.Editor = prefs.edit()


    fun saveLogosType(type: String?) {
        // A null type removes the key rather than storing null.
        editor.putString("design_type_logos", type)
        editor.apply()
    }

    fun saveTattoosType(type: String?) {
        editor.putString("design_type_tattoos", type)
        editor.apply()
    }
    fun saveStickersType(type: String?) {
        editor.putString("design_type_stickers", type)
        editor.apply()
    }


    fun setNewSaveFlag(value: Boolean) {
        editor.putBoolean("isNewSaveTrue", value)
        editor.apply()
    }

    // Other names the screens use for the members above
    val preferences: SharedPreferences get() = prefs
    val sharedPreferences: SharedPreferences get() = prefs
    fun markSaveEnabled(value: Boolean) = setNewSaveFlag(value)
    fun setProSplash(value: Boolean) = setNewSaveFlag(value)
    fun setLogoStyle(type: String?) = saveLogosType(type)
    fun setLogoDesign(type: String?) = saveLogosType(type)
    fun setTattooStyle(type: String?) = saveTattoosType(type)
    fun setTattooDesign(type: String?) = saveTattoosType(type)
    fun setStickerStyle(type: String?) = saveStickersType(type)
    fun setStickerDesign(type: String?) = saveStickersType(type)
}

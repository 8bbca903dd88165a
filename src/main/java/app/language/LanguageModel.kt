/*
 * Holds one language entry with display names, an icon, a code and a mutable selected flag;
 * equals, hashCode and toString cover all five values.
 */
package app.language

import android.graphics.drawable.Drawable

class LanguageModel(
    val countyName: String?,
    val countyNameEnglish: String?
    , val countyIcon: Drawable?,
    val languageCountyCode: String?
) {
    /**
     * Part of equals and hashCode, so flipping it changes both, and an instance already placed in
     * a hash-based collection would then not be found.
     */
    var selected = false


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageModel) return false

        if (countyName != other.countyName) return false
        if (countyNameEnglish != other.countyNameEnglish) return false
        if (countyIcon != other.countyIcon) return false
        if (languageCountyCode != other.languageCountyCode) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * Uses a 31-multiplier hash with null fields counted as 0; for example, all four fields null
     * and selected true gives 0 at each step, then 31*0+1 = 1.
     */
    override fun hashCode(): Int {
        var result = countyName?.hashCode() ?: 0
        result = 31 * result + (countyNameEnglish?.hashCode() ?: 0)
        result = 31 * result + (countyIcon?.hashCode() ?: 0)
        result = 31 * result + (languageCountyCode?.hashCode() ?: 0)
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LanguageModel(countyName=$countyName, countyNameEnglish=$countyNameEnglish, countyIcon=$countyIcon, languageCountyCode=$languageCountyCode, isLanguageSelected=$selected)"
    }

}

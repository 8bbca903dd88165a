package app.language

import android.content.Context
import androidx.core.content.ContextCompat
import com.application.appsrc.R

/**
 * The languages the app offers, in list order: the stored language index points into it.
 */
fun languageList(context: Context): ArrayList<LanguageModel> = arrayListOf(
    LanguageModel("English", "English", ContextCompat.getDrawable(context, R.drawable.flag_en), "en"),
    LanguageModel("हिन्दी", "Hindi", ContextCompat.getDrawable(context, R.drawable.flag_hi), "hi"),
    LanguageModel("Español", "Spanish", ContextCompat.getDrawable(context, R.drawable.flag_es), "es"),
    LanguageModel("Français", "French", ContextCompat.getDrawable(context, R.drawable.flag_fr), "fr"),
    LanguageModel("Deutsch", "German", ContextCompat.getDrawable(context, R.drawable.flag_de), "de"),
    LanguageModel("Português", "Portuguese", ContextCompat.getDrawable(context, R.drawable.flag_pt), "pt"),
    LanguageModel("العربية", "Arabic", ContextCompat.getDrawable(context, R.drawable.flag_ar), "ar"),
    LanguageModel("Русский", "Russian", ContextCompat.getDrawable(context, R.drawable.flag_ru), "ru"),
    LanguageModel("Bahasa Indonesia", "Indonesian", ContextCompat.getDrawable(context, R.drawable.flag_in), "in"),
    LanguageModel("日本語", "Japanese", ContextCompat.getDrawable(context, R.drawable.flag_ja), "ja")
)

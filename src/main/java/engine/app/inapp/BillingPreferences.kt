package engine.app.inapp

import android.content.Context
import android.content.SharedPreferences

/**
 * Which plans the billing pages saw bought (keys is_premium for pro, is_weekly ... is_yearly); the
 * pages copy each value into its Slave.IS_* flag right after setting it.
 */
class BillingPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("engine_billing_prefs", Context.MODE_PRIVATE)
    val pref: SharedPreferences get() = preferences

    fun setPro(value: Boolean) = preferences.edit().putBoolean("is_premium", value).apply()
    fun setWeekly(value: Boolean) = preferences.edit().putBoolean("is_weekly", value).apply()
    fun setMonthly(value: Boolean) = preferences.edit().putBoolean("is_monthly", value).apply()
    fun setQuarterly(value: Boolean) = preferences.edit().putBoolean("is_quarterly", value).apply()
    fun setHalfYearly(value: Boolean) = preferences.edit().putBoolean("is_halfyearly", value).apply()
    fun setYearly(value: Boolean) = preferences.edit().putBoolean("is_yearly", value).apply()
}

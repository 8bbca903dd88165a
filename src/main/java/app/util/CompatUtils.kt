package app.util

import androidx.core.graphics.drawable.DrawableCompat as DrawableTintCompat
import androidx.core.graphics.drawable.TintAwareDrawable as TintableDrawable
import androidx.core.graphics.drawable.WrappedDrawable

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import engine.app.fcm.GCMPreferences

abstract class CompatUtils {
    abstract fun <T> resolveEntries(key: String, value: List<T>): List<T>

    companion object {
        fun incrementFeature(preferences: GCMPreferences, sourceKey: String, targetKey: String) {
            // Only targetKey is written; sourceKey keeps its value unless both keys are equal.
            val currentValue = preferences.getFeatureValue(sourceKey)
            preferences.setFeatureValue(targetKey, currentValue + 1)
        }

        fun loadEmojiConsistencySet(): Set<*> {
            return try {
                // Looked up by reflection; a missing class or method, any thrown error, or an
                // element that is not an IntArray yields an empty set.
                val clazz = Class.forName("android.text.EmojiConsistency")
                val method = clazz.getMethod("getEmojiConsistencySet", *emptyArray())
                val result = method.invoke(null, *emptyArray<Any>())
                when {
                    result == null -> emptySet<Any>()
                    (result as Set<*>).any { it !is IntArray } -> emptySet<Any>()
                    else -> result as Set<*>
                }
            } catch (_: Throwable) {
                emptySet<Any>()
            }
        }

        // Last element of the progression from value towards end with the given step
        fun alignEndToStep(value: Int, end: Int, step: Int): Int {
            return when {
                step > 0 -> {
                    if (value >= end) end else {
                        var s = step
                        var e = end
                        // Kotlin's % keeps the dividend's sign, so adding s maps each remainder
                        // into 0 until s. Example: value 0, end 10, step 3 gives ee 1, vv 0, r 1,
                        // result 9, the last of 0, 3, 6, 9.
                        val ee = (e % s).let { if (it < 0) it + s else it }
                        val vv = (value % s).let { if (it < 0) it + s else it }
                        val r = ((ee - vv) % s).let { if (it < 0) it + s else it }
                        end - r
                    }
                }
                step < 0 -> {
                    if (value <= end) end else {
                        var s = -step
                        var e = end
                        val ee = (e % s).let { if (it < 0) it + s else it }
                        val vv = (value % s).let { if (it < 0) it + s else it }
                        // Example: value 10, end 0, step -3 gives ee 0, vv 1, r 1, result 1, the
                        // last of 10, 7, 4, 1.
                        val r = ((vv - ee) % s).let { if (it < 0) it + s else it }
                        end + r
                    }
                }
                else -> throw IllegalArgumentException("Step is zero.")
            }
        }

        fun tintDrawable(drawable: Drawable, i: Int) {
            DrawableTintCompat.setTint(drawable, i)
        }

        fun applyTintList(drawable: Drawable, tintList: ColorStateList?) {
            DrawableTintCompat.setTintList(drawable, tintList)
        }

        fun applyTintMode(drawable: Drawable, mode: PorterDuff.Mode?) {
            DrawableTintCompat.setTintMode(drawable, mode)
        }

        // A wrapped drawable unwraps to null; any other drawable is returned as is
        fun unwrapDrawable(drawable: Drawable): Drawable? {
            return if (drawable is WrappedDrawable) {
                drawable as WrappedDrawable
                drawable as TintableDrawable
                null
            } else {
                drawable
            }
        }
    }
}

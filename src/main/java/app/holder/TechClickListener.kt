/*
 * Turns a click on a fixed position into a call on the owner's callbacks. Positions 0 to 4 send a
 * tech name and a group to bannerCallback, positions 5 to 8 send a code to rewardedCallback, and
 * any other position sends 108.
 */
package app.holder

import android.view.View

class TechClickListener(
    private val owner: TrendingAdapter,
    private val position: Int
)
    : View.OnClickListener {
    /**
     * Because of ?., a null callback makes the click a no-op.
     */
    override fun onClick(v: View?) {
         when(position) {
             0 ->  owner.bannerCallback?.invoke("tech_baby", 1)
             1 ->  owner.bannerCallback?.invoke("tech_teenager", 1)
             2 ->  owner.bannerCallback?.invoke("tech_young_adult", 2)
             3 ->  owner.bannerCallback?.invoke("mid_age_adult", 2)
             4 ->  owner.bannerCallback?.invoke("senior_age_adult", 3)
             5 ->  owner.rewardedCallback?.invoke(101)
            6 ->  owner.rewardedCallback?.invoke(103)
            7 ->  owner.rewardedCallback?.invoke(102)
            8 ->  owner.rewardedCallback?.invoke(104)
            else ->  owner.rewardedCallback?.invoke(108)

        }
    }
}

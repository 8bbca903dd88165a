/*
 * Timer task that steps a TrendingAdapter's pager forward one page per tick, using the adapter's
 * slider-paused flag to skip a tick.
 */
package app.holder;

import androidx.viewpager2.widget.ViewPager2;

import java.util.TimerTask;

public final class DelayedUiTask extends TimerTask {
    public final TrendingAdapter host;
    public final PagerViewHolder owner;

    public DelayedUiTask(PagerViewHolder pagerViewHolder, TrendingAdapter trendingAdapter) {
        this.host = trendingAdapter;
        this.owner = pagerViewHolder;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        TrendingAdapter trendingAdapter = this.host;
        boolean paused = trendingAdapter.getSliderPaused();
        // A tick that finds the flag false only sets it and moves nothing, so after the flag is
        // cleared the page advances one tick later.
        if (!paused) {
            trendingAdapter.setSliderPaused(true);
        } else {
            // Timer ticks run on the timer's own thread, and ViewPager2 must be changed on the UI
            // thread.
            trendingAdapter.getActivity().runOnUiThread(() -> {
                // Advances one page and wraps to 0 at the last page. Without an adapter the last index is taken as 0.
                ViewPager2 pager = (ViewPager2) this.owner.getBinding().pagerView;
                int lastIndex = pager.getAdapter() != null ? pager.getAdapter().getItemCount() - 1 : 0;
                pager.setCurrentItem(pager.getCurrentItem() != lastIndex ? pager.getCurrentItem() + 1 : 0, true);
            });
        }
    }
}

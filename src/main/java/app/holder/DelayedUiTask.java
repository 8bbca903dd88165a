package app.holder;

import app.callbacks.CallbackRunnable;

import java.util.TimerTask;

public final class DelayedUiTask extends TimerTask {
    public final TrendingAdapter host;
    public final PagerViewHolder owner;

    public DelayedUiTask(PagerViewHolder pagerViewHolder, TrendingAdapter trendingAdapter) {
        this.host = trendingAdapter;
        this.owner = pagerViewHolder;
    }

    /**
     * Runs on the Timer thread. The first run only sets sliderPaused; later runs post the callback
     * to the UI thread.
     */
    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        TrendingAdapter trendingAdapter = this.host;
        boolean paused = trendingAdapter.sliderPaused;
        if (!paused) {
            trendingAdapter.sliderPaused = true;
        } else {
            trendingAdapter.activity.runOnUiThread(new CallbackRunnable(this.owner, 25));
        }
    }
}

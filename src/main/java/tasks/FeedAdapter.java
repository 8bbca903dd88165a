package tasks;

/**
 * What the rewarded prompt's buttons act on: the feature behind the prompt and its callback.
 */
public interface FeedAdapter {
}

package app.style;

/**
 * The request failed: an error answer, no answer or no connection.
 */
public final class ErrorState extends GenerationState {
    @Override
    public final String toString() {
        return "Error";
    }
}

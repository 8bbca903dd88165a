package app.style;

/**
 * State of one generation request as the view model publishes it: LoadingState, then
 * SuccessState with the server's answer or ErrorState.
 */
public abstract class GenerationState {
}

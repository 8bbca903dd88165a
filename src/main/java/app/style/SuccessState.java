package app.style;

/**
 * The request succeeded; response is the parsed answer (an ImageGenerationResponse), possibly null.
 */
public final class SuccessState extends GenerationState {
    private final Object response;

    public SuccessState(Object response) {
        this.response = response;
    }

    public final Object getResponse() {
        return response;
    }

    @Override
    public final String toString() {
        return "Success(response=" + response + ")";
    }
}

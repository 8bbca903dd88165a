/*
 * Represents a loading GenerationState that declares no fields, so equality, hash and text are all
 * fixed values.
 */
package app.style;

public final class LoadingState extends GenerationState {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoadingState)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return 1;
    }

    /**
     * The text is a constant; this class stores no flag of its own.
     */
    @Override
    public final String toString() {
        return "Loading(isLoading=true)";
    }
}

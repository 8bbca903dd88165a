/*
 * Callback run with a finished Task2. TaskRunnable either stores its return value as a result or,
 * for kind 1, chains it as a Task2.
 */
package tasks;

public interface Continuation2 {
    Object then(Task2 task2);
}

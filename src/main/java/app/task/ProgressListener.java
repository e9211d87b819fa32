/*
 * Receives progress as a percentage and a final completion signal.
 */
package app.task;

public abstract interface ProgressListener {
    public abstract void onProgress(int percent);

    public abstract void onComplete();
}

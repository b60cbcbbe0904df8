// Stand-in for the ark hearing-aid SDK's com.quarivik.AsyncResult (the SDK's native peers are missing; the
// tree holds only ProductManager). The state of an asynchronous SDK operation: progress, finished, cancelled, and the error it ended with.
package com.quarivik;

public class AsyncResult {
    private final int progressMaximum;
    private int progressValue;
    private boolean finished;
    private boolean canceled;
    private ArkException error;

    public AsyncResult(int progressMaximum) {
        this.progressMaximum = progressMaximum;
    }

    /** Ends the operation: with null it succeeded, otherwise it failed with that error. */
    public synchronized void finish(ArkException error) {
        this.error = error;
        progressValue = progressMaximum;
        finished = true;
    }

    public synchronized void cancel() {
        canceled = true;
        finished = true;
    }

    public synchronized boolean isIsFinished() {
        return finished;
    }

    public synchronized boolean isIsCanceled() {
        return canceled;
    }

    public synchronized int getProgressValue() {
        return progressValue;
    }

    public int getProgressMaximum() {
        return progressMaximum;
    }

    /** Throws the error the operation ended with, or that it was cancelled. */
    public synchronized void getResult() throws ArkException {
        if (canceled) {
            throw new ArkException("operation cancelled");
        }
        if (error != null) {
            throw error;
        }
    }
}

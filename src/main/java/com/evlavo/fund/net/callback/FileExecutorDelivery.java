package com.evlavo.fund.net.callback;

import android.os.Handler;

import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.IFileListener;

import java.util.concurrent.Executor;

/**
 * Delivers file-transfer callbacks on the thread that owns the given Handler, so listeners may
 * touch UI state directly.
 */
public class FileExecutorDelivery {
    /** Used for posting results to the handler's thread. */
    private final Executor mResponsePoster;

    /**
     * Creates a new response delivery interface.
     *
     * @param handler {@link Handler} to post responses on
     */
    public FileExecutorDelivery(final Handler handler) {
        // Make an Executor that just wraps the handler.
        mResponsePoster = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    /**
     * Delivers a successful file result to the listener.
     */
    public void postResponse(final Object response, final ReqParams params,
            final IFileListener listener) {
        // A null listener means nobody is waiting, so nothing is posted to the handler.
        if (listener == null) {
            return;
        }

        mResponsePoster.execute(new Runnable() {

            @Override
            public void run() {
                listener.onFileSuccess(response, params);
            }
        });
    }

    /**
     * Posts the loading progress to the listener.
     */
    public void postLoding(final long currentBytes, final long totalBytes,
            final IFileListener listener) {
        if (listener == null) {
            return;
        }

        // Each progress update is a separate post, so callbacks arrive in the order they were sent
        // but after this method returns.
        mResponsePoster.execute(new Runnable() {

            @Override
            public void run() {
                listener.onFileLoading(currentBytes, totalBytes);
            }
        });
    }

    /**
     * Posts an error message to the listener.
     */
    public void postOnError(final String param, final IFileListener listener) {
        if (listener == null) {
            return;
        }

        // The error text is handed to the listener unchanged, and null is allowed through.
        mResponsePoster.execute(new Runnable() {
            @Override
            public void run() {
                listener.onFileError(param);
            }
        });
    }
}

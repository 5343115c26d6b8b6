/*
 * Delivers file-transfer callbacks (success, progress, error) to an IFileListener by posting them
 * to the Handler given at construction, so the listener runs on that Handler's thread instead of
 * the caller's. Every post method skips the post when the listener is null.
 */
package com.evlavo.fund.net.file;

import android.os.Handler;

import com.evlavo.fund.net.interfaces.IFileListener;

import java.util.concurrent.Executor;

public class FileExecutorDelivery {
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
                // The command is queued on the Handler's Looper and runs later, not inline.
                handler.post(command);
            }
        };
    }

    
    /**
     * 成功回调
     */
    public void postResponse(final Object data , final IFileListener download) {
    	if(null != download){
	        mResponsePoster.execute(new Runnable() {
	        	// The second argument of onFileSuccess is always passed as null here.
	        	@Override public void run(){ download.onFileSuccess(data, null); }
	        });
    	}
    }
    
    /**
	 * 下载进度回调
	 */
    public void postLoding(final long curProgress , final long totalProgress,final IFileListener download) {
		if(null != download){
        	mResponsePoster.execute(new Runnable() {
        		@Override public void run(){ download.onFileLoading(curProgress, totalProgress); }
        	});
		}
    }
    
    
    
    /**
     *  错误回调
     */
    public void postOnError(final String msg,final IFileListener download) {
		if(null != download){
			mResponsePoster.execute(new Runnable() {
				@Override public void run(){ download.onFileError(msg);}
			});
		}
    }
}

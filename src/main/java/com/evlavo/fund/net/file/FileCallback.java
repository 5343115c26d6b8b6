/*
 * Receives the raw HTTP response of an upload or download request and reports progress, result or
 * error to an IFileListener through a delivery bound to the main looper. For uploads it reads the
 * body as a string and, when a type is set, parses it with Gson. For downloads it streams the body
 * into a file created by DownloadFileUtil, posting progress after each chunk of up to 2048 bytes
 * and finally the saved path. All settings are taken from ReqParams in the constructor.
 */
package com.evlavo.fund.net.file;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonUtils;
import com.evlavo.fund.net.callback.FileExecutorDelivery;
import com.evlavo.fund.net.callback.HttpResponseHandler;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interfaces.IFileListener;
import okhttp3.Call;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

public class FileCallback extends HttpResponseHandler {
    /**
     * Created once with a Handler on the main Looper and shared by every instance.
     */
    private static FileExecutorDelivery mDelivery = new FileExecutorDelivery(new Handler(Looper.getMainLooper()));
    private IFileListener mListener;
    private boolean mUploadOpt;
    private Type mType;
    private String mFileName;
    private ReqParams mReqParams;


    public FileCallback(ReqParams reqParams,IFileListener listener ){
        this.mReqParams = reqParams;
        this.mUploadOpt = reqParams.isUploadFile();
        this.mType = reqParams.getCls();
        this.mFileName = reqParams.getFileName();
        this.mListener = listener;
    }

    @Override
    public void onFailure(Call call, String msg, WrapException expt) {
        // Only the exception's message is delivered; msg is not passed on.
        mDelivery.postOnError(expt.getMessage(),mListener);
    }

    @Override
    public void onResult(Call call, Response response) {
        try {
            handResult(call, response);
        } catch (IOException e) {
            e.printStackTrace();
            mDelivery.postOnError(e.getMessage(),mListener);
        }
    }


    /**
     * 处理http通讯返回结果
     * @param result 返回结果
     */
    private void handResult(Call call, Response result) throws IOException {

        if (mUploadOpt){
            if (mType==null) {

                // With no target type, the raw body string is delivered as the result.
                mDelivery.postResponse(result.body().string(),mReqParams,mListener);
            }else{
                String resultValue = result.body().string();
                Object resultData = GsonUtils.toObj(resultValue, mType);
                mDelivery.postResponse(resultData,mReqParams,mListener);
            }
        }else {
            InputStream is = null;
            byte[] buf    = new byte[2048];
            int len    = 0;
            FileOutputStream fos = null;
            long current = 0;
            File file = null;
            try {
                is = result.body().byteStream();
                // OkHttp reports -1 when the length is unknown, so listeners can receive a total
                // of -1.
                long total = result.body().contentLength();
                try {
                    // If the file can't be created, the error is posted and the method returns;
                    // the finally block still closes the input stream.
                    file = DownloadFileUtil.createFile(mFileName, result);
                } catch (Exception e) {
                    //创建文件失败
                    mDelivery.postOnError(e.getMessage(),mListener);
                    return;
                }
                fos = new FileOutputStream(file);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    current += len;
                    // Progress is posted after every read. A 5000-byte body reports 2048, 4096 and
                    // then 5000.
                    mDelivery.postLoding(current,total,mListener);
                }
                fos.flush();
                // The final count is posted once more after flushing, followed by the saved file
                // path as the response.
                mDelivery.postLoding(current, total,mListener);
                mDelivery.postResponse(file.getPath(),mReqParams,mListener);
            }catch (Exception e){
                //下载失败
                e.printStackTrace();
                // Removes the partly written file, so no incomplete file remains at the path after
                // an error.
                deleteTmpFile(file);
                mDelivery.postOnError(e.getMessage(),mListener);
            }finally {
                try {
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                }catch (Exception exp){
                    exp.printStackTrace();
                }
            }

        }

    }

    private static void deleteTmpFile(File file) {
        if (file == null) {
            return;
        }
        if (file.exists()){
            file.delete();
        }
    }
}

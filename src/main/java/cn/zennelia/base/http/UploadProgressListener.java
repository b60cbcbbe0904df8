/*
 * Callback reporting upload progress as a total and a current amount.
 */
package cn.zennelia.base.http;

public interface UploadProgressListener {
    void onProgress(long total, long current);
}

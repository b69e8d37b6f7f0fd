/*
 * Callback that receives a float progress value through onProgress.
 */
package garteto.util;

public interface ProgressListener {

    public void onProgress(float percentage);
}

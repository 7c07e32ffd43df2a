// Stand-in for a positioning SDK upload worker: minimal type written so that the first commit's library-internal file(s) unnamed/UploadManager.java compile.
package unnamed;

public class WifiUploadWorker {
    public WifiUploadWorker(UploadManager manager, WifiScanBuffer source) {
    }
}

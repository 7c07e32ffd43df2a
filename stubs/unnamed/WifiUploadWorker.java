// Stand-in for a positioning SDK upload worker: minimal type written so that the first commit's library-internal file unnamed/UploadManager.java compiles.
package unnamed;

public class WifiUploadWorker {
    public WifiUploadWorker(UploadManager manager, WifiScanBuffer source) {
    }
}

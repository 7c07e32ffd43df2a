// Stand-in for a positioning SDK upload value type: minimal type written so that the first commit's library-internal file unnamed/UploadManager.java compiles.
package unnamed;

public class PrecisionContext {
}

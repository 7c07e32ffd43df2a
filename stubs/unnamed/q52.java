// Stand-in for an obfuscated measurement-library request: minimal type written so that the first commit's library-internal file unnamed/DeferredRequest.java compiles.
package unnamed;

public class q52 {
}

// Stand-in for androidx.transition's package-private WindowIdImpl: minimal type written so that the first commit's library-internal file unnamed/BinderWrapper.java compiles.
package unnamed;

public interface WindowToken {
}

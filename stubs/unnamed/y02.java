// Stand-in for an obfuscated measurement-library class: minimal type written so that the first commit's library-internal file unnamed/DeferredRequest.java compiles.
package unnamed;

public abstract class y02 {
    public Target target;

    public static Target S7(y02 owner) {
        return owner.target;
    }

    public interface Target {
        void p();

        void k0(q52 request);
    }
}

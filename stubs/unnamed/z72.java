// Stand-in for an obfuscated Play Tasks continuation holder: minimal type written so that the first commit's library-internal file unnamed/ResultDeliveryRunnable.java compiles.
package unnamed;

public abstract class z72 {
    public Sink sink;
    public Step step;

    public static Sink b(z72 owner) {
        return owner.sink;
    }

    public static Step c(z72 owner) {
        return owner.step;
    }

    public interface Sink {
        void A();

        void y(Exception e);

        void z(Object result);
    }

    public interface Step {
        Object a(s72 task) throws Exception;
    }
}

// Stand-in for Play services' SafeParcelable annotations (not served here): minimal type written so that the first commit's library-internal file unnamed/LocationRequestUpdateData.java compiles.
package unnamed;

public interface gr0 {
    @interface a {
        String creator();
    }

    @interface b {
    }

    @interface c {
        String defaultValueUnchecked() default "";

        String getter() default "";

        int id();

        String type() default "";
    }

    @interface e {
        int id();
    }

    @interface f {
        int[] value();
    }
}

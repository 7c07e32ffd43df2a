package unnamed;

/**
     * Bundles the attributes of the {@link j22#p(String, String, Object, long)} method and provides a common
     * {@link Runnable#run()} interface.
     */
    public final class DeferredCall2 implements Runnable {

        public final j22 owner;

        public final String why;
        public final String kind;
        public final Object what;
        public final long when;


        /**
         * All arguments are fixed at construction, so a later run passes the original when value,
         * not the time at which it runs.
         */
        public DeferredCall2(j22 owner, String why, String kind, Object what, long when) {
            this.owner = owner;

            this.why = why;
            this.kind = kind;
            this.what = what;
            this.when = when;
        }

        @Override
        public final void run() {
            owner.p(why, kind, what, when);
        }
    }

// Stand-in for the measurement library's service client (not served here): minimal type written so that the first commit's library-internal file unnamed/AppInstanceIdTask.java compiles.
package unnamed;

public abstract class MeasurementServiceClient {
    public MeasurementRuntime runtime;

    public static MeasurementService getService(MeasurementServiceClient client) {
        return null;
    }

    public static void onServiceUsed(MeasurementServiceClient client) {
    }

    public interface MeasurementRuntime {
        Config getConfig();

        Preferences getPreferences();

        Logger getLogger();

        Identity getIdentity();

        ResultSender getResultSender();
    }

    public interface Config {
        boolean isEnabled(String key, Object flag);
    }

    public abstract static class Preferences {
        public StringPref appInstanceId;

        public abstract Consent getConsent();
    }

    public interface StringPref {
        void set(String value);
    }

    public interface Consent {
        boolean isAnalyticsStorageAllowed();
    }

    public interface Logger {
        Log error();

        Log warning();
    }

    public interface Log {
        void log(String message);

        void logWith(String message, Object arg);
    }

    public interface Identity {
        void setAppInstanceId(String id);
    }

    public interface ResultSender {
        void sendString(IdCallback callback, String value);
    }
}

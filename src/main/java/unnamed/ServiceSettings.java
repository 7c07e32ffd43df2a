/*
 * Exposes the settings held by BaseSettings under this concrete type: each getter and setter
 * overrides the base method only to call it, so storage, defaults and any checks come from
 * BaseSettings. String properties cover connection details such as host, port, scheme, path and
 * server URL, plus credentials, locale, region and time zone. Boolean properties are flags such as
 * active, cached, debug, logging and offline. Changing behaviour means editing BaseSettings or
 * adding logic inside one of these overrides.
 */
package unnamed;

public class ServiceSettings extends BaseSettings {
    /**
     * Java serialization compares this fixed version when reading objects back, so changing it
     * makes data written with the old value unreadable. Keeping it fixed avoids a computed version
     * that would shift whenever members change.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public String getApiKey() {
        return super.getApiKey();
    }

    @Override
    public String getHost() {
        return super.getHost();
    }

    @Override
    public String getLocale() {
        return super.getLocale();
    }

    @Override
    public String getPassword() {
        return super.getPassword();
    }

    @Override
    public String getPath() {
        return super.getPath();
    }

    /**
     * The port is kept as a String, so this class does no numeric range check; values such as
     * "8080" and "abc" both pass through unchanged.
     */
    @Override
    public String getPort() {
        return super.getPort();
    }

    @Override
    public String getRegion() {
        return super.getRegion();
    }

    @Override
    public String getScheme() {
        return super.getScheme();
    }

    /**
     * The server URL has its own getter and setter next to host, port, scheme and path; this class
     * does not build it from those parts.
     */
    @Override
    public String getServerUrl() {
        return super.getServerUrl();
    }

    @Override
    public String getTimeZone() {
        return super.getTimeZone();
    }

    @Override
    public String getToken() {
        return super.getToken();
    }

    @Override
    public String getUserName() {
        return super.getUserName();
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public boolean isCached() {
        return super.isCached();
    }

    @Override
    public boolean isDebug() {
        return super.isDebug();
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }

    @Override
    public boolean isLogging() {
        return super.isLogging();
    }

    @Override
    public boolean isOffline() {
        return super.isOffline();
    }

    @Override
    public boolean isRecording() {
        return super.isRecording();
    }

    @Override
    public boolean isVerbose() {
        return super.isVerbose();
    }

    @Override
    public void setActive(boolean z) {
        super.setActive(z);
    }

    @Override
    public void setApiKey(String str) {
        super.setApiKey(str);
    }

    @Override
    public void setCached(boolean z) {
        super.setCached(z);
    }

    @Override
    public void setDebug(boolean z) {
        super.setDebug(z);
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
    }

    @Override
    public void setHost(String str) {
        super.setHost(str);
    }

    @Override
    public void setLocale(String str) {
        super.setLocale(str);
    }

    @Override
    public void setLogging(boolean z) {
        super.setLogging(z);
    }

    @Override
    public void setOffline(boolean z) {
        super.setOffline(z);
    }

    /**
     * The value reaches BaseSettings unchanged; this class rejects neither null nor empty strings.
     */
    @Override
    public void setPassword(String str) {
        super.setPassword(str);
    }

    @Override
    public void setPath(String str) {
        super.setPath(str);
    }

    @Override
    public void setPort(String str) {
        super.setPort(str);
    }

    @Override
    public void setRecording(boolean z) {
        super.setRecording(z);
    }

    @Override
    public void setRegion(String str) {
        super.setRegion(str);
    }

    @Override
    public void setScheme(String str) {
        super.setScheme(str);
    }

    @Override
    public void setServerUrl(String str) {
        super.setServerUrl(str);
    }

    @Override
    public void setTimeZone(String str) {
        super.setTimeZone(str);
    }

    @Override
    public void setToken(String str) {
        // Like the password, the token goes straight to the base setter with no check in this
        // class.
        super.setToken(str);
    }

    @Override
    public void setUserName(String str) {
        super.setUserName(str);
    }

    @Override
    public void setVerbose(boolean z) {
        super.setVerbose(z);
    }
}

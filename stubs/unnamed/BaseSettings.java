// Stand-in for the settings base class of the service library: minimal type written so that the first commit's library-internal file unnamed/ServiceSettings.java compiles.
package unnamed;

import java.io.Serializable;

public class BaseSettings implements Serializable {
    private String apiKey;
    private String host;
    private String locale;
    private String password;
    private String path;
    private String port;
    private String region;
    private String scheme;
    private String serverUrl;
    private String timeZone;
    private String token;
    private String userName;
    private boolean active;
    private boolean cached;
    private boolean debug;
    private boolean enabled;
    private boolean logging;
    private boolean offline;
    private boolean recording;
    private boolean verbose;

    public String getApiKey() { return apiKey; }
    public void setApiKey(String value) { this.apiKey = value; }
    public String getHost() { return host; }
    public void setHost(String value) { this.host = value; }
    public String getLocale() { return locale; }
    public void setLocale(String value) { this.locale = value; }
    public String getPassword() { return password; }
    public void setPassword(String value) { this.password = value; }
    public String getPath() { return path; }
    public void setPath(String value) { this.path = value; }
    public String getPort() { return port; }
    public void setPort(String value) { this.port = value; }
    public String getRegion() { return region; }
    public void setRegion(String value) { this.region = value; }
    public String getScheme() { return scheme; }
    public void setScheme(String value) { this.scheme = value; }
    public String getServerUrl() { return serverUrl; }
    public void setServerUrl(String value) { this.serverUrl = value; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String value) { this.timeZone = value; }
    public String getToken() { return token; }
    public void setToken(String value) { this.token = value; }
    public String getUserName() { return userName; }
    public void setUserName(String value) { this.userName = value; }
    public boolean isActive() { return active; }
    public void setActive(boolean value) { this.active = value; }
    public boolean isCached() { return cached; }
    public void setCached(boolean value) { this.cached = value; }
    public boolean isDebug() { return debug; }
    public void setDebug(boolean value) { this.debug = value; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean value) { this.enabled = value; }
    public boolean isLogging() { return logging; }
    public void setLogging(boolean value) { this.logging = value; }
    public boolean isOffline() { return offline; }
    public void setOffline(boolean value) { this.offline = value; }
    public boolean isRecording() { return recording; }
    public void setRecording(boolean value) { this.recording = value; }
    public boolean isVerbose() { return verbose; }
    public void setVerbose(boolean value) { this.verbose = value; }
}

// Stand-in for the positioning SDK's version value: minimal type written so that the first commit's library-internal files unnamed/DeviceInfo.java, unnamed/NavigationSettings.java compile.
package unnamed;

public class Version {
    public Version(String version) {
    }
}

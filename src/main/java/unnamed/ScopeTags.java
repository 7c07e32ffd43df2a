/*
 * Groups scope tag string constants inside a source-retained annotation, so the annotation is
 * dropped at compile time while its implicitly static constants stay usable.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScopeTags {
    String COMMON_SCOPE = "COMMON";
    String FITNESS_SCOPE = "FITNESS";
    String DRIVE_SCOPE = "DRIVE";
    String GCM_SCOPE = "GCM";
    String LOCATION_SHARING_SCOPE = "LOCATION_SHARING";
    String LOCATION_SCOPE = "LOCATION";
    String EMPTY_SCOPE = "";
    String SECURITY_SCOPE = "SECURITY";
    String REMINDERS_SCOPE = "REMINDERS";
    String ICING_SCOPE = "ICING";
}

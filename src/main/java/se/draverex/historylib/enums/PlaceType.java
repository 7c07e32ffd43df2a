/*
 * Pairs place kinds with integer ids, and fromId scans every constant for a matching id.
 */
package se.draverex.historylib.enums;

public enum PlaceType {
    UNKNOWN(0),
    GUIDEPLACE(1),
    INFOPLACE(2),
    SFXPLACE(3),
    VIAPLACE(4);

    public int type;

    PlaceType(int id) {
        this.type = id;
    }

    public static PlaceType fromId(int id) {
        for (PlaceType type : values()) {
            if (type.type == id) {
                return type;
            }
        }
        // An id matching no constant, such as 7, yields null rather than UNKNOWN.
        return null;
    }
}

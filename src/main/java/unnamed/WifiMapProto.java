/*
 * A message type holding a version, a label, a list of RadioLinkProto entries, a SettingsProto
 * sub-message and several boolean flags. It is built around one shared DEFAULT_INSTANCE, which the
 * static initializer registers with dd1. Presence bits live in bitField0. Getters return stored
 * values or defaults, while the static setters change a given instance. The v dispatcher answers
 * numbered requests with a constant byte, schema data built by dd1.u, a fresh message, a fresh
 * builder or the default instance.
 */
package unnamed;

import java.util.List;

public final class WifiMapProto extends
        dd1<WifiMapProto, WifiMapProtoBuilder> implements
        ke1 {

    private static final WifiMapProto DEFAULT_INSTANCE;
    private int bitField0;
    private int version;
    private boolean visible;
    private boolean locked;
    private boolean pinned;
    private boolean enabled;

    static {
        // The instance must exist before dd1.t registers it, and both newBuilder and v depend on
        // it.
        DEFAULT_INSTANCE = new WifiMapProto();
        dd1.t(WifiMapProto.class, DEFAULT_INSTANCE);
    }

    private String label_ = "";
    private kd1<RadioLinkProto> entries = dd1.o();
    private SettingsProto subMessage;

    private WifiMapProto() {

    }

    /**
     * Returns a new builder for this message.
     */
    public static WifiMapProtoBuilder newBuilder() {
        return (WifiMapProtoBuilder) DEFAULT_INSTANCE.q();
    }

    /**
     * Returns the default instance of this message.
     */
    public static WifiMapProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setLabel(WifiMapProto instance, String value) {
        // Sets bit 0x2 in bitField0 to record that a label is present, then stores the value.
        instance.bitField0 |= 0x00000002;
        instance.label_ = value;
    }

    public final int getEntryCount() {
        return entries.size();
    }

    public final RadioLinkProto getEntry(int index) {
        return entries.get(index);
    }

    public static void setEntry(WifiMapProto instance, int index, RadioLinkProto value) {
        // getClass() throws NullPointerException for a null entry before the list is touched.
        value.getClass();
        kd1<RadioLinkProto> entries = instance.entries;
        // When entries.a() is false the list is first replaced by the copy from dd1.p, and the set
        // goes to that copy.
        if (!entries.a()) {
            instance.entries = dd1.p(entries);
        }
        instance.entries.set(index, value);
    }

    public final boolean hasBit8() {
        return (bitField0 & 0x00000008) != 0;
    }

    public final SettingsProto getSubMessage() {
        // Falls back to SettingsProto's default instance rather than returning null when no
        // sub-message is stored.
        return subMessage == null ? SettingsProto.getDefaultInstance() : subMessage;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isLocked() {
        return locked;
    }

    @Override
    public final Object v(int method, Object arg0, Object arg1) {
        // Subtracting 1 shifts the codes: request 1 returns the byte 1, request 3 schema data, 4 a
        // new message, 5 a new builder and 6 the default instance. Request 2 and any other code
        // return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", RadioLinkProto.class, "", "", "", "", ""};
                return dd1.u(
                        DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3:
                return new WifiMapProto();
            case 4:
                return new WifiMapProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final boolean hasBit1() {
        return (bitField0 & 0x00000001) != 0;
    }

    public final int getVersion() {
        return version;
    }

    public final String getLabel() {
        return label_;
    }

    public final List<RadioLinkProto> getEntries() {
        return entries;
    }

    public final boolean hasBit64() {
        return (bitField0 & 0x00000040) != 0;
    }

    public final boolean isPinned() {
        return pinned;
    }
}

/*
 * Holds the identifying details of a device, its map and its SDK version, plus two timestamps, and
 * writes them as one JSON object to a stream. The constructor sets sentTime to the current time,
 * and updateSentTime sets it again, so a caller can refresh it before each writeTo. writeTo reads
 * every field, including the sub-map id and the sub-map type name, so subMap and subMapType must
 * be set before it is called.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class DeviceInfo {

    private String deviceId;
    private String customerId;
    private String mapId;
    private Integer mapVersion;
    private String mapVersionId;
    private SubMap subMap;
    private SubMapType subMapType;
    private String sdkVersion;
    private Long sentTime;
    private String phoneManufacturer;
    private String phoneModel;
    private String phoneProduct;
    private String phoneFingerprint;
    private Long startTime;

    /**
     * sdkVersion must be non-null because its toString is taken at once. Every other argument is
     * stored as given, with fingerprint going into phoneFingerprint.
     */
    public DeviceInfo(String deviceId,
                      String customerId,
                      String mapId,
                      Integer mapVersion,
                      String mapVersionId,
                      SubMap subMap,
                      SubMapType subMapType,
                      Version sdkVersion,
                      String phoneManufacturer,
                      String phoneModel,
                      String phoneProduct,
                      String fingerprint,
                      Long startTime) {
        this.deviceId = deviceId;
        this.customerId = customerId;
        this.mapId = mapId;
        this.mapVersion = mapVersion;
        this.mapVersionId = mapVersionId;
        this.subMap = subMap;
        this.subMapType = subMapType;
        // Kept as text so it can be written directly as a JSON string value; toSdkVersion turns it
        // back into a Version.
        this.sdkVersion = sdkVersion.toString();
        // sentTime is not a parameter. It holds the construction time until updateSentTime
        // replaces it.
        sentTime = MathUtil.currentTime();
        this.phoneManufacturer = phoneManufacturer;
        this.phoneModel = phoneModel;
        this.phoneProduct = phoneProduct;
        phoneFingerprint = fingerprint;
        this.startTime = startTime;
    }

    public final SubMap getSubMap() {
        return subMap;
    }

    public final SubMapType getSubMapType() {
        return subMapType;
    }


    public final Version toSdkVersion() {
        // Builds a new Version from the stored string on each call, so no two calls return the
        // same instance.
        return new Version(sdkVersion);
    }

    public final Integer getMapVersion() {
        return mapVersion;
    }

    public final Long getSentTime() {
        return sentTime;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final void updateSentTime() {
        sentTime = MathUtil.currentTime();
    }

    /**
     * Schreibt dieses DeviceInfo als JSON-Objekt in den Stream.
     */
    public final void writeTo(OutputStream writer) throws IOException, d80 {

        // The generator writes UTF-8 to the caller's stream and is closed at the end of this
        // method, after the final Y call.
        a23 gen = new c80().a(writer, b80.UTF8);

        gen.Q();
        gen.s("sentTime", sentTime);
        // The string "\n" is passed to R between each two fields; the last field,
        // phoneFingerprint, has none after it.
        gen.R("\n");
        gen.s("startTime", startTime);
        gen.R("\n");
        // userId and deviceId both take the deviceId value; no separate user id is stored.
        gen.v("userId", deviceId);
        gen.R("\n");
        gen.v("deviceId", deviceId);
        gen.R("\n");
        gen.v("custId", customerId);
        gen.R("\n");
        gen.v("mapId", mapId);
        gen.R("\n");
        gen.l("mapVersion", mapVersion);
        gen.R("\n");
        gen.v("mapVersionId", mapVersionId);
        gen.R("\n");
        // subMap and subMapType are dereferenced here, so if either is null the write throws part
        // way through the object.
        gen.v("subMapId", subMap.getId());
        gen.R("\n");
        gen.v("subMapType", subMapType.getName());
        gen.R("\n");
        gen.v("sdkVersion", sdkVersion);
        gen.R("\n");
        gen.v("phoneManufacturer", phoneManufacturer);
        gen.R("\n");
        gen.v("phoneModel", phoneModel);
        gen.R("\n");
        gen.v("phoneProduct", phoneProduct);
        gen.R("\n");
        gen.v("phoneFingerprint", phoneFingerprint);

        gen.Y();

        gen.close();
    }

    public final String getCustomerId() {
        return customerId;
    }

    public final String getMapId() {
        return mapId;
    }

    public final String getMapVersionId() {
        return mapVersionId;
    }

    @Override
    public final String toString() {
        return "DeviceInfo [deviceId=" + deviceId + ", customerId=" + customerId + ", mapId=" + mapId
                + ", mapVersion=" + mapVersion + ", mapVersionId=" + mapVersionId + ", sdkVersion="
                + sdkVersion + ", sentTime=" + sentTime + ", phoneManufacturer=" + phoneManufacturer
                + ", phoneModel=" + phoneModel + ", phoneProduct=" + phoneProduct + ", phoneFingerprint="
                + phoneFingerprint + ", startTime=" + startTime + "]";
    }

}

// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.GeometryParcel): an IndoorGeometry as
// a Parcelable extra.
package com.galtanor.slsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class GeometryParcel implements Parcelable {

    private final IndoorGeometry geometry;

    public GeometryParcel(IndoorGeometry geometry) {
        this.geometry = geometry;
    }

    protected GeometryParcel(Parcel in) {
        geometry = (IndoorGeometry) in.readSerializable();
    }

    public IndoorGeometry getGeometry() {
        return geometry;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(geometry);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GeometryParcel> CREATOR = new Creator<GeometryParcel>() {
        @Override
        public GeometryParcel createFromParcel(Parcel in) {
            return new GeometryParcel(in);
        }

        @Override
        public GeometryParcel[] newArray(int size) {
            return new GeometryParcel[size];
        }
    };
}

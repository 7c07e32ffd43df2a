// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.HeadingParcel): a heading in degrees
// and its direction, as a Parcelable extra.
package com.galtanor.slsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class HeadingParcel implements Parcelable {

    private final double degree;
    private final NavigationDirection direction;

    public HeadingParcel(double degree, NavigationDirection direction) {
        this.degree = degree;
        this.direction = direction;
    }

    protected HeadingParcel(Parcel in) {
        degree = in.readDouble();
        String name = in.readString();
        direction = name != null ? NavigationDirection.valueOf(name) : null;
    }

    public double getDegree() {
        return degree;
    }

    public NavigationDirection getDirection() {
        return direction;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(degree);
        dest.writeString(direction != null ? direction.name() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HeadingParcel> CREATOR = new Creator<HeadingParcel>() {
        @Override
        public HeadingParcel createFromParcel(Parcel in) {
            return new HeadingParcel(in);
        }

        @Override
        public HeadingParcel[] newArray(int size) {
            return new HeadingParcel[size];
        }
    };
}

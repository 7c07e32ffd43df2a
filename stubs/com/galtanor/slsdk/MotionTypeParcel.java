// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.MotionTypeParcel): a MotionType as a
// Parcelable extra.
package com.galtanor.slsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class MotionTypeParcel implements Parcelable {

    private final MotionType motionType;

    public MotionTypeParcel(MotionType motionType) {
        this.motionType = motionType;
    }

    protected MotionTypeParcel(Parcel in) {
        String name = in.readString();
        motionType = name != null ? MotionType.valueOf(name) : null;
    }

    public MotionType getMotionType() {
        return motionType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(motionType != null ? motionType.name() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MotionTypeParcel> CREATOR = new Creator<MotionTypeParcel>() {
        @Override
        public MotionTypeParcel createFromParcel(Parcel in) {
            return new MotionTypeParcel(in);
        }

        @Override
        public MotionTypeParcel[] newArray(int size) {
            return new MotionTypeParcel[size];
        }
    };
}

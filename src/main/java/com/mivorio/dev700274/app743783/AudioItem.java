/*
 * A Parcelable with no fields. writeToParcel writes nothing, and CREATOR builds a fresh empty
 * instance without reading anything, so the two stay in step.
 */
package com.mivorio.dev700274.app743783;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of audio playback, as a playback broadcast carries it. It holds no data of its own.
 */
public class AudioItem implements Parcelable {
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel parcel) {
            // Reads nothing, matching writeToParcel, which writes nothing.
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, as the item holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}

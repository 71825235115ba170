/*
 * Parcelable creator that rebuilds ScanSettings objects from a Parcel and allocates ScanSettings
 * arrays of a given size.
 */
package com.veltedor.lib.scanner;

import android.os.Parcel;
import android.os.Parcelable;

final class ScanSettingsCreator implements Parcelable.Creator {
    final public Object createFromParcel(Parcel in) {
        return new ScanSettings(in, (byte) 0);
    }

    final public Object[] newArray(int size) {
        return new ScanSettings[size];
    }
}

/*
 * Parcelable creator that rebuilds ScanResult objects from a Parcel and allocates ScanResult
 * arrays of a given size.
 */
package com.veltedor.lib.scanner;

import android.os.Parcel;
import android.os.Parcelable;

final class ScanResultCreator implements Parcelable.Creator {
    final public Object createFromParcel(Parcel in) {
        return new ScanResult(in, (byte) 0);
    }

    final public Object[] newArray(int size) {
        return new ScanResult[size];
    }
}

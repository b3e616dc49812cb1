/*
 * Wraps a non-empty scope URI and a version code as a parcelable value. The version code defaults
 * to 1 and is written to parcels, but the URI alone defines identity. Parcels are written with
 * SafeParcelWriter and read back through the CREATOR built from ParcelCreator.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ReflectedParcelable;

import unnamed.ParcelCreator;
import unnamed.SafeParcelWriter;
import unnamed.AbstractSafeParcelable;

/**
 * Equality, hashing and toString use only scopeUri. Scopes with the same URI but different version
 * codes compare equal.
 */
public final class Scope extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(14);
    final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        // TextUtils.isEmpty is true for both null and "", so the constructor rejects either.
        if (TextUtils.isEmpty(scopeUri)) {
            throw new IllegalArgumentException("scopeUri must not be null or empty");
        }
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }

    public Scope(String scopeUri) {
        // Delegates with version code 1.
        this(1, scopeUri);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof Scope)) {
            return false;
        }
        return scopeUri.equals(((Scope) o).scopeUri);
    }

    @Override
    public final int hashCode() {
        return scopeUri.hashCode();
    }

    @Override
    public final String toString() {
        return scopeUri;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The offset from beginHeader goes back to finishHeader, so the two calls bracket every
        // field write. Field ids 1 and 2 are what a reader matches on.
        int headerStart = SafeParcelWriter.beginHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, versionCode);
        SafeParcelWriter.writeString(dest, 2, this.scopeUri);
        SafeParcelWriter.finishHeader(dest, headerStart);
    }
}

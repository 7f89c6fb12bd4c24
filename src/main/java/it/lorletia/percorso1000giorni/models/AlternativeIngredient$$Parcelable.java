/*
 * Carries an AlternativeIngredient through an Android Parcel as a Parceler ParcelWrapper.
 * writeToParcel and the Parcel constructor share one layout: a presence flag, then a flagged
 * alternativeId, then descrizione. A change on one side must be mirrored on the other. CREATOR
 * rebuilds instances for the platform, and getParcel hands back the wrapped object.
 */
package it.lorletia.percorso1000giorni.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AlternativeIngredient$$Parcelable implements Parcelable, ParcelWrapper<AlternativeIngredient> {

    public static final AlternativeIngredient$$Parcelable.Creator CREATOR = new Creator();
    private AlternativeIngredient alternativeIngredient;

    public AlternativeIngredient$$Parcelable(Parcel parcel$$0) {
        AlternativeIngredient alternativeIngredient$$0;
        // A leading -1 restores a null ingredient; any other flag means the fields follow.
        if (parcel$$0.readInt() == -1) {
            alternativeIngredient$$0 = null;
        } else {
            alternativeIngredient$$0 = readAlternativeIngredient(parcel$$0);
        }
        alternativeIngredient = alternativeIngredient$$0;
    }

    public AlternativeIngredient$$Parcelable(AlternativeIngredient wrappedIngredient) {
        alternativeIngredient = wrappedIngredient;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (alternativeIngredient == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeAlternativeIngredient(alternativeIngredient, parcel$$1, flags);
        }
    }

    private AlternativeIngredient readAlternativeIngredient(Parcel parcel$$2) {
        Integer integer;
        AlternativeIngredient result = new AlternativeIngredient();
        // Any negative flag means a null id with no int after it; a non-negative flag is followed
        // by the value.
        if (parcel$$2.readInt() < 0) {
            integer = null;
        } else {
            integer = Integer.valueOf(parcel$$2.readInt());
        }
        result.alternativeId = integer;
        result.descrizione = parcel$$2.readString();
        return result;
    }

    /**
     * For id 5 and "x" this writes 1, 5, "x". A null id writes only -1 before the string, and
     * readAlternativeIngredient mirrors this.
     */
    private void writeAlternativeIngredient(AlternativeIngredient source, Parcel parcel$$3, int flags) {
        if (source.alternativeId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(source.alternativeId.intValue());
        }
        parcel$$3.writeString(source.descrizione);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AlternativeIngredient getParcel() {
        return alternativeIngredient;
    }

    private static final class Creator implements Parcelable.Creator<AlternativeIngredient$$Parcelable> {
        @Override
        public AlternativeIngredient$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new AlternativeIngredient$$Parcelable(parcel$$4);
        }

        @Override
        public AlternativeIngredient$$Parcelable[] newArray(int size) {
            return new AlternativeIngredient$$Parcelable[size];
        }
    }
}

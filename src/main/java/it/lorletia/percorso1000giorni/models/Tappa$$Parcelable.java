/*
 * Converts a Tappa to and from an Android Parcel. writeToParcel writes a presence marker and then
 * calls writeTappa, and the Parcel constructor, called through CREATOR, reads the marker and then
 * readTappa. Both methods use the order image, descrizione, tappaId, title, and the order must
 * stay identical on both sides. The nullable tappaId is preceded by -1 for null or by 1 followed
 * by its value.
 */
package it.lorletia.percorso1000giorni.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Tappa$$Parcelable
    implements Parcelable, ParcelWrapper<Tappa>
{

    /**
     * Wrapped instance; a null value is written as a lone -1.
     */
    private Tappa tappa;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Tappa$$Parcelable> CREATOR = new Parcelable.Creator<Tappa$$Parcelable>() {


        public Tappa$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new Tappa$$Parcelable(parcel$$1);
        }

        public Tappa$$Parcelable[] newArray(int size) {
            return new Tappa$$Parcelable[size] ;
        }

    }
    ;

    /**
     * A leading -1 gives a null tappa; any other marker means the fields follow.
     */
    public Tappa$$Parcelable(Parcel parcel$$3) {
        Tappa tappa$$0;
        if (parcel$$3 .readInt() == -1) {
            tappa$$0 = null;
        } else {
            tappa$$0 = readTappa(parcel$$3);
        }
        tappa = tappa$$0;
    }

    public Tappa$$Parcelable(Tappa tappa$$2) {
        tappa = tappa$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (tappa == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeTappa(tappa, parcel$$0, flags);
        }
    }

    private Tappa readTappa(Parcel parcel$$4) {
        Tappa tappa$$1 = new Tappa();
        tappa$$1.image = parcel$$4 .readString();
        tappa$$1.descrizione = parcel$$4 .readString();
        Integer tappaId$$0;
        // A negative marker means a null id with no value after it; 1 then 7 restores 7.
        if (parcel$$4 .readInt() < 0) {
            tappaId$$0 = null;
        } else {
            tappaId$$0 = parcel$$4 .readInt();
        }
        tappa$$1.tappaId = tappaId$$0;
        tappa$$1.title = parcel$$4 .readString();
        return tappa$$1;
    }

    /**
     * Strings go straight through writeString, which also carries null.
     */
    private void writeTappa(Tappa tappa$$3, Parcel parcel$$0, int flags$$0) {
        parcel$$0 .writeString(tappa$$3.image);
        parcel$$0 .writeString(tappa$$3.descrizione);
        if (tappa$$3.tappaId == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(tappa$$3.tappaId);
        }
        parcel$$0 .writeString(tappa$$3.title);
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public Tappa getParcel() {
        return tappa;
    }

}

/*
 * Carries a Milestone through an Android Parcel as a Parceler ParcelWrapper. The layout is a
 * presence flag, then image, a flagged milestoneId, description and title. The Parcel constructor
 * reads them back in that same order, so writeMilestone and readMilestone must change together.
 * CREATOR rebuilds instances for the platform.
 */
package it.lorletia.percorso1000giorni.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Milestone$$Parcelable implements Parcelable, ParcelWrapper<Milestone> {

    public static final Milestone$$Parcelable.Creator CREATOR = new Creator();
    private Milestone milestone;

    public Milestone$$Parcelable(Parcel parcel$$0) {
        Milestone milestone$$0;
        // -1 restores a null milestone; any other flag is followed by the fields.
        if (parcel$$0.readInt() == -1) {
            milestone$$0 = null;
        } else {
            milestone$$0 = readMilestone(parcel$$0);
        }
        milestone = milestone$$0;
    }

    public Milestone$$Parcelable(Milestone wrappedMilestone) {
        milestone = wrappedMilestone;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (milestone == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeMilestone(milestone, parcel$$1, flags);
        }
    }

    private Milestone readMilestone(Parcel parcel$$2) {
        Integer integer;
        Milestone result = new Milestone();
        result.image = parcel$$2.readString();
        // Any negative flag means a null milestoneId with no int after it.
        if (parcel$$2.readInt() < 0) {
            integer = null;
        } else {
            integer = Integer.valueOf(parcel$$2.readInt());
        }
        result.milestoneId = integer;
        result.description = parcel$$2.readString();
        result.title = parcel$$2.readString();
        return result;
    }

    /**
     * For image "a", id 4, description "b" and title "c" this writes "a", 1, 4, "b", "c". A null
     * id writes -1 in place of 1, 4.
     */
    private void writeMilestone(Milestone source, Parcel parcel$$3, int flags) {
        parcel$$3.writeString(source.image);
        if (source.milestoneId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(source.milestoneId.intValue());
        }
        parcel$$3.writeString(source.description);
        parcel$$3.writeString(source.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Milestone getParcel() {
        return milestone;
    }

    private static final class Creator implements Parcelable.Creator<Milestone$$Parcelable> {
        @Override
        public Milestone$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new Milestone$$Parcelable(parcel$$4);
        }

        @Override
        public Milestone$$Parcelable[] newArray(int size) {
            return new Milestone$$Parcelable[size];
        }
    }
}

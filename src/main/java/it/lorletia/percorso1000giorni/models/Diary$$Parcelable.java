/*
 * Carries a Diary, with its nested Milestone, through an Android Parcel as a Parceler
 * ParcelWrapper. Fields go in a fixed order: date, image, a flagged milestone, a flagged diaryId,
 * description, title. The milestone's own fields are image, a flagged id, description, title.
 * Because a Parcel holds no field names, writeDiary and readDiary must keep exactly the same
 * order, and so must writeMilestone and readMilestone. CREATOR rebuilds instances for the
 * platform.
 */
package it.lorletia.percorso1000giorni.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Diary$$Parcelable implements Parcelable, ParcelWrapper<Diary> {

    public static final Diary$$Parcelable.Creator CREATOR = new Creator();
    private Diary diary;

    public Diary$$Parcelable(Parcel parcel$$0) {
        Diary diary$$0;
        // -1 restores a null diary; any other flag is followed by the diary fields.
        if (parcel$$0.readInt() == -1) {
            diary$$0 = null;
        } else {
            diary$$0 = readDiary(parcel$$0);
        }
        diary = diary$$0;
    }

    public Diary$$Parcelable(Diary wrappedDiary) {
        diary = wrappedDiary;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (diary == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeDiary(diary, parcel$$1, flags);
        }
    }

    private Diary readDiary(Parcel parcel$$2) {
        Integer integer;
        Diary result = new Diary();
        result.date = parcel$$2.readString();
        result.image = parcel$$2.readString();
        Milestone milestone;
        // A -1 flag gives a null milestone and no milestone fields are read, which matches the
        // single -1 that writeDiary writes.
        if (parcel$$2.readInt() == -1) {
            milestone = null;
        } else {
            milestone = readMilestone(parcel$$2);
        }
        result.milestone = milestone;
        // Any negative flag means a null diaryId with no int after it.
        if (parcel$$2.readInt() < 0) {
            integer = null;
        } else {
            integer = Integer.valueOf(parcel$$2.readInt());
        }
        result.diaryId = integer;
        result.description = parcel$$2.readString();
        result.title = parcel$$2.readString();
        return result;
    }

    /**
     * Reads the same field layout as the Milestone wrapper, without that wrapper's outer presence
     * flag; the milestone flag read in readDiary plays that role.
     */
    private Milestone readMilestone(Parcel parcel$$2) {
        Integer integer;
        Milestone result = new Milestone();
        result.image = parcel$$2.readString();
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
     * For date "d", image "i", no milestone and diaryId 7, this writes "d", "i", -1, 1, 7, then
     * description and title.
     */
    private void writeDiary(Diary source, Parcel parcel$$3, int flags) {
        parcel$$3.writeString(source.date);
        parcel$$3.writeString(source.image);
        if (source.milestone == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            writeMilestone(source.milestone, parcel$$3, flags);
        }
        if (source.diaryId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(source.diaryId.intValue());
        }
        parcel$$3.writeString(source.description);
        parcel$$3.writeString(source.title);
    }

    private void writeMilestone(Milestone source, Parcel parcel$$4, int flags) {
        parcel$$4.writeString(source.image);
        if (source.milestoneId == null) {
            parcel$$4.writeInt(-1);
        } else {
            parcel$$4.writeInt(1);
            parcel$$4.writeInt(source.milestoneId.intValue());
        }
        parcel$$4.writeString(source.description);
        parcel$$4.writeString(source.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Diary getParcel() {
        return diary;
    }

    private static final class Creator implements Parcelable.Creator<Diary$$Parcelable> {
        @Override
        public Diary$$Parcelable createFromParcel(Parcel parcel$$7) {
            return new Diary$$Parcelable(parcel$$7);
        }

        @Override
        public Diary$$Parcelable[] newArray(int size) {
            return new Diary$$Parcelable[size];
        }
    }
}

/*
 * Wraps a Tip so Android can pass it through a Parcel, as Parceler's ParcelWrapper expects.
 * writeToParcel writes a presence marker and then the fields. CREATOR builds an instance through
 * the Parcel constructor, which reads the marker and the fields back in the same order, and
 * getParcel returns the result.
 */
package it.lorletia.percorso1000giorni.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Tip$$Parcelable implements Parcelable, ParcelWrapper<Tip> {
  private Tip tip;

  @SuppressWarnings("UnusedDeclaration")
  public static final Parcelable.Creator<Tip$$Parcelable> CREATOR = new Creator<Tip$$Parcelable>() {
    public Tip$$Parcelable createFromParcel(Parcel parcel) {
      return new Tip$$Parcelable(parcel);
    }

    public Tip$$Parcelable[] newArray(int size) {
      return new Tip$$Parcelable[size];
    }
  };

  public Tip$$Parcelable(Parcel parcel) {
    Tip readTip;
    // -1 means writeToParcel found no Tip, and then nothing more is read.
    if (parcel.readInt() == -1) {
      readTip = null;
    } else {
      readTip = readit_lorletia_percorso1000giorni_models_Tip(parcel);
    }
    tip = readTip;
  }

  public Tip$$Parcelable(Tip wrapped) {
    tip = wrapped;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    if (tip == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeit_lorletia_percorso1000giorni_models_Tip(tip, parcel, flags);
    }
  }

  /**
   * Must mirror the writer's order: image, then tipId's marker and value, recipe as 1 or 0,
   * description, title. A null tipId writes only -1, so recipe is the next int read.
   */
  private Tip readit_lorletia_percorso1000giorni_models_Tip(Parcel parcel) {
    Tip result = new Tip();
    result.image = parcel.readString();
    // a negative marker means the id was null
    result.tipId = ((parcel.readInt() < 0) ? null : parcel.readInt());
    result.recipe = parcel.readInt() == 1;
    result.description = parcel.readString();
    result.title = parcel.readString();
    return result;
  }

  private void writeit_lorletia_percorso1000giorni_models_Tip(Tip value, Parcel parcel, int flags) {
    parcel.writeString(value.image);
    if (value.tipId == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(value.tipId);
    }
    parcel.writeInt(value.recipe ? 1 : 0);
    parcel.writeString(value.description);
    parcel.writeString(value.title);
  }

  public int describeContents() {
    return 0;
  }

  public Tip getParcel() {
    return tip;
  }
}

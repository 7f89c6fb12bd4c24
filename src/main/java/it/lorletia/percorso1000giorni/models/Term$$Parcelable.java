/*
 * Wraps a Term so Android can pass it through a Parcel, as Parceler's ParcelWrapper expects.
 * writeToParcel writes a presence marker and then the fields through the private writer. CREATOR
 * calls the Parcel constructor, which reads the marker and the fields back in the same order, and
 * getParcel hands out the rebuilt Term.
 */
package it.lorletia.percorso1000giorni.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Term$$Parcelable implements Parcelable, ParcelWrapper<Term> {
  private Term term;

  @SuppressWarnings("UnusedDeclaration")
  public static final Parcelable.Creator<Term$$Parcelable> CREATOR = new Creator<Term$$Parcelable>() {
    public Term$$Parcelable createFromParcel(Parcel parcel) {
      return new Term$$Parcelable(parcel);
    }

    public Term$$Parcelable[] newArray(int size) {
      return new Term$$Parcelable[size];
    }
  };

  public Term$$Parcelable(Parcel parcel) {
    Term readTerm;
    // -1 marks a null Term, as written by writeToParcel; any other value means the fields follow.
    if (parcel.readInt() == -1) {
      readTerm = null;
    } else {
      readTerm = readit_lorletia_percorso1000giorni_models_Term(parcel);
    }
    term = readTerm;
  }

  public Term$$Parcelable(Term wrapped) {
    term = wrapped;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    if (term == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeit_lorletia_percorso1000giorni_models_Term(term, parcel, flags);
    }
  }

  /**
   * Fields are read in exactly the order the writer below puts them, so reordering or adding a
   * field on one side only makes every later read take the wrong value. For example, a null termId
   * writes just -1, so the next value read is tipo's string.
   */
  private Term readit_lorletia_percorso1000giorni_models_Term(Parcel parcel) {
    Term result = new Term();
    // a negative marker means the id was null
    result.termId = ((parcel.readInt() < 0) ? null : parcel.readInt());
    result.tipo = parcel.readString();
    result.drawable = parcel.readInt();
    result.checked = parcel.readInt() == 1;
    result.nome = parcel.readString();
    result.immagine = parcel.readString();
    result.icona = parcel.readString();
    result.testo = parcel.readString();
    return result;
  }

  private void writeit_lorletia_percorso1000giorni_models_Term(Term value, Parcel parcel, int flags) {
    if (value.termId == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(value.termId);
    }
    parcel.writeString(value.tipo);
    parcel.writeInt(value.drawable);
    parcel.writeInt(value.checked ? 1 : 0);
    parcel.writeString(value.nome);
    parcel.writeString(value.immagine);
    parcel.writeString(value.icona);
    parcel.writeString(value.testo);
  }

  public int describeContents() {
    return 0;
  }

  public Term getParcel() {
    return term;
  }
}

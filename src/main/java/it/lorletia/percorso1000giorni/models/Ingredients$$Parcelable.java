/*
 * Carries an Ingredients value, with its list of AlternativeIngredient entries, through an Android
 * Parcel as a Parceler ParcelWrapper. The layout is a presence flag, a flagged ingredientsId,
 * descrizione, then the list as a count followed by one flagged entry per element. readIngredients
 * consumes exactly what writeIngredients produces, in the same order. Each list entry uses the
 * same flag-then-fields layout as the AlternativeIngredient wrapper, so a change to either format
 * must be made in both places.
 */
package it.lorletia.percorso1000giorni.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Ingredients$$Parcelable implements Parcelable, ParcelWrapper<Ingredients> {

    public static final Ingredients$$Parcelable.Creator CREATOR = new Creator();
    private Ingredients ingredients;

    public Ingredients$$Parcelable(Parcel parcel$$0) {
        Ingredients ingredients$$0;
        // -1 restores a null Ingredients; any other flag is followed by its fields.
        if (parcel$$0.readInt() == -1) {
            ingredients$$0 = null;
        } else {
            ingredients$$0 = readIngredients(parcel$$0);
        }
        ingredients = ingredients$$0;
    }

    public Ingredients$$Parcelable(Ingredients wrappedIngredients) {
        ingredients = wrappedIngredients;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (ingredients == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeIngredients(ingredients, parcel$$1, flags);
        }
    }

    private Ingredients readIngredients(Parcel parcel$$2) {
        Integer integer;
        Ingredients result = new Ingredients();
        if (parcel$$2.readInt() < 0) {
            integer = null;
        } else {
            integer = Integer.valueOf(parcel$$2.readInt());
        }
        result.ingredientsId = integer;
        result.descrizione = parcel$$2.readString();
        // A negative count restores a null list, while 0 gives an empty list, so null and empty
        // stay distinct after the round trip.
        int size = parcel$$2.readInt();
        ArrayList<AlternativeIngredient> list;
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<AlternativeIngredient>();
            for (int i = 0; i < size; i++) {
                // Each element carries its own flag, so a null entry inside the list comes back as
                // null at the same position.
                list.add(parcel$$2.readInt() == -1 ? null : readAlternativeIngredient(parcel$$2));
            }
        }
        result.alternativi = list;
        return result;
    }

    private void writeIngredients(Ingredients source, Parcel parcel$$3, int flags) {
        if (source.ingredientsId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(source.ingredientsId.intValue());
        }
        parcel$$3.writeString(source.descrizione);
        // For alternatives [id 3 "x", null] this writes 2, then 1, 1, 3, "x" for the first entry
        // and -1 for the second. A null list writes just -1.
        if (source.alternativi == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(source.alternativi.size());
            for (AlternativeIngredient data : source.alternativi) {
                if (data == null) {
                    parcel$$3.writeInt(-1);
                } else {
                    parcel$$3.writeInt(1);
                    writeAlternativeIngredient(data, parcel$$3, flags);
                }
            }
        }
    }

    /**
     * Any negative id flag means a null alternativeId, and no int is read for it.
     */
    private AlternativeIngredient readAlternativeIngredient(Parcel parcel$$2) {
        Integer integer;
        AlternativeIngredient alternativeIngredient = new AlternativeIngredient();
        if (parcel$$2.readInt() < 0) {
            integer = null;
        } else {
            integer = Integer.valueOf(parcel$$2.readInt());
        }
        alternativeIngredient.alternativeId = integer;
        alternativeIngredient.descrizione = parcel$$2.readString();
        return alternativeIngredient;
    }

    private void writeAlternativeIngredient(AlternativeIngredient alternativeIngredient, Parcel parcel$$3, int flags) {
        if (alternativeIngredient.alternativeId == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            parcel$$3.writeInt(alternativeIngredient.alternativeId.intValue());
        }
        parcel$$3.writeString(alternativeIngredient.descrizione);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Ingredients getParcel() {
        return ingredients;
    }

    private static final class Creator implements Parcelable.Creator<Ingredients$$Parcelable> {
        @Override
        public Ingredients$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new Ingredients$$Parcelable(parcel$$4);
        }

        @Override
        public Ingredients$$Parcelable[] newArray(int size) {
            return new Ingredients$$Parcelable[size];
        }
    }
}

/*
 * Converts a Plate, together with its nested ingredient lists and each ingredient's alternatives,
 * to and from an Android Parcel. writeToParcel writes a presence marker and then walks writePlate,
 * writeIngredients and writeAlternativeIngredient. The Parcel constructor, reached through
 * CREATOR, reads the same sequence back through readPlate, readIngredients and
 * readAlternativeIngredient. A Parcel holds no field names, so each read method must consume
 * values in exactly the order its matching write method produced them. Nullable numbers and lists
 * carry a leading int marker: -1 for null, otherwise 1 or the list size.
 */
package it.lorletia.percorso1000giorni.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Plate$$Parcelable
    implements Parcelable, ParcelWrapper<Plate>
{

    /**
     * Wrapped instance; it may be null, and a null plate is written as a single -1 with nothing
     * after it.
     */
    private Plate plate;

    /**
     * Android looks up this static field to rebuild wrappers from a Parcel; createFromParcel hands
     * the whole job to the Parcel constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Plate$$Parcelable> CREATOR = new Parcelable.Creator<Plate$$Parcelable>() {


        public Plate$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new Plate$$Parcelable(parcel$$1);
        }

        public Plate$$Parcelable[] newArray(int size) {
            return new Plate$$Parcelable[size] ;
        }

    }
    ;

    /**
     * The first int is the presence marker written by writeToParcel: -1 yields a null plate, and
     * any other value means the plate's fields follow.
     */
    public Plate$$Parcelable(Parcel parcel$$3) {
        Plate plate$$0;
        if (parcel$$3 .readInt() == -1) {
            plate$$0 = null;
        } else {
            plate$$0 = readPlate(parcel$$3);
        }
        plate = plate$$0;
    }

    public Plate$$Parcelable(Plate plate$$2) {
        plate = plate$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (plate == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writePlate(plate, parcel$$0, flags);
        }
    }

    /**
     * Fills a new Plate in the fixed order date, piattoId, ingredienti, preparazione, menuId,
     * nome, settimana, immagine, type, which is the order writePlate uses.
     */
    private Plate readPlate(Parcel parcel$$4) {
        Plate plate$$1 = new Plate();
        plate$$1.date = parcel$$4 .readString();
        Integer piattoId$$0;
        // An Integer field takes one or two ints: a negative marker means null and no value
        // follows. For example, the writer's 1 then 42 becomes 42, while -1 becomes null.
        if (parcel$$4 .readInt() < 0) {
            piattoId$$0 = null;
        } else {
            piattoId$$0 = parcel$$4 .readInt();
        }
        plate$$1.piattoId = piattoId$$0;
        ArrayList<Ingredients> ingredienti$$0;
        // A negative count restores a null list, while 0 restores an empty list, so null and empty
        // stay distinct across the round trip.
        int ingredienti$$0$$2 = parcel$$4 .readInt();
        if (ingredienti$$0$$2 < 0) {
            ingredienti$$0 = null;
        } else {
            int ingredienti$$0$$1;
            ingredienti$$0 = new ArrayList<Ingredients>();
            for (ingredienti$$0$$1 = 0; (ingredienti$$0$$1 <ingredienti$$0$$2); ingredienti$$0$$1 ++) {
                Ingredients ingredients;
                // Each element has its own marker, and only exactly -1 gives a null entry. For
                // example, a two-entry list whose second entry is null reads as 2, 1, the
                // ingredient's fields, then -1.
                if (parcel$$4.readInt() == -1) {
                    ingredients = null;
                } else {
                    ingredients = readIngredients(parcel$$4);
                }
                ingredienti$$0 .add(ingredients);
            }
        }
        plate$$1.ingredienti = ingredienti$$0;
        plate$$1.preparazione = parcel$$4 .readString();
        Integer menuId$$0;
        if (parcel$$4 .readInt() < 0) {
            menuId$$0 = null;
        } else {
            menuId$$0 = parcel$$4 .readInt();
        }
        plate$$1.menuId = menuId$$0;
        plate$$1.nome = parcel$$4 .readString();
        Integer settimana$$0;
        if (parcel$$4 .readInt() < 0) {
            settimana$$0 = null;
        } else {
            settimana$$0 = parcel$$4 .readInt();
        }
        plate$$1.settimana = settimana$$0;
        plate$$1.immagine = parcel$$4 .readString();
        Integer type$$0;
        if (parcel$$4 .readInt() < 0) {
            type$$0 = null;
        } else {
            type$$0 = parcel$$4 .readInt();
        }
        plate$$1.type = type$$0;
        return plate$$1;
    }

    /**
     * Reads ingredientsId, then descrizione, then the alternativi list, using the same marker and
     * count rules as readPlate.
     */
    private Ingredients readIngredients(Parcel parcel$$4) {
        Ingredients ingredients$$1 = new Ingredients();
        Integer ingredientsId$$0;
        if (parcel$$4 .readInt() < 0) {
            ingredientsId$$0 = null;
        } else {
            ingredientsId$$0 = parcel$$4 .readInt();
        }
        ingredients$$1.ingredientsId = ingredientsId$$0;
        ingredients$$1.descrizione = parcel$$4 .readString();
        ArrayList<AlternativeIngredient> alternativi$$0;
        int alternativi$$0$$2 = parcel$$4 .readInt();
        if (alternativi$$0$$2 < 0) {
            alternativi$$0 = null;
        } else {
            int alternativi$$0$$1;
            alternativi$$0 = new ArrayList<AlternativeIngredient>();
            for (alternativi$$0$$1 = 0; (alternativi$$0$$1 <alternativi$$0$$2); alternativi$$0$$1 ++) {
                AlternativeIngredient alternativeIngredient;
                if (parcel$$4.readInt() == -1) {
                    alternativeIngredient = null;
                } else {
                    alternativeIngredient = readAlternativeIngredient(parcel$$4);
                }
                alternativi$$0 .add(alternativeIngredient);
            }
        }
        ingredients$$1.alternativi = alternativi$$0;
        return ingredients$$1;
    }

    /**
     * Reads the leaf object: the optional alternativeId and then descrizione.
     */
    private AlternativeIngredient readAlternativeIngredient(Parcel parcel$$4) {
        AlternativeIngredient alternativeIngredient$$1 = new AlternativeIngredient();
        Integer alternativeId$$0;
        if (parcel$$4 .readInt() < 0) {
            alternativeId$$0 = null;
        } else {
            alternativeId$$0 = parcel$$4 .readInt();
        }
        alternativeIngredient$$1.alternativeId = alternativeId$$0;
        alternativeIngredient$$1.descrizione = parcel$$4 .readString();
        return alternativeIngredient$$1;
    }

    /**
     * Strings go straight to writeString, which accepts null and restores it through readString,
     * so they need no marker of their own.
     */
    private void writePlate(Plate plate$$3, Parcel parcel$$0, int flags$$0) {
        parcel$$0 .writeString(plate$$3.date);
        if (plate$$3.piattoId == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(plate$$3.piattoId);
        }
        if (plate$$3.ingredienti == null) {
            parcel$$0 .writeInt(-1);
        } else {
            // The size is written before the elements so that readPlate knows how many element
            // markers to loop over.
            parcel$$0 .writeInt(plate$$3.ingredienti.size());
            for (Ingredients ingredients : plate$$3.ingredienti) {
                if (ingredients == null) {
                    parcel$$0 .writeInt(-1);
                } else {
                    parcel$$0 .writeInt(1);
                    writeIngredients(ingredients, parcel$$0, flags$$0);
                }
            }
        }
        parcel$$0 .writeString(plate$$3.preparazione);
        if (plate$$3.menuId == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(plate$$3.menuId);
        }
        parcel$$0 .writeString(plate$$3.nome);
        if (plate$$3.settimana == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(plate$$3.settimana);
        }
        parcel$$0 .writeString(plate$$3.immagine);
        if (plate$$3.type == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(plate$$3.type);
        }
    }

    /**
     * Mirrors readIngredients field for field; any change to the order here must be made there
     * too.
     */
    private void writeIngredients(Ingredients ingredients$$2, Parcel parcel$$0, int flags$$0) {
        if (ingredients$$2.ingredientsId == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(ingredients$$2.ingredientsId);
        }
        parcel$$0 .writeString(ingredients$$2.descrizione);
        if (ingredients$$2.alternativi == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(ingredients$$2.alternativi.size());
            for (AlternativeIngredient alternativeIngredient : ingredients$$2.alternativi) {
                if (alternativeIngredient == null) {
                    parcel$$0 .writeInt(-1);
                } else {
                    parcel$$0 .writeInt(1);
                    writeAlternativeIngredient(alternativeIngredient, parcel$$0, flags$$0);
                }
            }
        }
    }

    /**
     * Mirrors readAlternativeIngredient: the marker and id come first, then the description.
     */
    private void writeAlternativeIngredient(AlternativeIngredient alternativeIngredient$$2, Parcel parcel$$0, int flags$$0) {
        if (alternativeIngredient$$2.alternativeId == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(alternativeIngredient$$2.alternativeId);
        }
        parcel$$0 .writeString(alternativeIngredient$$2.descrizione);
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    /**
     * Returns the wrapped plate, either the one passed in or the one rebuilt from a Parcel,
     * possibly null.
     */
    public Plate getParcel() {
        return plate;
    }

}

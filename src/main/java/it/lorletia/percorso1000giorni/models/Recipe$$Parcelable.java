/*
 * Converts a Recipe and its nested ingredients and alternatives to and from an Android Parcel.
 * writeToParcel writes a presence marker and then calls writeRecipe, writeIngredients and
 * writeAlternativeIngredient in turn. The Parcel constructor, called through CREATOR, reverses
 * this with readRecipe, readIngredients and readAlternativeIngredient. Each read method must
 * consume values in exactly the order its write method produced them. Nullable numbers and lists
 * are preceded by an int marker: -1 for null, otherwise 1 or the element count.
 */
package it.lorletia.percorso1000giorni.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Recipe$$Parcelable
    implements Parcelable, ParcelWrapper<Recipe>
{

    /**
     * Wrapped recipe; when it is null, only a -1 marker is written.
     */
    private Recipe recipe;

    /**
     * Android uses this static field to rebuild wrappers; each one built from a Parcel goes
     * through the Parcel constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Recipe$$Parcelable> CREATOR = new Parcelable.Creator<Recipe$$Parcelable>() {


        public Recipe$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new Recipe$$Parcelable(parcel$$1);
        }

        public Recipe$$Parcelable[] newArray(int size) {
            return new Recipe$$Parcelable[size] ;
        }

    }
    ;

    /**
     * A leading -1 gives a null recipe; any other marker means readRecipe reads the fields that
     * follow.
     */
    public Recipe$$Parcelable(Parcel parcel$$3) {
        Recipe recipe$$0;
        if (parcel$$3 .readInt() == -1) {
            recipe$$0 = null;
        } else {
            recipe$$0 = readRecipe(parcel$$3);
        }
        recipe = recipe$$0;
    }

    public Recipe$$Parcelable(Recipe recipe$$2) {
        recipe = recipe$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (recipe == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeRecipe(recipe, parcel$$0, flags);
        }
    }

    /**
     * Reads the fields in the order image, stageName, stage, rating, ingredientsList, title,
     * recipeId, preparation, matching writeRecipe.
     */
    private Recipe readRecipe(Parcel parcel$$4) {
        Recipe recipe$$1 = new Recipe();
        recipe$$1.image = parcel$$4 .readString();
        recipe$$1.stageName = parcel$$4 .readString();
        Integer stage$$0;
        // A negative marker means a null Integer and no value follows. For example, the writer's 1
        // then 3 restores stage as 3.
        if (parcel$$4 .readInt() < 0) {
            stage$$0 = null;
        } else {
            stage$$0 = parcel$$4 .readInt();
        }
        recipe$$1.stage = stage$$0;
        Integer rating$$0;
        if (parcel$$4 .readInt() < 0) {
            rating$$0 = null;
        } else {
            rating$$0 = parcel$$4 .readInt();
        }
        recipe$$1.rating = rating$$0;
        ArrayList<Ingredients> ingredientsList$$0;
        // A negative count restores a null list, and 0 gives an empty list. Any other count drives
        // the loop, with one element marker per entry.
        int ingredientsList$$0$$2 = parcel$$4 .readInt();
        if (ingredientsList$$0$$2 < 0) {
            ingredientsList$$0 = null;
        } else {
            int ingredientsList$$0$$1;
            ingredientsList$$0 = new ArrayList<Ingredients>();
            for (ingredientsList$$0$$1 = 0; (ingredientsList$$0$$1 <ingredientsList$$0$$2); ingredientsList$$0$$1 ++) {
                Ingredients ingredients;
                // Only a marker of exactly -1 gives a null element; for example, the ints 1, 1,
                // ingredient fields restore a one-entry list.
                if (parcel$$4.readInt() == -1) {
                    ingredients = null;
                } else {
                    ingredients = readIngredients(parcel$$4);
                }
                ingredientsList$$0 .add(ingredients);
            }
        }
        recipe$$1.ingredientsList = ingredientsList$$0;
        recipe$$1.title = parcel$$4 .readString();
        Integer recipeId$$0;
        if (parcel$$4 .readInt() < 0) {
            recipeId$$0 = null;
        } else {
            recipeId$$0 = parcel$$4 .readInt();
        }
        recipe$$1.recipeId = recipeId$$0;
        recipe$$1.preparation = parcel$$4 .readString();
        return recipe$$1;
    }

    /**
     * Reads ingredientsId, then descrizione, then the alternativi list, using the same marker and
     * count rules as readRecipe.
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
     * Reads the optional alternativeId and then descrizione.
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
     * Strings are written directly because writeString accepts null and readString restores it;
     * only Integers and lists get explicit markers.
     */
    private void writeRecipe(Recipe recipe$$3, Parcel parcel$$0, int flags$$0) {
        parcel$$0 .writeString(recipe$$3.image);
        parcel$$0 .writeString(recipe$$3.stageName);
        if (recipe$$3.stage == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(recipe$$3.stage);
        }
        if (recipe$$3.rating == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(recipe$$3.rating);
        }
        if (recipe$$3.ingredientsList == null) {
            parcel$$0 .writeInt(-1);
        } else {
            // Writing the count before the elements is what lets readRecipe size its loop.
            parcel$$0 .writeInt(recipe$$3.ingredientsList.size());
            for (Ingredients ingredients : recipe$$3.ingredientsList) {
                if (ingredients == null) {
                    parcel$$0 .writeInt(-1);
                } else {
                    parcel$$0 .writeInt(1);
                    writeIngredients(ingredients, parcel$$0, flags$$0);
                }
            }
        }
        parcel$$0 .writeString(recipe$$3.title);
        if (recipe$$3.recipeId == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(recipe$$3.recipeId);
        }
        parcel$$0 .writeString(recipe$$3.preparation);
    }

    /**
     * Must stay in step with readIngredients: the id marker and value, then the description, then
     * the count and each element.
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
     * Mirrors readAlternativeIngredient: the marker and id first, then the description.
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
     * Returns the recipe given to the constructor or rebuilt from a Parcel, which may be null.
     */
    public Recipe getParcel() {
        return recipe;
    }

}

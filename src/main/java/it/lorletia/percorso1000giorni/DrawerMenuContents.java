/*
 * Maps drawer menu positions 0 to 27 onto the activity classes they open, filled once in the
 * constructor into a fixed 28-slot array. getActivity turns a position into a class to launch, and
 * getPosition goes the other way, finding the position that belongs to a given activity. Both
 * lookups stay consistent only while the array order matches the drawer's item order. Several
 * classes appear at more than one position, and the reverse lookup resolves each of them to a
 * single index.
 */
package it.lorletia.percorso1000giorni;

import android.content.Context;

import it.lorletia.percorso1000giorni.activities.AcquistaProdottiActivity;
import it.lorletia.percorso1000giorni.activities.AddChildActivity;
import it.lorletia.percorso1000giorni.activities.AddPregnancyActivity;
import it.lorletia.percorso1000giorni.activities.AllRecipesActivity;
import it.lorletia.percorso1000giorni.activities.ChiediConsiglioActivity;
import it.lorletia.percorso1000giorni.activities.ConsigliActivity;
import it.lorletia.percorso1000giorni.activities.ConsigliPregnancyActivity;
import it.lorletia.percorso1000giorni.activities.ConsigliPrimiMesiActivity;
import it.lorletia.percorso1000giorni.activities.DiaryActivity;
import it.lorletia.percorso1000giorni.activities.FaseAllattamentoActivity;
import it.lorletia.percorso1000giorni.activities.FavoritesRecipesActivity;
import it.lorletia.percorso1000giorni.activities.GuideActivity;
import it.lorletia.percorso1000giorni.activities.MenuFoodActivity;
import it.lorletia.percorso1000giorni.activities.ModificaDatiActivity;
import it.lorletia.percorso1000giorni.activities.ModificaGravidanzaActivity;
import it.lorletia.percorso1000giorni.activities.PregnancyWeekActivity;
import it.lorletia.percorso1000giorni.activities.ProfiloActivity;
import it.lorletia.percorso1000giorni.activities.RecipeVideosActivity;
import it.lorletia.percorso1000giorni.activities.ShoppingListActivity;
import it.lorletia.percorso1000giorni.activities.TappeCrescitaActivity;
import it.lorletia.percorso1000giorni.activities.TrialRegistrationActivity;
import it.lorletia.percorso1000giorni.activities.VideoPrimiMesiActivity;

/**
 * Simple class to store the mapping between drawer menu positions and the activities they open,
 * to be used in different places in the app.
 */
public class DrawerMenuContents {

    /**
     * Public and final: the reference can't change, but any caller can still overwrite a slot,
     * which would shift both lookups.
     */
    public final Class[] activities = new Class[28];

    public DrawerMenuContents(Context ctx) {
        // Some classes repeat: ProfiloActivity at 0, 8 and 13, DiaryActivity at 3, 11 and 18,
        // ModificaDatiActivity at 7 and 12, VideoPrimiMesiActivity at 10 and 16.
        activities[0] = ProfiloActivity.class;
        activities[1] = MenuFoodActivity.class;
        activities[2] = ConsigliActivity.class;
        activities[3] = DiaryActivity.class;
        activities[4] = FaseAllattamentoActivity.class;
        activities[5] = ShoppingListActivity.class;
        activities[6] = AcquistaProdottiActivity.class;
        activities[7] = ModificaDatiActivity.class;
        activities[8] = ProfiloActivity.class;
        activities[9] = ConsigliPrimiMesiActivity.class;
        activities[10] = VideoPrimiMesiActivity.class;
        activities[11] = DiaryActivity.class;
        activities[12] = ModificaDatiActivity.class;
        activities[13] = ProfiloActivity.class;
        activities[14] = AddChildActivity.class;
        activities[15] = PregnancyWeekActivity.class;
        activities[16] = VideoPrimiMesiActivity.class;
        activities[17] = ConsigliPregnancyActivity.class;
        activities[18] = DiaryActivity.class;
        activities[19] = ModificaGravidanzaActivity.class;
        activities[20] = AddPregnancyActivity.class;
        activities[21] = AllRecipesActivity.class;
        activities[22] = FavoritesRecipesActivity.class;
        activities[23] = RecipeVideosActivity.class;
        activities[24] = TappeCrescitaActivity.class;
        activities[25] = ChiediConsiglioActivity.class;
        activities[26] = GuideActivity.class;
        activities[27] = TrialRegistrationActivity.class;
    }

    /**
     * Plain array read, so any index outside 0 to 27 throws ArrayIndexOutOfBoundsException rather
     * than returning null.
     */
    public Class getActivity(int index) {
        return activities[index];
    }

    /**
     * Linear scan that returns the first matching index, so a repeated class resolves to its
     * lowest position: DiaryActivity gives 3 and ProfiloActivity gives 0.
     */
    public int getPosition(Class cls) {
        for(int i = 0; i < activities.length; i++) {
            if(activities[i].equals(cls)) {
                return i;
            }
        }
        // Reached for a class that is not in the array, including null, because equals(null) is
        // false for every stored Class.
        return -1;
    }
}

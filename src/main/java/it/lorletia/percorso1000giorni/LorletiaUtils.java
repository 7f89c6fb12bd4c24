package it.lorletia.percorso1000giorni;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import retrofit.RestAdapter;

public class LorletiaUtils {

    // Snackbar functions, called from everywhere so it's better to store in one place
    public static void showSnackbar(Context context, String text, View view) {
        // The red background is used for error messages; showGreenSnackbar is the green
        // counterpart with the same short duration.
        Snackbar snack = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
        View v = snack.getView();
        v.setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
        snack.show();
    }

    public static void showGreenSnackbar(Context context, String text, View view) {
        Snackbar snack = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
        View v = snack.getView();
        v.setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_green_dark));
        snack.show();
    }

    /**
     * Builds the Retrofit adapter pointing at the app services endpoint.
     * @return the {@link RestAdapter}.
     */
    public static RestAdapter createRestAdapter() {
        // A new adapter is built on every call, and it sets only the endpoint.
        return new RestAdapter.Builder()
                .setEndpoint(HardcodeData.URL_STAGING)
                .build();
    }

}

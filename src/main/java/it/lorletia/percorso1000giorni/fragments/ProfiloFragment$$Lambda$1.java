package it.lorletia.percorso1000giorni.fragments;

import android.view.View;

/**
 * Click listener holding the fragment; onClick forwards the clicked view to onWeekButtonClick.
 * Both factories return a new instance every call.
 */
final /* synthetic */ class ProfiloFragment$$Lambda$1 implements View.OnClickListener {
    private final ProfiloFragment arg$1;

    private ProfiloFragment$$Lambda$1(ProfiloFragment profiloFragment) {
        this.arg$1 = profiloFragment;
    }

    private static View.OnClickListener obtain(ProfiloFragment profiloFragment) {
        return new ProfiloFragment$$Lambda$1(profiloFragment);
    }

    public static View.OnClickListener lambdaFactory$(ProfiloFragment profiloFragment) {
        return new ProfiloFragment$$Lambda$1(profiloFragment);
    }

    @Override
    public void onClick(View view) {
        this.arg$1.onWeekButtonClick(view);
    }
}

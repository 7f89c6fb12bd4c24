/*
 * An AppCompatActivity subclass that adds no behaviour; ComeFunzionaActivity extends it directly.
 */
package it.lorletia.percorso1000giorni.activities;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public BaseActivity() {
    }
}

/*
 * Only inflates the resim layout; it keeps no state, reads nothing from the intent that started it
 * and has no handlers.
 */
package com.renrivo.regaibkandili;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The picture screen, opened by msja's Up button.
 */
public class resim extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resim);
    }
}

/*
 * Shows the launcher layout and makes its one button start msja; giris itself is not finished, so
 * it stays behind the messages screen.
 */
package com.renrivo.regaibkandili;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The entrance and the app's launcher: its one button opens msja.
 */
public class giris extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giris);

        Button btnMesajlar = findViewById(R.id.btnMesajlar);
        btnMesajlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent that names msja by class, which the test reads back from the
                // started component.
                Intent intent = new Intent(giris.this, msja.class);
                startActivity(intent);
            }
        });
    }
}

package com.obvalix.oreo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Language_Selection_Activity extends AppCompatActivity {
    Button english_button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);

        english_button = findViewById(R.id.english_button);
        english_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Language_Selection_Activity.this, Server_Activity.class));
                finish();
            }
        });
    }
}

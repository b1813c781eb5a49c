package com.obvalix.oreo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Download_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
    }
}

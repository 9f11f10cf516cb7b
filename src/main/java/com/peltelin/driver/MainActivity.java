package com.peltelin.driver;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/** The home screen. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}

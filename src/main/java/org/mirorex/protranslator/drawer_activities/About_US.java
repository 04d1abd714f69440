/*
 * Shows a static about screen from the activity_about_us layout, with no state or logic of its
 * own.
 */
package org.mirorex.protranslator.drawer_activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.mirorex.protranslator.R;

public class About_US extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}

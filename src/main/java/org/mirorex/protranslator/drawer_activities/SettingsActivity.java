/*
 * Shows the settings screen. Five LabeledSwitch toggles are looked up, given the primary color for
 * their on state and a gray border, and switched on. The back image closes the screen through
 * onBackPressed. No switch value is saved or read in this class.
 */
package org.mirorex.protranslator.drawer_activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.angads25.toggle.widget.LabeledSwitch;

import org.mirorex.protranslator.R;

public class SettingsActivity extends AppCompatActivity {

    LabeledSwitch one,two,three,four,five;
    ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);
        five = findViewById(R.id.five);

        back = findViewById(R.id.backSetting);



        one.setColorOn(getResources().getColor(R.color.primary));
        one.setColorBorder(Color.GRAY);
        // Each switch is set on in onCreate, and this class reads no earlier choice to start from.
        one.setOn(true);

        two.setColorOn(getResources().getColor(R.color.primary));
        two.setColorBorder(Color.GRAY);
        two.setOn(true);

        three.setColorOn(getResources().getColor(R.color.primary));
        three.setColorBorder(Color.GRAY);
        three.setOn(true);


        four.setColorOn(getResources().getColor(R.color.primary));
        four.setColorBorder(Color.GRAY);
        four.setOn(true);


        five.setColorOn(getResources().getColor(R.color.primary));
        five.setColorBorder(Color.GRAY);
        five.setOn(true);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is handled as the system back action, so the screen closes the same way as
                // with the device's back button.
                onBackPressed();
            }
        });
    }
}

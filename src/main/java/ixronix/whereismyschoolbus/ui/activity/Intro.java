/*
 * Shows the intro layout through view binding and finishes when the done button is tapped.
 */
package ixronix.whereismyschoolbus.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ixronix.whereismyschoolbus.databinding.ActivityIntroBinding;

public class Intro extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityIntroBinding binding = ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnDone.setOnClickListener(v -> finish());
    }
}

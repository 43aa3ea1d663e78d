/*
 * Decides the first real screen at launch. MainActivity opens only when the saved page name is
 * "MainPage" and at least one token is stored; otherwise LoginNewActivity opens. The splash
 * finishes straight after, so Back does not return to it.
 */
package ixronix.whereismyschoolbus.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ixronix.whereismyschoolbus.databinding.SplashScreenBinding;
import ixronix.whereismyschoolbus.prefrence.AppSharedPreference;
import ixronix.whereismyschoolbus.utils.TokenPreferenceHelper;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SplashScreenBinding.inflate(getLayoutInflater()).getRoot());
        boolean loggedIn = "MainPage".equals(AppSharedPreference.getPrefPageName(this)) && !TokenPreferenceHelper.getTokenList(this).isEmpty();
        startActivity(new Intent(this, loggedIn ? MainActivity.class : LoginNewActivity.class));
        finish();
    }
}

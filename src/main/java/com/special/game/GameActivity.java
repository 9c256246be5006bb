package com.special.game;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dorratia.master.sheep.R;

/**
 * The game screen, opened by SplashActivity with the game's url, the DATA flag and the launching
 * intent's data.
 */
public class GameActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
    }
}

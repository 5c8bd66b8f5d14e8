// Stand-in for the Cocos engine's activity: the game itself is not in this repository, so the game
// view is one plain full-screen view in a solid colour.
package com.cocos.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class CocosActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.rgb(20, 40, 80));
        setContentView(gameView);
    }
}

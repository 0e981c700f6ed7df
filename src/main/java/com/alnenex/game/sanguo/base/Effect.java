/*
 * An animated sprite built on CSpriteMotion from named animation lists, adding public timers and
 * counters for other code to read and write, and declining all touch input.
 */
package com.alnenex.game.sanguo.base;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alnenex.game.engine.CSpriteMotion;

import java.util.ArrayList;
import java.util.HashMap;

public class Effect extends CSpriteMotion {
    public float lLen, atkAngle;
    /**
     * Every timer and counter starts at 0, and this class never updates them itself.
     */
    public long tempTime = 0;
    public long burnTime = 0;
    public long baneTime = 0;
    public long dizzyTime = 0;
    public long DecelTime = 0;
    public int burnCXTime = 0;
    public int baneCXTime = 0;
    public int dizzyCXTime = 0;
    public int DecelCXTime = 0;

    public Effect(String name, HashMap<String, ArrayList<TextureRegion>> aniList, String action, int collisionRadius) {
        super(name, aniList, action, collisionRadius);
    }

    @Override
    protected boolean touchDown(float x, float y, int pointer) {
        // Returning false from both touch handlers leaves touches unclaimed by this sprite.
        return false;
    }

    @Override
    protected boolean touchUp(float x, float y, int pointer) {
        return false;
    }
}

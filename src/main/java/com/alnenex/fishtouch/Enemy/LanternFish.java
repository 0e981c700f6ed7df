package com.alnenex.fishtouch.Enemy;

/**
 * The last-tier fish of GameLoop's spawn switch (case 9). Each spawned fish uses the texture numbered by its case
 * (BucktoothFish 1 uses enemy_1, BrownFish 6 uses enemy_6), so it is FatFish, whose strip is enemy_9.
 */
public class LanternFish extends FatFish {
    private boolean placed;

    @Override
    public void setY(float y) {
        // GameLoop sets no origin for this fish, so its spawn height becomes the one it weaves around.
        if(!placed){
            placed=true;
            setOriginY(y);
        }
        super.setY(y);
    }
}

package com.alnenex.fishtouch.Enemy;

import com.alnenex.fishtouch.material.Player;

/**
 * A big, fast hunter (from tick 60000) that follows the player's height.
 */
public class Dolphin extends FlatheadFish {
    private Player player;

    public Dolphin(Player player){
        super("enemy/enemy_5.png",16,90,50,-10,3,80,60);
        this.player=player;
    }

    @Override
    public float getSpeedY() {
        // Steers toward the player's height, at most 3 px a move.
        return Math.max(-3,Math.min(3,player.getY()-getY()));
    }

    @Override
    public void setSpeedY(float y) {
        // GameLoop hands over the spawn height here; the vertical speed comes from the player instead.
    }
}

package com.alnenex.fishtouch.Enemy;

import com.alnenex.fishtouch.material.Player;

/**
 * The last-tier hunter (from tick 180000): it follows the player's height the fastest.
 */
public class RainbowFish extends FlatheadFish {
    private Player player;

    public RainbowFish(Player player){
        super("enemy/enemy_8.png",16,60,50,-9,4,100,100);
        this.player=player;
    }

    @Override
    public float getSpeedY() {
        // Steers toward the player's height, at most 4 px a move.
        return Math.max(-4,Math.min(4,player.getY()-getY()));
    }

    @Override
    public void setSpeedY(float y) {
        // GameLoop hands over the spawn height here; the vertical speed comes from the player instead.
    }
}

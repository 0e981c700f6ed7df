package com.alnenex.fishtouch.Enemy;

import com.alnenex.fishtouch.material.Player;

/**
 * A hunter (from tick 60000): it follows the player's height, slowly.
 */
public class BlueFish extends FlatheadFish {
    private Player player;

    public BlueFish(Player player){
        super("enemy/enemy_4.png",16,55,45,-8,2,60,60);
        this.player=player;
    }

    @Override
    public float getSpeedY() {
        // Steers toward the player's height, at most 2 px a move.
        return Math.max(-2,Math.min(2,player.getY()-getY()));
    }

    @Override
    public void setSpeedY(float y) {
        // GameLoop hands over the spawn height here; the vertical speed comes from the player instead.
    }
}

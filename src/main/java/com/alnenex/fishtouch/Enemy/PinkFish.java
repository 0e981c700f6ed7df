package com.alnenex.fishtouch.Enemy;

/**
 * A later fish (from tick 60000) weaving around its spawn height; worth and costs more.
 */
public class PinkFish extends FlatheadFish {
    public PinkFish(){
        super("enemy/enemy_7.png",16,50,46,-8,4,50,50);
    }
}

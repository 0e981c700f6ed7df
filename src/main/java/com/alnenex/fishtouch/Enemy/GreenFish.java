package com.alnenex.fishtouch.Enemy;

/**
 * A slow fish weaving around its spawn height.
 */
public class GreenFish extends FlatheadFish {
    public GreenFish(){
        super("enemy/enemy_3.png",16,45,40,-7,3,30,30);
    }
}

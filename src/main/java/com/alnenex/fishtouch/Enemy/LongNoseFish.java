package com.alnenex.fishtouch.Enemy;

/**
 * Long and fast: it darts straight across at its spawn height.
 */
public class LongNoseFish extends FlatheadFish {
    public LongNoseFish(){
        super("enemy/enemy_2.png",16,70,30,-10,0,30,30);
    }
}

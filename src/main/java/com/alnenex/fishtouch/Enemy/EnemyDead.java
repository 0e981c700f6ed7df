package com.alnenex.fishtouch.Enemy;

/**
 * The burst left where an enemy (or the bubble-shielded player) is hit. It never moves and plays once:
 * GameLoop advances its frames and drops it at the last one.
 */
public class EnemyDead extends FlatheadFish {
    public EnemyDead(){
        super("enemy/bubble.png",8,150,90,0,0,0,0);
    }
}

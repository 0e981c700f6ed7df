package com.alnenex.fishtouch.Enemy;

import java.util.ArrayList;

public class EnemyManager {
    FlatheadFish flatheadFish=new FlatheadFish();
    ArrayList<Enemy> allEnemyList=new ArrayList<Enemy>();
    public ArrayList<Enemy> getAllEnemyList(){
        // Every call appends the same fish again, so repeated calls duplicate it.
        allEnemyList.add(flatheadFish);
        return allEnemyList;
    }
}

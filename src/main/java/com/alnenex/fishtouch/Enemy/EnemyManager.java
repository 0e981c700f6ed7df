package com.alnenex.fishtouch.Enemy;

import java.util.ArrayList;

public class EnemyManager {
    FlatheadFish flatheadFish=new FlatheadFish();
    ArrayList<Enemy> allEnemyList=new ArrayList<Enemy>();
    public ArrayList<Enemy> getAllEnemyList(){
        // The fish is appended only once, so repeated calls do not duplicate it.
        if(!allEnemyList.contains(flatheadFish)){
            allEnemyList.add(flatheadFish);
        }
        return allEnemyList;
    }
}

/*
 * Common contract for the enemy types: position and per-axis speed, score and attack values, size,
 * a list of animation frames with a frame count and current frame index, an Action slot, a dead
 * flag, and dispose.
 */
package com.alnenex.fishtouch.Enemy;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.ArrayList;

public interface Enemy {

    float getX();

    void setX(float x);

    float getY();

    void setY(float y);

    float getSpeedX();

    void setSpeedX(float x);

    float getSpeedY();

    void setSpeedY(float y);

    int getScore();

    void setScore(int score);

    int getCount();

    int getPicNum();

    void setPicNum(int picNum);

    Action getAction();

    void setAction(Action action);

    ArrayList<Image> getEnemyList();

    void dispose();

    int getId();

    void setId(int id);

    int getWidth();

    int getHeight();

    int getAttack();

    boolean getHasDead();

    void setHasDead(boolean b);
}

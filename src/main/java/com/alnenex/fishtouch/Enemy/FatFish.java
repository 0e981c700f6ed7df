/*
 * Models a fat fish enemy whose 17 animation frames are cut from one sprite strip, with position
 * and speed set by outside code. Horizontal speed is fixed. Each read of the vertical speed keeps
 * y within 30 units of originY and flips direction at either limit. After dispose the texture is
 * released and getEnemyList returns null.
 */
package com.alnenex.fishtouch.Enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.ArrayList;

public class FatFish implements Enemy {
    private int id;
    private float x;
    private float y;
    private float speedX;
    private float speedY;
    /**
     * Centre of the vertical bob; it stays 0 until setOriginY is called, and getSpeedY measures
     * drift from it.
     */
    private float originY;
    private int score;
    private Image enemyImg;
    private TextureRegion enemyRegion;
    private int width;
    private int height;
    private int attack;
    private int count;//帧数
    private int picNum;//敌机切换样式
    /**
     * Loaded when the object is built, so construction needs a running Gdx context.
     */
    private Texture enemyTexture=new Texture(Gdx.files.internal("enemy/enemy_9.png"));
    private ArrayList<Image> enemyList=new ArrayList<Image>();
    private Action action;
    private boolean hasDead;
    public FatFish(){
        picNum=0;
        y=speedX=0;
        speedY=5;
        // Starts 20 pixels past the right edge of the screen, out of view.
        x= Gdx.graphics.getWidth()+20;
        score=50;
        width=60;
        height=62;
        attack=50;
        int start_x = 0, start_y = 0;//图片剪切开始位置
        // Seventeen frames here, one more than the other fish: frame i starts at x = i*60, so the
        // strip spans 1020 pixels, and count ends at 17.
        for(int i=0;i<17;i++){
            enemyRegion = new TextureRegion(enemyTexture,start_x,start_y,width,height);
            enemyImg = new Image("FlatheadFish",enemyRegion);
            enemyImg.width=width;
            enemyImg.height=height;
            enemyList.add(enemyImg);
            start_x+=width;
            count++;
        }
    }
    @Override
    public float getX() {
        return this.x;
    }

    @Override
    public void setX(float x) {
        this.x=x;
    }

    @Override
    public float getY() {
        return this.y;
    }

    @Override
    public void setY(float y) {
        this.y=y;
    }

    @Override
    public float getSpeedX() {
        // Each read resets speedX to -8, so a value from setSpeedX does not survive the next call.
        speedX=-8;
        return speedX;
    }

    @Override
    public void setSpeedX(float x) {
        this.speedX=x;
    }

    @Override
    public float getSpeedY() {
        // Example: with originY 100, y 131 and speedY 5, y becomes 130 and speedY becomes -5;
        // inside ±30 nothing changes. Since this writes y, the next getY returns the clamped
        // value.
        if(y-originY>30){
            y=originY+30;
            speedY=-speedY;
        }else if(originY-y>30){
            y=originY-30;
            speedY=-speedY;
        }
        return speedY;
    }

    @Override
    public void setSpeedY(float speedY) {
        this.speedY=speedY;
    }

    @Override
    public int getScore() {
        return score;
    }

    @Override
    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getPicNum() {
        return picNum;
    }

    @Override
    public void setPicNum(int picNum) {
        this.picNum=picNum;
    }

    @Override
    public Action getAction() {
        return action;
    }

    @Override
    public void setAction(Action action) {
        this.action=action;
    }

    @Override
    public ArrayList<Image> getEnemyList() {
        return enemyList;
    }

    public void setEnemyList(ArrayList<Image> list) {
        this.enemyList = list;
    }

    @Override
    public void dispose() {
        // Frees the texture behind every frame. Only the last frame built in the constructor,
        // still held in enemyImg, has its actions cleared.
        enemyTexture.dispose();
        enemyList=null;
        enemyImg.clearActions();
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public void setId(int id) {
    }

    public void setOriginY(float originY) {
        this.originY = originY;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getAttack() {
        return attack;
    }

    @Override
    public boolean getHasDead() {
        return this.hasDead;
    }

    @Override
    public void setHasDead(boolean hasDead) {
        this.hasDead=hasDead;
    }
}

package com.alnenex.fishtouch.Enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.ArrayList;

/**
 * The fish the others are cut from (the existing fish still name their frames "FlatheadFish"): a strip of frames
 * swimming left from just past the right edge, weaving up and down around the height it is first put at.
 */
public class FlatheadFish implements Enemy {
    private float x;
    private float y;
    private float speedX;
    private float speedY;
    private float originY;
    private boolean placed;
    private int score;
    private int width;
    private int height;
    private int attack;
    private int count;//帧数
    private int picNum;//敌机切换样式
    private Texture enemyTexture;
    private ArrayList<Image> enemyList=new ArrayList<Image>();
    private Action action;
    private boolean hasDead;

    public FlatheadFish(){
        this("enemy/enemy_0.png",16,50,40,-8,2,30,30);
    }

    /**
     * Cuts frames of width x height from the top row of the texture, left to right.
     */
    protected FlatheadFish(String texture,int frames,int width,int height,float speedX,float speedY,int score,int attack){
        enemyTexture=new Texture(Gdx.files.internal(texture));
        // Starts 20 px past the right screen edge so the fish enters from off-screen.
        x=Gdx.graphics.getWidth()+20;
        this.speedX=speedX;
        this.speedY=speedY;
        this.width=width;
        this.height=height;
        this.score=score;
        this.attack=attack;
        String name=getClass().getSimpleName();
        for(int i=0;i<frames;i++){
            Image enemyImg = new Image(name,new TextureRegion(enemyTexture,i*width,0,width,height));
            enemyImg.width=width;
            enemyImg.height=height;
            enemyList.add(enemyImg);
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
        // The first height set is the spawn height, which the fish weaves around.
        if(!placed){
            placed=true;
            originY=y;
        }
        this.y=y;
    }

    @Override
    public float getSpeedX() {
        return speedX;
    }

    @Override
    public void setSpeedX(float x) {
        this.speedX=x;
    }

    @Override
    public float getSpeedY() {
        // Once y strays more than 30 from the spawn height, it is clamped back to the limit and
        // the vertical direction flips.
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

    @Override
    public void dispose() {
        // Afterwards getEnemyList returns null.
        enemyTexture.dispose();
        enemyList.get(count-1).clearActions();
        enemyList=null;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public void setId(int id) {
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

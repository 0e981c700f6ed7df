/*
 * Holds one collectible's texture and Image. setX and setY only store a position, and that
 * position reaches the Image, sized 64 by 64, the next time getGoldImg is called.
 */
package com.alnenex.fishtouch.gold;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class PurpleStarGold implements Gold {
    public float x = 0;
    public float y = 0;
    public int score = 10;
    public int width = 64;
    public int height = 64;
    public Texture goldTexture = new Texture(Gdx.files.internal("gold/purpleStarGold.png"));
    /**
     * Player.eatGold matches this name and adds 30 score but no power.
     */
    public Image goldImg = new Image("purpleStarGold", goldTexture);

    @Override
    public void setX(float x) {
        this.x = x;
    }
    @Override
    public void setY(float y){
        this.y = y;
    }
    @Override
    public Image getGoldImg(){
        goldImg.x = x;
        goldImg.y = y;
        goldImg.height = height;
        goldImg.width = width;
        return goldImg;
    }
    @Override
    public void dispose(){
        goldTexture.dispose();
    }
}

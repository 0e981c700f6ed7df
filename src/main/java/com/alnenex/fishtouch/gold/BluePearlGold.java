/*
 * Holds one collectible's texture and Image. setX and setY only store a position, and that
 * position reaches the Image the next time getGoldImg is called.
 */
package com.alnenex.fishtouch.gold;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class BluePearlGold implements Gold {
    public float x = 0;
    public float y = 0;
    public int score = 30;
    public int width = 30;
    public int height = 30;
    public Texture goldTexture = new Texture(Gdx.files.internal("gold/bluePearlGold.png"));
    /**
     * Player.eatGold matches this name and awards 30 score and 30 power; it does not read the
     * score field.
     */
    public Image goldImg = new Image("bluePearlGold", goldTexture);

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

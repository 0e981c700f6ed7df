/*
 * Holds one collectible's texture and Image. setX and setY store a position that getGoldImg copies
 * onto the Image, which it sizes 25 by 25 rather than by the width and height fields.
 */
package com.alnenex.fishtouch.gold;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class ShellGold implements Gold{
    public float x = 0;
    public float y = 0;
    public int score = 10;
    public int width = 16;
    public int height = 16;
    public Texture goldTexture = new Texture(Gdx.files.internal("shellGold.png"));
    /**
     * Player.eatGold matches this name and adds 10 score and 10 power.
     */
    public Image goldImg = new Image("shellGold",goldTexture);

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
        goldImg.height = 25;
        goldImg.width = 25;
        return goldImg;
    }
    @Override
    public void dispose(){
        goldTexture.dispose();
    }
}

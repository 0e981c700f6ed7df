/*
 * Holds one collectible's texture and Image. On each call getGoldImg sizes the Image to 25 by 25
 * and leaves its position to the holder, as GoldGather.makeCurve does by writing the Image's x and
 * y.
 */
package com.alnenex.fishtouch.gold;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class SeaSnailGold implements Gold{
    public float x = 0;
    public float y = 0;
    public int score = 10;
    public int width = 16;
    public int height = 16;
    public Texture goldTexture = new Texture(Gdx.files.internal("seaSnailGold.png"));
    public Image goldImg = new Image("seaSnailGold",goldTexture);
    @Override
    public void setX(float x) {

    }
    @Override
    public void setY(float y){

    }
    @Override
    public Image getGoldImg(){
        goldImg.height = 25;
        goldImg.width = 25;
        return goldImg;
    }
    @Override
    public void dispose(){
        goldTexture.dispose();
    }
}

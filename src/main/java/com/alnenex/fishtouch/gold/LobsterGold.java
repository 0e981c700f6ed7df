/*
 * Holds one collectible's texture and Image. On each call getGoldImg sizes the Image to 35 by 35
 * rather than to the width and height fields, and it leaves the Image's position to whoever holds
 * it.
 */
package com.alnenex.fishtouch.gold;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class LobsterGold implements Gold{
    public float x = 0;
    public float y = 0;
    public int score = 10;
    public int width = 16;
    public int height = 16;
    public Texture goldTexture = new Texture(Gdx.files.internal("lobsterGold.png"));
    public Image goldImg = new Image("lobsterGold",goldTexture);
    @Override
    public void setX(float x) {

    }
    @Override
    public void setY(float y){

    }
    @Override
    public Image getGoldImg(){
        goldImg.height = 35;
        goldImg.width = 35;
        return goldImg;
    }
    @Override
    public void dispose(){
        goldTexture.dispose();
    }
}

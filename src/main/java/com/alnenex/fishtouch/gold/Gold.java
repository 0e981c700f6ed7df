/*
 * Common contract for collectibles: position, the drawable Image, and releasing the texture.
 */
package com.alnenex.fishtouch.gold;

import com.badlogic.gdx.scenes.scene2d.actors.Image;

public interface Gold {
    void setX(float x);
    void setY(float y);
    Image getGoldImg();
    void dispose();
}

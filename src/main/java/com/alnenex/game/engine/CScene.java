/*
 * A layer built on CLayer that records its size, centred origin, scale, colour and rotation, and
 * hands act and draw to CLayer only while it is marked active.
 */
package com.alnenex.game.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * 单个篇章画布
 * 
 */
public class CScene extends CLayer {
    public float scaleX = 1; //获取水平缩放因子
    public float scaleY = 1; //获取垂直缩放因子
    public final Color color = new Color(1, 1, 1, 1); //获取颜色
    public float x = 0;
    public float y = 0;
    public float width;
    public float height;
    public float originX; //获取水平原点x
    public float originY; //获取垂直原点y
    public float rotation; //获取旋转角度
    public boolean isAcitive;

    public CScene(String name) {
        super(name);
        // Defaults to the current screen size from Gdx.graphics, with the origin at its centre.
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        originX = width / 2;
        originY = height / 2;

        rotation = 0;
    }

    public CScene(String name, float width, float height) {
        super(name);
        this.width = width;
        this.height = height;
        originX = width / 2;
        originY = height / 2;

        rotation = 0;
    }

    /**
     * isAcitive starts false, so a new scene skips both act and draw until active() is called;
     * disActive stops both at once.
     */
    @Override
    protected void act(float delta) {
        if (isAcitive) {
            super.act(delta);
        }
    }

    @Override
    protected void draw(SpriteBatch batch, float parentAlpha) {
        if (isAcitive) {
            super.draw(batch, parentAlpha);
        }
    }

    /**
     * 窗口大小改变时
     */
    public void resize(int width, int height) {
        // Stores the new size only; the origin keeps the centre set at construction.
        this.width = width;
        this.height = height;
    }

    public void active() {
        isAcitive = true;
    }

    public void disActive() {
        isAcitive = false;
    }

    public boolean isActive() {
        return isAcitive;
    }

}

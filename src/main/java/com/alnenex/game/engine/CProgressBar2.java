/*
 * Draws a progress bar from one fill image, optionally over a background image, in one of three
 * styles. Any change of value, range, size, position or style runs init, which cuts the fill image
 * into one or two TextureRegion slices sized from cur and stores where and how long to draw them;
 * draw only replays those cached slices. The two-slice styles join the image's two outer ends,
 * each half the filled length, while STYLE_VERTICAL2 draws the part of the image above the filled
 * height.
 */
package com.alnenex.game.engine;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CProgressBar2 extends Actor {

    public static final int STYLE_HORIZONTAL = 0;
    public static final int STYLE_VERTICAL = 1;
    public static final int STYLE_VERTICAL2 = 2;

    /**
     * Slice length in pixels: half the filled length for the two-slice styles, the whole filled
     * length for STYLE_VERTICAL2.
     */
    private int lenth;
    private TextureRegion region1;
    private TextureRegion region2;
    /**
     * In the two-slice styles x1, x2 are the first slice's position and x3 its length, and y1, y2,
     * y3 do the same for the second slice; STYLE_VERTICAL2 uses only x1, x2, x3.
     */
    private float x1;
    private float x2;
    private float x3;
    private float y1;
    private float y2;
    private float y3;
    private int min = 0;
    private int max = 100;
    private int cur = 0;
    public boolean cdTime = false;
    public int cdValue = 0;
    public int cxTime = 0;
    public long cTime = 0;
    public long cTime1 = 0;
    public int cdTime1 = 30;
    public int id = -1;
    public boolean isCreat = false;
    public boolean visible = true;
    public int buy = 0;

    private int progressBarStyle = STYLE_HORIZONTAL;

    private TextureRegion bgRegion = null;
    private TextureRegion region = null;

    /**
     * Fill and background sizes come from the same constructor arguments, each set only when its
     * image is present.
     */
    private float width1;
    private float height1;

    private float width0;

    private float height0;

    /**
     * 游戏进度条对象
     */
    public CProgressBar2(String name, TextureRegion bgRegion,
                         TextureRegion progressBarRegion, int width, int height, float x,
                         float y) {
        super(name);
        // An image that is null or has no texture leaves its region null; without a fill, init and
        // draw skip the fill, and without a background nothing is drawn behind it.
        if (progressBarRegion != null
                && progressBarRegion.getTexture() != null) {
            this.region = progressBarRegion;
            this.width1 = width;
            this.height1 = height;
        }

        if (bgRegion != null && bgRegion.getTexture() != null) {
            this.bgRegion = bgRegion;
            this.width0 = width;
            this.height0 = height;
        }
        this.setPos(x, y);
        init();
    }

    /**
     * 游戏进度对象
     */
    public CProgressBar2(String name, TextureRegion bgRegion,
                         TextureRegion region) {
        // Uses the fill image's own pixel size for both fill and background and places the bar at
        // 0,0; region has to be non-null, since its size is read first.
        this(name, bgRegion, region, region.getRegionWidth(), region.getRegionHeight(), 0 ,0);
    }

    private void init() {
        if (this.region == null) {
            return;
        }
        switch (progressBarStyle) {
            case STYLE_HORIZONTAL:
                // Example: width1 200, range 0 to 100 and cur 50 give lenth (2 * 50) / 2 = 50;
                // region1 is the image's left 50 px and region2 its right 50 px, drawn side by
                // side to span 100 px with both ends of the image showing.
                lenth = (int) (((width1 / (max - min)) * (cur - min)) / 2f);

                x1 = this.x + (width0 - width1) / 2;
                x2 = this.y + (height0 - height1) / 2;
                x3 = lenth;
                y1 = this.x + (width0 - width1) / 2 + lenth;
                y2 = this.y + (height0 - height1) / 2;
                y3 = lenth;
                region1 = new TextureRegion(this.region, 0, 0, lenth, this.region.getRegionHeight());
                region2 = new TextureRegion(this.region, this.region.getRegionWidth() - lenth, 0, lenth, this.region.getRegionHeight());
                break;

            case STYLE_VERTICAL:
                // region1 takes the top lenth rows and is drawn lenth above the base, and region2
                // takes the bottom lenth rows at the base, so the image's two ends meet in the
                // middle of the fill.
                lenth = (int) (((height1 / (max - min)) * (cur - min)) / 2f);

                x1 = this.x + (width0 - width1) / 2;
                x2 = this.y + (height0 - height1) / 2 + lenth;
                x3 = lenth;
                y1 = this.x + (width0 - width1) / 2;
                y2 = this.y + (height0 - height1) / 2;
                y3 = lenth;
                region1 = new TextureRegion(this.region, 0, 0, this.region.getRegionWidth(), lenth);
                region2 = new TextureRegion(this.region, 0, this.region.getRegionHeight() - lenth, this.region.getRegionWidth(), lenth);

                break;

            case STYLE_VERTICAL2:
                // region2 keeps the image minus its bottom lenth rows and is drawn from lenth
                // above y, so the visible part shrinks as cur grows; e.g. height1 100, range 0 to
                // 100 and cur 30 give lenth 30.
                lenth = (int) (((height1 / (max - min)) * (cur - min)));

                x1 = this.x;
                x2 = this.y + lenth;
                x3 = this.region.getRegionHeight() - lenth;
                region2 = new TextureRegion(this.region, 0, 0, this.region.getRegionWidth(), this.region.getRegionHeight() - lenth);

                break;
        }
    }

    @Override
    protected void draw(SpriteBatch batch, float parentAlpha) {
        if (visible == true) {
            if (bgRegion != null && bgRegion.getTexture() != null) {
                batch.draw(bgRegion, x, y, width0,
                        height0);
            }
            if (region == null) {
                return;
            }

            switch (progressBarStyle) {
                case STYLE_HORIZONTAL:
                    batch.draw(region1, x1, x2, x3, height1);
                    batch.draw(region2, y1, y2, y3, height1);
                    break;
                case STYLE_VERTICAL:
                    batch.draw(region1, x1, x2, width1, x3);
                    batch.draw(region2, y1, y2, width1, y3);
                    break;
                case STYLE_VERTICAL2:
                    batch.draw(region2, x1, x2, width1, x3);
                    break;
            }
        }
    }

    @Override
    public Actor hit(float x, float y) {
        return null;
    }

    @Override
    protected boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    @Override
    protected boolean touchUp(float x, float y, int pointer) {
        return false;
    }

    @Override
    protected boolean touchDragged(float x, float y, int pointer) {
        return false;
    }

    /**
     * Positions are baked into the cached slice coordinates, so moving the bar re-runs init.
     */
    public void setPos(float x, float y) {
        this.x = x;
        this.y = y;
        init();
    }

    /**
     * Changes only the fill size; sizes that are not positive are ignored without an error.
     */
    public void setSize(float width, float height) {
        if (width > 0 && height > 0) {
            this.width1 = width;
            this.height1 = height;
            init();
        }
    }

    public void setMax(int max) {
        if (max > min) {
            this.max = max;
            init();
        }
    }

    public int getMax() {
        return this.max;
    }

    public int getCur() {
        return cur;
    }

    // 把当前条分成max等份
    public void setLength(int min, int max) {
        if (max > min) {
            this.max = max;
            this.min = min;
            init();
        }
    }

    /**
     * Clamps into [min, max] before re-slicing; e.g. cur 95 plus 10 with max 100 ends at 100.
     */
    public void add(int num) {
        cur = cur + num;
        if (cur < min) {
            cur = min;
        }
        if (cur > max) {
            cur = max;
        }
        init();
    }

    public void setCur(int cur) {
        this.cur = cur;
        init();
    }

    /*
     * 每次add1
     */
    public void add() {
        // Steps by one and re-slices only while below max; at max the call does nothing.
        if (cur < max) {
            cur = cur + 1;
            init();
        }
    }

    public int getProgressBarStyle() {
        return progressBarStyle;
    }

    public void setProgressBarStyle(int progressBarStyle) {
        this.progressBarStyle = progressBarStyle;
        init();
    }

}

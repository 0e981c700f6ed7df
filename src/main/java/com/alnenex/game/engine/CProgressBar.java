/*
 * Draws a progress bar as three-piece strips: an optional background of left cap, stretched middle
 * and right cap sized width0 by height0, and a fill of the same three kinds of piece sized to
 * width1 by height1 and centred inside it. setProcess, add, setMax and setMin all run init, which
 * derives the pixels-per-unit scale, the middle-piece width and the cropped caps for short fills,
 * then change, which caches draw positions. draw only reads these cached values, and change
 * computes positions for the left-to-right mode. The bar never takes touch input.
 */
package com.alnenex.game.engine;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

/**
 *
 * 从左向右 0
 *
 * 从右向左 1
 *
 * 从下向上 2
 *
 * 从上向下 3
 *
 */

public class CProgressBar extends Actor {
    public static final int HORIZONTAL_LEFT = 0;
    public static final int HORIZONTAL_RIGHT = 1;
    public static final int VERTICAL_ON = 2;
    public static final int VERTICAL_NEXT = 3;

    public boolean visible = true;
    public int mode = HORIZONTAL_LEFT;

    private ArrayList<TextureRegion> bgRegion = null;
    private ArrayList<TextureRegion> region = null;
    private int cur = 0; // 当前数值
    private int max = 110;// 最大的数值
    private int min = 0;// 最小的数值

    /**
     * width0 and height0 size the background strip; width1 and height1 size the fill, which is
     * shifted by half the size difference on each axis so it sits centred inside the background.
     */
    public float width0;
    public float width1;
    private float wpro = 0;
    public float height0;
    public float height1;
    private float hpro = 0;

    // bg != null 相关参数
    private float bw1;
    private float bh1;
    private float bgx1;
    private float bgw1;
    private float bw3;
    private float bh3;
    private float bgx2;

    // 相关参数
    private float aw1;
    private float ah1;
    private float ry;
    private float rx1;
    private float rx2;
    private float aw3;
    private float ah3;

    // processBar减小变量
    private TextureRegion re1;
    private TextureRegion re2;
    /**
     * Filled units (cur - min) at or below which the three-piece fill does not fit, so drawHL
     * joins cropped caps instead; set by init.
     */
    private int minWpro;

    private int minHpro;

    private float prow;
    private float proh;

    /**
     * Requires a fill list of exactly three regions and either no background or a background list
     * of three; any other combination, or any size that is not positive, throws before layout. Cap
     * widths and heights are read once here from the regions' pixel sizes.
     */
    public CProgressBar(String name, ArrayList<TextureRegion> bgregion,
                        ArrayList<TextureRegion> region, float width0, float height0,
                        float width1, float height1) {
        super(name);
        if (bgregion != null && bgregion.size() == 3 && region != null
                && region.size() == 3) {
            this.bgRegion = bgregion;
            this.region = region;
            bw1 = bgRegion.get(0).getRegionWidth();
            bh1 = bgRegion.get(0).getRegionHeight();
            bw3 = bgRegion.get(2).getRegionWidth();
            bh3 = bgRegion.get(2).getRegionHeight();

            aw1 = region.get(0).getRegionWidth();
            ah1 = region.get(0).getRegionHeight();
            aw3 = region.get(2).getRegionWidth();
            ah3 = region.get(2).getRegionHeight();
        } else if (bgregion == null && region != null && region.size() == 3) {
            this.region = region;
            aw1 = region.get(0).getRegionWidth();
            ah1 = region.get(0).getRegionHeight();
            aw3 = region.get(2).getRegionWidth();
            ah3 = region.get(2).getRegionHeight();
        } else {
            throw new IllegalArgumentException(
                    "Initialization error. Pictures do not meet.");
        }

        if (!(width0 > 0 && height0 > 0 && width1 > 0 && height1 > 0)) {
            throw new IllegalArgumentException(
                    "Initialization error. 'width' and 'height' must be greater than 0 ");
        }
        this.width0 = width0;
        this.height0 = height0;
        this.width1 = width1;
        this.height1 = height1;

        // Lays out the default range 0 to 110 with cur 0, so a freshly built bar draws only its
        // background.
        init();
    }

    public CProgressBar(String name, ArrayList<TextureRegion> bgregion,
                        ArrayList<TextureRegion> region, float width0, float height0,
                        float width1, float height1, int mode) {
        this(name, bgregion, region, width0, height0, width1, height1);
        this.setMode(mode);
    }

    @Override
    protected void draw(SpriteBatch batch, float parentAlpha) {
        if (visible == true) {
            switch (mode) {
                case HORIZONTAL_LEFT:
                    drawHL(batch, parentAlpha);
                    break;
                case HORIZONTAL_RIGHT:
                    drawHR(batch, parentAlpha);
                    break;
                case VERTICAL_ON:
                    drawVO(batch, parentAlpha);
                    break;
                case VERTICAL_NEXT:
                    drawVN(batch, parentAlpha);
                    break;
            }
        }

    }

    private void drawVN(SpriteBatch batch, float parentAlpha) {
    }

    private void drawVO(SpriteBatch batch, float parentAlpha) {
    }

    private void drawHR(SpriteBatch batch, float parentAlpha) {
    }

    /**
     * Recomputes the cached positions from x, y and wpro; only the left-to-right mode has a
     * position routine, and other modes leave the cached values as they were.
     */
    private void change() {
        switch (mode) {
            case HORIZONTAL_LEFT:
                changeHL();
                break;
            default:
                break;
        }
    }

    // 从左向右的水平进度条位置
    private void changeHL() {
        // Background layout example: width0 200 with 12 px caps gives a 176 px middle starting at
        // x + 12 and the right cap at x + 188.
        bgx1 = x + bw1;
        bgw1 = width0 - bw1 - bw3;
        bgx2 = x + width0 - bw3;

        // ry centres the fill vertically, and every fill x adds (width0 - width1) / 2; rx1 starts
        // after the left cap and rx2 after the stretched middle.
        this.ry = y + (height0 - height1) / 2;
        this.rx1 = x + aw1 + (width0 - width1) / 2;
        this.rx2 = x + aw1 + wpro + (width0 - width1) / 2;
    }

    private void drawHL(SpriteBatch batch, float parentAlpha) {
        if (bgRegion != null) {
            batch.draw(bgRegion.get(0), this.x, this.y, bw1, height0);
            batch.draw(bgRegion.get(1), bgx1, this.y, bgw1, height0);
            batch.draw(bgRegion.get(2), bgx2, this.y, bw3, height0);
        }
        // Three pieces are drawn once the filled units exceed minWpro; from 1 up to minWpro units
        // the cropped halves from init are joined instead, and at cur equal to min no fill is
        // drawn.
        if (cur - min > minWpro) {

            batch.draw(region.get(0), this.x + (width0 - width1) / 2, ry, aw1,
                    height1);
            batch.draw(region.get(1), rx1, ry, wpro, height1);
            batch.draw(region.get(2), rx2, ry, aw3, height1);
        } else if (cur - min > 0 && cur - min <= minWpro) {
            // 进度过短时用裁剪后的两端拼接
            batch.draw(re1, this.x + (width0 - width1) / 2, ry, (int) (prow * (cur - min) / 2), height1);
            // The second half takes what remains of prow * (cur - min) after the truncated first
            // half, so the two pieces add up to the full filled width. Example: prow 2.5 and cur 3
            // give 3 px and then 4.5 px.
            batch.draw(re2, this.x + (int) (prow * (cur - min) / 2) + (width0 - width1) / 2, ry, prow * (cur - min) - (int) (prow * (cur - min) / 2), height1);
        }

    }

    /**
     * Returning null keeps the bar out of hit detection, and the touch handlers below report every
     * event as unhandled.
     */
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

    public int getProcess() {
        return cur;
    }

    /**
     * Accepts only values in the inclusive range [min, max] and throws otherwise, then re-runs
     * init so widths, cropped caps and positions follow the new value.
     */
    public void setProcess(int process) {

        if ((process >= min) && (process <= max)) {
            cur = process;
            init();
        } else {
            throw new IllegalArgumentException(
                    "Numerical error. 'process' is " + process
                            + " ,it must be [" + min + "," + max + "]");
        }

    }

    private void init() {
        // Example: range 110 over width1 220 with 10 px caps gives minWpro (110 / 220) * 20 = 10,
        // prow 2, and at cur 30 a middle piece 2 * 30 - 20 = 40 px wide.
        minWpro = (int) (((max - min) / width1) * (aw1 + aw3));
        minHpro = (int) (((max - min) / height1) * (ah1 + ah3));

        prow = width1 / (max - min);

        wpro = prow * (cur - min) - aw1 - aw3;
        // When the fill is no wider than both caps, each cap is cropped from its left edge to half
        // the filled width, e.g. 5 px each at prow 2 and cur 5.
        if (wpro <= 0) {
            re1 = new TextureRegion(region.get(0), 0, 0, (int) (prow * (cur - min) / 2), (int) ah1);
            re2 = new TextureRegion(region.get(2), 0, 0, (int) (prow * (cur - min) / 2), (int) ah3);
        }
        change();
    }

    public int getMax() {
        return this.max;
    }

    public int getCur() {
        return cur;
    }

    public void setMax(int max) {
        if (max > min) {
            this.max = max;
            init();
        } else {
            throw new IllegalArgumentException(
                    "Numerical error. 'max' must be less than 'min'. 'min' = "
                            + this.min + ",'max' = " + max);
        }
    }

    public int getMin() {
        return this.min;
    }

    public void setMin(int min) {
        if (max > min) {
            this.min = min;
            init();
        } else {
            throw new IllegalArgumentException(
                    "Numerical error. 'min' must be greater than 'max'. 'min' = "
                            + min + ",'max' = " + max);
        }
    }

    public void setMode(int mode) {
        if (mode >= 0 && mode <= 3) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException(
                    "Numerical error. 'mode' must be [0,3]");
        }

    }

    /**
     * Adds num and clamps the result into [min, max] before setProcess, so that call cannot throw;
     * e.g. cur 100 plus 20 with max 110 ends at 110.
     */
    public void add(int num) {
        cur = cur + num;
        if (cur > max) {
            cur = max;
        } else if (cur < min) {
            cur = min;
        }
        setProcess(cur);

    }

    /**
     * Only the cached positions depend on x and y, so change is enough; the widths and cropped
     * regions from init stay valid.
     */
    public void setPos(float x, float y) {
        this.x = x;
        this.y = y;
        change();
    }
}

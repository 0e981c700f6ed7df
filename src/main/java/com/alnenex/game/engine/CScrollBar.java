/*
 * Draws a segmented scroll bar: an optional three-piece background track and a three-piece thumb
 * whose length is the track length divided by total and whose place is set by graduate, the
 * 1-based current segment. setTotal, setGraduate, add, sub, setSize, setMode and setPos all call
 * reSet, which caches every piece's position and size for the current orientation; draw reads only
 * these cached values. Horizontal bars advance left to right and vertical bars put segment 1 at
 * the top. The bar never takes touch input.
 */
package com.alnenex.game.engine;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

/*
 * 按总段数和当前段位置绘制的滚动条
 */
public class CScrollBar extends Actor {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public boolean visible = true;
    private int mode = HORIZONTAL;

    private ArrayList<TextureRegion> bgRegion = null;
    private ArrayList<TextureRegion> region = null;
    private int total = 1; // 总布数。如果为1则只存在一个graduate
    private int graduate = 1; // 当前处在的付数
    private float len = 0;// 每付数的长度


    /**
     * width0 and height0 size the background track, and width1 and height1 size the thumb's track,
     * which is centred across the background by half the size difference.
     */
    private float width0;
    private float width1;
    private float height0;
    private float height1;

    /**
     * Thumb length along the bar (track length divided by total) and its start, gx on the left or
     * gy at the bottom; all four are recomputed by reSet.
     */
    private float gw;
    private float gh;
    private float gx;
    private float gy;

    // bg != null 相关参数
    private float hw0;
    private float hw1;
    private float hx1;
    private float hw2;
    private float hx2;
    private float vh0;
    private float vh1;
    private float vy1;
    private float vh2;
    private float vy2;
    private float hgx1;
    private float hgw2;
    private float hgy;
    private float hgw0;
    private float hgw1;
    private float hgx2;
    private float vgh0;
    private float vgh1;
    private float vgx;
    private float vgh2;
    private float vgy0;
    private float vgy1;


    /**
     * Needs exactly three thumb regions, either no background or three background regions, and
     * sizes that are all positive; it lays out once for the default horizontal mode.
     */
    public CScrollBar(String name, ArrayList<TextureRegion> bgregion,
                      ArrayList<TextureRegion> region, float width0, float height0,
                      float width1, float height1) {
        super(name);
        if (bgregion != null && bgregion.size() == 3 && region != null
                && region.size() == 3) {
            this.bgRegion = bgregion;
            this.region = region;
        } else if (bgregion == null && region != null && region.size() == 3) {
            this.region = region;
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

        reSet(width1, height1);
    }

    public CScrollBar(String name, ArrayList<TextureRegion> bgregion,
                      ArrayList<TextureRegion> region, float width,
                      float height) {
        // Uses one size for both the background and the thumb track.
        this(name, bgregion, region, width, height, width, height);
    }

    public CScrollBar(String name, ArrayList<TextureRegion> bgregion,
                      ArrayList<TextureRegion> region, float width, float height,
                      int mode) {
        this(name, bgregion, region, width, height);
        // setMode runs reSet again, replacing the horizontal layout the main constructor computed.
        this.setMode(mode);
    }

    public CScrollBar(String name, ArrayList<TextureRegion> bgregion,
                      ArrayList<TextureRegion> region, float width0, float height0,
                      float width1, float height1, int mode) {

        this(name, bgregion, region, width0, height0, width1, height1);
        this.setMode(mode);
    }

    @Override
    protected void draw(SpriteBatch batch, float parentAlpha) {
        if (visible == true) {
            switch (mode) {
                case HORIZONTAL:
                    drawHL(batch, parentAlpha);
                    break;
                case VERTICAL:
                    drawVL(batch, parentAlpha);
                    break;
            }
        }

    }

    private void drawVL(SpriteBatch batch, float parentAlpha) {
        if (bgRegion != null) {
            // Vertical background: region 0 is the top cap, and region 1 is stretched above region
            // 2, which sits at y.
            batch.draw(bgRegion.get(0), x, vy1, width0, vh0);
            batch.draw(bgRegion.get(1), x, vy2, width0, vh1);
            batch.draw(bgRegion.get(2), x, y, width0, vh2);
        }
        // Thumb pieces run top cap, stretched middle, bottom cap, with the bottom cap at gy.
        batch.draw(region.get(0), vgx, vgy0, width1, vgh0);
        batch.draw(region.get(1), vgx, vgy1, width1, vgh1);
        batch.draw(region.get(2), vgx, gy, width1, vgh2);
    }

    private void drawHL(SpriteBatch batch, float parentAlpha) {
        if (bgRegion != null) {
            batch.draw(bgRegion.get(0), x, y, hw0, height0);
            batch.draw(bgRegion.get(1), hx1, y, hw1, height0);
            batch.draw(bgRegion.get(2), hx2, y, hw2, height0);
        }
        batch.draw(region.get(0), gx, hgy, hgw0, height1);
        batch.draw(region.get(1), hgx1, hgy, hgw1, height1);
        batch.draw(region.get(2), hgx2, hgy, hgw2, height1);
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


    public int getTotal() {
        return this.total;
    }

    /**
     * Throws when total is below 1 or below the current graduate; graduate itself is left as it
     * is.
     */
    public void setTotal(int total) {
        if (total >= 1 && total >= graduate) {
            this.total = total;
            reSet(width1, height1);
        } else {
            throw new IllegalArgumentException("Numerical error. 'total' must be equal to 0 and less than the current graduate.");
        }
    }

    public int getGraduate() {
        return graduate;
    }

    /**
     * Clamps instead of throwing: with total 5, a call with 9 selects segment 5 and a call with 0
     * selects segment 1.
     */
    public void setGraduate(int gra) {
        gra = gra > total ? total : gra;
        gra = gra < 1 ? 1 : gra;
        this.graduate = gra;
        reSet(width1, height1);
    }

    /**
     * Moves one segment forward and stops at total; sub stops at 1.
     */
    public void add() {
        int s = graduate + 1;
        graduate = s > total ? total : s;
        reSet(width1, height1);
    }

    public void sub() {
        int s = graduate - 1;
        graduate = s < 1 ? 1 : s;
        reSet(width1, height1);
    }

    public void setSize(float width0, float height0, float width1, float height1) {
        if (width0 > 0 && height0 > 0 && width1 > 0 && height1 > 0) {
            this.width0 = width0;
            this.height0 = height0;
            this.width1 = width1;
            this.height1 = height1;
            reSet(width1, height1);
        } else {
            throw new IllegalArgumentException("Numerical error. 'width' and 'height' have to be large and 0.");
        }
    }

    private void reSet(float width, float height) {
        this.gw = width / total;
        this.gh = height / total;
        if (mode == VERTICAL) {
            // Vertical segments count from the top: height1 300, total 3 and graduate 1 give gh
            // 100 and gy = y + 200, the top third.
            this.gy = this.y + gh * (total - graduate);
            if (bgRegion != null) {
                vh0 = bgRegion.get(0).getRegionHeight();
                // The background caps keep their own pixel heights, and the middle fills the rest
                // of height0 between them.
                vy1 = height0 + y - vh0;
                vh2 = bgRegion.get(2).getRegionHeight();
                vy2 = vh2 + y;
                vh1 = height0 - vh2 - vh0;
            }
            vgx = x + (width0 - width1) / 2;
            vgh0 = region.get(0).getRegionHeight();
            vgy0 = y + height0 - gh * (graduate - 1) - vgh0;
            vgh2 = region.get(2).getRegionHeight();
            // The middle piece starts 0.9 px inside the bottom cap and is 1.8 px longer than the
            // gap between the caps, overlapping each cap by 0.9 px so no gap shows between pieces.
            vgy1 = gy + vgh2 - 0.9f;
            vgh1 = gh - vgh2 - vgh0 + 1.8f;
        } else {
            // Example: width1 300, total 3 and graduate 2 give gw 100 and gx = x + 100.
            this.gx = this.x + gw * (graduate - 1);

            if (bgRegion != null) {
                hw0 = bgRegion.get(0).getRegionWidth();
                hx1 = x + hw0;
                hw2 = bgRegion.get(2).getRegionWidth();
                hx2 = x + width0 - hw2;
                hw1 = width0 - hw0 - hw2;

            }

            hgy = this.y + (height0 - height1) / 2;
            hgw0 = region.get(0).getRegionWidth();
            // With gw 100 and 10 px caps, the middle starts at gx + 9.1 and is 81.8 px wide,
            // ending at gx + 90.9, just past the right cap at gx + 90.
            hgx1 = gx + hgw0 - 0.9f;
            hgw2 = region.get(2).getRegionWidth();
            hgx2 = gx + gw - hgw2;
            hgw1 = gw - hgw0 - hgw2 + 1.8f;
        }


    }

    public void setMode(int mode) {
        if (mode >= 0 && mode <= 1) {
            this.mode = mode;
            reSet(width1, height1);
        } else {
            throw new IllegalArgumentException(
                    "Numerical error. 'mode' must be [0,1]");
        }

    }

    /**
     * Every cached position includes x and y, so moving the bar runs reSet again.
     */
    public void setPos(float x, float y) {
        this.x = x;
        this.y = y;
        reSet(width1, height1);
    }


}

/*
 * A push-button actor with two images. A touch down strictly inside its bounds marks it pressed,
 * swaps in the pressed image and notifies the optional ClickDownListener. A touch up always clears
 * the pressed flag. draw picks the pressed or unpressed region from that flag on every frame. A
 * visible flag gates both drawing and action updates, and setStopTime measures the time elapsed
 * since construction.
 */
package com.alnenex.game.sanguo.base;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alnenex.game.engine.utils.LogUtil;

public class DownButton extends Actor {
    public ClickDownListener clickDownListener;
    public TextureRegion region;
    public boolean pressed;
    public boolean visible = true;
    /**
     * Captured once when the button is built, and nothing here resets it, so setStopTime always
     * measures from construction.
     */
    private long cur_time = System.currentTimeMillis();
    private boolean down_flag = false;
    TextureRegion unpressedRegion;
    TextureRegion pressedRegion;

    public DownButton(String name, TextureRegion unpressedRegion, TextureRegion pressedRegion) {
        super(name);
        // Both textures get Nearest minification and Linear magnification; if the two regions
        // share one texture, it simply receives the same settings twice.
        Texture.TextureFilter nearest = Texture.TextureFilter.Nearest;
        Texture.TextureFilter linear = Texture.TextureFilter.Linear;
        unpressedRegion.getTexture().setFilter(nearest, linear);
        pressedRegion.getTexture().setFilter(nearest, linear);
        this.region = new TextureRegion(unpressedRegion);
        // Size starts as the unpressed region's pixel size, and the origin sits at the centre so
        // scale and rotation in draw pivot there, e.g. a 120x48 region gives origin (60, 24).
        this.width = this.region.getRegionWidth();
        this.height = this.region.getRegionHeight();
        this.originX = this.width / 2;
        this.originY = this.height / 2;
        this.unpressedRegion = unpressedRegion;
        this.pressedRegion = pressedRegion;
    }

    /**
     * Resizes the actor to the new image and recentres the origin, but draw still chooses its
     * image from the pressed flag, not from region.
     */
    public void setImage(TextureRegion image) {
        this.region = new TextureRegion(image);
        this.width = image.getRegionWidth();
        this.height = image.getRegionHeight();
        this.originX = this.width / 2;
        this.originY = this.height / 2;
    }

    protected boolean touchDown(float x, float y, int pointer) {
        // Bounds are strict, so the edges do not count: with width 100, x = 0 or x = 100 leaves
        // the button unpressed and the touch unclaimed.
        this.pressed = x > 0 && y > 0 && x < this.width && y < this.height;
        LogUtil.i("null", "pressed=DOWN=" + this.pressed);
        if (this.pressed) {
            setImage(this.pressedRegion);
            if (pressed && clickDownListener != null) {
                // The listener is called only for a press inside the bounds, with this button as
                // the argument.
                clickDownListener.setClickDownListener(this);
            }
        }
        return this.pressed;
    }

    protected boolean touchUp(float x, float y, int pointer) {
        // The release point is tested only to decide whether to clear the parent's focus; the flag
        // is then reset to false whatever the result, and the touch is always reported as handled.
        this.pressed = x > 0 && y > 0 && x < this.width && y < this.height;
        LogUtil.i("null", "pressed=UP=" + this.pressed);
        if (this.pressed) {
            LogUtil.d("null", "pressed=UP=" + this.pressed);
            parent.focus(null);
        }
        this.pressed = false;
        return true;
    }

    protected boolean touchDragged(float x, float y, int pointer) {
        return false;
    }

    public interface ClickDownListener {
        void setClickDownListener(DownButton actor);
    }

    @Override
    public Actor hit(float x, float y) {
        return null;
    }


    @Override
    protected void draw(SpriteBatch batch, float parentAlpha) {
        LogUtil.d("null", "draw==");
        LogUtil.e("null", "pressed==" + pressed);
        TextureRegion image = pressed ? pressedRegion : unpressedRegion;
        if (visible && image.getTexture() != null) {
            // The actor's alpha is multiplied by the parent's, so fading a parent also fades the
            // button.
            batch.setColor(this.color.r, this.color.g, this.color.b, this.color.a * parentAlpha);
            // With no scale or rotation the simpler draw call is used; otherwise the origin is
            // passed so transforms pivot on the centre.
            if (this.scaleX == 1 && this.scaleY == 1 && this.rotation == 0) {
                batch.draw(image, this.x, this.y, this.width, this.height);
            } else {
                batch.draw(image, this.x, this.y, this.originX, this.originY, width, this.height, this.scaleX, this.scaleY, this.rotation);
            }
        }
    }

    @Override
    protected void act(float delta) {
        // While hidden, the base act update is skipped entirely.
        if (visible)
            super.act(delta);

        LogUtil.d("null", "delta==" + delta);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSize(float width, float height) {
        // The negated tests reject NaN as well as zero and negative sizes; unlike setImage, the
        // origin is not recentred here.
        if (!(width > 0) || !(height > 0))
            throw new IllegalArgumentException("'width' and 'height' must be greater than 0");
        this.width = width;
        this.height = height;
    }

    public void setPos(float x, float y) {
        this.x = x;
        this.y = y;
    }

    // True once more than pauseTime milliseconds have passed since this button was created.
    public boolean setStopTime(long pauseTime) {
        long n_time = System.currentTimeMillis();

        // The comparison is strict: with pauseTime 500, exactly 500 ms elapsed still returns
        // false, and 501 ms returns true.
        if (n_time - cur_time > pauseTime) {
            return true;
        }
        return false;
    }


}

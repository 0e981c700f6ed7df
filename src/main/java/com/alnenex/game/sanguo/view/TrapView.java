/*
 * Shows a sliding tip banner for the trap phase that comes before a level starts. The constructor
 * picks a head portrait, derives how many traps apply from trapLevel, and builds the banner in
 * initRes. It then parks the banner off to the right by setting trapLayer.x to sw. On each frame,
 * draw slides the banner in once, reacts to the setTrap1, setTrap2 and setTrap3 flags with a
 * success message and a slide-out-hold-slide-away chain, and runs a click-started timer. Every
 * path that ends the phase goes through stratGame, which clears setOk and finally sets setTrapOk
 * and clears setTrap.
 */
package com.alnenex.game.sanguo.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.base.BaseButton;

public class TrapView extends CLayer {

    /**
     * Parent of the background and text layers, so a single MoveTo on it animates the whole
     * banner; its width is the sum of the background piece widths.
     */
    private CLayer trapLayer;
    private CLayer trapBgLayer;
    private CLayer trapFontLayer;

    /**
     * Right cap of the banner background; the other pieces and the button are positioned relative
     * to it.
     */
    private CSprite fontBgRt;
    private CSprite fontBgLt;
    /**
     * After initRes this refers to the last middle piece ("md7"); all seven use the same region,
     * so its width and y serve for every middle piece.
     */
    private CSprite fontBgMd;
    private BaseButton button;
    private SanguoListener sanguo;
    private String label1String = null;
    private String label2String = null;
    /**
     * Number of traps this level allows, set from trapLevel in the constructor; it appears in the
     * tip text and decides when the game starts.
     */
    private int trapCount = 1;
    private String trapHead = null;
    private CLabel label1;
    private CLabel label2;
    private BitmapFont font1;
    private CSprite head;
    private CSprite headBg;
    /**
     * Number of traps the caller passes in; when it matches the trap just handled, the game starts
     * even if trapCount would allow more.
     */
    private int trapNum = 0;
    /**
     * The banner's top sits gap_h * gap below sh.
     */
    private float gap_h = 100f;
    /**
     * Scale factor for offsets; it becomes 1.5 when PIX == 2 and multiplies label spacing and
     * banner placement.
     */
    private float gap = 1f;
    long nowTime;

    /**
     * True until stratGame runs; it gates the click timer in draw, so the timer stops once the
     * game has started by any path.
     */
    boolean setOk = true;
    boolean fadeIn = true;
    boolean clickOk;
    boolean start;
    /**
     * Counts ten-second ticks after a click; stratGame fires on the tick where once is 1, which is
     * the second tick.
     */
    int once = 0;
    /**
     * Starts at 0, so the first timer check after a click passes at once and only records the
     * current time.
     */
    long time;

    public TrapView(String name, String levelName, String trapHead,
                    SanguoListener sanguo, int trapNum) {
        super(name);
        this.sanguo = sanguo;
        // Reduces the given name to one of three portrait region names by substring, with
        // "zhugeliang" as the fallback for anything else; initRes later looks that region up by
        // this.trapHead.
        if (trapHead.contains("zhouyu")) {
            this.trapHead = "zhouyu";
        } else if (trapHead.contains("simayi")) {
            this.trapHead = "simayi";
        } else {
            this.trapHead = "zhugeliang";
        }
        this.trapNum = trapNum;

        // The "trap" props must be loaded before initRes, which reads every sprite region from
        // Assets.atlasProps.
        Assets.loadProps("trap");

        if (PIX == 2) {
            gap = 1.5f;
        }

        trapLayer = new CLayer("trapLayer");
        // Width starts at 0 because initRes adds each background piece's width to it.
        trapLayer.width = 0;
        trapLayer.height = 0;
        trapBgLayer = new CLayer("bgLayer");
        trapFontLayer = new CLayer("fontLayer");
        // Maps trapLevel to a trap count: 0 to 2 give 1, 3 to 5 give 2, and 6, anything higher or
        // any negative value gives 3 through default.
        switch (trapLevel) {
            case 0:
                trapCount = 1;
                break;
            case 1:
                trapCount = 1;
                break;
            case 2:
                trapCount = 1;
                break;
            case 3:
                trapCount = 2;
                break;
            case 4:
                trapCount = 2;
                break;
            case 5:
                trapCount = 2;
                break;
            case 6:
                trapCount = 3;
                break;
            default:
                trapCount = 3;
                break;
        }
        LogUtil.i("mapName", "trapView");
        // initRes has to run before the layers are attached, because it fills trapBgLayer and
        // trapFontLayer and sets trapLayer's size and its off-screen x.
        initRes();
        addActor(trapLayer);
        trapLayer.addActor(trapBgLayer);
        trapLayer.addActor(trapFontLayer);
        LogUtil.i("id", setTrap1 + "1    " + setTrap2 + "2      " + setTrap3
                + "3");
    }

    /**
     * Lays the banner out right to left from the top-right corner, in order: the right cap, seven
     * middle pieces, the left cap, then the head background with the portrait centred on it by
     * matching origins.
     */
    private void initRes() {
        fontBgRt = new CSprite("rt",
                Assets.atlasProps.findRegion("trapRight"));
        fontBgRt.setPos(sw - fontBgRt.width, sh - gap_h * gap);
        trapBgLayer.addActor(fontBgRt);

        // The accumulated width (right cap + seven middles + left cap + head background) is what
        // later slides use as the banner's full width.
        trapLayer.width += fontBgRt.width;
        trapLayer.height = fontBgRt.height;

        fontBgMd = new CSprite("md1", Assets.atlasProps.findRegion("trapzhong"));
        fontBgMd.setPos(fontBgRt.x - fontBgMd.width, fontBgRt.y);
        trapBgLayer.addActor(fontBgMd);
        trapLayer.width += fontBgMd.width;

        fontBgMd = new CSprite("md2", Assets.atlasProps.findRegion("trapzhong"));
        // Each middle piece steps one more piece width left of the right cap, so md1 to md7 tile
        // without gaps.
        fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 2, fontBgRt.y);
        trapBgLayer.addActor(fontBgMd);
        trapLayer.width += fontBgMd.width;

        fontBgMd = new CSprite("md3", Assets.atlasProps.findRegion("trapzhong"));
        fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 3, fontBgRt.y);
        trapBgLayer.addActor(fontBgMd);
        trapLayer.width += fontBgMd.width;

        fontBgMd = new CSprite("md4", Assets.atlasProps.findRegion("trapzhong"));
        fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 4, fontBgRt.y);
        trapBgLayer.addActor(fontBgMd);
        trapLayer.width += fontBgMd.width;

        fontBgMd = new CSprite("md5", Assets.atlasProps.findRegion("trapzhong"));
        fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 5, fontBgRt.y);
        trapBgLayer.addActor(fontBgMd);
        trapLayer.width += fontBgMd.width;

        fontBgMd = new CSprite("md6", Assets.atlasProps.findRegion("trapzhong"));
        fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 6, fontBgRt.y);
        trapBgLayer.addActor(fontBgMd);
        trapLayer.width += fontBgMd.width;

        fontBgMd = new CSprite("md7", Assets.atlasProps.findRegion("trapzhong"));
        fontBgMd.setPos(fontBgRt.x - fontBgMd.width * 7, fontBgRt.y);
        trapBgLayer.addActor(fontBgMd);
        trapLayer.width += fontBgMd.width;

        fontBgLt = new CSprite("lt", Assets.atlasProps.findRegion("trapLeft"));
        // fontBgMd here is md7, so the left cap butts against the leftmost middle piece.
        fontBgLt.setPos(fontBgMd.x - fontBgLt.width, fontBgRt.y);
        trapBgLayer.addActor(fontBgLt);
        trapLayer.width += fontBgLt.width;

        headBg = new CSprite("headBg", Assets.atlasProps.findRegion("trapHead"));
        headBg.setPos(fontBgLt.x - headBg.width, fontBgRt.y);
        trapBgLayer.addActor(headBg);
        trapLayer.width += headBg.width;

        head = new CSprite("head", Assets.atlasProps.findRegion(trapHead));
        head.setPos(headBg.x + headBg.originX - head.originX, headBg.y
                + headBg.originY - head.originY);
        trapBgLayer.addActor(head);

        TextureRegion btnRegion = Assets.atlasProps.findRegion("trapBtn");
        // The trapBtn region is split into its left and right halves, which go to BaseButton in
        // that order as two separate textures.
        button = new BaseButton("button", new TextureRegion(btnRegion, 0, 0,
                btnRegion.getRegionWidth() / 2, btnRegion.getRegionHeight()),
                new TextureRegion(btnRegion,
                        btnRegion.getRegionWidth() / 2, 0,
                        btnRegion.getRegionWidth() / 2,
                        btnRegion.getRegionHeight()));
        button.setPos(fontBgRt.x - button.width,
                fontBgMd.y + button.originY / 2);
        // A click marks setTrap, starts the ten-second timer through clickOk, and slides the
        // banner to x = sw, out of view.
        button.clickListener = new Button.ClickListener() {
            @Override
            public void clicked(Button button) {
                setTrap = true;
                LogUtil.e("stime", "actor        " + setTrap);
                clickOk = true;
                trapLayer.action(MoveTo.$(sw, trapLayer.y, 0.5f));
            }
        };
        trapFontLayer.addActor(button);

        font1 = new BitmapFont(Gdx.files.internal(SanguoTD.str
                + "/font/feifei.fnt"), false);
        // levelType 2 means traps are placed on the enemy route; any other value means traps are
        // cleared from our own route. Both texts state trapCount.
        if (levelType == 2) {
            label1String = "在关卡开始前，你有10秒的时间设置陷阱的位置。点击敌兵行走";
            label2String = "路线可以放置陷阱，当前能放置" + trapCount + "个陷阱。";
        } else {
            label1String = "在关卡开始前，你有10秒的时间清除陷阱。点击我军行走路线可";
            label2String = "以清除陷阱，当前能清除" + trapCount + "个陷阱。";
        }
        label1 = new CLabel("tipText1", font1);
        label1.setText(label1String, fontBgLt.x + fontBgLt.width - gap * 6,
                fontBgLt.y + fontBgLt.height - 20 * gap);
        trapFontLayer.addActor(label1);

        label2 = new CLabel("tipText2", font1);
        // The second line sits 15 * gap below the first, for example 22.5 units when PIX is 2.
        label2.setText(label2String, label1.x, label1.y - 15 * gap);
        trapFontLayer.addActor(label2);

        // Shifts the whole right-aligned layout right by sw, so the banner starts out of view and
        // the first draw can slide it in.
        trapLayer.x = sw;
    }

    /**
     * Shows the start message, then slides the banner to sw - width over 0.5 s, hides and removes
     * the road markers, holds for 1 s, and slides it out to sw. Only after that does it set
     * setTrapOk and clear setTrap.
     */
    private void stratGame() {
        // Cleared before the animation so the click timer in draw cannot call this a second time
        // while the chain runs.
        setOk = false;
        label1String = "游戏开始！";
        label2String = "";
        label1.setText(label1String, fontBgLt.x + fontBgMd.width * 4 - GameView.tileW * 2 * gap,
                fontBgLt.y + fontBgLt.originY);
        label2.setText(label2String, label1.x, label1.y - 15 * gap);

        trapLayer.action(MoveTo.$(sw - trapLayer.width, trapLayer.y, 0.5f)
                .setCompletionListener(new OnActionCompleted() {
                    @Override
                    public void completed(Action action) {
                        FileIO.setOnRoadVisible(false);
                        FileIO.setOnRoadRemove();
                        // A MoveTo to the position already reached changes nothing on screen and
                        // acts as a one-second pause before the final slide.
                        trapLayer
                                .action(MoveTo.$(sw - trapLayer.width, trapLayer.y, 1)
                                        .setCompletionListener(
                                                new OnActionCompleted() {
                                                    @Override
                                                    public void completed(
                                                            Action action) {
                                                        trapLayer
                                                                .action(MoveTo
                                                                        .$(sw,
                                                                                trapLayer.y,
                                                                                0.5f));
                                                        setTrapOk = true;
                                                        setTrap = false;
                                                    }
                                                }));
                    }
                }));
    }

    @Override
    protected void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Runs only on the first frame. The zero-length MoveTo ends with trapLayer.x equal to sw,
        // so the next target, sw - trapLayer.x, is 0, which returns the children to where initRes
        // laid them out.
        if (fadeIn) {
            fadeIn = false;
            trapLayer.action(MoveTo.$(trapLayer.x, trapLayer.y, 0)
                    .setCompletionListener(new OnActionCompleted() {
                        @Override
                        public void completed(Action action) {
                            trapLayer.action(MoveTo.$(
                                    sw - trapLayer.x, trapLayer.y, 1)
                                    .setCompletionListener(
                                            new OnActionCompleted() {
                                                @Override
                                                public void completed(
                                                        Action action) {
                                                    // The road markers appear only after the banner has
                                                    // finished sliding in.
                                                    FileIO.setOnRoadVisible(true);
                                                }
                                            }));
                        }
                    }));
        }

        // Each setTrapN flag is handled once and then cleared at the end of its block. The chain
        // is a 0.5 s slide to sw - width, a 1 s hold, then a 0.5 s slide to sw.
        if (setTrap1) {
            LogUtil.e("bbbb", "TrapView==setTrap1==" + setTrap1);
            LogUtil.e("bbbb", "TrapView==levelType==" + levelType);
            if (levelType == 2) {
                label1String = "陷阱放置成功！";
                label2String = "";
                label1.setText(label1String,
                        fontBgLt.x + fontBgMd.width * 4 - GameView.tileW * 2
                                * gap,
                        fontBgLt.y + fontBgLt.originY);
                label2.setText(label2String, label1.x, label1.y - gap * 15);
            } else {
                label1String = "陷阱清除成功！";
                label2String = "";
                label1.setText(label1String,
                        fontBgLt.x + fontBgMd.width * 4 - GameView.tileW * 2
                                * gap,
                        fontBgLt.y + fontBgLt.originY);
                label2.setText(label2String, label1.x, label1.y - gap * 15);
            }
            trapLayer.action(MoveTo.$(sw - trapLayer.width, trapLayer.y, 0.5f)
                    .setCompletionListener(new OnActionCompleted() {
                        @Override
                        public void completed(Action action) {
                            LogUtil.e("bbbb", "setTrap1" + trapLayer.x);
                            trapLayer.action(MoveTo.$(sw - trapLayer.width,
                                    trapLayer.y, 1).setCompletionListener(
                                    new OnActionCompleted() {
                                        @Override
                                        public void completed(Action action) {
                                            trapLayer.action(MoveTo.$(sw,
                                                    trapLayer.y, 0.5f));
                                            LogUtil.e("bbbb",
                                                    "TrapView1==trapLayer.x=3="
                                                            + trapLayer.x);
                                            // More traps remain when trapCount exceeds the count
                                            // handled so far, so the road is shown again;
                                            // otherwise the phase ends. For trapCount 3 and
                                            // trapNum 1, the road is shown and stratGame still
                                            // runs through the next check.
                                            if (trapCount > 1) {
                                                FileIO.setOnRoadVisible(true);
                                            } else if (trapCount == 1) {
                                                stratGame();
                                            }
                                            if (trapNum == 1 && trapCount != 1) {
                                                stratGame();
                                            }
                                        }
                                    }));
                        }
                    }));
            // Cleared right after scheduling, so the animations are not queued again on the next
            // frame.
            setTrap1 = false;
        }
        if (setTrap2) {
            LogUtil.e("bbbb", "TrapView==setTrap2==" + setTrap2);
            LogUtil.e("bbbb", "TrapView==levelType==" + levelType);
            if (levelType == 2) {
                label1String = "陷阱放置成功！";
                label2String = "";
                label1.setText(label1String,
                        fontBgLt.x + fontBgMd.width * 4 - GameView.tileW * 2
                                * gap,
                        fontBgLt.y + fontBgLt.originY);
                label2.setText(label2String, label1.x, label1.y - gap * 15);
            } else {
                label1String = "陷阱清除成功！";
                label2String = "";
                label1.setText(label1String,
                        fontBgLt.x + fontBgMd.width * 4 - GameView.tileW * 2
                                * gap,
                        fontBgLt.y + fontBgLt.originY);
                label2.setText(label2String, label1.x, label1.y - gap * 15);
            }
            trapLayer.action(MoveTo.$(sw - trapLayer.width, trapLayer.y, 0.5f)
                    .setCompletionListener(new OnActionCompleted() {
                        @Override
                        public void completed(Action action) {
                            LogUtil.e("bbbb", "setTrap2=" + trapLayer.x);
                            trapLayer.action(MoveTo.$(sw - trapLayer.width,
                                    trapLayer.y, 1).setCompletionListener(
                                    new OnActionCompleted() {
                                        @Override
                                        public void completed(Action action) {
                                            trapLayer.action(MoveTo.$(sw,
                                                    trapLayer.y, 0.5f));
                                            LogUtil.e("bbbb",
                                                    "TrapView2==trapLayer.x=3="
                                                            + trapLayer.x);
                                            // Same rule as for the first trap, shifted by one: the
                                            // game starts when trapCount is exactly 2, or when
                                            // trapNum says 2 was the last.
                                            if (trapCount > 2) {
                                                FileIO.setOnRoadVisible(true);
                                            } else if (trapCount == 2) {
                                                stratGame();
                                            }
                                            if (trapNum == 2 && trapCount != 2) {
                                                stratGame();
                                            }
                                        }
                                    }));
                        }
                    }));
            setTrap2 = false;
        }
        // The third trap always ends the phase, because trapCount never exceeds 3.
        if (setTrap3) {
            LogUtil.e("bbbb", "TrapView==setTrap3=1=" + setTrap3);
            LogUtil.e("bbbb", "TrapView==levelType=1=" + levelType);
            if (levelType == 2) {
                label1String = "陷阱放置成功！";
                label2String = "";
                label1.setText(label1String,
                        fontBgLt.x + fontBgMd.width * 4 - GameView.tileW * 2
                                * gap,
                        fontBgLt.y + fontBgLt.originY);
                label2.setText(label2String, label1.x, label1.y - gap * 15);
            } else {
                label1String = "陷阱清除成功！";
                label2String = "";
                label1.setText(label1String,
                        fontBgLt.x + fontBgMd.width * 4 - GameView.tileW * 2
                                * gap,
                        fontBgLt.y + fontBgLt.originY);
                label2.setText(label2String, label1.x, label1.y - gap * 15);
            }
            trapLayer.action(MoveTo.$(sw - trapLayer.width, trapLayer.y, 0.5f)
                    .setCompletionListener(new OnActionCompleted() {
                        @Override
                        public void completed(Action action) {
                            LogUtil.e("bbbb", "setTrap3" + trapLayer.x);
                            trapLayer.action(MoveTo.$(sw - trapLayer.width,
                                    trapLayer.y, 1).setCompletionListener(
                                    new OnActionCompleted() {
                                        @Override
                                        public void completed(Action action) {
                                            trapLayer.action(MoveTo.$(sw,
                                                    trapLayer.y, 0.5f));
                                            stratGame();
                                        }
                                    }));
                        }
                    }));
            setTrap3 = false;
        }
        // Worked trace: at the first check after a click, now > 0 + 10000 holds, time becomes now
        // and once goes from 0 to 1. Ten seconds later once is 1, so stratGame runs and clears
        // setOk, which stops further ticks.
        if (clickOk) {
            if (setOk) {
                nowTime = System.currentTimeMillis();
                if (nowTime > time + 10000) {
                    time = nowTime;
                    if (once == 1) {
                        stratGame();
                    }
                    ++once;
                }
            }
        }
    }

    /** Frees the tips' font once the view has left the stage. */
    public void removeRes() {
        // label1 and label2 draw with this same font, so neither should be drawn after this call.
        font1.dispose();
    }
}

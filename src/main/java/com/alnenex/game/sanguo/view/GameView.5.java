package com.alnenex.game.sanguo.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.CSpriteSheet;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.MapTile;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.List;

public class GameView extends CLayer {

    public static int tileW = 40, tileH = 40;

    private BaseMotion yinbing = null;

    /**
     * 附带的UI
     */
    private CLayer spriteLayer, specialLayer;

    /**
     * 全屏英雄大招
     */
    private CSpriteSheet[] dazhaoEffectHuoqiu = new CSpriteSheet[5];
    private CSpriteSheet[] dazhaoEffectBaozha = new CSpriteSheet[10];
    private CSpriteSheet dazhao;
    private CSprite dazhaoback, dazhaoZhedang;
    private boolean dazhaoPlay = false;
    private int dazhaoTime;
    /**
     * Fractions of gmLayer width and height, one row per explosion. The 10 rows match the 10
     * dazhaoEffectBaozha entries, and the 5 fireballs use the first 5 rows.
     */
    private float[][] dazhaoLocation = {
            {0.3f, 0.3f},
            {0.7f, 0.2f},
            {0.1f, 0.7f},
            {0.7f, 0.7f},
            {0.5f, 0.55f},
            {0.7f, 0.6f},
            {0.3f, 0.7f},
            {0.9f, 0.2f},
            {0.3f, 0.2f},
            {0.2f, 0.3f},};

    private int count;

    private List<BaseMotion> enemys = new ArrayList<>();
    private List<CProgressBar2> coolTime = new ArrayList<>();
    private int gold = 3000;
    private Assist assist = null;
    private BaseMotion tempBm = null;
    private boolean stopGame = false;
    HeroBaseMotion hbm = null;
    public CLayer gmLayer;
    private float gm_h;


    /**
     * 设置移动精灵停靠位置
     */
    private void setSprite(float cx, float cy) {
        // Nothing happens unless the sprite has a circle range or all four rectangle ranges.
        if (tempBm != null && tempBm.arc != null) {
        } else if (tempBm != null && tempBm.arcdown != null && tempBm.arcleft != null && tempBm.arcright != null && tempBm.arcup != null)
            ;
        else
            return;

        // Snaps the sprite to the centre of the tile under the pointer. Example: cx = 95 gives
        // hang 2 and centre x 2*40 + 20 = 100, and originX is then subtracted.
        int hang = (int) (cx / (float) tileW), lie = (int) (cy / (float) tileH);
        tempBm.x = (float) (hang * tileW) + (tileW / 2) - tempBm.originX;
        tempBm.y = (float) (lie * tileH) + (tileH / 2) - (tempBm.originY - tempBm.deltaH);
        LogUtil.e("s", "hang:" + hang + " lie:" + lie);
        switch (tempBm.getAttackRType()) {
            case 0:
                setAtkRC();
                break;
            case 1:
                setAtkRR(cy, hang);
                break;
        }
        setSpriteBtnPos(tempBm);
        isPlace(tempBm, tempBm.arc);
    }


    /**
     * 设置阴兵精灵停靠位置
     */
    private void setSprite(float cx, float cy, String name) {
        yinbing.x = cx - yinbing.width;
        yinbing.y = cy;
    }

    /**
     * 设置圆圈攻击范围位置
     */
    private void setAtkRC() {
        float cy2 = tempBm.y + tempBm.originY - tempBm.deltaH;//算出the center y
        tempBm.arc.x = tempBm.x + tempBm.originX - tempBm.arc.width / 2;
        // The circle is centred on the tile centre, so its bottom edge sits one attack radius
        // below that centre.
        tempBm.arc.y = (float) ((int) (cy2 / (float) tileH) * tileH + tileH / 2) - tempBm.getAttackR();
    }

    /**
     * 设置矩形攻击范围的位置
     */
    private void setAtkRR(float cy, float hang) {

        // Four strips around the tile: down below it, up from its top edge, left and right beside
        // it, each reaching getAttackR() outward.
        tempBm.arcdown.x = hang * tileW;
        tempBm.arcdown.y = ((int) (cy / (float) tileH) * tileH) - tempBm.getAttackR();
        tempBm.arcup.x = hang * tileW;
        tempBm.arcup.y = ((int) (cy / (float) tileH) * tileH) + tileH;
        tempBm.arcleft.x = (hang * tileW) - tempBm.getAttackR();
        tempBm.arcleft.y = (int) (cy / (float) tileH) * tileH;
        tempBm.arcright.x = (hang * tileW) + tileW;
        tempBm.arcright.y = (int) (cy / (float) tileH) * tileH;

    }

    /**
     * 看精灵是否能放置在该位置攻击范围是否变绿
     *
     * @param bm
     * @param arc
     */
    private void isPlace(BaseMotion bm, CSpriteMotion arc) {
        float cx2 = bm.x + bm.originX;
        float cy2 = bm.y + bm.originY - bm.deltaH;
        // The row index is flipped because y grows upward while ATile row 0 is the top row.
        // Example: tileH 40, 12 rows, cy2 = 50 gives 12 - 1 - 1 = 10.
        int hang = (int) (cx2 / (float) tileW), lie = MapTile.ATile.length - (int) (cy2 / (float) tileH) - 1;
        LogUtil.i("s", "hang:" + hang + " lie:" + lie);
        if (lie >= 0 && lie < MapTile.ATile.length && hang < MapTile.ATile[0].length && hang >= 0) {
            // Only tile values 0 and 10 show frame 0. Any other value, or a point off the map,
            // shows frame 1.
            if (MapTile.ATile[lie][hang] == 0 || MapTile.ATile[lie][hang] == 10) {
                switch (bm.getAttackRType()) {
                    case 0:
                        arc.goFrame(0);
                        break;
                    case 1:
                        bm.arcdown.goFrame(0);
                        bm.arcleft.goFrame(0);
                        bm.arcright.goFrame(0);
                        bm.arcup.goFrame(0);
                        break;
                }
            } else {
                switch (bm.getAttackRType()) {
                    case 0:
                        bm.arc.goFrame(1);
                        break;
                    case 1:
                        bm.arcdown.goFrame(1);
                        bm.arcleft.goFrame(1);
                        bm.arcright.goFrame(1);
                        bm.arcup.goFrame(1);
                        break;
                }
            }
            LogUtil.i("s", "hang:" + hang + " lie:" + lie + " MapTile.ATile[lie][hang]:" + MapTile.ATile[lie][hang]);
        } else {
            switch (bm.getAttackRType()) {
                case 0:
                    bm.arc.goFrame(1);
                    break;
                case 1:
                    bm.arcdown.goFrame(1);
                    bm.arcleft.goFrame(1);
                    bm.arcright.goFrame(1);
                    bm.arcup.goFrame(1);
                    break;
            }

        }
    }

    private boolean isHaveZGSMZY(String id) {
        // parseInt throws NumberFormatException on a non-numeric id. Only 5, 19 and 12 return
        // true.
        int utd = (int) Integer.parseInt(id.trim());
        if (utd == 5 || utd == 19 || utd == 12) {
            return true;
        } else
            return false;
    }

    private TeachViews teachViews = null;

    /**
     * 判断新手教学中能否拖动
     */
    private boolean isTeachDragged() {
        boolean isDragged = false;
        if (teachViews != null) {
            // During the tutorial, dragging is allowed only at steps 5 and 11. After step 11, or
            // with no tutorial, dragging is always allowed.
            if (teachViews.btnClick <= 11) {
                if (teachViews.btnClick == 5 || teachViews.btnClick == 11) {
                    isDragged = true;
                }
            } else {
                isDragged = true;
            }
        } else {
            isDragged = true;
        }
        return isDragged;
    }


    private void getSprite(float cx, float cy, int spriteId, String level) {
        // Ids above 92 create nothing. Ids below 90 get attack lights and are inserted after
        // "topMark". Ids 90 to 92 go on top and get the HYY skill effect.
        if (spriteId <= 92) {
            tempBm = createSprite(cx, cy, spriteId, level);
            if (spriteId < 90) {

                spriteLayer.addActor(tempBm.atkLight);
                if (assist.isShu_feiNv(spriteId)) {
                    spriteLayer.addActor(tempBm.atkLight1);
                    spriteLayer.addActor(tempBm.atkLight2);
                }
                spriteLayer.addActorAfter(spriteLayer.findActor("topMark"), tempBm);
                addAtkR(tempBm);
            } else {
                spriteLayer.addActor(tempBm);
                addAtkR(tempBm);
                addHYYSkillEffect(tempBm);
            }
        }
    }

    private void addAtkR(BaseMotion tempBm) {
        switch (tempBm.getAttackRType()) {
            case 0:
                // Range markers go before the sprite so they draw beneath it.
                spriteLayer.addActorBefore(tempBm, tempBm.arc);
                break;
            case 1:
                spriteLayer.addActorBefore(tempBm, tempBm.arcdown);
                spriteLayer.addActorBefore(tempBm, tempBm.arcleft);
                spriteLayer.addActorBefore(tempBm, tempBm.arcright);
                spriteLayer.addActorBefore(tempBm, tempBm.arcup);
                break;
        }
    }

    private void addSkill(BaseMotion tempBm) {
        // Ids below 24 are cast to HeroBaseMotion, so any such sprite must be one.
        if (tempBm.spriteId < 24) {// 是英雄
            HeroBaseMotion hbm = (HeroBaseMotion) tempBm;
            if (hbm.firstSkillBtn != null) {
                spriteLayer.addActor(hbm.firstSkillBtn);
                hbm.firstSkillBtn.visible = false;
                if (hbm.cd1 != null) {
                    specialLayer.addActor(hbm.cd1);
                }
            }
            if (hbm.secondSkillBtn != null) {

                spriteLayer.addActor(hbm.secondSkillBtn);
                hbm.secondSkillBtn.visible = false;
                if (hbm.cd2 != null) {
                    specialLayer.addActor(hbm.cd2);
                }
                if (tempBm.spriteId == 2) {
                    spriteLayer.addActor(hbm.skillEt);
                }
// 添加技能特效图片动画
                int i = 0;
                // Each insert goes directly after the hero, so all effects draw above it. Effects
                // are added only when a second skill button exists.
                if (hbm.skillEffect != null) {
                    for (i = 0; i < hbm.skillEffect.length; i++) {// 添加技能1的特效
                        spriteLayer.addActorAfter(hbm, hbm.skillEffect[i]);
                    }
                }
                if (hbm.skillEffect1 != null) {

                    for (i = 0; i < hbm.skillEffect1.length; i++) {// 添加技能2的特效
                        spriteLayer.addActorAfter(hbm, hbm.skillEffect1[i]);
                        LogUtil.i("p", "sk1" + i);
                    }
                }
            }
        }
    }

    private boolean isDrage = false;// 是否正在拖动

    /**
     * 修正精灵停靠位置
     */
    private void reviseCoord() {
        isDrage = false;
        float cx2 = yinbing.x + yinbing.originX;
        float cy2 = yinbing.y + yinbing.originY;
        int hang = (int) (cx2 / (float) tileW), lie = MapTile.ATile.length - (int) (cy2 / (float) tileH) - 1;
        if (lie >= 0 && lie < MapTile.ATile.length && hang < MapTile.ATile[0].length && hang >= 0) {
            // Only tile values 1 to 5 accept the drop. Success restarts the last cooldown bar, so
            // coolTime must not be empty here.
            if (MapTile.ATile[lie][hang] >= 1 && MapTile.ATile[lie][hang] <= 5) {

                yinbing.setDirection("yinbing3");
                yinbing.isDrop = false;
                ((BaseMotion) yinbing).x = cx2 - ((BaseMotion) yinbing).originX;
                ((BaseMotion) yinbing).y = cy2 - ((BaseMotion) yinbing).originY;
                coolTime.get(coolTime.size() - 1).setCur(1);
                yinbing.subhp = true;

            } else {
                yinbing.visible = false;//不能放置
            }
        } else {
            yinbing.visible = false;//不能放置
        }
    }

    /**
     * 修正大招坐标
     */
    private void reviseCoordDazhao() {

        isDrage = false;
        float cx2 = dazhao.x + dazhao.originX;
        float cy2 = dazhao.y + dazhao.originY;
        int hang = (int) (cx2 / (float) tileW), lie = MapTile.ATile.length - (int) (cy2 / (float) tileH) - 1;
        if (lie >= 0 && lie < MapTile.ATile.length && hang < MapTile.ATile[0].length && hang >= 0) {
            if (MapTile.ATile[lie][hang] >= 1 && MapTile.ATile[lie][hang] <= 5) {
                dazhao.x = cx2 - ((BaseMotion) yinbing).originX;
                dazhao.y = cy2 - ((BaseMotion) yinbing).originY;

                // dazhaoPlay returns early while stopGame is true, so stopGame must be set only
                // after this call.
                dazhaoPlay(cx2, cy2);

                // 500 gold is taken only when the cast lands on an accepted tile. playDazhao
                // compares gold against the same 500.
                gold -= 500;
                dazhaoback.visible = true;

                stopGame = true;
            } else {
                dazhao.visible = false;//不能放置
                FileIO.setOnRoadVisible(false);
            }
        } else {
            dazhao.visible = false;//不能放置
            FileIO.setOnRoadVisible(false);
        }
        // The cursor sprite is hidden whatever the outcome.
        dazhao.visible = false;
        FileIO.setOnRoadVisible(false);
    }

    /**
     * 布置大招的爆炸和火球特效并开始播放
     */
    private void dazhaoPlay(float x, float y) {

        LogUtil.v("[show]", "dazhao play");
        if (stopGame) {
            return;
        }

        int i = 0;
        for (CSpriteSheet c : dazhaoEffectBaozha) {
            c.x = dazhaoLocation[i][0] * gmLayer.width;
            c.y = dazhaoLocation[i][1] * gmLayer.height;
            c.visible = false;
            c.fre = 0;
            c.loop = 0;
            LogUtil.v("[show]", "dazhao " + c.parent.name + ", " + c.x + ", " + c.y);
            i++;
        }
        // Only the first explosion starts here. playDazhao reveals the rest in turn.
        dazhaoEffectBaozha[0].visible = true;


        i = 0;
        Vector2 v = new Vector2();
        for (CSpriteSheet c : dazhaoEffectHuoqiu) {
            // Each target point is converted into the fireball parent's coordinates. moveY is
            // where the fall stops, and the start is 0.1*sw to the right and 0.5*sh above it. With
            // sh = 480, a 4 px step lands in 60 ticks.
            toChildCoordinates(c.parent, gmLayer.width * dazhaoLocation[i][0], gmLayer.height * dazhaoLocation[i][1], v);
            float xx = v.x;
            float yy = v.y - Gdx.graphics.getHeight() * 0.5f;
            c.x = xx + sw * 0.1f;
            c.moveY = yy;
            c.y = yy + sh * 0.5f;
            c.visible = false;
            i++;
        }
        dazhaoEffectHuoqiu[0].visible = true;

        dazhaoPlay = true;
    }

    /**
     * 播放大招
     */
    private void playDazhao() {

        // The cover shows whenever gold cannot pay the 500 cost.
        dazhaoZhedang.visible = gold < 500;
        dazhaoTime++;
        // The modulo keeps the tick counter bounded.
        dazhaoTime %= 1000;
        if (dazhao.visible && dazhaoTime > 5) {
            dazhaoTime = 0;
            dazhao.nextFrame();
        }

        if (!dazhaoPlay) {
            return;
        }

        // Screen shake. Every 10th tick the layer moves up 10 and every other 5th tick down 10,
        // and each edge check reverses the step so the layer stays over the screen (y ≤ 0 and y +
        // gm_h > sh). The timer resets above also shapes this rhythm.
        if (dazhaoTime % 10 == 0) {
            gmLayer.y += 10;
            if (gmLayer.y >= 0) {
                gmLayer.y -= 20;
            }
        } else if (dazhaoTime % 5 == 0) {
            gmLayer.y -= 10;
            if (gmLayer.y + gm_h <= sh) {
                gmLayer.y += 20;
            }
        }

        int i;
        int fre = 6;
        for (i = 0; i < dazhaoEffectBaozha.length; i++) {
            CSpriteSheet c = dazhaoEffectBaozha[i];
            if (c.visible) {
                c.fre++;
                // Explosion frames advance every 7th tick, since fre must exceed 6.
                if (c.fre > fre) {
                    c.nextFrame();
                    if (c.loop > 1) {
                        c.visible = false;
                    }
                    if (c.fre > 4 && i < dazhaoEffectBaozha.length - 2) {
                        LogUtil.d("[show]", "dazhaoEffectBaozha " + (i + 1));
                        dazhaoEffectBaozha[i + 1].visible = true;
                    }
                    c.fre = 0;
                }
            }
        }

        boolean next = false;
        int count = 0;
        // Fireballs run one after another. A visible ball that has looped more than 5 times arms
        // `next`, and the next still-hidden ball then appears. count tallies balls whose show flag
        // is already cleared, meaning they have landed.
        for (CSpriteSheet c : dazhaoEffectHuoqiu) {
            if (!c.show) {
                count++;
                continue;
            }
            // 火球下落
            if (c.visible) {
                c.nextFrame();
                if (c.loop > 5) {
                    next = true;
                }
                c.y -= 4;
                c.x -= 4;
                if (c.y < c.moveY) {
                    c.visible = false;
                    c.show = false;
                }
            } else if (next) {
                c.visible = true;
                next = false;
            }
        }

        // The blast ends only when every fireball has landed. Then each enemy takes subHp and all
        // show flags are restored, so the next cast starts fresh.
        if (count >= dazhaoEffectHuoqiu.length) {
            dazhaoback.visible = false;
            for (i = 0; i < enemys.size(); i++) {
                subHp(i);
            }

            for (CSpriteSheet c : dazhaoEffectBaozha) {
                c.visible = false;
                c.show = true;
            }
            for (CSpriteSheet c : dazhaoEffectHuoqiu) {
                c.visible = false;
                c.show = true;
            }
            dazhaoPlay = false;
            stopGame = false;
        }
    }


}

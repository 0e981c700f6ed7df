package com.alnenex.game.sanguo.view;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.MapTile;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.List;

/**
 * 画面
 */
public class GameView extends CLayer {

    private CLayer bgLayer;
    private CLayer spriteLayer;
    private CLayer spriteTopLayer;
    private CLayer uiLayer;
    private CLayer specialLayer;
    public CLayer gmLayer;

    //********************
    //常数

    //地图片的 宽高
    public static int tileW = 40;
    public static int tileH = 40;

    //粮仓最大数量
    private static int LCMAXCOUNT = 5;

    //引导类
    private TeachViews teachViews = null;
    /**
     * The last bar in this list is the one that collected souls fill.
     */
    private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();
    private Assist assist = null;

    //***********************
    //变量

    //引导时显示的手势图片
    private BaseMotion handDown = null;
    //游戏速度
    private int gameSpd = normalSpd;
    //名望值
    private int morale = 100;
    //金钱
    private int gold = 3000;

    private boolean XD = false;
    private boolean YS = false;
    //记录粮仓的数量
    private int lcCount = 0;
    private boolean lcFlag = false;
    private boolean lastLcFlag = false;

    //陷阱
    private BaseMotion trap1 = null;
    private BaseMotion trap2 = null;
    private BaseMotion trap3 = null;

    private BaseMotion lastBm = null;

    //教学的标志位
    private boolean teach = false;
    //技能开始的标志
    private boolean skill_begin = false;
    private boolean skill_ZhuDong_begin = false;
    Vector2 out = new Vector2();
    //游戏是否暂停
    private boolean stopGame = false;
    int addHp = 0;
    //是否点击了金币
    private boolean isclickGold = false;

    //让精灵返回原来的特效
    private void setMotionEffect(List<BaseMotion> motions) {
        // Removing before re-adding puts the overlays directly after the sprite's current
        // position, keeping them drawn above it after it has been reordered.
        int len = motions.size();
        for (int I = 0; I < len; I++) {
            delSelfToSpriteLayer(motions.get(I));
            addSelfToSpriteLayerBefore(motions.get(I));
        }
    }

    //处理点击或离开主将 的 范围图片
    private void setMotionA(List<BaseMotion> motions) {
        int len = motions.size();

        for (int i = 0; i < len; i++) {
            if (motions.get(i).atkLight != null)
                setAtklight(motions.get(i));
            if (motions.get(i).isClick) {
                delAtkRToSpriteLayer(motions.get(i));
                addAtkRToSpriteLayer(motions.get(i));
            }
            // For ring-shaped ranges, the attack light is moved to the very end of the layer,
            // overriding the placement just made by setAtklight.
            if (motions.get(i).atkLight != null) {
                if (atkIsRHuan(motions.get(i))) {
                    spriteLayer.removeActor(motions.get(i).atkLight);
                    spriteLayer.addActor(motions.get(i).atkLight);
                }
            }
        }
    }

    //设置攻击的图片在精灵之前
    private void setAtklight(BaseMotion motion) {
        // These sprites have three attack lights, and all must sit beneath the sprite.
        if (assist.isShu_feiNv(motion.spriteId)) {
            spriteLayer.removeActor(motion.atkLight);
            spriteLayer.addActorBefore(motion, motion.atkLight);
            spriteLayer.removeActor(motion.atkLight1);
            spriteLayer.addActorBefore(motion, motion.atkLight1);
            spriteLayer.removeActor(motion.atkLight2);
            spriteLayer.addActorBefore(motion, motion.atkLight2);
        } else {
            spriteLayer.removeActor(motion.atkLight);
            spriteLayer.addActorBefore(motion, motion.atkLight);
        }
    }

    private void addSelfToSpriteLayerBefore(BaseMotion motion) {
        // Each insert goes directly after the sprite, pushing earlier ones further back. The final
        // order is sprite, kite, bar, decelerate, burn, bane, dizzy, beAttack, die, so the death
        // animation draws on top.
        spriteLayer.addActorAfter(motion, motion.die);            //人物的死亡动画
        spriteLayer.addActorAfter(motion, motion.beAttack);        //被攻击动画
        spriteLayer.addActorAfter(motion, motion.dizzy);
        spriteLayer.addActorAfter(motion, motion.bane);
        spriteLayer.addActorAfter(motion, motion.burn);
        spriteLayer.addActorAfter(motion, motion.decelerate);    // 减速动画
        spriteLayer.addActorAfter(motion, motion.bar);            //血条
        if (motion.kite != null)                                //亲卫风筝
            spriteLayer.addActorAfter(motion, motion.kite);
    }

    private void delSelfToSpriteLayer(BaseMotion motion) {    //把精灵的死亡等动画移出主舞台
        spriteLayer.removeActor(motion.bar);
        spriteLayer.removeActor(motion.die);
        spriteLayer.removeActor(motion.beAttack);
        spriteLayer.removeActor(motion.dizzy);
        spriteLayer.removeActor(motion.bane);
        spriteLayer.removeActor(motion.burn);
        spriteLayer.removeActor(motion.decelerate);
        if (motion.kite != null)
            spriteLayer.removeActor(motion.kite);
    }

    BaseMotion baseMotion1;
    BaseMotion baseMotion2;

    public void setTrap(BaseMotion basemotion) {
        LogUtil.e("debug", "setTrap()");
        // Does nothing unless trap placement is armed.
        if (!setTrap) {
            LogUtil.e("trap", " Trap 2 : ");
            return;
        }
        switch (this.trapID) {
            case 0: {
                LogUtil.e("trap", " Trap 3 : ");
                trap1.visible = true;
                trap1.setPos(basemotion.x + basemotion.originX - trap1.originX, basemotion.y + basemotion.originY - trap1.originY);
                this.bgLayer.addActor(trap1);
                setTrap1 = true;
                FileIO.setOnRoadVisible(false);
            }
            break;

            case 1: {

                // The same sprite cannot receive a second or third trap. Case 0 has no such check.
                if ((baseMotion1 != null && baseMotion1.equals(basemotion)) || (baseMotion2 != null && baseMotion2.equals(basemotion))) {
                    return;
                }
                LogUtil.e("trap", " Trap 4 : ");
                //send traps
                trap2.visible = true;
                trap2.setPos(basemotion.x + basemotion.originX - trap2.originX, basemotion.y + basemotion.originY - trap2.originY);
                this.bgLayer.addActor(trap2);
                setTrap2 = true;
                FileIO.setOnRoadVisible(false);
            }
            break;

            case 2: {
                if ((baseMotion1 != null && baseMotion1.equals(basemotion)) || (baseMotion2 != null && baseMotion2.equals(basemotion))) {
                    return;
                }
                LogUtil.e("trap", " Trap 5 : ");
                //send traps
                trap3.visible = true;
                trap3.setPos(basemotion.x + basemotion.originX - trap3.originX, basemotion.y + basemotion.originY - trap3.originY);
                this.bgLayer.addActor(trap3);
                setTrap3 = true;
                FileIO.setOnRoadVisible(false);
            }
            break;
        }

        // Only reached after a trap was placed. Cases 1 and 2 return early for a sprite already
        // used, so they neither advance trapID nor disarm placement.
        this.trapID++;
        // Levels 0-2 allow one trap, levels 3-5 two, and level 6 three. When the limit is reached,
        // trapID stays on the last slot and placement is disarmed until setTrap is armed again.
        switch (trapLevel) {
            case 0:
            case 1:
            case 2:
                if (this.trapID >= 1) {
                    this.trapID = 0;
                    setTrap = false;
                }
                break;
            case 3:
            case 4:
            case 5:
                if (this.trapID >= 2) {
                    this.trapID = 1;
                    setTrap = false;
                }
                break;
            case 6:
                if (this.trapID >= 3) {
                    this.trapID = 2;
                    setTrap = false;
                }
                break;

        }
        // The first sprite that gets a trap is kept in baseMotion1, and every later one overwrites
        // baseMotion2. The duplicate check only covers these two.
        if (baseMotion1 == null) {
            baseMotion1 = basemotion;
        } else {
            baseMotion2 = basemotion;
        }
    }


    int trapID = 0;

    //点击金币
    private void clickGold(final BaseMotion b) {
        b.clickGold = true;
        Actor temp = uiLayer.findActor("gold");
        // The target is computed once, before the animation starts, so the bag flies to where the
        // gold label was when it was clicked.
        toChildCoordinates(gmLayer, temp.x, temp.y - temp.height, out);
        final float dx = out.x;
        final float dy = out.y;
        if (teachViews != null)
            if (teachViews.btnClick == 6) {
                teachViews.btnClick++;
                teach = false;
                LogUtil.w("new", "clickGold handDown.visible = false");
                handDown.visible = false;
                teachViews.setBack();
            }
        // Three chained steps: shrink to 0.8, fly to the gold label, then hide, add madegoldD and
        // snap the scale back to 1. Durations divide by gameSpd, so at speed 2 the steps take 0.1s
        // and 0.25s. clickGold stays true until the final reset, so it marks the bag as busy for
        // the whole chain.
        b.action(
                Parallel.$(
                        ScaleTo.$(0.8f, 0.8f, 0.2f / gameSpd)
                ).setCompletionListener(new OnActionCompleted() {
                    public void completed(Action action) {
                        b.action(
                                Parallel.$(
                                        MoveTo.$(dx, dy, 0.5f / gameSpd)
                                ).setCompletionListener(new OnActionCompleted() {
                                    public void completed(Action action) {
                                        isclickGold = true;
                                        b.visible = false;
                                        gold += b.madegoldD;
                                        b.action(
                                                Parallel.$(
                                                        ScaleTo.$(1.0f, 1.0f, 0)
                                                ).setCompletionListener(new OnActionCompleted() {
                                                    public void completed(Action action) {
                                                        b.clickGold = false;
                                                    }
                                                })
                                        );
                                    }
                                })
                        );
                    }
                })
        );
    }

    //钱袋生命周期结束时的事件处理
    private void disappearGold(final BaseMotion b) {
        // Held true for the whole shrink and cleared only once the bag is hidden and its scale
        // restored.
        b.clickGold = true;
        b.action(
                ScaleTo.$(0.1f, 0.1f, 0.5f / gameSpd).setCompletionListener(new OnActionCompleted() {
                    public void completed(Action action) {
                        b.visible = false;
                        b.clickGold = false;
                        b.action(ScaleTo.$(1.0f, 1.0f, 0));
                    }
                })
        );
    }


    //点击技能魂
    private void clickSoul(BaseMotion b) {
        final BaseMotion m = b;
        b.touchHun = true;
        // The last cooldown bar is the destination. coolTime must not be empty, or get(size - 1)
        // throws.
        toChildCoordinates(gmLayer, coolTime.get(coolTime.size() - 1).x, coolTime.get(coolTime.size() - 1).y - m.originY, out);
        final float dx = out.x;
        final float dy = out.y;
        b.goFrame(3);
        b.action(
                Parallel.$(
                        MoveTo.$(dx, dy, 0.5f / gameSpd)
                ).setCompletionListener(new OnActionCompleted() {
                    public void completed(Action action) {
                        m.visible = false;
                        m.goFrame(coolTime.size() - 1);
                        // Each soul adds 20 to the bar, and the bar hides once it is exactly full.
                        coolTime.get(coolTime.size() - 1).add(20);
                        if (coolTime.get(coolTime.size() - 1).getCur() == coolTime.get(coolTime.size() - 1).getMax()) {
                            coolTime.get(coolTime.size() - 1).visible = false;
                        }
                    }
                })
        );
    }

    //点击粮仓或是精灵
    private void clickLiangCangOrSprite(BaseMotion b) {
        // Clicks are ignored while a skill has the board paused.
        if (stopGame)
            return;
        // The previous selection is hidden before this one is shown, so only one sprite shows its
        // range and buttons at a time.
        setLastClickBmHide();
        // Removing and re-adding moves the sprite to the end of the layer, so it draws above the
        // other sprites.
        spriteLayer.removeActor(b);
        spriteLayer.addActor(b);
        b.isClick = true;

        //显示
        delAtkRToSpriteLayer(b);
        addAtkRToSpriteLayer(b);
        setAtkRVisble(b);
        setSkillVisible(b);
        specialLayer.visible = true;
        b.sell.visible = true;
        b.setSellImgVisble(true);
        lastBm = b;
    }

    //把攻击范围和一些图片从主舞台移出
    private void delAtkRToSpriteLayer(BaseMotion m) {
        if (m.getAttackRType() == 0)
            spriteLayer.removeActor(m.arc);
        else {
            spriteLayer.removeActor(m.arcdown);
            spriteLayer.removeActor(m.arcleft);
            spriteLayer.removeActor(m.arcright);
            spriteLayer.removeActor(m.arcup);
        }
        spriteLayer.removeActor(m.sell);
        //删除技能图片
        if (m.spriteId < 24) {
            if (((HeroBaseMotion) m).firstSkillBtn != null)
                spriteLayer.removeActor(((HeroBaseMotion) m).firstSkillBtn);
            if (((HeroBaseMotion) m).secondSkillBtn != null)
                spriteLayer.removeActor(((HeroBaseMotion) m).secondSkillBtn);
        }
        spriteLayer.removeActor(m.sell);
        spriteLayer.removeActor(m.baseFont);
    }

    private void addAtkRToSpriteLayer(BaseMotion m) {
        // The range images and label are placed before the sprite so they draw beneath it. The
        // sell button is placed after it so it draws on top. baseFont is inserted before the range
        // image, so it ends up below it.
        if (m.getAttackRType() == 0) {
            spriteLayer.addActorBefore(m, m.arc);
            spriteLayer.addActorAfter(m, m.sell);
            spriteLayer.addActorBefore(m.arc, m.baseFont);
        } else {
            spriteLayer.addActorBefore(m, m.arcdown);
            spriteLayer.addActorBefore(m, m.arcleft);
            spriteLayer.addActorBefore(m, m.arcright);
            spriteLayer.addActorBefore(m, m.arcup);
            spriteLayer.addActorBefore(m.arcup, m.baseFont);
            spriteLayer.addActorAfter(m, m.sell);
        }

        //添加技能图片
        if (m.spriteId < 24) {
            if (((HeroBaseMotion) m).firstSkillBtn != null)
                spriteLayer.addActorAfter(((HeroBaseMotion) m), ((HeroBaseMotion) m).firstSkillBtn);
            if (((HeroBaseMotion) m).secondSkillBtn != null)
                spriteLayer.addActorAfter(((HeroBaseMotion) m), ((HeroBaseMotion) m).secondSkillBtn);
        }
    }

    private void setLastClickBmHide() {
        if (lastBm != null) {
            setAtkRHide(lastBm);
            lastBm.sell.visible = false;
            lastBm.setSellImgVisble(false);
            setSkillHide(lastBm);
        }
    }

    private void setAtkRHide(BaseMotion lastBm) {
        switch (lastBm.getAttackRType()) {

            case 0:
                lastBm.arc.visible = false;
                break;

            case 1:
                lastBm.arcdown.visible = false;
                lastBm.arcleft.visible = false;
                lastBm.arcright.visible = false;
                lastBm.arcup.visible = false;
                break;

        }
    }

    private void setAtkRVisble(BaseMotion lastBm) {
        switch (lastBm.getAttackRType()) {

            case 0:
                lastBm.arc.visible = true;
                break;

            case 1:
                lastBm.arcdown.visible = true;
                lastBm.arcleft.visible = true;
                lastBm.arcright.visible = true;
                lastBm.arcup.visible = true;
                break;

        }
    }

    private void setSkillHide(BaseMotion lastBm) {
        if (lastBm.spriteId < 24) {
            if (((HeroBaseMotion) lastBm).firstSkillBtn != null) {
                ((HeroBaseMotion) lastBm).firstSkillBtn.visible = false;
                ((HeroBaseMotion) lastBm).setSkill1ImgVisble(false);
                if (((HeroBaseMotion) lastBm).cd1 != null)
                    ((HeroBaseMotion) lastBm).cd1.visible = false;
            }

            if (((HeroBaseMotion) lastBm).secondSkillBtn != null) {
                ((HeroBaseMotion) lastBm).secondSkillBtn.visible = false;
                ((HeroBaseMotion) lastBm).setSkill2ImgVisble(false);
                if (((HeroBaseMotion) lastBm).cd2 != null)
                    ((HeroBaseMotion) lastBm).cd2.visible = false;
            }

        }
    }

    private void setSkillVisible(BaseMotion lastBm) {
        if (lastBm.spriteId < 24) {
            if (((HeroBaseMotion) lastBm).firstSkillBtn != null) {
                ((HeroBaseMotion) lastBm).firstSkillBtn.visible = true;
                ((HeroBaseMotion) lastBm).setSkill1ImgVisble(true);
                // The cooldown overlay shows when skill type is 1, while cooling (cur below max),
                // or when morale is short. For example, a skill costing 50 with morale 30 stays
                // covered.
                if (((HeroBaseMotion) lastBm).cd1 != null) {
                    if (((HeroBaseMotion) lastBm).skill1SFType == 1)
                        ((HeroBaseMotion) lastBm).cd1.visible = true;
                    else {
                        if (((HeroBaseMotion) lastBm).cd1.getCur() < ((HeroBaseMotion) lastBm).cd1.getMax())
                            ((HeroBaseMotion) lastBm).cd1.visible = true;
                        else {
                            if (((HeroBaseMotion) lastBm).skill1Num > morale)
                                ((HeroBaseMotion) lastBm).cd1.visible = true;
                        }
                    }
                }
            }

            if (((HeroBaseMotion) lastBm).secondSkillBtn != null) {
                ((HeroBaseMotion) lastBm).secondSkillBtn.visible = true;
                ((HeroBaseMotion) lastBm).setSkill2ImgVisble(true);
                if (((HeroBaseMotion) lastBm).cd2 != null) {
                    if (((HeroBaseMotion) lastBm).skill2SFType == 1)
                        ((HeroBaseMotion) lastBm).cd2.visible = true;
                    else {
                        if (((HeroBaseMotion) lastBm).cd2.getCur() < ((HeroBaseMotion) lastBm).cd2.getMax())
                            ((HeroBaseMotion) lastBm).cd2.visible = true;
                        else {
                            if (((HeroBaseMotion) lastBm).skill2Num > morale)
                                ((HeroBaseMotion) lastBm).cd2.visible = true;
                        }
                    }
                }
            }

        }
    }

    //消耗名望值释放技能
    private void freeSkill(int dirSkill, int morale) {
        // The morale parameter is the skill cost and shadows the field. Nothing happens if morale
        // is short or a skill is already running.
        if (this.morale < morale || stopGame)
            return;
        //棋盘静止
        stopGame = true;
        skill_begin = true;
        spriteLayer.touchable = false;
        skill_ZhuDong_begin = true;
        this.morale -= morale;
        lastBm.lastState = BaseMotion.SPRITE_STATE[9];
        // dirSkill 5 is the second skill. Any other value resets the first skill's cooldown.
        if (dirSkill == 5) {
            ((HeroBaseMotion) lastBm).cd2.setCur(0);
            if (assist.isBiSha(lastBm.spriteId)) {
                spriteTopLayer.y = 0;
            }
        } else
            ((HeroBaseMotion) lastBm).cd1.setCur(0);
        addHp = 0;
        lastBm.setSkill(dirSkill);
        // The selection UI is hidden only after the skill is started, while lastBm still refers to
        // the caster.
        setLastClickBmHide();
    }

    private void removeActor() {
        if (null == lastBm)
            return;
        // Selling refunds half the buying price using integer division, so a price of 150 returns
        // 75 and 151 also returns 75.
        gold += lastBm.getBuyingprice() / 2;
        LogUtil.e("value", "Remove:" + lastBm.name);
        if (lastBm.name.equals("shuliangcang1") || lastBm.name.equals("weiliangcang2") || lastBm.name.equals("shuliangcang3")) {

            changeLcImage(1);

            // With LCMAXCOUNT 5, this applies when lcCount is 4.
            if (lcCount == LCMAXCOUNT - 1 && lcFlag) {
                lcFlag = false;
                lastLcFlag = true;
            }

            if (lastBm.addSpd != null)
                lastBm.addSpd.markToRemove(true);
        }

        float cx, cy;
        // Cavalry sprites use their own qB position and origin to work out which tile they stand
        // on.
        if (isQiBing(lastBm)) {
            LogUtil.i("vs", "    " + lastBm.qBx + "    " + lastBm.qBy);
            cx = lastBm.qBx + lastBm.qBOrX;
            cy = lastBm.qBy + lastBm.qBOry - lastBm.deltaH;
        } else {
            cx = lastBm.x + lastBm.originX;
            cy = lastBm.y + lastBm.originY - lastBm.deltaH;
        }
        // Tile column comes from the sprite's centre, and the row is flipped because the tile
        // array's row 0 is at the top. Example: cx 125 and cy 95 with a 12-row map give hang 3 and
        // lie 12 - 2 - 1 = 9.
        int hang = (int) (cx / tileW);
        int lie = MapTile.ATile.length - (int) (cy / tileH) - 1;        //代表行列的数组和坐标系相反，且减一防止越界

        if (XD && assist.isLGZ(lastBm.spriteId)) {
            removeSprite(lastBm.xd);
        }

        if (YS && assist.isYS(lastBm.spriteId)) {
            removeSprite(lastBm.ys);
        }

        // The tile gets back the state saved on the sprite before the sprite and its attachments
        // are taken off the stage.
        MapTile.ATile[lie][hang] = lastBm.mapState;

        for (int i = 0; i < lastBm.sellImg.size(); i++) {
            removeSprite(lastBm.sellImg.get(i));
        }
        removeSprite(lastBm.baseFont);

        // The sprite itself is removed last, after everything attached to it.
        removeBmToSelf();
        removeAtkR(lastBm);
        removeSkill(lastBm);
        removeToGame(lastBm);
        removeSkillEt(lastBm);
        removeSprite(lastBm);
    }

    private void removeSkillEt(BaseMotion m) {
        if (m.zhenJiSkill != null)
            m.zhenJiSkill.markToRemove(true);

        if (m.zhaoYunSkill != null)
            m.zhaoYunSkill.markToRemove(true);

        if (m.liuBeiSkill != null)
            m.liuBeiSkill.markToRemove(true);

        if (m.yueYingSkill != null)
            m.yueYingSkill.markToRemove(true);

        if (m.xiaHouSkill != null)
            m.xiaHouSkill.markToRemove(true);
    }

    private void removeToGame(BaseMotion m) {
        if (m.atkLight != null)
            removeSprite(m.atkLight);
        if (m.atkLight1 != null)
            removeSprite(m.atkLight1);
        if (m.atkLight2 != null)
            removeSprite(m.atkLight2);
        removeSprite(m.sell);
        if (m.bomb != null)
            removeSprite(m.bomb);

        if (m.goldAni != null)
            removeSprite(m.goldAni);

        if (m.goldBorn != null)
            removeSprite(m.goldBorn);
    }

    private void removeAtkR(BaseMotion m) {
        switch (m.getAttackRType()) {
            case 0:
                removeSprite(m.arc);
                break;
            case 1:
                removeSprite(m.arcdown);
                removeSprite(m.arcup);
                removeSprite(m.arcleft);
                removeSprite(m.arcright);
                break;
        }
    }

}

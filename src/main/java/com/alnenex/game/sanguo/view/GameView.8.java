package com.alnenex.game.sanguo.view;

import android.graphics.Point;
import android.os.Bundle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.NetConnUtil;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.info.Constant;
import com.alnenex.game.sanguo.info.GuanKaInfo;
import com.alnenex.game.sanguo.info.HDBJInfo;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 关卡模块,包括移动模型，阵营等更新逻辑
 */
public class GameView extends CLayer {
    private CSprite toRoad = new CSprite("toRoad", getTRUI("zhishi"));
    public static int tileH = 40;
    /**
     * gameSpd divides every timer interval and fade duration below, so it must never be 0.
     */
    private int gameSpd = normalSpd; // 倍速
    private long nowTime;
    private GuanKaInfo guanKaInfo = new GuanKaInfo();

    // 全局变量
    private int lcTotal = 0; // 留存武将过关奖励
    public HashMap<Integer, Integer> exp = new HashMap<Integer, Integer>(); // 过关奖励之经验

    private BaseMotion trap1 = null; // 陷阱1
    private int nowBatch = 0; // 现在批次
    private boolean addFoe = false; // 增加敌人
    private Point ps1 = new Point();
    private Point ps2 = new Point();
    private Point ps3 = new Point();
    private Point ps4 = new Point();
    Point p;
    private List<BaseMotion> enemys = new ArrayList<BaseMotion>(); // 敌方列表
    private List<BaseMotion> selfs = new ArrayList<BaseMotion>(); // 我方列表

    private int count;
    private int batch = 10; // 总批次
    private int gold = 3000; // 金钱
    private int morale = 100; // 士气
    private int blood = 60; // 血量
    private boolean XD = false; // 仁义宣德
    private boolean YS = false; // 卧龙运筹
    private boolean XDQD = false; // 宣德契合
    private boolean YSQD = false; // 运筹契合
    private Assist assist = null;
    private List<HDBJInfo> hdbjInfoList = new ArrayList<HDBJInfo>();
    private int[] btnID; // 武将id
    private int bloodTotal; // 总血量
    /**
     * update checks this flag.
     */
    public boolean stop = false; // 过关前先停止update，然后播放过关界面。
    private CLayer uiTopLayer; // top层
    private boolean tempFlag = false;

    private SanguoListener sanguo;

    String city;
    String nation;

    private void setTianFu() {
        BaseMotion liubei = null;
        BaseMotion guanyu = null;
        BaseMotion zhangfei = null;
        BaseMotion zhuge = null;

        BaseMotion caocao = null;
        BaseMotion guojia = null;

        BaseMotion zhouyu = null;
        BaseMotion sunquan = null;

        // XDQD and YSQD are cleared and recomputed on every call, so a bond lasts only while its
        // heroes stay in range. Nothing here runs unless XD or YS is set.
        if (XD || YS) {
            XDQD = false;
            YSQD = false;
            for (int i = 0; i < selfs.size(); i++) {
                BaseMotion self = selfs.get(i);

                if (nation.equals("shu")) {// 蜀国阵营
                    if (self.spriteId == 0) {// 刘备
                        liubei = self;
                    } else if (self.spriteId == 1) {// 关羽
                        guanyu = self;
                    } else if (self.spriteId == 2) {// 张飞
                        zhangfei = self;
                    } else if (self.spriteId == 5) {// 诸葛亮
                        zhuge = self;
                    }
                } else if (nation.equals("wu")) {// 吴国阵营
                    if (self.spriteId == 16) {// 孙权
                        sunquan = self;
                    } else if (self.spriteId == 19) {// 周瑜
                        zhouyu = self;
                    }
                } else if (nation.equals("wei")) {// 魏国阵营
                    if (self.spriteId == 8) {// 曹操
                        caocao = self;
                    } else if (self.spriteId == 14) {// 郭嘉
                        guojia = self;
                    }
                }
            }
            if (nation.equals("shu")) {
                if (liubei != null && zhangfei != null && guanyu != null) {
                    float x1 = liubei.x + liubei.originX;
                    float y1 = liubei.y + liubei.originY - liubei.deltaH;
                    // tileH / 2 is integer division, giving 20 for tileH 40.
                    float r1 = liubei.getAttackR() - tileH / 2;

                    float x2 = guanyu.x + guanyu.originX;
                    float y2 = guanyu.y + guanyu.originY - guanyu.deltaH;
                    float r2 = guanyu.getAttackR() - tileH / 2;

                    float x3 = zhangfei.x + zhangfei.originX;
                    float y3 = zhangfei.y + zhangfei.originY - zhangfei.deltaH;
                    float r3 = zhangfei.getAttackR() - tileH / 2;

                    // Shu 仁义宣德 fires when any one of the three hero circles overlaps both of the
                    // other two. Each circle is centred on the sprite origin lifted by deltaH, and
                    // its radius is the attack range minus half a tile. For example, a range of
                    // 120 with tileH 40 gives 120 - 20 = 100.
                    if ((assist
                            .collideC2C(x1, y1, r1, x2, y2, r2) && assist
                            .collideC2C(x1, y1, r1, x3, y3, r3))
                            || (assist.collideC2C(x2, y2, r2, x1,
                            y1, r1) && assist.collideC2C(x2, y2,
                            r2, x3, y3, r3))
                            || (assist.collideC2C(x3, y3, r3, x1,
                            y1, r1) && assist.collideC2C(x3, y3,
                            r3, x2, y2, r2))
                            || (assist.collideC2C(x1, y1, r1, x2,
                            y2, r2) && assist
                            .collideC2C(x1, y1, r1, x3, y3, r3) && assist
                            .collideC2C(x3, y3, r3, x2, y2, r2))) {
                        setVisible(liubei.xd, true);
                        setVisible(guanyu.xd, true);
                        setVisible(zhangfei.xd, true);
                        palyTF(liubei.xd); // 仁义宣德
                        palyTF(guanyu.xd); // 仁义宣德
                        palyTF(zhangfei.xd);// 仁义宣德
                        XDQD = true;
                    } else {
                        setVisible(liubei.xd, false);
                        setVisible(guanyu.xd, false);
                        setVisible(zhangfei.xd, false);
                    }
                } else {
                    if (liubei != null && liubei.xd != null) {
                        setVisible(liubei.xd, false);
                    }
                    if (guanyu != null && guanyu.xd != null) {
                        setVisible(guanyu.xd, false);
                    }
                    if (zhangfei != null && zhangfei.xd != null) {
                        setVisible(zhangfei.xd, false);
                    }
                }

                if (liubei != null && zhuge != null) {
                    float x1 = liubei.x + liubei.originX;
                    float y1 = liubei.y + liubei.originY - liubei.deltaH;
                    float r1 = liubei.getAttackR() - tileH / 2;

                    float x2 = zhuge.x + zhuge.originX;
                    float y2 = zhuge.y + zhuge.originY - zhuge.deltaH;
                    float r2 = zhuge.getAttackR() - tileH / 2;

                    if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {
                        setVisible(liubei.ys, true);
                        setVisible(zhuge.ys, true);
                        palyTF(liubei.ys); // 运筹帷幄
                        palyTF(zhuge.ys); // 运筹帷幄
                        YSQD = true;
                    } else {
                        setVisible(liubei.ys, false);
                        setVisible(zhuge.ys, false);
                    }
                } else {
                    if (liubei != null && liubei.ys != null) {
                        setVisible(liubei.ys, false);
                    }
                    if (zhuge != null && zhuge.ys != null) {
                        setVisible(zhuge.ys, false);
                    }
                }

            } else if (nation.equals("wu")) {
                if (sunquan != null && zhouyu != null) {
                    float x1 = sunquan.x + sunquan.originX;
                    float y1 = sunquan.y + sunquan.originY - sunquan.deltaH;
                    float r1 = sunquan.getAttackR() - tileH / 2;

                    float x2 = zhouyu.x + zhouyu.originX;
                    float y2 = zhouyu.y + zhouyu.originY - zhouyu.deltaH;
                    float r2 = zhouyu.getAttackR() - tileH / 2;

                    if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {
                        setVisible(sunquan.ys, true);
                        setVisible(zhouyu.ys, true);
                        palyTF(sunquan.ys); // 运筹帷幄
                        palyTF(zhouyu.ys); // 运筹帷幄
                        YSQD = true;
                    } else {
                        setVisible(sunquan.ys, false);
                        setVisible(zhouyu.ys, false);
                    }
                } else {
                    if (sunquan != null && sunquan.ys != null) {
                        setVisible(sunquan.ys, false);
                    }
                    if (zhouyu != null && zhouyu.ys != null) {
                        setVisible(zhouyu.ys, false);
                    }
                }
            } else if (nation.equals("wei")) {
                if (caocao != null && guojia != null) {
                    float x1 = caocao.x + caocao.originX;
                    float y1 = caocao.y + caocao.originY - caocao.deltaH;
                    float r1 = caocao.getAttackR() - tileH / 2;

                    float x2 = guojia.x + guojia.originX;
                    float y2 = guojia.y + guojia.originY - guojia.deltaH;
                    float r2 = guojia.getAttackR() - tileH / 2;

                    if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {
                        setVisible(caocao.ys, true);
                        setVisible(guojia.ys, true);
                        palyTF(caocao.ys); // 运筹帷幄
                        palyTF(guojia.ys); // 运筹帷幄
                        YSQD = true;
                    } else {
                        setVisible(caocao.ys, false);
                        setVisible(guojia.ys, false);
                    }
                } else {
                    if (caocao != null && caocao.ys != null) {
                        setVisible(caocao.ys, false);
                    }
                    if (guojia != null && guojia.ys != null) {
                        setVisible(guojia.ys, false);
                    }
                }
            }

            // This runs on every call, so subShi or addShi is applied once per pass for as long as
            // the bond state holds. The final else covers "wu" and any other nation.
            if (YSQD) {// 运筹帷幄tip减1
                if (nation.equals("shu")) {
                    if (liubei != null) {
                        ((HeroBaseMotion) liubei).subShi();
                    }
                    if (zhuge != null) {
                        ((HeroBaseMotion) zhuge).subShi();
                    }
                } else if (nation.equals("wei")) {
                    if (caocao != null) {
                        ((HeroBaseMotion) caocao).subShi();
                    }
                    if (guojia != null) {
                        ((HeroBaseMotion) guojia).subShi();
                    }
                } else {
                    if (zhouyu != null) {
                        ((HeroBaseMotion) zhouyu).subShi();
                    }
                    if (sunquan != null) {
                        ((HeroBaseMotion) sunquan).subShi();
                    }
                }
            } else {// 运筹帷幄tip加1
                if (nation.equals("shu")) {
                    if (liubei != null) {
                        ((HeroBaseMotion) liubei).addShi();
                    }
                    if (zhuge != null) {
                        ((HeroBaseMotion) zhuge).addShi();
                    }
                } else if (nation.equals("wei")) {
                    if (caocao != null) {
                        ((HeroBaseMotion) caocao).addShi();
                    }
                    if (guojia != null) {
                        ((HeroBaseMotion) guojia).addShi();
                    }
                } else {
                    if (zhouyu != null) {
                        ((HeroBaseMotion) zhouyu).addShi();
                    }
                    if (sunquan != null) {
                        ((HeroBaseMotion) sunquan).addShi();
                    }
                }
            }

            // Attack is always rebuilt from base attack rather than from the current value, so
            // repeated frames never compound. For example, base 50 gives 100 while 宣德契合 holds and
            // 50 again once it breaks.
            if (XDQD) { // 加攻
                if (liubei != null) {
                    liubei.setAtk(liubei.getBaseAtk() * 2.0F);
                }
                if (guanyu != null) {
                    guanyu.setAtk(guanyu.getBaseAtk() * 2.0F);
                }
                if (zhangfei != null) {
                    zhangfei.setAtk(zhangfei.getBaseAtk() * 2.0F);
                }
            } else {
                if (liubei != null) {
                    liubei.setAtk(liubei.getBaseAtk());
                }
                if (guanyu != null) {
                    guanyu.setAtk(guanyu.getBaseAtk());
                }
                if (zhangfei != null) {
                    zhangfei.setAtk(zhangfei.getBaseAtk());
                }
            }
        }
    }

    private void setVisible(Effect sprite, boolean visible) {
        if (sprite != null) {
            sprite.visible = visible;
        }
    }

    private void palyTF(Effect tf) {
        // tf must be non-null, unlike in setVisible. The interval is 1000 / frames / gameSpd ms,
        // so 10 frames at gameSpd 2 advance one frame every 50 ms.
        if (tf.visible
                && nowTime > (tf.tempTime + (1000 / tf.frames / gameSpd))) {
            tf.tempTime = nowTime;
            tf.nextFrame();
        }
    }

    private void setEnemysDie() {
        // Every enemy gets its death and 魂 animation, and the list itself is left unchanged here.
        for (int i = 0; i < enemys.size(); i++) {
            playDie(i);
            playHun(i);
        }
    }

    private void setNvSubSpd(List<BaseMotion> enemys, List<BaseMotion> selfs) {
        // nowTime is set here, and the frame timers in this class all compare against it.
        nowTime = System.currentTimeMillis();
        int k = 0;
        for (int i = 0; i < enemys.size(); i++) {
            BaseMotion enemy = enemys.get(i);
            // Enemy 女兵 are never slowed. The enemy circle uses half its width, while the slowing
            // soldier uses its full attack range.
            if (!assist.isNvBing(enemy.spriteId)) {
                float x1 = enemy.x + enemy.originX;
                float y1 = enemy.y + enemy.originY - enemy.deltaH;
                float r1 = enemy.cw / 2.0F;
                for (int j = 0; j < selfs.size(); j++) {
                    BaseMotion self = selfs.get(j);
                    if (assist.isNvBing(self.spriteId)) { // 女兵减速
                        float x2 = self.x + self.originX;
                        float y2 = self.y + self.originY - self.deltaH;
                        float r2 = self.getAttackR();
                        if (assist.collideC2C(x1, y1, r1, x2, y2, r2)) {
                            // Speed is always recomputed from tempMoveSpd, so several overlapping
                            // 女兵 do not stack and the last one wins. For example, tempMoveSpd 5
                            // and value 0.3 give (int) 3.5 = 3. The floor of 1 keeps the enemy
                            // moving.
                            enemy.setMovespd((int) (enemy.tempMoveSpd * (1 - self.value)));
                            if (enemy.getMovespd() < 1) {
                                enemy.setMovespd(1);
                            }
                            k++;
                        }
                    }
                }
                // k counts overlaps across the whole pass. The base speed is restored only when
                // nothing overlapped and no slMoveSpdTime effect is running.
                if (k == 0) {
                    if (enemy.slMoveSpdTime == 0) {
                        enemy.setMovespd(enemy.tempMoveSpd);
                    }
                }
            }
        }

    }

    boolean clickZiBao = false;
    long ziBaoTime = 0;
    int ziBaoGapTime = 2;
    int ziBaoCount = 0;

    private void setClickZiBao() {
        if (clickZiBao) {
            // The first check passes at once because ziBaoTime starts at 0. The next pass, 2000 /
            // gameSpd ms later, ends the sequence and puts uiTopLayer back at y = 0. Resetting
            // ziBaoTime to 0 lets the next activation start immediately.
            if (nowTime > (ziBaoTime + (1000 * ziBaoGapTime) / gameSpd)) {
                ziBaoTime = nowTime;
                if (ziBaoCount == 0) {
                    ziBaoCount++;
                } else if (ziBaoCount == 1) {
                    ziBaoCount = 0;
                    ziBaoTime = 0;
                    clickZiBao = false;
                    if (uiTopLayer.y != 0) {
                        uiTopLayer.y = 0;
                    }
                }
            }
        }
    }

    /**
     * 移动路线指示
     */
    boolean isSetRoad = true;
    long setRoadTime = 0;
    int setRoadGapTime = 1;

    private void setToRoadPos(CSprite toRoad) {// 设置指示牌
        // rotation is in degrees with 0 pointing up (y decreases), and the sprite moves len along
        // it. For example, rotation 90 and len 10 give x + 10 with y unchanged.
        double L = toRoad.rotation * Math.PI / 180;
        double s = Math.sin(L) * toRoad.len;
        double c = Math.cos(L) * toRoad.len;
        toRoad.x = (toRoad.x + (float) s);
        toRoad.y = (toRoad.y - (float) c);
    }

    private void setToRoadPlay() {// 设置指示牌
        if (isSetRoad) {
            // Road numbers 1 to 4 pick a start point. Any other value keeps the previous p.
            // nowBatch must be a valid index into boShuInFos.
            switch (guanKaInfo.boShuInFos.get(nowBatch).getRoad()) {
                case 1:
                    p = ps1;
                    break;
                case 2:
                    p = ps2;
                    break;
                case 3:
                    p = ps3;
                    break;
                case 4:
                    p = ps4;
                    break;

                default:
                    break;
            }
            toRoad.rotation = getAngle(toRoad, p);
            if (nowTime > (setRoadTime + (1000 * setRoadGapTime) / gameSpd)) {
                setRoadTime = nowTime;
                toRoad.visible = true;
                // The fade out takes 0.5 / gameSpd s and the fade back in takes the same. One
                // blink therefore fills the 1000 / gameSpd ms retrigger interval exactly.
                toRoad.action(FadeTo
                        .$(0.00f, 0.5f / gameSpd)
                        .setCompletionListener(
                                new OnActionCompleted() {
                                    @Override
                                    public void completed(Action action) {
                                        toRoad.action(FadeTo
                                                .$(1f,
                                                        0.5f / gameSpd));
                                    }
                                }));
            }
        }
    }

    boolean setGameStart = true; // 设置开始游戏
    long gameStartTime = 0;
    int gameStartGapTime = 6;
    int once = 0;

    private void setGameStrat() {
        if (setGameStart) {
            if (trap1 != null) {
                if (setTrapOk) {
                    isSetRoad = true;
                    // The first interval elapses at once because gameStartTime starts at 0.
                    // Enemies start on the second one, 6000 / gameSpd ms later, which is 3000 ms
                    // at double speed. With a trap, counting waits until setTrapOk.
                    if (nowTime > (gameStartTime + (1000 * gameStartGapTime) / gameSpd)) {
                        gameStartTime = nowTime;
                        if (once == 1) {
                            addFoe = true;
                            setGameStart = false;
                            // Clearing setTrap ends trap placement once enemies begin.
                            setTrap = false;
                            toRoad.visible = false;
                            isSetRoad = false;
                        }
                        once++;
                    }
                }
            } else {
                if (nowTime > (gameStartTime + (1000 * gameStartGapTime) / gameSpd)) {
                    gameStartTime = nowTime;
                    if (once == 1) {
                        addFoe = true;
                        setGameStart = false;
                        toRoad.visible = false;
                        isSetRoad = false;
                    } else {
                        once++;
                    }
                }
            }
        }
    }

    /**
     * 胜利
     */
    public void win() {
        // Victory needs blood left, every batch released (nowBatch == batch) and no enemy still on
        // the field.
        if (blood > 0 && batch == nowBatch) {
            if (enemys.size() == 0) {
                Assets.unloadProps("trap");
                // stop is set before the message is sent so update halts while the pass screen
                // plays.
                stop = true;
                Constant.exp_constant = exp;
                Constant.id_constant = btnID;
                Bundle bundle = new Bundle();
                // The payload format is "nation|city|D|score".
                bundle.putString("nation", nation + "|" + city + "|"
                        + "D" + "|" + getScore());
                sanguo.dispathMsg(23, bundle);
                uiTopLayer.touchable = false;
            }
        }
    }

    private int getScore() {
        int score = 0;
        // Stars are scored against remaining blood, with thresholds 4/9/14 when bloodTotal is 15
        // and 6/12/19 otherwise. For example, 10 of 15 gives 3. Above the top threshold, 5 stars
        // need lcTotal of 3 or less, otherwise 4.
        if (bloodTotal == 15) {
            if (blood <= 4) {
                score = 1;
            } else if (blood <= 9) {
                score = 2;
            } else if (blood <= 14) {
                score = 3;
            } else {
                if (lcTotal <= 3) {
                    score = 5;
                } else {
                    score = 4;
                }
            }
        } else {
            if (blood <= 6) {
                score = 1;
            } else if (blood <= 12) {
                score = 2;
            } else if (blood <= 19) {
                score = 3;
            } else {
                if (lcTotal <= 3) {
                    score = 5;
                } else {
                    score = 4;
                }
            }
        }
        LogUtil.w("[show]","AttackGameview score: " + score);
        return score;
    }

    /**
     * 新解锁的人
     */
    public void newGeneral() {
        for (int i = 0; i < hdbjInfoList.size(); i++) {
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjid() + "");
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjCountry() + "");
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjgold() + "");
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjtime() + "");
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjshengming() + "");
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjshiqi() + "");
            LogUtil.e("hdbjInfoList.get", hdbjInfoList.get(i).getBjxdbj() + "");

            String gGold = hdbjInfoList.get(i).getBjgold();
            String gShiqi = hdbjInfoList.get(i).getBjshiqi();
            String gLife = hdbjInfoList.get(i).getBjshengming();
            String gXdbj = hdbjInfoList.get(i).getBjxdbj();

            // Each flag pair is equal either when the condition is unset (both false) or when it
            // is set and met (both true). A general unlocks only if every pair matches.
            boolean goldFlag = false;
            boolean goldFlag2 = false;
            boolean shengmingFlag = false;
            boolean shengmingFlag2 = false;
            boolean shiqiFlag = false;
            boolean shiqiFlag2 = false;
            boolean xdbjFlag = false;
            boolean xdbjFlag2 = false;
            if (gGold != null && !gGold.equals("")) {
                goldFlag = true;
                // All comparisons are strict. For example, a gold requirement of 3000 is not met
                // with exactly 3000.
                if (gold > Integer.parseInt(gGold)) {
                    goldFlag2 = true;
                }
            }
            if (gLife != null && !gLife.equals("")) {
                shengmingFlag = true;
                if (blood > Integer.parseInt(gLife)) {
                    shengmingFlag2 = true;
                }
            }
            if (gShiqi != null && !gShiqi.equals("")) {
                shiqiFlag = true;
                if (morale > Integer.parseInt(gShiqi)) {
                    shiqiFlag2 = true;
                }
            }
            if (gXdbj != null && !gXdbj.equals("")) {
                xdbjFlag = true;
                // With a comma list, every id must appear in btnID. A single id needs one match.
                if (gXdbj.contains(",")) {
                    String[] s = gXdbj.split(",");
                    int count = 0;
                    for (int k = 0; k < s.length; k++) {
                        for (int j = 0; j < btnID.length; j++) {
                            if (Integer.parseInt(s[k]) == btnID[j]) {
                                count++;
                                break;
                            }
                        }
                    }
                    if (count == s.length) {
                        xdbjFlag2 = true;
                    }
                } else {
                    for (int j = 0; j < btnID.length; j++) {
                        if (Integer.parseInt(gXdbj) == btnID[j]) {
                            xdbjFlag2 = true;
                        }
                    }
                }
            }
            if (goldFlag == goldFlag2 && shengmingFlag == shengmingFlag2 && shiqiFlag == shiqiFlag2 && xdbjFlag == xdbjFlag2) {
                // Country codes are wei 0, shu 1 and wu 2. An empty country never unlocks.
                int nationFlag = -1;
                if (nation.equals("wei")) {
                    nationFlag = 0;
                } else if (nation.equals("shu")) {
                    nationFlag = 1;
                } else if (nation.equals("wu")) {
                    nationFlag = 2;
                }
                try {
                    if (!hdbjInfoList.get(i).getBjCountry().equals("")) {
                        int tempFlag = Integer.parseInt(hdbjInfoList.get(i).getBjCountry());
                        if (tempFlag == nationFlag) {
                            String[] tempS = DBUtil.getBJName(hdbjInfoList
                                    .get(i).getBjid());
                            // Names are appended to Constant.newGeneralList, which this method
                            // never clears.
                            Constant.newGeneralList.add(tempS);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 失败后跳转
     */
    private void goOtherView() {
        // stop is set first so update halts before the fail screen.
        stop = true;
        Assets.unloadProps("trap");
        // failCity is stored as "city@nation".
        NetConnUtil.failCity = city + "@" + nation;
        NetConnUtil.fail = true;
        Bundle bundle = new Bundle();
        // The payload format is "nation|D".
        bundle.putString("nation", nation + "|" + "D");
        sanguo.dispathMsg(19, bundle);
        uiTopLayer.touchable = false;
    }
}

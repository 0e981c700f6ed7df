package com.alnenex.game.sanguo.view;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.List;

public class GameView extends CLayer {
    public static int tileW = 40;
    public static int tileH = 40;
    private int gameSpd = normalSpd;
    private int gameAtkSpd = normalSpd;
    private long nowTime;
    private List<BaseMotion> enemys = new ArrayList<BaseMotion>();
    private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
    private int blood = 60;
    private Assist assist = null;

    /**
     * Detonates a projectile on the first tick it overlaps an enemy. The loop does not stop after
     * a hit, so one call damages every enemy within reach of the same point.
     */
    private void baozha(BaseMotion actor1) {
        if (!actor1.isPlay) {
            float x1 = actor1.x + actor1.originX;
            // Reference point is the centre raised by deltaH, the same point setEnemysRun uses to
            // locate enemies.
            float y1 = actor1.y + actor1.originY - actor1.deltaH;
            for (int i = 0; i < enemys.size(); i++) {
                BaseMotion actor2 = enemys.get(i);
                float x2 = actor2.x + actor2.originX;
                float y2 = actor2.y + actor2.originY - actor2.deltaH;
                if (collideC2C(x1, y1, 5, x2, y2, 5)) {
                    actor1.bomb.visible = true;
                    actor1.visible = false;
                    actor1.isPlay = true;
                    ((Effect) actor1.bomb).x = actor1.x + actor1.originX - ((Effect) actor1.bomb).originX;
                    ((Effect) actor1.bomb).y = actor1.y + actor1.originY - ((Effect) actor1.bomb).originY;
                    // Damage larger than the remaining bar keeps the enemy alive; an exact or
                    // excess hit sets the bar to 0 and kills it, granting morale and gold.
                    if (actor2.bar.getProcess() - siShiAtk > 0) {
                        actor2.bar.visible = true;
                        actor2.bar.setProcess(actor2.bar.getProcess() - siShiAtk);
                    } else {
                        actor2.bar.setProcess(0);
                        setEnemysDie(i);
                        addMorale(actor2);
                        addGold(actor2);
                    }
                }
            }
        }
    }

    private void madeGold(int i) {
        // A timer of 0 or less means not started, so the first tick only starts the count.
        if (selfs.get(i).addTempTime <= 0) selfs.get(i).addTempTime = nowTime;
        // 生成/显示金币
        if (nowTime > selfs.get(i).addTempTime + selfs.get(i).addGoldTime * 1000 / gameSpd) {
            selfs.get(i).addTempTime = nowTime;
            LogUtil.i("vs", "made");
            if (!selfs.get(i).goldAni.visible) {
                // The birth animation starts only while no coin is shown, so one unit never has
                // two coins.
                selfs.get(i).playBronAni = true;
                selfs.get(i).goldBorn.visible = true;
                selfs.get(i).goldAni.addTime = 0;
                selfs.get(i).setAniPos();
            }
        }
        // 金币生成动画
        if (!selfs.get(i).goldAni.visible && selfs.get(i).playBronAni
                && nowTime > selfs.get(i).goldBorn.tempTime + 1000 / selfs.get(i).goldBorn.frames / gameSpd) {
            selfs.get(i).goldBorn.tempTime = nowTime;
            selfs.get(i).goldBorn.nextFrameNoLoop();
            // nextFrameNoLoop hides the birth sprite on its last frame, which hands over to the
            // spinning coin.
            if (!selfs.get(i).goldBorn.visible) {
                selfs.get(i).playBronAni = false;
                selfs.get(i).goldAni.visible = true;
            }
        }
        // 金币滚动
        if (selfs.get(i).goldAni.visible) {
            if (nowTime > selfs.get(i).goldAni.addTempTime + 1000 / selfs.get(i).goldAni.frames / gameSpd) {
                selfs.get(i).goldAni.addTempTime = nowTime;
                selfs.get(i).goldAni.nextFrame();
            }
            // 金币消失
            if (selfs.get(i).goldAni.addTime <= 0) {
                selfs.get(i).goldAni.addTime = nowTime;
            }
            // The coin disappears after addGoldGapTime seconds on screen.
            if (nowTime > selfs.get(i).goldAni.addTime + selfs.get(i).addGoldGapTime * 1000 / gameSpd) {
                selfs.get(i).goldAni.addTime = nowTime;
                disappearGold(selfs.get(i).goldAni);
            }
        }
    }

    private void setQiBing(int i) {
        if (isQiBing(selfs.get(i)) && selfs.get(i).getState() == 2) { // 如果是骑兵就把骑兵向攻击方向移
            // The charge is split into thirds: frames 2 to 4 move forward k each and frames 7 to 9
            // move back k each, so the unit ends where it started. A run length of 10 gives k 3,
            // so it moves 9 out and 9 back.
            int k = (int) (selfs.get(i).getQiBingRunLenth() / 3.0F);
            LogUtil.e("name", "  motion.index: " + selfs.get(i).index);
            if (selfs.get(i).index >= 2 && selfs.get(i).index < 5) {
                // Directions: 0 adds to y, 1 subtracts from y, 2 subtracts from x, 3 adds to x.
                // The return block below uses the opposite signs.
                switch (selfs.get(i).getDir()) {
                    case 0:
                        selfs.get(i).y += k;
                        break;
                    case 1:
                        selfs.get(i).y -= k;
                        break;
                    case 2:
                        selfs.get(i).x -= k;
                        break;
                    case 3:
                        selfs.get(i).x += k;
                        break;
                }
            }
            if (selfs.get(i).index >= 7 && selfs.get(i).index < 10) {
                switch (selfs.get(i).getDir()) {
                    case 0:
                        selfs.get(i).y -= k;
                        break;
                    case 1:
                        selfs.get(i).y += k;
                        break;
                    case 2:
                        selfs.get(i).x += k;
                        break;
                    case 3:
                        selfs.get(i).x -= k;
                        break;
                }
            }
        }
    }

    private void playAtkLight(int i) {
        BaseMotion self = selfs.get(i);
        // Only sprites with id below 90 and collide type 0 fire projectiles here.
        if (self.spriteId < 90  && assist.getAtklightVisble(self) && self.getCollideType() == 0
                && nowTime > self.atkLight.tempTime + 1000 / self.atkLight.frames / gameSpd) {
            self.atkLight.tempTime = nowTime;
            if (atkIsRHuan(selfs.get(i))) {
                setStonePos(self);
            } else {
                float x2 = self.x + self.originX;
                float y2 = self.y + self.originY - self.deltaH;
                if (assist.isShu_feiNv(self.spriteId)) {
                    if (self.atkLight1.visible) {
                        self.atkLight1.nextFrame();
                        // lLen grows by 5 every frame before the move, so each step is longer than
                        // the last (5, 10, 15 ...).
                        self.atkLight1.lLen += 5;
                        setLightPos(self.atkLight1);
                        float x1= ((Effect) self.atkLight1).x + ((Effect) self.atkLight1).originX;
                        float y1 = ((Effect) self.atkLight1).y + ((Effect) self.atkLight1).originY;
                        // A projectile is hidden once it leaves a circle of attack range plus one
                        // tile around the shooter.
                        if (!collideC2C(x1, y1, 3, x2, y2, self.getAttackR() + tileW)) {
                            setLight1Hide(self);
                        }
                    }
                    if (self.atkLight2.visible) {
                        self.atkLight2.nextFrame();
                        self.atkLight2.lLen += 5;
                        setLightPos(self.atkLight2);
                        float x1 = ((Effect) self.atkLight2).x + ((Effect) self.atkLight2).originX;
                        float y1 = ((Effect) self.atkLight2).y + ((Effect) self.atkLight2).originY;
                        if (!collideC2C(x1, y1, 3, x2, y2, self.getAttackR() + tileW)) {
                            setLight2Hide(self);
                        }
                    }
                    if (self.atkLight.visible) {
                        self.atkLight.nextFrame();
                        self.atkLight.lLen += 5;
                        setLightPos(self.atkLight);
                        float x1 = ((Effect) self.atkLight).x + ((Effect) self.atkLight).originX;
                        float y1 = ((Effect) self.atkLight).y + ((Effect) self.atkLight).originY;
                        if (!collideC2C(x1, y1, 3, x2, y2, self.getAttackR() + tileW)) {
                            setLightHide(self);
                        }
                    }
                } else {
                    self.atkLight.nextFrame();
                    self.atkLight.lLen += 5;
                    setLightPos(self.atkLight);
                    float x1 = ((Effect) self.atkLight).x + ((Effect) self.atkLight).originX;
                    float y1 = ((Effect) self.atkLight).y + ((Effect) self.atkLight).originY;
                    if (!collideC2C(x1, y1, 3, x2, y2, self.getAttackR() + tileW)) {
                        setLightHide(self);
                    }
                }
            }
        }
    }

    // 步兵攻击抛物线
    private void setStonePos(BaseMotion bm) {
        // lLen is 0 only before the arc is set up. setABC always gives it 5 to 11, so the parabola
        // is fitted once per throw.
        if (bm.atkLight.lLen == 0) {
            setABC(bm);
        }
        setPos(bm);
    }

    /**
     * Fits y = a*x*x + b*x + c through the start point, a middle point and the target (bAX, bAY).
     * The middle point sits halfway in x and is offset in y by part of the attack range.
     */
    private void setABC(BaseMotion bm) {
        float x1 = ((Effect) bm.atkLight).x + ((Effect) bm.atkLight).originX;
        float y1 = ((Effect) bm.atkLight).y + ((Effect) bm.atkLight).originY;
        float x3 = bm.bAX;
        float y3 = bm.bAY;
        float x2;
        float y2;
        if (Math.abs(y1 - y3) < tileH / 2) {
            y2 = y1 + bm.getAttackR() * 2 / 3;
        } else {
            if (y1 > y3) {
                y2 = y1 + bm.getAttackR() / 3;
            } else {
                y2 = y3 + bm.getAttackR() / 3;
            }
        }
        bm.y0 = y2;
        // Step size depends on horizontal distance in quarters of the range. With range 120: 90 to
        // 120 gives 11, 60 to 90 gives 9, 30 to 60 gives 7, under 30 gives 5, and 120 or more
        // gives 7.
        if (Math.abs(x1 - x3) < bm.getAttackR() && Math.abs(x1- x3) >= bm.getAttackR() * 3 / 4) {
            bm.atkLight.lLen = 11;
        } else if (Math.abs(x1 - x3) < bm.getAttackR() * 3 / 4 && Math.abs(x1- x3) >= bm.getAttackR() * 2 / 4) {
            bm.atkLight.lLen = 9;
        } else if (Math.abs(x1 - x3) < bm.getAttackR() * 2 / 4 && Math.abs(x1- x3) >= bm.getAttackR() / 4) {
            bm.atkLight.lLen = 7;
        } else if (Math.abs(x1 - x3) < bm.getAttackR() / 4 && Math.abs(x1- x3) >= 0) {
            bm.atkLight.lLen = 5;
        } else {
            bm.atkLight.lLen = 7;
        }
        // When start and target are less than half a tile apart in x, the target is moved one tile
        // to the right. This keeps x1, x2 and x3 distinct, since equal values would zero the
        // denominators below.
        if (Math.abs(x1 - x3) < tileH / 2 && Math.abs(x1- x3) >= 0) {
            x3 = x1 + tileH;
        }
        bm.tempx = x1;
        x2 = (x1 + x3) / 2;
        bm.b = ((y1 - y3) * (x1 * x1 - x2 * x2) - (y1 - y2) * (x1 * x1 - x3 * x3))
            / ((x1 - x3) * (x1 * x1 - x2 * x2) - (x1 - x2) * (x1 * x1 - x3 * x3));
        bm.a = (y1 - y2 - bm.b * (x1 - x2)) / (x1 * x1 - x2 * x2);
        bm.c = y1 - bm.a * x1 * x1 - bm.b * x1;
    }

    private void setPos(BaseMotion bm) {
        float x1 = bm.x + bm.originX;
        float x3 = bm.bAX;
        // Within a quarter tile (10 px) horizontally, only tempx advances: y follows the curve
        // while the effect's x stays put.
        if (Math.abs(x1 - x3) <= tileH / 4) {
            bm.tempx += bm.atkLight.lLen;
        } else {
            if (bm.x + bm.originX > bm.bAX) {
                bm.tempx -= bm.atkLight.lLen;
                ((Effect) bm.atkLight).x = ((Effect) bm.atkLight).x - bm.atkLight.lLen;
            } else {
                bm.tempx += bm.atkLight.lLen;
                ((Effect) bm.atkLight).x = ((Effect) bm.atkLight).x + bm.atkLight.lLen;
            }
        }
        ((Effect) bm.atkLight).y = bm.a * bm.tempx * bm.tempx + bm.b * bm.tempx + bm.c;
        // isDrop is set only once per throw, when the stone comes within 10 px of y0.
        if (bm.isDrop == false && Math.abs(((Effect) bm.atkLight).y - bm.y0) <= tileH / 4) {
            bm.isDrop = true;
            bm.k = -1;
        }
    }

    private void setLightPos(BaseMotion bm) {
        // Angle in degrees, with 0 pointing toward decreasing y and 90 toward increasing x.
        double L = (bm.atkLight.atkAngle) * Math.PI / 180;
        double s = Math.sin(L) * bm.atkLight.lLen;
        double c = Math.cos(L) * bm.atkLight.lLen;
        ((Effect) bm.atkLight).x += s;
        ((Effect) bm.atkLight).y -= c;
    }

    private void setLightPos(Effect atkLight) {
        double L = (atkLight.atkAngle) * Math.PI / 180;
        double s = Math.sin(L) * atkLight.lLen;
        double c = Math.cos(L) * atkLight.lLen;
        atkLight.x += s;
        atkLight.y -= c;
    }

    private void setEnemysRun() {
        for (int i = 0; i < enemys.size(); i++) {
            final BaseMotion enemy = enemys.get(i);
            if (enemy.playDie == false) {
                // An enemy steps only after getNowFrames/gameAtkSpd ms have passed. Its status
                // effects and skills still update every tick.
                if (nowTime > enemy.cRunSpd + assist.getNowFrames(enemy) / gameAtkSpd) {
                    enemy.cRunSpd = nowTime;
                    // On the first path segment the facing is pointed at the first path point.
                    if (enemy.getPathID() == 0) {
                        enemy.setDir(enemy.path.get(enemy.getPathID()).x, enemy.path.get(enemy.getPathID()).y);
                    }
                    enemy.play();
                    enemySpriteOverlap(enemy);
                }
                playBane(enemy);
                playBurn(enemy);
                playDecel(enemy);
                playDizzy(enemy);
                playBeAttack(enemy);
                if (isTuXi(enemy.spriteId)) {
                    setTuXiVisiBle(enemy);
                }
                skillSustain(enemy);
                // 取得怪物所在点
                int foex = (int) (enemy.x + enemy.originX) / tileW * tileW;
                int foey = (int) (enemy.y + enemy.originY - enemy.deltaH) / tileH * tileH;
                // 移动到了终点，killscreen
                int ex = enemy.path.get(enemy.path.size() - 1).x;
                int ey = enemy.path.get(enemy.path.size() - 1).y;
                if (foex == ex && foey == ey) {
                    removeFoe(i);
                    // Sprites up to id 23 cost 2 of the 60 blood, all others 1. Reaching 0 or
                    // below leaves the view.
                    if (enemy.spriteId <= 23) {
                        blood -= 2;
                    } else {
                        blood--;
                    }
                    if (blood <= 0)
                        goOtherView();
                }
            } else {
                playDie(i);
            }
            // 死亡灵魂
            playHun(i);
        }
    }

    // 兔子的隐身与现出
    private void setTuXiVisiBle(final BaseMotion bM) {
        final BaseMotion bm = bM;
        // Each cycle runs every tuXiGapTime seconds. It fades out, stays at alpha 0 for one more
        // step, then fades in, and only after that sets tuXiVisible again.
        if (nowTime > bM.tuXiBingTime + bM.tuXiGapTime * 1000 / gameSpd) {
            bM.tuXiBingTime = nowTime;
            bm.tuXiVisible = false;
            // 2 / gameSpd is integer division: 2 at speed 1, 1 at speed 2, 0 above that.
            bm.action(FadeTo.$(0, 2 / gameSpd).setCompletionListener(new OnActionCompleted() {
                @Override
                public void completed(Action arg0) {
                    bm.action(FadeTo.$(0, 2 / gameSpd).setCompletionListener(new OnActionCompleted() {
                        @Override
                        public void completed(Action arg0) {
                            bm.action(FadeTo.$(1, 2 / gameSpd)
                                .setCompletionListener(new OnActionCompleted() {
                                    @Override
                                    public void completed(Action arg0) {
                                        bm.tuXiVisible = true;
                                        bm.action(FadeTo.$(1, 2 / gameSpd));
                                    }
                            }));
                        }
                    }));
                }
            }));
        }
    }

    // 小动物 id 在数组的下标
    private boolean isTuXi(int id) {
        if (id == 43 || id == 65 || id == 87) return true;
        return false;
    }

    // 都在游戏中起作用的技能效果，比如猛火，扣血持续效果，各种buff （不在这里的技能效果都在主角释放技能是进行操作）
    private void skillSustain(BaseMotion bm) {
        // 攻击力
        skillATK(bm);
        // 攻击范围
        skillATKR(bm);
        // 攻击速度
        skillATKSpd(bm);
        // 巨斧
        skillCBDizzy(bm);
        // 满斗
        skillExp(bm);
        // 毒刃
        skillDu(bm);
        // 降防盾
        skillFangYu(bm);
        // 猛火
        skillFire(bm);
        // 封印
        skillKunB(bm);
        // 乱舞
        skillMCD(bm);
        // 速生
        skillMoney(bm);
        // 迅捷
        skillMoveSpd(bm);
        // 不屈之志
        skillShiQi(bm);
        // 灵修
        skillSoul(bm);
        // 鸣沙
        skillStopRun(bm);
        // mb 分身 就是等分你的当前血量
        skillSubHp(bm);
        // mb 割肉
        skillSubMSFY(bm);
        // 万兽法阵
        skillWSFangYu(bm);
    }

    // 万兽法阵
    private void skillWSFangYu(BaseMotion bm) {
        // Every skill timer follows the same rule: a start time of 0 or less is set on first
        // sight, and expiry zeroes both start and length so the next cast starts fresh.
        if (bm.skillWSFangYu) {
            if (bm.skillWSFangYuTime <= 0)
                bm.skillWSFangYuTime = nowTime;
            if (nowTime > bm.skillWSFangYuTime + bm.slWSFangYuTime * 1000 / gameSpd) {
                bm.skillWSFangYuTime = 0;
                bm.slWSFangYuTime = 0;
                bm.skillWSFangYu = false;
            }
        }
    }

    // 割肉
    private void skillSubMSFY(BaseMotion bm) {
        if (bm.skillSubMSFY) {
            if (bm.skillSubMSFYTime <= 0)
                bm.skillSubMSFYTime = nowTime;
            if (nowTime > bm.skillSubMSFYTime + bm.slSubMSFYTime * 1000 / gameSpd) {
                bm.skillSubMSFYTime = 0;
                bm.slSubMSFYTime = 0;
                // Expiry subtracts the stored values, so slSubFYValue and slSubMSValue must equal
                // what was added when the skill began.
                bm.setArmor(bm.getArmor() - (int) bm.slSubFYValue);
                bm.setMovespd(bm.getMovespd() - (int) bm.slSubMSValue);
                bm.skillSubMSFY = false;
            }
        }
    }

    // mb 分身 就是等分你的当前血量
    private void skillSubHp(BaseMotion bm) {
        if (bm.skillSubHp) {
            if (bm.skillSubHpTime <= 0)
                bm.skillSubHpTime = nowTime;
            if (nowTime > bm.skillSubHpTime + bm.slSubHpTime * 1000 / gameSpd) {
                bm.skillSubHpTime = 0;
                bm.slSubHpTime = 0;
                bm.skillSubHp = false;
            }
        }
    }

    // 鸣沙
    private void skillStopRun(BaseMotion bm) {
        if (bm.skillStopRun) {
            if (bm.skillStopRunTime <= 0)
                bm.skillStopRunTime = nowTime;
            if (nowTime > bm.skillStopRunTime + bm.slStopRunTime * 1000 / gameSpd) {
                bm.skillStopRunTime = 0;
                bm.slStopRunTime = 0;
                bm.skillStopRun = false;
                if (bm.dizzy != null) {
                    bm.dizzy.visible = false;
                }
                if (bm.baseFont != null) {
                    ((CSprite) bm.baseFont.dizzy).visible = false;
                    if (!bm.baseFont.isAddHide()) {
                        ((CSprite) bm.baseFont.add).visible = false;
                    }
                }
                // Ending the sand stop clears isPlay so the enemy can move again.
                bm.isPlay = false;
            }
        }
    }

    // 灵修
    private void skillSoul(BaseMotion bm) {
        if (bm.skillSoul) {
            if (bm.skillSoulTime <= 0)
                bm.skillSoulTime = nowTime;
            if (nowTime > bm.skillSoulTime + bm.slSoulTime * 1000 / gameSpd) {
                bm.skillSoulTime = 0;
                bm.slSoulTime = 0;
                bm.setSoul(bm.getSoul() - bm.slSoulValue);
                bm.skillSoul = false;
                // The soul font is hidden on every own unit, not just on bm.
                for (int i = 0; i < selfs.size(); i++) {
                    if (selfs.get(i).baseFont != null) {
                        ((CSprite) selfs.get(i).baseFont.soul).visible = false;
                        if (!selfs.get(i).baseFont.isAddHide()) {
                            ((CSprite) selfs.get(i).baseFont.add).visible = false;
                        }
                    }
                }
                return;
            }
        }
    }

    // 不屈之志
    private void skillShiQi(BaseMotion bm) {
        if (bm.skillShiQi) {
            if (bm.skillShiQiTime <= 0)
                bm.skillShiQiTime = nowTime;
            if (nowTime > bm.skillShiQiTime + bm.slShiQiTime * 1000 / gameSpd) {
                bm.skillShiQiTime = 0;
                bm.slShiQiTime = 0;
                bm.skillShiQi = false;
                if (bm.baseFont != null) {
                    ((CSprite) bm.baseFont.morale).visible = false;
                    if (!bm.baseFont.isAddHide()) {
                        ((CSprite) bm.baseFont.add).visible = false;
                    }
                }
            }
        }
    }

    // 速生
    private void skillMoney(BaseMotion bm) {
        if (bm.skillMoney) {
            if (bm.skillMoneyTime <= 0)
                bm.skillMoneyTime = nowTime;
            if (nowTime > bm.skillMoneyTime + bm.slMoneyTime * 1000 / gameSpd) {
                bm.skillMoneyTime = 0;
                bm.slMoneyTime = 0;
                bm.skillMoney = false;// 韩当应该不再起作用了
                // Sprite 23 keeps its boosted addGoldTime and its visible effect after expiry. For
                // others, slMoneyValue holds the time to restore.
                if (bm.spriteId != 23) { bm.addGoldTime = (int) bm.slMoneyValue; bm.addSpd.visible = false; }
            }
            // Runs while the flag is set, including on the expiry tick.
            playAddME(bm);
        }
    }

    // 速生
    private void playAddME(BaseMotion bm) {
        if (bm.addSpd != null && bm.addSpd.visible)
            if (nowTime > bm.addSpd.tempTime + 1000 / bm.addSpd.frames / gameSpd) {
                bm.addSpd.tempTime = nowTime;
                bm.addSpd.nextFrame();
            }
    }

    // 迅捷
    private void skillMoveSpd(BaseMotion bm) {
        if (bm.skillMoveSpd) {
            if (bm.skillMoveSpdTime <= 0)
                bm.skillMoveSpdTime = nowTime;
            if (nowTime > bm.skillMoveSpdTime + bm.slMoveSpdTime * 1000 / gameSpd) {
                bm.skillMoveSpdTime = 0;
                bm.slMoveSpdTime = 0;
                if (bm.baseFont != null) {
                    ((CSprite) bm.baseFont.speed).visible = false;
                    if (!bm.baseFont.isAddHide()) {
                        ((CSprite) bm.baseFont.add).visible = false;
                    }
                }
                // slMoveSpdValue holds the speed to restore, not a difference.
                bm.setMovespd((int) bm.slMoveSpdValue);
                bm.skillMoveSpd = false;
            }
        }
    }

    // 乱舞
    private void skillMCD(BaseMotion bm) {
        if (bm.skillMCD) {
            if (bm.skillMCDTime <= 0)
                bm.skillMCDTime = nowTime;
            if (nowTime > bm.skillMCDTime + bm.slMCDTime * 1000 / gameSpd) {
                bm.skillMCDTime = 0;
                bm.slMCDTime = 0;
                bm.skillMCD = false;
            }
        }
    }

}

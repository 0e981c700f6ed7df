package com.alnenex.game.sanguo.view;

import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.data.MapTile;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.List;

public class AttackGameView extends CLayer {

    /**
     * These sizes turn positions into ATile columns and rows. Changing them moves every tile
     * lookup.
     */
    public static int tileH = 40;
    public static int tileW = 40;
    boolean down;
    boolean left;
    boolean right;
    boolean up;
    private Assist assist = null;
    private List<BaseMotion> enemys = new ArrayList<BaseMotion>(); // 敌方
    private List<BaseMotion> selfs = new ArrayList<BaseMotion>(); // 我方
    private List<BaseMotion> hinders = new ArrayList<BaseMotion>();
    /**
     * One value is shared by every attacker. Only the latest getAttackDir call sets it, and it is
     * copied onto that attacker at once.
     */
    private int dir = 1;

    private void attack(BaseMotion atk, BaseMotion beatk) {
        int angle = getAngle(atk, beatk);
        // This must run before the light rotation below, which reads the atkAngle set here, and
        // before getDir is read in the tile scan.
        getAttackDir(angle, atk);

        if (atk.getCollideType() == 0) {
            ((Effect) atk.atkLight).rotation = atk.atkLight.atkAngle;
            atk.setAtkLightPos();
            if (assist.isShu_feiNv(atk.spriteId)) {
                ((Effect) atk.atkLight1).rotation = ((Effect) atk.atkLight).rotation + 30;
                // The two extra lights fan out 30 degrees either side of the main one. The main
                // rotation is read before either of them is changed.
                atk.atkLight1.atkAngle = ((Effect) atk.atkLight).rotation + 30;
                atk.setAtkLight1Pos();
                ((Effect) atk.atkLight2).rotation = ((Effect) atk.atkLight).rotation - 30;
                atk.atkLight2.atkAngle = ((Effect) atk.atkLight).rotation - 30;
                atk.setAtkLight2Pos();
            }
        }

        // Restarting at frame 0 in state 2 is what the collide routines wait for, since they act
        // only in state 2 and on the damage frames.
        atk.setState(2);
        atk.index = 0;

        int attackr = atk.getAttackR();
        if (attackr == 1 && atk.getCollideType() == 2) {
            float atkX = atk.x + atk.originX;
            float atkY = atk.y + atk.originY - atk.deltaH;
            int atkCol = (int) (atkX / tileW);
            // ATile rows count down from the top, so the row is flipped. With 10 rows and atkY =
            // 85, 85 / 40 = 2 and the row is 10 - 2 - 1 = 7. The column is a plain division, 85 /
            // 40 = 2.
            int atkRow = MapTile.ATile.length - (int) (atkY / tileH) - 1;

            int haoli;
            if (atk.getAttackRType() == 0) {
                // Integer division truncates toward zero, so with an attack radius of 1 both
                // formulas give 1.
                haoli = (atk.getAttackR() - tileH / 2) / tileW + 1;
            } else {
                haoli = atk.getAttackR() / tileW + 1;
            }

            for (int i = 1; i <= haoli; i++) {
                // 逐格检测
                switch (atk.getDir()) {
                    case 0:
                        // A hit needs a wall tile (value 1) at distance i and a tile just short of
                        // it that is neither 0 nor 1. The bound test comes first, so atkRow - i is
                        // never read below 0.
                        if (atkRow - i >= 0 && MapTile.ATile[atkRow - i][atkCol] == 1 && i >= 2) {
                            if (MapTile.ATile[atkRow - i + 1][atkCol] != 0 && MapTile.ATile[atkRow - i + 1][atkCol] != 1) {
                                atk(atk, 1);
                            } else {
                                atk.setState(2);
                            }
                        }
                        break;
                    case 1:
                        if (atkRow + i < MapTile.ATile.length && MapTile.ATile[atkRow + i][atkCol] == 1 && i >= 2) {
                            if (MapTile.ATile[atkRow + i - 1][atkCol] != 0 && MapTile.ATile[atkRow + i - 1][atkCol] != 1) {
                                atk(atk, 1);
                            } else {
                                atk.setState(2);
                            }
                        }
                        break;
                    case 2:
                        if (atkCol - i >= 0 && MapTile.ATile[atkRow][atkCol - i] == 1 && i >= 2) {
                            if (MapTile.ATile[atkRow][atkCol - i + 1] != 0 && MapTile.ATile[atkRow][atkCol - i + 1] != 1) {
                                atk(atk, 1);
                            } else {
                                atk.setState(2);
                            }
                        }
                        break;
                    case 3:
                        if (atkCol + i < MapTile.ATile[0].length && MapTile.ATile[atkRow][atkCol + i] == 1 && i >= 2) {
                            if (MapTile.ATile[atkRow][atkCol + i - 1] != 0 && MapTile.ATile[atkRow][atkCol + i - 1] != 1) {
                                atk(atk, 1);
                            } else {
                                atk.setState(2);
                            }
                        }

                        break;

                    default:
                        break;
                }
            }
        }

    }

    private void atk(BaseMotion atk, int state) {
        atk.setState(state);
    }

    /** * 获取攻击角度 ** */
    private int getAngle(BaseMotion atk, BaseMotion beatk) {
        // 角度
        float x1 = atk.x + atk.originX;
        float y1 = atk.y + atk.originY - atk.deltaH;
        float x2 = beatk.x + beatk.originX;
        float y2 = beatk.y + beatk.originY - beatk.deltaH;
        float x = Math.abs(x1 - x2);
        float y = Math.abs(y1 - y2);
        // 两点重合时沿用上一次的角度
        if (x != 0 || y != 0) {
            // Float division by a zero x gives infinity, so a target straight above or below
            // yields 90 instead of throwing. For x = 30 and y = 30 the base angle is 45.
            atk.angle = (float) (Math.atan(y / x) * (180 / Math.PI));
        }

        // Each branch folds the 0 to 90 base angle into its quadrant, giving a result from 0 up to
        // but not including 360. The int cast truncates, so 44.9 becomes 44.
        if (x1 > x2 && y1 >= y2) {
            atk.angle = Math.abs(atk.angle);
        } else if (x1 <= x2 && y1 >= y2) {
            atk.angle = 90 - atk.angle + 90;
        } else if (x1 <= x2 && y1 < y2) {
            atk.angle = 180 + atk.angle;
        } else if (x1 > x2 && y1 < y2) {
            atk.angle = 90 - atk.angle + 270;
        }
        return (int) atk.angle;
    }

    /** * 获取攻击方向 ** */
    private void getAttackDir(int angle, BaseMotion atk) {
        // Buckets are closed on the high side, so exactly 45 faces dir 2 and 46 faces dir 1. An
        // angle of 0 lands in the last bucket.
        if (angle > 45 && angle <= 135) {
            dir = 1;
            // Range type 0 keeps the exact angle for the light; other types snap to the bucket's
            // angle. For example, 100 becomes 90, so the light is rotated by 0.
            if (atk.getAttackRType() != 0)
                angle = 90;
        } else if (angle > 135 && angle <= 225) {
            dir = 3;
            if (atk.getAttackRType() != 0)
                angle = 180;
        } else if (angle > 225 && angle <= 315) {
            dir = 0;
            if (atk.getAttackRType() != 0)
                angle = 270;
        } else if (angle > 315 && angle <= 360 || angle >= 0 && angle <= 45) {
            dir = 2;
            if (atk.getAttackRType() != 0)
                angle = 360;
        }

        // 旋转角度
        atk.atkLight.atkAngle = angle - 90;
        atk.setDir(dir);

    }

    /** *攻击********** */
    private void atkFoe(List<BaseMotion> atkMion, List<BaseMotion> beAtkMion) {
        for (int i = 0; i < atkMion.size(); i++) {
            BaseMotion atk = atkMion.get(i);

            // Attackers with spriteId 90 or more deal no damage here, and every collide routine
            // excludes targets at that bound as well.
            if (atk.spriteId >= 90)
                continue;

            switch (atk.getAttackRType()) {
                case 0: {
                    // 飞标
                    if (atk.getCollideType() == 0)
                        collideIsBiao(atk, beAtkMion);
                    // 单体
                    else if (atk.getCollideType() == 1)
                        collideIsOne(atk, beAtkMion);
                    // 群体
                    else
                        collideIsCAll(atk, beAtkMion);
                    break;
                }
                case 1: {
                    if (atk.getCollideType() == 0) {
                        collideIsChuanCI(atk, beAtkMion);// 穿刺
                    }
                    // 群体
                    else {
                        collideIsAll(atk, beAtkMion);
                    }

                    break;
                }

                default:
                    break;
            }
        }

    }

    /** 碰撞伤害--------范围-------- */
    private void collideIsAll(BaseMotion atk, List<BaseMotion> beAtkMion) {
        if (atk.getState() == 2) {
            for (int j = 0; j < beAtkMion.size(); j++) {
                BaseMotion bm = beAtkMion.get(j);

                // A target listed in hinders is hit only while its isHinder is set; any other
                // target passes this test.
                boolean crop = hinders.contains(bm);

                if ((crop ? bm.isHinder : true) && bm.spriteId < 90 && atk.index == atk.subHpFrame && bm.y > -1000) {
                    float x1 = atk.x + atk.originX;
                    float y1 = atk.y + atk.originY - atk.deltaH;
                    // With cw = 40 the attacker's circle has radius 10; each target circle uses
                    // half of the target's own cw.
                    float r1 = atk.cw / 4.0F;
                    float x2 = bm.x + bm.originX;
                    // The target is covered by two circles a quarter of its height above and below
                    // its centre, so a tall target can be hit at either end.
                    float y21 = bm.y + bm.originY + bm.ch / 4.0F - bm.deltaH;
                    float y22 = bm.y + bm.originY - bm.ch / 4.0F - bm.deltaH;
                    float r2 = bm.cw / 2.0F;

                    if (isQiBing(atk)) {
                        // 分三帧各伤害一次
                        if (assist.collideC2C(x1, y1, r1, x2, y21, r2) || assist.collideC2C(x1, y1, r1, x2, y22, r2)) {
                            // Frames 2 and 7, 3 and 8, and 4 and 9 each share one flag. A target
                            // therefore takes at most three hits before frame 5 clears the flags
                            // for the second cycle.
                            if (atk.index == 2 || atk.index == 7) {
                                if (!bm.qiSubHP1) {
                                    subHp(atk, bm);
                                    bm.qiSubHP1 = true;
                                }
                            } else if (atk.index == 3 || atk.index == 8) {
                                if (!bm.qiSubHP2) {
                                    subHp(atk, bm);
                                    bm.qiSubHP2 = true;
                                }
                            } else if ((atk.index == 4 || atk.index == 9) && !bm.qiSubHP3) {
                                subHp(atk, bm);
                                bm.qiSubHP3 = true;
                            }
                        }
                        if (atk.index == 5) {
                            bm.qiSubHP1 = false;
                            bm.qiSubHP2 = false;
                            bm.qiSubHP3 = false;
                        }
                    } else {
                        if (atk.index != atk.subHpFrame) {
                            bm.qiSubHP = false;
                        }
                        float b2cx = bm.x + bm.originX;
                        float b2cy = bm.y + bm.originY - bm.deltaH;

                        // 第一伤害帧
                        if (atk.isAtk && atk.index == atk.subHpFrame) {
                            switch (atk.getDir()) {
                                case 0:
                                    // Each direction's rectangle is grown by a quarter of the
                                    // target's size along the facing side, so a centre just
                                    // outside the arc still counts. The up, down, left and right
                                    // fields keep only the latest result.
                                    up = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcup).x, ((Effect) atk.arcup).y,
                                            ((Effect) atk.arcup).width, ((Effect) atk.arcup).height + bm.ch / 4.0F);
                                    // qiSubHP on the target limits the first damage frame to one
                                    // hit per target.
                                    if (up && !bm.qiSubHP) {
                                        subHp(atk, bm);
                                        bm.qiSubHP = true;
                                    }
                                    break;
                                case 1:
                                    down = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcdown).x,
                                            ((Effect) atk.arcdown).y - bm.cw / 4.0F, ((Effect) atk.arcdown).width,
                                            ((Effect) atk.arcdown).height + bm.cw / 4.0F);
                                    if (down && !bm.qiSubHP) {
                                        subHp(atk, bm);
                                        bm.qiSubHP = true;
                                    }
                                    break;
                                case 2:
                                    left = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcleft).x - bm.cw / 4.0F,
                                            ((Effect) atk.arcleft).y, ((Effect) atk.arcleft).width + bm.cw / 4.0F,
                                            ((Effect) atk.arcleft).height);
                                    if (left && !bm.qiSubHP) {
                                        subHp(atk, bm);
                                        bm.qiSubHP = true;
                                    }
                                    break;
                                case 3:
                                    right = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcright).x,
                                            ((Effect) atk.arcright).y, ((Effect) atk.arcright).width + bm.cw / 4.0F,
                                            ((Effect) atk.arcright).height);
                                    if (right && !bm.qiSubHP) {
                                        subHp(atk, bm);
                                        bm.qiSubHP = true;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        // 第二伤害帧
                        if (atk.subHpFrame != atk.subHpFrame2) {
                            if (atk.index != atk.subHpFrame2) {
                                // beAtk is also the pierce guard in collideIsChuanCI, so clearing
                                // it here lets a projectile hit this target again.
                                bm.beAtk = false;
                            }
                            if (atk.index == atk.subHpFrame2) {
                                switch (atk.getDir()) {
                                    case 0:
                                        up = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcup).x,
                                                ((Effect) atk.arcup).y, ((Effect) atk.arcup).width,
                                                ((Effect) atk.arcup).height + bm.ch / 4.0F);
                                        if (up && !bm.beAtk) {
                                            subHp(atk, bm);
                                            bm.beAtk = true;
                                        }
                                        break;
                                    case 1:
                                        down = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcdown).x,
                                                ((Effect) atk.arcdown).y - bm.cw / 4.0F,
                                                ((Effect) atk.arcdown).width, ((Effect) atk.arcdown).height);
                                        if (down && !bm.beAtk) {
                                            subHp(atk, bm);
                                            bm.beAtk = true;
                                        }
                                        break;
                                    case 2:
                                        left = assist.collideP2S(b2cx, b2cy,
                                                ((Effect) atk.arcleft).x - bm.cw / 4.0F, ((Effect) atk.arcleft).y,
                                                ((Effect) atk.arcleft).width, ((Effect) atk.arcleft).height);
                                        if (left && !bm.beAtk) {
                                            subHp(atk, bm);
                                            bm.beAtk = true;
                                        }
                                        break;
                                    case 3:
                                        right = assist.collideP2S(b2cx, b2cy, ((Effect) atk.arcright).x,
                                                ((Effect) atk.arcright).y,
                                                ((Effect) atk.arcright).width + bm.cw / 4.0F,
                                                ((Effect) atk.arcright).height);
                                        if (right && !bm.beAtk) {
                                            subHp(atk, bm);
                                            bm.beAtk = true;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** 碰撞伤害--------单体-------- */
    private void collideIsOne(BaseMotion atk, List<BaseMotion> beAtkMion) {

        boolean left = false;
        boolean right = false;
        BaseMotion bm;

        if (atk.getState() == 2 && atk.index == atk.subHpFrame) {
            // 遍历攻击范围碰撞
            float x1 = atk.x + atk.originX;
            float y1 = atk.y + atk.originY - atk.deltaH;
            float r1 = atk.getAttackR();

            for (int j = 0; j < beAtkMion.size(); j++) {
                bm = beAtkMion.get(j);

                boolean crop = hinders.contains(bm);

                // A non-hinder target whose oneATK is false is skipped. Once a hit clears that
                // flag, no single-target attack can pick the target again until the flag is set
                // back.
                if ((crop ? bm.isHinder : bm.oneATK) && bm.spriteId < 90 && bm.y > -1000) {

                    float x2 = bm.x + bm.originX;
                    // Two circles sit half the target's height above and below its centre, with
                    // radius cw / 5. For names containing "sprite" both collapse onto the centre.
                    // For example, ch = 60 and cw = 50 put them 30 away with radius 10.
                    float y2 = bm.y + bm.originY - bm.ch / 2.0F;
                    float x21 = bm.x + bm.originX;
                    float y21 = bm.y + bm.originY + bm.ch / 2.0F;
                    if (bm.name.contains("sprite")) {
                        y21 = bm.y + bm.originY;
                        y2 = bm.y + bm.originY;
                    }

                    left = shuaifuL(bm, x1, y1, r1);
                    right = shuaifuR(bm, x1, y1, r1);

                    if (assist.collideC2C(x1, y1, r1, x2, y2, bm.cw / 5.0F) || assist.collideC2C(x1, y1, r1, x21, y21, bm.cw / 5.0F) || left || right) {
                        // 攻击
                        if (atk.isAtk) {
                            subHp(atk, bm);
                            // Clearing isAtk limits the first damage frame to one target per
                            // attack.
                            atk.isAtk = false;
                            bm.oneATK = false;

                            // When both damage frames are the same frame, the scan stops after the
                            // first hit.
                            if (atk.subHpFrame == atk.subHpFrame2)
                                break;
                        }

                        // 第二伤害帧
                        if (atk.subHpFrame != atk.subHpFrame2 && atk.index == atk.subHpFrame2 && !atk.qiSubHP) {
                            // The second-frame guard is the attacker's own qiSubHP, not the
                            // target's, and the break stops after one target.
                            subHp(atk, bm);
                            atk.qiSubHP = true;
                            break;
                        }
                    }

                }
            }

        }
    }

    /** 碰撞伤害--------穿刺-------- */
    private void collideIsChuanCI(BaseMotion atk, List<BaseMotion> beAtkMion) {

        // Damage is tested only while the light is shown. The tested point is the light's pivot,
        // checked against a cw by ch box around the target's origin.
        if (atk.atkLight.visible) {
            // 遍历攻击范围碰撞
            for (int j = 0; j < beAtkMion.size(); j++) {
                BaseMotion beAtk = beAtkMion.get(j);

                boolean crop = hinders.contains(beAtk);

                if ((crop ? beAtk.isHinder : true) && beAtk.spriteId < 90 && beAtk.y > -1000) {

                    float x1 = ((Effect) atk.atkLight).x + ((Effect) atk.atkLight).originX;
                    float y1 = ((Effect) atk.atkLight).y + ((Effect) atk.atkLight).originY;
                    float w2 = beAtk.cw;
                    float h2 = beAtk.ch;
                    float rectX = beAtk.x + beAtk.originX - w2 / 2;
                    float rectY = beAtk.y + beAtk.originY - h2 / 2;
                    if (isZhongNu(atk)) {
                        if (assist.collideP2S(x1, y1, rectX, rectY, w2, h2)) {
                            // beAtk keeps one projectile from hitting the same target on
                            // consecutive frames.
                            if (!beAtk.beAtk) {

                                subHp(atk, beAtk);

                                beAtk.beAtk = true;
                                LogUtil.i("zhongnu", "-------------->+zhongnu");
                            }
                        }
                    } else if (isFeiBiao(atk)) {
                        if (assist.collideP2S(x1, y1, rectX, rectY, w2, h2)) {
                            if (!beAtk.beAtk) {
                                subHp(atk, beAtk);

                                beAtk.beAtk = true;

                                // An attacker in selfs hides its light after the first hit. Any
                                // other attacker pierces and hides the light on its second hit.
                                // atkCount is not reset here.
                                if (selfs.contains(atk)) {
                                    setLightHide(atk);
                                } else {
                                    atk.atkCount++;
                                    if (atk.atkCount >= 2) {
                                        setLightHide(atk);
                                    }
                                }

                                LogUtil.i("zhongnu", "-------------->+feibao" + atk.atkCount);

                            }
                        }
                    } else if (isTaiCi(atk)) {
                        if (assist.collideP2S(x1, y1, rectX, rectY, w2, h2)) {
                            if (!beAtk.beAtk) {
                                subHp(atk, beAtk);

                                beAtk.beAtk = true;
                                if (selfs.contains(atk)) {
                                    setLightHide(atk);
                                } else {
                                    atk.atkCount++;
                                    LogUtil.i("zhongnu", "-------------->+taishici" + atk.atkCount);
                                    // For attackers outside selfs, the light survives until the
                                    // third hit.
                                    if (atk.atkCount >= 3) {
                                        setLightHide(atk);
                                    }

                                }
                            }
                        }
                    }

                }
            }

        }
    }

    /** 碰撞伤害--------群体-------- */
    private void collideIsCAll(BaseMotion atk, List<BaseMotion> beAtkMion) {
        BaseMotion bm;
        // Every target in range is hit once. isAtk is cleared after the scan even when nothing was
        // hit, so later passes on the same frame deal no damage.
        if (atk.getState() == 2 && atk.index == atk.subHpFrame) {

            float x1 = atk.x + atk.originX;
            float y1 = atk.y + atk.originY - atk.deltaH;
            float r1 = atk.getAttackR();
            for (int j = 0; j < beAtkMion.size(); j++) {
                bm = beAtkMion.get(j);

                boolean crop = hinders.contains(bm);

                if ((crop ? bm.isHinder : true) && bm.spriteId < 90 && bm.y > -1000) {

                    float x2 = bm.x + bm.originX;
                    float y2 = bm.y + bm.originY - bm.ch / 2.0F;
                    float x21 = bm.x + bm.originX;
                    float y21 = bm.y + bm.originY + bm.ch / 2.0F;
                    // "spriteshuaifu" also contains "sprite", so those targets get both the centre
                    // circles and the side circles below.
                    if (bm.name.contains("sprite")) {
                        y21 = bm.y + bm.originY;
                        y2 = bm.y + bm.originY;
                    }

                    boolean left = shuaifuL(bm, x1, y1, r1);
                    boolean right = shuaifuR(bm, x1, y1, r1);

                    // 帧开始
                    if (atk.isAtk) {
                        if (assist.collideC2C(x1, y1, r1, x2, y2, bm.cw / 5.0F) || assist.collideC2C(x1, y1, r1, x21, y21, bm.cw / 5.0F) || left || right) {
                            subHp(atk, bm);
                        }
                    }

                }
            }

            atk.isAtk = false;
        }
    }

    /** 左侧碰撞判断（仅 spriteshuaifu） */
    private boolean shuaifuL(BaseMotion bm, float x1, float y1, float r1) {
        boolean left = false;
        if (bm.name.contains("spriteshuaifu")) {
            LogUtil.i("shuaifu--------------", "shuaifu--------------");
            // The side circle sits three quarters of originX beyond the centre and half originY
            // above the origin, with radius originX / 2. For example, originX = 40 and originY =
            // 60 give x + 70, y + 30 and radius 20.
            float xl = bm.x + bm.originX + bm.originX * 3.0F / 4.0F;
            float yl = bm.y + bm.originY - bm.originY / 2.0F;
            left = assist.collideC2C(x1, y1, r1, xl, yl, bm.originX / 2.0F);
        }
        return left;
    }

    /** 右侧碰撞判断（仅 spriteshuaifu） */
    private boolean shuaifuR(BaseMotion bm, float x1, float y1, float r1) {
        boolean right = false;
        if (bm.name.contains("spriteshuaifu")) {
            // This mirrors shuaifuL with the same offset on the other side of the centre.
            float xr = bm.x + bm.originX - bm.originX * 3.0F / 4.0F;
            float yr = bm.y + bm.originY - bm.originY / 2.0F;
            right = assist.collideC2C(x1, y1, r1, xr, yr, bm.originX / 2.0F);
        }
        return right;
    }

}

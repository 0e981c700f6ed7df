package com.alnenex.game.sanguo.view;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.List;

public class GameView extends CLayer {
    /**
     * Divides every animation frame interval below, so doubling it halves the wait between frames.
     */
    private int gameSpd = normalSpd;
    private long nowTime;

    private CLayer spriteLayer;
    private CLayer spriteTopLayer;

    // 陷阱
    private BaseMotion trap1 = null;
    private BaseMotion trap2 = null;
    private BaseMotion trap3 = null;
    private BaseMotion yinbing = null;

    private int nowBatch = 0;
    /**
     * Off-screen coordinate. A trap parked here counts as spent, and the top sprite layer is moved
     * here to hide it.
     */
    private float outy = -2000;

    private List<BaseMotion> enemys = new ArrayList<>();
    private List<BaseMotion> selfs = new ArrayList<>();

    private List<CProgressBar2> coolTime = new ArrayList<>();

    // 总回合数
    private int batch = 10;
    // 金币
    private int gold = 3000;
    // 士气
    private int morale = 100;
    // 血量
    private int blood = 60;

    private ArrayList<CSpriteMotion> goldImages = new ArrayList<CSpriteMotion>();
    private ArrayList<CSpriteMotion> moraleImages = new ArrayList<CSpriteMotion>();
    private ArrayList<CSpriteMotion> coveyRedImages = new ArrayList<CSpriteMotion>();
    private ArrayList<CSpriteMotion> bloodImages = new ArrayList<CSpriteMotion>();
    private ArrayList<CSpriteMotion> soulImages = new ArrayList<CSpriteMotion>();

    private Assist assist = null;

    private boolean stopGame = false;

    /**
     * Last soul count drawn by uiManager, so the number is redrawn only when it changes.
     */
    int ctimecur = 0;

    /**
     * Advances the speed-up effect of own units with spriteId 90 or more. Units below 90 are never
     * touched here.
     */
    private void playAddSpd(){
        for (int i = 0; i < selfs.size(); i++) {
            if (selfs.get(i).spriteId >= 90 ) {
                // The wait per frame is 1000 / frames / gameSpd ms. For example, 10 frames at
                // speed 2 gives one frame every 50 ms.
                if (selfs.get(i).addSpd.visible && nowTime > selfs.get(i).addSpd.tempTime+1000/selfs.get(i).addSpd.frames/gameSpd) {
                    selfs.get(i).addSpd.tempTime = nowTime;
                    selfs.get(i).addSpd.nextFrameNoLoop();
                }
            }
        }
    }
    private void setAddSpdVisible(){
        for (int i = 0; i < selfs.size(); i++) {
            if (selfs.get(i).spriteId >= 90 ) {
                selfs.get(i).addSpd.visible = true;
            }
        }
    }


    /**
     * Steps the skill effects of lastBm, which must be a non-null HeroBaseMotion or the cast
     * fails.
     */
    private void skillAniEffect(){
        HeroBaseMotion hbm = (HeroBaseMotion)lastBm;
        if (hbm.skillEffect1 != null) {
            for (int k = 0; k < hbm.skillEffect1.length; k++) {
                if (hbm.skillEffect1[k].visible && nowTime > hbm.skillEffect1[k].tempTime + 1000 / hbm.skillEffect1[k].frames / gameSpd) {
                    hbm.skillEffect1[k].tempTime = nowTime;
                    hbm.skillEffect1[k].nextFrameNoLoop();
                    // Only when the last effect has played out and hidden itself does the game
                    // resume and the top layer move off screen. Earlier effects finishing do not
                    // resume it.
                    if (k == hbm.skillEffect1.length - 1 && hbm.skillEffect1[k].visible == false) {
                        stopGame = false;
                        if (spriteTopLayer.y != outy) {
                            spriteTopLayer.y = outy;
                        }
                    }
                }
            }

        }
    }
    
    /**
     * Checks every enemy against each live trap, in the order trap1, trap3, trap2. A trap that
     * hits is spent and shows its bomb.
     */
    private void setTrapAttack(){
        for (int i = 0; i < this.enemys.size(); i++) {
            BaseMotion actor2 = this.enemys.get(i);
            float x2 = actor2.x + actor2.originX;
            float y2 = actor2.y + actor2.originY - actor2.deltaH;
            float radius2 = actor2.cw / 2.0F;

            if (trap1 != null) {
                float x1 = trap1.x + trap1.originX;
                float y1 = trap1.y + trap1.originY;
                // With radius 1 this is close to a point test. The trap fires once its centre lies
                // inside the enemy's circle of half the enemy's width. The enemy centre is raised
                // by deltaH.
                float radius1 = 1;
                boolean c2c = collideC2C(x2, y2, radius2, x1, y1, radius1);
                if (c2c) {
                    LogUtil.i("trap", "xianj");
                    // A trap already parked at outy is spent, so each trap deals damage at most
                    // once.
                    if (trap1.x != outy) {
                        // Damage only subtracts while something would remain. For example, 50 - 30
                        // leaves 20. At exactly 30 the bar goes to 0 and the enemy dies, paying
                        // morale and gold.
                        if (actor2.bar.getProcess()-trapAtk>0) {
                            actor2.bar.visible = true;
                            actor2.bar.setProcess(actor2.bar.getProcess()-trapAtk);
                        } else {
                            actor2.bar.setProcess(0);
                            setEnemysDie(i);
                            addMorale(actor2);
                            addGold(actor2);
                        }
                        // Centres the bomb horizontally on the trap and aligns it with the trap's
                        // top.
                        trap1.bomb.x = trap1.x + trap1.originX - trap1.bomb.originX;
                        trap1.bomb.y = trap1.y;
                        trap1.bomb.visible = true;
                        spriteLayer.addActor(trap1.bomb);
                        trap1.setPos(outy, outy);
                    }
                }
            }
            if (trap3 != null) {
                float x1 = trap3.x + trap3.originX;
                float y1 = trap3.y + trap3.originY;
                float radius1 = 1;
                boolean c2c = collideC2C(x2, y2, radius2, x1, y1, radius1);
                if (c2c) {
                    if (trap3.x != outy) {
                        if (actor2.bar.getProcess()-trapAtk>0) {
                            actor2.bar.visible = true;
                            actor2.bar.setProcess(actor2.bar.getProcess()-trapAtk);
                        } else {
                            actor2.bar.setProcess(0);
                            setEnemysDie(i);
                            addMorale(actor2);
                            addGold(actor2);
                        }
                        trap3.bomb.x = trap3.x + trap3.originX - trap3.bomb.originX;
                        trap3.bomb.y = trap3.y;
                        trap3.bomb.visible = true;
                        spriteLayer.addActor(trap3.bomb);
                        trap3.setPos(outy, outy);
                    }
                }
            }
            if (trap2 != null) {
                float x1 = trap2.x + trap2.originX;
                float y1 = trap2.y + trap2.originY;
                float radius1 = 1;
                boolean c2c = collideC2C(x2, y2, radius2, x1, y1, radius1);
                if (c2c) {
                    if (trap2.x != outy) {
                        if (actor2.bar.getProcess()-trapAtk>0) {
                            actor2.bar.visible = true;
                            actor2.bar.setProcess(actor2.bar.getProcess()-trapAtk);
                        } else {
                            actor2.bar.setProcess(0);
                            setEnemysDie(i);
                            addMorale(actor2);
                            addGold(actor2);
                        }
                        trap2.bomb.x = trap2.x + trap2.originX - trap2.bomb.originX;
                        trap2.bomb.y = trap2.y;
                        trap2.bomb.visible = true;
                        spriteLayer.addActor(trap2.bomb);
                        trap2.setPos(outy, outy);
                    }
                }
            }
        }
        // Runs on every call, outside the enemy loop, so a bomb keeps animating after its trap has
        // been parked.
        if (trap1 != null) {
            playBomb(trap1, 0);
        }
        if (trap2 != null) {
            playBomb(trap2, 0);
        }
        if (trap3 != null) {
            playBomb(trap3, 0);
        }
    }
    /**
     * Plays the yinbing sequence, using cRunSpd as the time of the last frame step.
     */
    private void playYinBing(){
        if (yinbing.visible && nowTime > yinbing.cRunSpd + 1000/yinbing.frames/gameSpd) {
            yinbing.cRunSpd = nowTime;
            // These are reference comparisons. stateFrame must hold the same string instances as
            // these literals, not equal copies.
            if (yinbing.stateFrame == "yinbing1" || yinbing.stateFrame == "yinbing2") {
                yinbing.nextFrame();
            }else if (yinbing.stateFrame == "yinbing3") {
                // On the first tick of yinbing3 the animation restarts at frame 0. isDrop stops it
                // from restarting on every later tick.
                if (!yinbing.isDrop) {
                    yinbing.index = 0;
                    yinbing.isDrop = true;
                }
                yinbing.nextFrameNoLoop();
                // The damage lands on the tick where the non-looping animation reaches frame 3.
                if (yinbing.index == 3) {
                    castSubHP();
                }
                // Once the drop has played out, yinbing returns to (5, 142) and to the first frame
                // of yinbing1.
                if (yinbing.visible == false) {
                    yinbing.x = 5;
                    yinbing.y = 142;
                    yinbing.goToFrame("yinbing1", 0);
                }
            }
        }
    }



    private void uiManager(){
        // The game ends once the round count passes batch. The rest of this call still redraws the
        // numbers.
        if (nowBatch > batch){ //结束游戏
            goOtherView();
        }
        // The shown round is one ahead of nowBatch but never above batch. With batch 10, a
        // nowBatch of 9 or 10 both show 10.
        getCoveyPixBigNumber(nowBatch+1 > batch ? batch : nowBatch+1, coveyRedImages);
        // Reads the last cool-time bar, so coolTime must not be empty. The soul shown is its
        // current value / 20, e.g. 45 shows 2.
        int hun = coolTime.get(coolTime.size()-1).getCur()/20;
        if (ctimecur != hun){
            ctimecur = hun;
            getPixBigNumberTopUi(hun, soulImages);
        }

        getPixBigNumber(morale, moraleImages);
        getGoldPixBigNumber(gold, goldImages);
        getBloodPixBigNumber(blood, bloodImages);
    }

    private BaseMotion lastBm = null;

    /**
     * 选择技能释放的逻辑
     */
    private void skillDamage(HeroBaseMotion hbm){
        // Picks the handler by spriteId. State 12 runs the normal skill and state 13 runs the
        // BiSha one. The handler receives lastBm, not hbm. Ids without a case do nothing.
        switch (hbm.spriteId){
            case 0:{//刘备
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillLiuBei((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillLiuBeiBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 1:{//关羽
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillGuanYu((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillGuanYuBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 2:{//张飞
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillZhangFei((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillZhangFeiBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 3:{//赵云
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillZhaoYun((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillZhaoYunBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 5:{//诸葛亮
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillZhuGe((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillZhuGeBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 6:{//月影
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillYueYing((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillYueYingBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 8:{//曹操
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillCaoCao((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillCaoCaoBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 9:{//夏侯敦
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillXiaHou((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillXiaHouBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 10:{//许褚
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillXuChu((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillXuChuBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 12:{//司马懿
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillSiMa((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillSiMaBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 13:{//甄姬
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillZhenJi((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillZhenJiBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 14:{//郭嘉
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillGuoJia((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillGuoJiaBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 16:{//孙权
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillSunQuan((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillSunQuanBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 17:{//甘宁
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillGanNing((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillGanNingBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 19:{//周瑜
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillZhouYu((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillZhouYuBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 20:{//黄盖
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillHuangGai((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillHuangGaiBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 22:{//太史慈
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillTaiShiCi((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillTaiShiCiBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            case 23:{//小乔
                if (hbm.stateFrame == BaseMotion.SPRITE_STATE[12]){
                    skillXiaoQiao((HeroBaseMotion)lastBm);
                }else if(hbm.stateFrame == BaseMotion.SPRITE_STATE[13]){
                    skillXiaoQiaoBiSha((HeroBaseMotion)lastBm);
                }
            } break;
            default:{
                break;
            }
        }
    }

    /*******************************技能动画结束**********************************************/
    // 吴 孙权
    private void skillSunQuan(HeroBaseMotion hbm){
        // Acts only on the last key frame of the current state, so the effect applies once per
        // cast.
        if (hbm.index == hbm.keyFrames.get(hbm.stateFrame).size()-1){
            float hx = hbm.x + hbm.originX;
            float hy = hbm.y + hbm.originY - hbm.deltaH;
            float hr = hbm.getAttackR();
            int i;
            for (i = 0; i < this.enemys.size(); i++) {
                if (this.enemys.get(i).skillSoul == false){
                    float fx = enemys.get(i).x + enemys.get(i).originX;
                    float fy = enemys.get(i).y + enemys.get(i).originY;
                    float ch = this.enemys.get(i).ch;
                    // Enemy radius is the average of half width and half height. For example, cw
                    // 40 and ch 60 give 25.
                    float fr = (this.enemys.get(i).cw+ch) / 4;
                    boolean c2c = collideC2C(hx, hy, hr, fx, fy, fr);
                    if (c2c){
                        enemys.get(i).skillSoul = true;
                        // The soul before the change is kept in slSoulValue and slSoulTime runs
                        // the timer. The skillSoul flag stops a second cast from stacking.
                        enemys.get(i).slSoulValue = enemys.get(i).getSoul();
                        // 设置灵魂减值计时器
                        enemys.get(i).setSoul((int)(enemys.get(i).getSoul()+hbm.skill1Value));
                        enemys.get(i).slSoulTime = hbm.skill1Time;
                    }
                }
            }
            // 增加防守方灵魂
            for (i = 0; i < this.selfs.size(); i++) {
                // Only own units with spriteId below 90 are affected.
                if (this.selfs.get(i).spriteId < 90){
                    float fx = selfs.get(i).x + selfs.get(i).originX;
                    float fy = selfs.get(i).y + selfs.get(i).originY;
                    float ch = this.selfs.get(i).ch;
                    float fr = (this.selfs.get(i).cw+ch) / 4;
                    // Own units only get the marker, flag and timer here. Their soul value is not
                    // changed in this method.
                    if (this.selfs.get(i).skillSoul == false && assist.collideC2C(hx, hy, hr, fx, fy, fr)
                            && this.selfs.get(i).baseFont != null){
                        this.selfs.get(i).baseFont.add.visible = true;
                        this.selfs.get(i).baseFont.soul.visible = true;
                        this.selfs.get(i).baseFont.setVisiBle(this.selfs.get(i).baseFont.soul);
                        this.selfs.get(i).skillSoul = true;
                        this.selfs.get(i).slSoulTime = hbm.skill1Time;
                        this.selfs.get(i).skillSoul = true;
                    }
                }
            }
        }
    }
    private void skillSunQuanBiSha(HeroBaseMotion hbm){
        float hx = hbm.x + hbm.originX;
        float hy = hbm.y + hbm.originY - hbm.deltaH;
        float hr = hbm.getAttackR();
        int i;
        for (i = 0; i < this.enemys.size(); i++) {
            // There is no key-frame check, so this runs on every call. The skillMoveSpd flag keeps
            // each enemy from being slowed twice.
            if (this.enemys.get(i).skillMoveSpd == false){
                float fx = enemys.get(i).x + enemys.get(i).originX;
                float fy = enemys.get(i).y + enemys.get(i).originY;
                float ch = this.enemys.get(i).ch;
                float fr = (this.enemys.get(i).cw+ch) / 4;
                boolean c2c = collideC2C(hx, hy, hr, fx, fy, fr);
                if (c2c){
                    enemys.get(i).skillMoveSpd = true;
                    enemys.get(i).slMoveSpdValue = enemys.get(i).getMovespd();
                    // 设置移速减值计时器
                    enemys.get(i).setMovespd((int)(enemys.get(i).getMovespd()*hbm.skill2Value));
                    // Speed is truncated and never drops below 1. For example, 3 * 0.2 = 0.6
                    // becomes 0 and is then raised to 1.
                    if (enemys.get(i).getMovespd() <= 1){
                        enemys.get(i).setMovespd(1);
                    }
                    enemys.get(i).slMoveSpdTime = hbm.skill2Time;
                }
            }
        }
    }
    // 吴 甘宁
    private void skillGanNing(HeroBaseMotion hbm){
        float hx = hbm.x + hbm.originX;
        float hy = hbm.y + hbm.originY - hbm.deltaH;
        float hr = hbm.getAttackR();
        // 增加防守方攻击
        for (int i = 0; i < this.selfs.size(); i++) {
            // Only own units with spriteId 75 gain attack.
            if (this.selfs.get(i).spriteId==75 && this.selfs.get(i).skillATK == false){
                float fx = selfs.get(i).x + selfs.get(i).originX;
                float fy = selfs.get(i).y + selfs.get(i).originY;
                float ch = this.selfs.get(i).ch;
                float fr = (this.selfs.get(i).cw+ch) / 4;
                boolean c2c = collideC2C(hx, hy, hr, fx, fy, fr);
                if (c2c){
                    this.selfs.get(i).skillATK = true;
                    if (this.selfs.get(i).baseFont != null){
                        this.selfs.get(i).baseFont.add.visible = true;
                        this.selfs.get(i).baseFont.atk.visible = true;
                        this.selfs.get(i).baseFont.setVisiBle(this.selfs.get(i).baseFont.atk);
                    }
                    this.selfs.get(i).slATKValue = this.selfs.get(i).getAtk();
                    // The (int) covers only the sum. Because slATKValue equals getAtk() here, the
                    // result is 2 * atk * skill1Value. For example, atk 20 with 1.5 gives 60.
                    this.selfs.get(i).setAtk((int)(this.selfs.get(i).slATKValue+this.selfs.get(i).getAtk())*hbm.skill1Value);
                    this.selfs.get(i).slATKTime = hbm.skill1Time;
                }
            }
        }
    }
    private void skillGanNingBiSha(HeroBaseMotion hbm){
        float hx = hbm.x + hbm.originX;
        float hy = hbm.y + hbm.originY - hbm.deltaH;
        float hr = hbm.getAttackR();
        // 增加防守方移速
        for (int i = 0; i < this.selfs.size(); i++) {
            // Only own units with spriteId 68 to 89 gain speed.
            if (this.selfs.get(i).spriteId>=68 && this.selfs.get(i).spriteId<=89 && this.selfs.get(i).skillMoveSpd == false){
                float fx = selfs.get(i).x + selfs.get(i).originX;
                float fy = selfs.get(i).y + selfs.get(i).originY;
                float ch = this.selfs.get(i).ch;
                float fr = (this.selfs.get(i).cw+ch) / 4;
                boolean c2c = collideC2C(hx, hy, hr, fx, fy, fr);
                if (c2c){
                    this.selfs.get(i).skillMoveSpd = true;
                    if (this.selfs.get(i).baseFont != null){
                        this.selfs.get(i).baseFont.add.visible = true;
                        this.selfs.get(i).baseFont.speed.visible = true;
                        this.selfs.get(i).baseFont.setVisiBle(this.selfs.get(i).baseFont.speed);
                    }
                    this.selfs.get(i).slMoveSpdValue = this.selfs.get(i).getMovespd();
                    // New speed is old * skill2Value + old, truncated. For example, 4 with 0.5
                    // gives 6. The old value is kept for the timer to restore.
                    this.selfs.get(i).setMovespd((int)(this.selfs.get(i).slMoveSpdValue*hbm.skill2Value+this.selfs.get(i).getMovespd()));
                    this.selfs.get(i).slMoveSpdTime = hbm.skill2Time;
                }
            }
        }
    }
    // 吴 周瑜
    private void skillZhouYu(HeroBaseMotion hbm){
        
    }
    private void skillZhouYuBiSha(HeroBaseMotion hbm){
        
    }


}

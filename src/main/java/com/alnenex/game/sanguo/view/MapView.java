/*
 * Shows the campaign map for the player's nation (the layer name) as a scene2d layer that pans and
 * zooms. City sprites of the three blocks, their labels, captured-city banners and looping
 * attack/defend markers all sit inside draggedGroup, while the back button and two side buttons
 * stay fixed on the layer. The constructor reads city rows from DBUtil into nationList and then
 * runs initView, initEnemyPic, initArray, initPosition, initEnemyPosition, initBannerPosition and
 * addCS in that order, because each step uses sprites or lists filled by the step before. When the
 * FINGER preference is absent, a first-run guide runs: act zooms in through showTeach, pans,
 * builds an overlay in showNewGuide, and the next touch-up swaps that overlay for an animated
 * finger over a target city. Frame timing compares wall-clock milliseconds against curTime,
 * finger_time and light_time, and taps, long presses, honours and shop checks become numbered
 * messages sent through the SanguoListener.
 */
package com.alnenex.game.sanguo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.SanguoTD;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BackButton;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.info.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sw and sh come from CLayer and are used throughout as the visible width and height that the
 * zoomed map must always cover.
 */
public class MapView extends CLayer {
    /**
     * Set by touchDown and cleared when touchUp handles a tap or drag after the guide; ClickB
     * ignores button clicks unless it is set.
     */
    private boolean onTouch;        //是否有效的按压

    private CSprite mapBg;         //地图背景

    private CSprite backBg;        //背景
    private BackButton backButton;    //返回按钮

    private BackButton sina;
    private BackButton tencent;

    private TextureRegion sinaPressed;
    private TextureRegion[] sinaUnpressedArray;

    private TextureRegion tencentPressed;
    private TextureRegion[] tencentUnpressedArray;

    private CSprite weiBanner;
    private CSprite shuBanner;
    private CSprite wuBanner;

    /**
     * Origin given to mapBg in initPosition; with 0,0 the background sits at the group origin,
     * which is why touchDown drops hits on an actor at (0,0).
     */
    float currMapX = 0;           //地图初始化坐标偏移
    float currMapY = 0;
    /**
     * Screen point of the last touchDown; touchDragged measures the drag distance from here.
     */
    float perX = 0;               //手指移动变量
    float perY = 0;

    /**
     * Each entry holds the six frame sprites of one enemy city's attack marker (defendPic: defend
     * marker), cut by initEnemyPic; list position i pairs with firstIconAPic[i] or
     * firstIconDPic[i].
     */
    private List<CSprite[]> attackPic = new ArrayList<CSprite[]>();
    private List<CSprite[]> defendPic = new ArrayList<CSprite[]>();

    /**
     * curTime is the shared timestamp for both the marker frame swap in showAnimation and the
     * guide effect stepping in act, and time (ms) is the interval for both; the two are gated on
     * opposite values of playEffect.
     */
    private long curTime = 0;
    private long time = 250;

    /**
     * Rows from DBUtil.selectNation. From their use: [0] city id, which is also the sprite name
     * and label region, [1] region suffix, [2] state 0, 1 or 2, [3] owning nation, [4] "A" or "D"
     * marker type, [5] score for the long-press box. initView splits them into blocks by index
     * only.
     */
    List<String[]> nationList = new ArrayList<String[]>();
    /**
     * enemyNation gets rows held by another nation in state 1 (they get markers and can be
     * tapped); enemyBanner gets rows held by another nation in state 2.
     */
    List<String[]> enemyNation = new ArrayList<String[]>();
    List<String[]> enemyBanner = new ArrayList<String[]>();

    /**
     * Banner sprites keyed by city id, one map per banner colour; initView fills them for state-2
     * cities and initBannerPosition places them at the icon coordinates.
     */
    Map<String, CSprite> weiMap = new HashMap<String, CSprite>();
    Map<String, CSprite> shuMap = new HashMap<String, CSprite>();
    Map<String, CSprite> wuMap = new HashMap<String, CSprite>();

    /**
     * isDragged marks the current gesture as a drag so touchUp skips the tap; isMoved stops
     * touchDragged from classifying the same gesture again; touchUp resets both.
     */
    private boolean isDragged = false;
    private boolean isMoved = false;
    /**
     * City positions in map pixels with y measured down from the top edge; initPosition flips them
     * with map_height. The first index is the row chosen by VIEW_ID, the second the city's slot in
     * weiCS, so a row must hold 17 values.
     */
    final float MAP_WEI_X[][] = {{217, 284, 349, 368, 243, 345, 440, 436, 507, 577, 608, 728, 830, 935, 910, 881, 752},
            {194, 255, 313, 330, 218, 302, 395, 391, 455, 518, 546, 663, 745, 840, 817, 675, 763}};
    final float MAP_WEI_Y[][] = {{72, 141, 216, 313, 387, 407, 429, 173, 273, 206, 94, 200, 166, 177, 109, 21, 112},
            {64, 126, 194, 281, 347, 365, 385, 155, 245, 185, 84, 179, 149, 159, 97, 100, 44}};
    /**
     * Banner icon positions for the same slots, also measured from the top. Row 0 of this and the
     * shu and wu tables is empty, so only VIEW_ID 1 has data.
     */
    final float MAP_WEI_ICON_X[][] = {{},
            {213, 277, 321, 342, 222, 318, 405, 411, 467, 535, 553, 672, 758, 848, 831, 682, 774}};

    final float MAP_WEI_ICON_Y[][] = {{},
            {25, 84, 169, 251, 313, 339, 358, 113, 230, 147, 50, 150, 138, 130, 68, 58, 10}};

    /**
     * Shu slots: 13 values per row, matching shuCS.
     */
    final float MAP_SHU_X[][] = {{},
            {101, 60, 117, 194, 202, 26, 69, 27, 40, 143, 144, 208, 301}};

    final float MAP_SHU_Y[][] = {{},
            {141, 221, 298, 183, 269, 320, 372, 479, 568, 561, 481, 418, 466}};

    final float MAP_SHU_ICON_X[][] = {{},
            {107, 71, 129, 203, 211, 30, 80, 39, 50, 155, 153, 226, 313}};

    final float MAP_SHU_ICON_Y[][] = {{},
            {102, 196, 274, 164, 240, 289, 352, 459, 539, 531, 460, 392, 433}};

    /**
     * Wu slots: 15 values per row, matching wuCS.
     */
    final float MAP_WU_X[][] = {{},
            {288, 207, 397, 420, 482, 507, 605, 580, 710, 714, 742, 597, 624, 827, 815}};

    final float MAP_WU_Y[][] = {{},
            {556, 618, 472, 595, 518, 364, 478, 575, 428, 537, 314, 296, 360, 452, 249}};

    final float MAP_WU_ICON_X[][] = {{},
            {296, 213, 402, 430, 490, 517, 622, 600, 721, 731, 758, 608, 644, 832, 830}};

    final float MAP_WU_ICON_Y[][] = {{},
            {527, 593, 442, 571, 494, 333, 448, 547, 402, 509, 290, 268, 335, 426, 225}};

    /**
     * Row selector for all coordinate tables; separate from SanguoTD.VIEW_ID, which picks zoom
     * levels, timings and offsets instead.
     */
    private int VIEW_ID = 1;

    /**
     * Sprites per city; slot i matches the coordinate tables and the label arrays below.
     */
    private CSprite[] wuCS;
    private CSprite[] shuCS;
    private CSprite[] weiCS;

    private CSprite[] wuName;
    private CSprite[] shuName;
    private CSprite[] weiName;

    private Group mapWei;
    private Group mapShu;
    private Group mapWu;
    private Group iconGroup;

    /**
     * Index of the frame currently attached to iconGroup for each marker animation; initArray sets
     * them to 0 to match the frame addCS attaches.
     */
    private int[] firstIconDPic;
    private int[] firstIconAPic;

    /**
     * Height of the map background, used to turn the top-down table coordinates into the bottom-up
     * y of scene2d.
     */
    public float map_height;

    /**
     * Parent of everything that pans and zooms; the fixed buttons are children of the layer
     * itself.
     */
    public Group draggedGroup;

    /**
     * gm_w and gm_h hold the map size after scaling and feed every position clamp; scale is the
     * last value zoomMap applied.
     */
    private float gm_h = 0;
    private float gm_w = 0;
    private float scale = 0;

    /**
     * Actor under the finger at touchDown, kept while a press may become a long press; cleared on
     * touch-up, on a drag onto another actor and after the check in act.
     */
    private Actor focusActor; // 长按

    public static final String TEACH = "点击屏幕继续";

    public static String s = "denfend";

    private int point = 0;

    private String finger_str = null;

    private boolean show_flag = false;

    /**
     * btnJump counts draw calls; every jumpSpd draws the side buttons move to the next of their
     * four highlight frames.
     */
    private int btnJump;		//按钮跳动序标
    private final int jumpSpd = 12;

    /**
     * Number of cells cut from the finger strip by cutFinger, and the modulus palyFinger cycles
     * through.
     */
    private int finger_frame = 5;

    private List<CSprite> finger_list = new ArrayList<CSprite>();

    /**
     * Set once the guide overlay is dismissed; it lets act animate the finger.
     */
    private boolean show_finger_flag = false;

    /**
     * finger_frame_flag is the index of the finger frame now attached to draggedGroup;
     * finger_click_count counts swaps; finger_time stamps the last swap.
     */
    private int finger_frame_flag = 0;
    private int finger_click_count = 0;
    private long finger_time = System.currentTimeMillis();

    /**
     * True while the guide runs: moveMap ignores pans and touchUp skips taps until the overlay is
     * dismissed.
     */
    private boolean after_show_flag = false;
    /**
     * light_time is assigned only here, so setInStopTime passes from 200 ms after construction
     * onward.
     */
    private double light_time = System.currentTimeMillis();
    /**
     * Time of the last touchDown; act reports a long press once 1000 ms have passed.
     */
    private long prsTime;

    /**
     * The init calls below must keep their order: initView creates the sprites and enemyNation,
     * initEnemyPic reads enemyNation, the firstIcon arrays are sized from its lists, initPosition
     * needs mapBg and the city sprites, and the later steps read the positions set there.
     */
    public MapView(String name, SanguoListener sanguo) {
        super(name);
        //加载资源
        Assets.loadProps("mapview");
        nation = name;
        this.sanguo = sanguo;

        // Calls upDateLock for "1", then for i from 1 to 5 calls it for i+1 whenever getCityCount
        // returns 0 for i; counts 0, 0, 3, 2, 1 give calls for "2" and "3".
        DBUtil.upDateLock("1", nation);
        for (int i = 1; i < 6; i++) {
            int cityCount = DBUtil.getCityCount(nation, i + "");
            LogUtil.e("cityCount==--=", cityCount + "|||");
            LogUtil.e("i==--=", i + "|||");
            if (cityCount == 0) {
                DBUtil.upDateLock((i + 1) + "", nation);
            }
        }
        LogUtil.d("name===", name);
        // nationList starts empty, so this check always passes on construction.
        if (nationList.size() == 0) {
            nationList = DBUtil.selectNation(nation);
        }

        // A null FINGER value decides whether the guide runs, here and in initPosition.
        SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("finger", 0);
        finger_str = sp.getString("FINGER", null);

        mapWei = new Group("wei");
        mapShu = new Group("shu");
        mapWu = new Group("wu");
        iconGroup = new Group("icon");
        draggedGroup = new Group("dragged");
        // These sizes set the block boundaries initView uses to split nationList: 17 wei rows, 13
        // shu, 15 wu, 45 in all.
        wuCS = new CSprite[15];
        shuCS = new CSprite[13];
        weiCS = new CSprite[17];

        wuName = new CSprite[15];
        shuName = new CSprite[13];
        weiName = new CSprite[17];

        initView();
        initEnemyPic();

        firstIconDPic = new int[defendPic.size()];
        firstIconAPic = new int[attackPic.size()];
        initArray();
        initPosition();
        initEnemyPosition();
        initBannerPosition();
        addCS();

        // Child order is draw order: background, the three city blocks, then markers and banners
        // on top.
        draggedGroup.addActor(mapBg);
        draggedGroup.addActor(mapWei);
        draggedGroup.addActor(mapShu);
        draggedGroup.addActor(mapWu);
        draggedGroup.addActor(iconGroup);
        // The fixed controls go on the layer after draggedGroup, so they draw above the map and do
        // not pan or zoom.
        this.addActor(draggedGroup);
        this.addActor(backBg);
        this.addActor(backButton);
        this.addActor(sina);
        this.addActor(tencent);

        curTime = System.currentTimeMillis();
        LogUtil.e("camp", "finger_str==" + finger_str);
        // Both guide branches reset the offset and block taps and pans. VIEW_ID 0 zooms out half a
        // step from the maximum initPosition set, so showTeach can zoom back in; VIEW_ID 1 keeps
        // the minimum zoom from initPosition. zoomMap never lets the scale drop below the
        // cover-the-screen floor.
        if (finger_str == null && SanguoTD.VIEW_ID == 0) {
            draggedGroup.x = 0;
            draggedGroup.y = 0;

            gm_w = draggedGroup.width;
            gm_h = draggedGroup.height;

            zoomMap(-0.5f);

            after_show_flag = true;

            UIManager.status = -1999;
            show_flag = true;
        } else if (finger_str == null && SanguoTD.VIEW_ID == 1) {
            draggedGroup.x = 0;
            draggedGroup.y = 0;

            gm_w = draggedGroup.width;
            gm_h = draggedGroup.height;

            after_show_flag = true;

            UIManager.status = -1999;
            show_flag = true;
        }

        judgeHonour();

        // A stored showSucc marker raises UIManager.showSucc, so act sends the pending success
        // message and then deletes the preference.
        sp = ((Context) Gdx.app).getSharedPreferences("showSucc", 0);
        String showsucc = sp.getString("showSucc", null);
        if (showsucc != null && showsucc.equals("showSucc")) {
            UIManager.showSucc = true;
        }

        checkWeiboJumpNum();
    }

    /**
     * Copies the stored counter, 0 by default, into SanguoTD.weiboJumpNum; showAnimation runs the
     * side-button highlight only when it is nonzero.
     */
    private void checkWeiboJumpNum() {
        SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("weiboJumpNum", 0);
        SanguoTD.weiboJumpNum = sp.getInt("weiboJumpNum", 0);
    }

    /**
     * Runs when the guide pan ends. It builds teachGroup inside draggedGroup, so the overlay
     * shares the map's zoom: a dark cover over the whole map, an attack city and a defend city
     * with their effects and dialogs, and a touch prompt. For a nation other than the three
     * handled, nothing is added.
     */
    private void showNewGuide() {
        //引导
        Assets.loadProps("mapviewguide");
        teachGroup = new Group("teachGroup");
        CSprite back = new CSprite("back", Assets.atlasProps.findRegion("black"));
        // The cover takes the unscaled map size because it is scaled with the group.
        back.width = draggedGroup.width;
        back.height = draggedGroup.height;

        final CSprite touch = new CSprite("touch", getTRProps("touch"));

        // Converts the bottom centre of the screen into group coordinates, local = (screen -
        // offset) / scale: with sw 800, x offset -180 and scale 1.5 the centre is (400 + 180) /
        // 1.5 ≈ 386.7, minus half the prompt width.
        touch.x = sw / draggedGroup.scaleX / 2 - touch.width / 2 - draggedGroup.x / draggedGroup.scaleX;
        touch.y = touch.region.getRegionHeight() * 0.3f - draggedGroup.y / draggedGroup.scaleY;

        // The inverse scale keeps the prompt, and the dialogs below, at atlas size on screen
        // despite the group zoom.
        touch.scaleX = 1f / draggedGroup.scaleX;
        touch.scaleY = 1f / draggedGroup.scaleY;

        final CSprite cityA;
        final CSprite cityD;
        final CSprite dialogA;
        final CSprite dialogD;
        // The highlighted cities reuse the table slots and the real sprites' heights, so they
        // overlay the map cities exactly; wei uses shu slot 11 for attack and wu slot 4 for
        // defend.
        if (nation.equals("wei")) {
            dialogA = new CSprite("dialogA", getTRProps("ta"));
            cityA = new CSprite("cityA", getTRProps("yongan"));
            cityA.x = MAP_SHU_X[VIEW_ID][11];
            cityA.y = map_height - (MAP_SHU_Y[VIEW_ID][11] + shuCS[11].height);

            dialogA.x = cityA.x + cityA.width * 0.5f;
            dialogA.y = cityA.y + cityA.height;

            dialogD = new CSprite("dialogD", getTRProps("td"));
            cityD = new CSprite("cityD", getTRProps("xisaishan"));
            cityD.x = MAP_WU_X[VIEW_ID][4];
            cityD.y = map_height - (MAP_WU_Y[VIEW_ID][4] + wuCS[4].height);
            dialogD.x = cityD.x - dialogD.width * 0.72f;
            dialogD.y = cityD.y + cityD.height * 1f;
        } else if (nation.equals("shu")) {
            dialogA = new CSprite("dialogA", getTRProps("ta"));
            cityA = new CSprite("cityA", getTRProps("xiangyang"));
            cityA.x = MAP_WEI_X[VIEW_ID][5];
            cityA.y = map_height - (MAP_WEI_Y[VIEW_ID][5] + weiCS[5].height);

            dialogA.x = cityA.x + cityA.width * 0.5f;
            dialogA.y = cityA.y + cityA.height * 0.85f;

            dialogD = new CSprite("dialogD", getTRProps("td"));
            cityD = new CSprite("cityD", getTRProps("xisaishan"));
            cityD.x = MAP_WU_X[VIEW_ID][4];
            cityD.y = map_height - (MAP_WU_Y[VIEW_ID][4] + wuCS[4].height);
            dialogD.x = cityD.x - dialogD.width * 0.72f;
            dialogD.y = cityD.y + cityD.height * 1f;
        } else if (nation.equals("wu")) {
            dialogA = new CSprite("dialogA", getTRProps("ta"));
            cityA = new CSprite("cityA", getTRProps("yongan"));
            cityA.x = MAP_SHU_X[VIEW_ID][11];
            cityA.y = map_height - (MAP_SHU_Y[VIEW_ID][11] + shuCS[11].height);
            dialogA.x = cityA.x + cityA.width * 0.5f;
            dialogA.y = cityA.y + cityA.height;

            dialogD = new CSprite("dialogD", getTRProps("td"));
            cityD = new CSprite("cityD", getTRProps("changbanpo"));
            cityD.x = MAP_WEI_X[VIEW_ID][6];
            cityD.y = map_height - (MAP_WEI_Y[VIEW_ID][6] + weiCS[6].height);
            dialogD.x = cityD.x + cityD.width * 0.5f;
            dialogD.y = cityD.y + cityD.height;
        } else {
            return;
        }

        TextureRegion tr;
        float ww;
        ArrayList<TextureRegion> frames;

        tr = getTRProps("mapa");
        ww = tr.getRegionWidth();
        frames = new ArrayList<TextureRegion>();
        // Splits the strip into six equal cells; a 600-pixel strip gives frames starting at x 0,
        // 100, …, 500.
        for (int i = 0; i < 6; i++) {
            frames.add(new TextureRegion(tr, (int) (ww / 6 * i), 0, (int) (ww / 6), tr.getRegionHeight()));
        }
        HashMap<String, ArrayList<TextureRegion>> keyFrames = new HashMap<String, ArrayList<TextureRegion>>();
        keyFrames.put("A", frames);
        effectA = new Effect("effectA", keyFrames, "A", 6);
        // Centres the effect over the city and lets it sink a third of its own height into the
        // city's top.
        effectA.x = cityA.x + cityA.width / 2 - effectA.width / 2;
        effectA.y = cityA.y + cityA.height - effectA.height / 3;

        tr = getTRProps("mapd");
        ww = tr.getRegionWidth();
        frames = new ArrayList<TextureRegion>();
        for (int i = 0; i < 6; i++) {
            frames.add(new TextureRegion(tr, (int) (ww / 6 * i), 0, (int) (ww / 6), tr.getRegionHeight()));
        }
        HashMap<String, ArrayList<TextureRegion>> keyFrames1 = new HashMap<String, ArrayList<TextureRegion>>();
        keyFrames1.put("D", frames);
        effectD = new Effect("effectD", keyFrames1, "D", 6);
        effectD.x = cityD.x + cityD.width / 2 - effectD.width / 2;
        effectD.y = cityD.y + cityD.height - effectD.height / 3;

        dialogA.scaleX = 1f / draggedGroup.scaleX;
        dialogA.scaleY = 1f / draggedGroup.scaleY;
        dialogD.scaleX = 1f / draggedGroup.scaleX;
        dialogD.scaleY = 1f / draggedGroup.scaleY;

        teachGroup.addActor(back);
        teachGroup.addActor(cityA);
        teachGroup.addActor(cityD);
        teachGroup.addActor(effectA);
        teachGroup.addActor(effectD);
        teachGroup.addActor(dialogA);
        teachGroup.addActor(dialogD);
        teachGroup.addActor(touch);
        draggedGroup.addActor(teachGroup);

        // Snaps the prompt to transparent and fades it in over 1.5 s. Only then is playEffect set,
        // which starts the effect stepping in act and makes the next touch dismiss the guide.
        touch.action(FadeTo.$(0, 0).setCompletionListener(new OnActionCompleted() {
            public void completed(Action action) {
                touch.action(FadeTo.$(1f, 1.5f).setCompletionListener(new OnActionCompleted() {
                    public void completed(Action action) {
                        playEffect = true;
                    }
                }));
            }
        }));
    }

    /**
     * Cuts the finger frames over this nation's target city and attaches frame finger_frame_flag
     * hidden; the first palyFinger call shows it. For SanguoTD.VIEW_ID 1 the finger sits at the
     * city's bottom edge, 25 pixels right; for 0 it sits a fifth of the city height lower.
     */
    public void selectCityFingerShow() {
        if (nation.equals("wei")) {
            cutFinger(MAP_SHU_X[VIEW_ID][12] + (SanguoTD.VIEW_ID == 1 ? 25 : 0), map_height - (MAP_SHU_Y[VIEW_ID][12] + shuCS[12].height * (SanguoTD.VIEW_ID == 1 ? 1f : 1.2f)));
            draggedGroup.addActor(finger_list.get(finger_frame_flag));
            finger_list.get(finger_frame_flag).visible = false;
        } else if (nation.equals("shu")) {
            cutFinger(MAP_WU_X[VIEW_ID][4] + (SanguoTD.VIEW_ID == 1 ? 25 : 0), map_height - (MAP_WU_Y[VIEW_ID][4]
                    + wuCS[4].height * (SanguoTD.VIEW_ID == 1 ? 1f : 1.2f)));
            draggedGroup.addActor(finger_list.get(finger_frame_flag));
            finger_list.get(finger_frame_flag).visible = false;
        } else if (nation.equals("wu")) {
            cutFinger(MAP_SHU_X[VIEW_ID][12] + (SanguoTD.VIEW_ID == 1 ? 25 : 0), map_height - (MAP_SHU_Y[VIEW_ID][12] + shuCS[12].height * (SanguoTD.VIEW_ID == 1 ? 1f : 1.2f)));
            draggedGroup.addActor(finger_list.get(finger_frame_flag));
            finger_list.get(finger_frame_flag).visible = false;
        }
    }

    /**
     * Builds the city sprites and labels from nationList, collects the enemy rows and creates the
     * fixed buttons. Region names are "map" plus "gray" or the block colour plus the suffix; a
     * state-2 row outside the player's own block takes the player's colour and gets a banner of
     * that colour.
     */
    public void initView() {
        mapBg = new CSprite("bg", Assets.atlasProps.findRegion("map"));
        map_height = mapBg.height;
        backBg = new CSprite("backbg", Assets.atlasProps.findRegion("backbg"));

        TextureRegion tempTR;
        StringBuffer picName = new StringBuffer();
        StringBuffer labelName = new StringBuffer();
        for (int i = 0; i < nationList.size(); i++) {
            picName.delete(0, picName.length());
            labelName.delete(0, labelName.length());

            picName.append("map");
            labelName.append("map");

            boolean temp = false;
            boolean tempA = false;
            // Rows 0–16 fill the wei slots; for suffix s, state 0 composes "mapgray" + s and
            // states 1 and 2 compose "mapwei" + s.
            if (i < weiCS.length) {
                if (Integer.parseInt(nationList.get(i)[2]) == 0) {
                    picName.append("gray");
                    picName.append(nationList.get(i)[1]);
                    labelName.append("grayname");
                } else if (Integer.parseInt(nationList.get(i)[2]) == 1) {
                    picName.append("wei");
                    picName.append(nationList.get(i)[1]);
                    labelName.append("name1");
                } else if (Integer.parseInt(nationList.get(i)[2]) == 2) {
                    picName.append("wei");
                    picName.append(nationList.get(i)[1]);
                    labelName.append("name1");
                    if (nation.equals("shu")) {
                        shuBanner = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion("mapshu"));
                        shuMap.put(nationList.get(i)[0], shuBanner);
                        temp = true;
                        tempA = true;
                    } else if (nation.equals("wu")) {
                        wuBanner = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion("mapwu"));
                        wuMap.put(nationList.get(i)[0], wuBanner);
                        temp = true;
                    }
                }
                // temp marks a state-2 row taken by the player, so the sprite uses the player's
                // colour; tempA picks the first of the two possible player colours checked in each
                // block.
                if (!temp) {
                    weiCS[i] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion(picName.toString().trim()));
                } else if (tempA) {
                    weiCS[i] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion(("mapshu" + nationList.get(i)[1]).trim()));
                } else {
                    weiCS[i] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion(("mapwu" + nationList.get(i)[1]).trim()));
                }

                // The label uses the city id both as its region name and as its actor name, the
                // same name as the city sprite.
                weiName[i] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion(nationList.get(i)[0]));
            }
            // Rows 17–29 fill the shu slots at offset 17. A suffix containing "shan" maps to one
            // shared grey region and, when taken by the player, to one fixed region.
            if (i >= weiCS.length && i < weiCS.length + shuCS.length) {
                if (Integer.parseInt(nationList.get(i)[2]) == 0) {
                    picName.append("gray");
                    if (nationList.get(i)[1].contains("shan")) {
                        picName.append("shan");
                    } else {
                        picName.append(nationList.get(i)[1]);
                    }
                    labelName.append("grayname");
                } else if (Integer.parseInt(nationList.get(i)[2]) == 1) {
                    picName.append("shu");
                    picName.append(nationList.get(i)[1]);
                    labelName.append("name1");
                } else if (Integer.parseInt(nationList.get(i)[2]) == 2) {
                    picName.append("shu");
                    picName.append(nationList.get(i)[1]);
                    labelName.append("name1");

                    if (nation.equals("wei")) {
                        weiBanner = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion("mapwei"));
                        weiMap.put(nationList.get(i)[0], weiBanner);
                        temp = true;
                        tempA = true;
                    } else if (nation.equals("wu")) {
                        wuBanner = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion("mapwu"));
                        wuMap.put(nationList.get(i)[0], wuBanner);
                        temp = true;
                    }
                }
                if (!temp) {
                    shuCS[i - weiCS.length] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion(picName.toString().trim()));
                } else if (tempA) {
                    if (nationList.get(i)[1].contains("shan")) {
                        shuCS[i - weiCS.length] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion("mapshuqishan"));
                    } else {
                        shuCS[i - weiCS.length] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion(("mapwei" + nationList.get(i)[1]).trim()));
                    }
                } else {
                    if (nationList.get(i)[1].contains("shan")) {
                        shuCS[i - weiCS.length] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion("mapshuqishan"));
                    } else {
                        shuCS[i - weiCS.length] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion(("mapwu" + nationList.get(i)[1]).trim()));
                    }
                }
                shuName[i - weiName.length] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion(nationList.get(i)[0]));
            }

            // Rows from 30 on fill the wu slots at offset 30, with the same "shan" handling.
            if (i >= weiCS.length + shuCS.length) {
                if (Integer.parseInt(nationList.get(i)[2]) == 0) {
                    picName.append("gray");
                    if (nationList.get(i)[1].contains("shan")) {
                        picName.append("shan");
                    } else {
                        picName.append(nationList.get(i)[1]);
                    }
                    labelName.append("grayname");
                } else if (Integer.parseInt(nationList.get(i)[2]) == 1) {
                    picName.append("wu");
                    picName.append(nationList.get(i)[1]);
                    labelName.append("name1");
                } else if (Integer.parseInt(nationList.get(i)[2]) == 2) {
                    picName.append("wu");
                    picName.append(nationList.get(i)[1]);
                    labelName.append("name1");

                    if (nation.equals("wei")) {
                        weiBanner = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion("mapwei"));
                        weiMap.put(nationList.get(i)[0], weiBanner);
                        temp = true;
                        tempA = true;
                    }
                    if (nation.equals("shu")) {
                        shuBanner = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion("mapshu"));
                        shuMap.put(nationList.get(i)[0], shuBanner);
                        temp = true;
                    }
                }
                if (!temp) {
                    wuCS[i - weiCS.length - shuCS.length] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion(picName.toString().trim()));
                } else if (tempA) {
                    if (nationList.get(i)[1].contains("shan")) {
                        wuCS[i - weiCS.length - shuCS.length] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion("mapwuxisaishan"));
                    } else {
                        wuCS[i - weiCS.length - shuCS.length] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion(("mapwei" + nationList.get(i)[1]).trim()));
                    }
                } else {
                    if (nationList.get(i)[1].contains("shan")) {
                        wuCS[i - weiCS.length - shuCS.length] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion("mapwuxisaishan"));
                    } else {
                        wuCS[i - weiCS.length - shuCS.length] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion(("mapshu" + nationList.get(i)[1]).trim()));
                    }
                }
                wuName[i - weiName.length - shuName.length] = new CSprite(nationList.get(i)[0], Assets.atlasProps.findRegion(nationList.get(i)[0]));
            }

            // Enemy rows are those whose owner [3] differs from the player; the state in [2]
            // decides the list.
            if (nation.equals("wei")) {
                if ((nationList.get(i)[3].equals("shu") || nationList.get(i)[3].equals("wu")) && nationList.get(i)[2].equals("1")) {
                    enemyNation.add(nationList.get(i));
                }
                if ((nationList.get(i)[3].equals("shu") || nationList.get(i)[3].equals("wu")) && nationList.get(i)[2].equals("2")) {
                    enemyBanner.add(nationList.get(i));
                }
            } else if (nation.equals("shu")) {
                if ((nationList.get(i)[3].equals("wei") || nationList.get(i)[3].equals("wu")) && nationList.get(i)[2].equals("1")) {
                    enemyNation.add(nationList.get(i));
                }
                if ((nationList.get(i)[3].equals("wei") || nationList.get(i)[3].equals("wu")) && nationList.get(i)[2].equals("2")) {
                    enemyBanner.add(nationList.get(i));
                }
            } else if (nation.equals("wu")) {
                if ((nationList.get(i)[3].equals("wei") || nationList.get(i)[3].equals("shu")) && nationList.get(i)[2].equals("1")) {
                    enemyNation.add(nationList.get(i));
                }
                if ((nationList.get(i)[3].equals("wei") || nationList.get(i)[3].equals("shu")) && nationList.get(i)[2].equals("2")) {
                    enemyBanner.add(nationList.get(i));
                }
            }

        }

        // The back strip is halved: the left half and the right half are given to BackButton in
        // that order.
        tempTR = getTRPropsN("back");
        TextureRegion pressRegion = getTRPropsN("back", 0, 0, tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
        TextureRegion unpressRegion = getTRPropsN("back", tempTR.getRegionWidth() / 2, 0, tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
        backButton = new BackButton("mapback", pressRegion, unpressRegion);

        backButton.clickListener = new ClickB();

        // Each side button gets four highlight frames cut from a strip of four equal cells;
        // showAnimation cycles unpressedRegion through them.
        sinaUnpressedArray = new TextureRegion[4];
        TextureRegion tempTR1 = getTRPropsN("sinaarray");
        for (int j = 0; j < 4; j++) {
            sinaUnpressedArray[j] = new TextureRegion(tempTR1, tempTR1.getRegionWidth() / 4 * j, 0, tempTR1.getRegionWidth() / 4, tempTR1.getRegionHeight());
        }

        tencentUnpressedArray = new TextureRegion[4];
        tempTR1 = getTRPropsN("tencentarray");
        for(int j = 0; j<4; j++)
        {
            tencentUnpressedArray[j] = new TextureRegion(tempTR1, tempTR1.getRegionWidth()/4 * j, 0, tempTR1.getRegionWidth()/4, tempTR1.getRegionHeight());
        }

        // Only the right half of the single image is used as the pressed state.
        tempTR1 = getTRPropsN("sina");
        sinaPressed = new TextureRegion(tempTR1, tempTR1.getRegionWidth() / 2, 0, tempTR1.getRegionWidth() / 2, tempTR1.getRegionHeight());
        sina = new BackButton("sina", sinaUnpressedArray[0], sinaPressed);
        sina.clickListener = new ClickB();

        TextureRegion tempTR2 = getTRPropsN("tencent");
        tencentPressed = new TextureRegion(tempTR2, tempTR2.getRegionWidth()/2, 0, tempTR2.getRegionWidth()/2, tempTR2.getRegionHeight());
        tencent = new BackButton("tencent", tencentUnpressedArray[0], tencentPressed);
        tencent.clickListener = new ClickB();
    }

    /**
     * Builds a six-frame animation for each enemyNation row: "D" rows cut "mapd", "A" rows cut
     * "mapa", and other values are skipped. Frame j is named city id + j, a one-digit suffix (0–5)
     * that initEnemyPosition and touchUp strip off again.
     */
    public void initEnemyPic() {
        int tempPicCol = 6;
        for (int i = 0; i < enemyNation.size(); i++) {
            if (enemyNation.get(i)[4].equals("D")) {
                CSprite[] tempC = new CSprite[tempPicCol];
                TextureRegion tr;

                tr = getTRProps("mapd");
                for (int j = 0; j < tempC.length; j++) {
                    // Frame j starts at width × j / 6; with a 540-pixel strip, frame 2 covers 180
                    // to 269.
                    tempC[j] = new CSprite(enemyNation.get(i)[0] + j, getTRProps("mapd", tr.getRegionWidth() * j / tempPicCol, 0, tr.getRegionWidth() / tempPicCol, tr.getRegionHeight()));
                }
                defendPic.add(tempC);

            } else if (enemyNation.get(i)[4].equals("A")) {
                CSprite[] tempC = new CSprite[tempPicCol];
                TextureRegion tr;

                tr = getTRProps("mapa");
                for (int j = 0; j < tempC.length; j++) {
                    tempC[j] = new CSprite(enemyNation.get(i)[0] + j, getTRProps("mapa", tr.getRegionWidth() * j / tempPicCol, 0, tr.getRegionWidth() / tempPicCol, tr.getRegionHeight()));
                }
                attackPic.add(tempC);

            }
        }

    }

    /**
     * Finds each marker's city by its stripped name in the three sprite blocks and anchors all six
     * frames to it.
     */
    public void initEnemyPosition() {
        String tempName;
        for (int i = 0; i < defendPic.size(); i++) {
            // Drops the one-digit frame suffix: "abc0" gives "abc".
            tempName = defendPic.get(i)[0].name.substring(0, defendPic.get(i)[0].name.length() - 1);
            LogUtil.d("tempName===DDDD=", tempName);

            for (int j = 0; j < weiCS.length; j++) {
                if (tempName.equals(weiCS[j].name)) {
                    for (int k = 0; k < defendPic.get(i).length; k++) {
                        // Centres every frame on the city and puts its bottom a third of its
                        // height below the city's top; a city 40 wide at x 100 with a 60-wide
                        // frame gives x 90.
                        defendPic.get(i)[k].x = weiCS[j].x + (weiCS[j].width - defendPic.get(i)[k].width) / 2;
                        defendPic.get(i)[k].y = weiCS[j].y + weiCS[j].height - defendPic.get(i)[k].height / 3;
                    }
                    break;
                }
            }
            for (int j = 0; j < shuCS.length; j++) {
                if (tempName.equals(shuCS[j].name)) {
                    for (int k = 0; k < defendPic.get(i).length; k++) {
                        defendPic.get(i)[k].x = shuCS[j].x + (shuCS[j].width - defendPic.get(i)[k].width) / 2;
                        defendPic.get(i)[k].y = shuCS[j].y + shuCS[j].height - defendPic.get(i)[k].height / 3;
                    }
                    break;
                }
            }
            for (int j = 0; j < wuCS.length; j++) {
                if (tempName.equals(wuCS[j].name)) {
                    for (int k = 0; k < defendPic.get(i).length; k++) {
                        defendPic.get(i)[k].x = wuCS[j].x + (wuCS[j].width - defendPic.get(i)[k].width) / 2;
                        defendPic.get(i)[k].y = wuCS[j].y + wuCS[j].height - defendPic.get(i)[k].height / 3;
                    }
                    break;
                }
            }
        }
        for (int i = 0; i < attackPic.size(); i++) {
            tempName = attackPic.get(i)[0].name.substring(0, attackPic.get(i)[0].name.length() - 1);
            LogUtil.d("tempName===AAAAA=", tempName);
            for (int j = 0; j < weiCS.length; j++) {
                if (tempName.equals(weiCS[j].name)) {
                    for (int k = 0; k < attackPic.get(i).length; k++) {
                        attackPic.get(i)[k].x = weiCS[j].x + (weiCS[j].width - attackPic.get(i)[k].width) / 2;
                        attackPic.get(i)[k].y = weiCS[j].y + weiCS[j].height - attackPic.get(i)[k].height / 3;
                    }
                    break;
                }
            }
            for (int j = 0; j < shuCS.length; j++) {
                if (tempName.equals(shuCS[j].name)) {
                    for (int k = 0; k < attackPic.get(i).length; k++) {
                        attackPic.get(i)[k].x = shuCS[j].x + (shuCS[j].width - attackPic.get(i)[k].width) / 2;
                        attackPic.get(i)[k].y = shuCS[j].y + shuCS[j].height - attackPic.get(i)[k].height / 3;
                    }
                    break;
                }
            }
            for (int j = 0; j < wuCS.length; j++) {
                if (tempName.equals(wuCS[j].name)) {
                    for (int k = 0; k < attackPic.get(i).length; k++) {
                        attackPic.get(i)[k].x = wuCS[j].x + (wuCS[j].width - attackPic.get(i)[k].width) / 2;
                        attackPic.get(i)[k].y = wuCS[j].y + wuCS[j].height - attackPic.get(i)[k].height / 3;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Sizes draggedGroup from mapBg, so it must run after initView. SanguoTD.VIEW_ID 0 starts at
     * maximum zoom when there is no FINGER value and otherwise keeps the current scale; VIEW_ID 1
     * starts at the minimum, with zoomMap enforcing the cover floor.
     */
    public void initPosition() {
        draggedGroup.x = 0;
        draggedGroup.y = 0;

        mapBg.x = currMapX;
        mapBg.y = currMapY;

        // The group takes the background's size, so zoomMap and the clamps measure the whole map.
        draggedGroup.width = mapBg.width;
        draggedGroup.height = mapBg.height;

        gm_w = draggedGroup.width;
        gm_h = draggedGroup.height;

        if (SanguoTD.VIEW_ID == 0) {
            LogUtil.i("map", "finger_str==" + finger_str);
            if (finger_str == null) {
                zoomMap(UIManager.MAP_ZOOM_MAX);
            }
        } else if (SanguoTD.VIEW_ID == 1) {
            zoomMap(UIManager.MAP_ZOOM_MIN);
        }

        for (int i = 0; i < weiCS.length; i++) {
            weiCS[i].x = MAP_WEI_X[VIEW_ID][i];
            // Flips the table y: with map_height 640, table y 72 and sprite height 40, y = 640 -
            // 112 = 528.
            weiCS[i].y = map_height - (MAP_WEI_Y[VIEW_ID][i] + weiCS[i].height);

            // The "changan" label is offset differently: two-thirds of its width left of centre
            // and a quarter of its height below the city.
            if (weiName[i].name.equals("changan")) {
                weiName[i].x = weiCS[i].x + weiCS[i].width / 2 - weiName[i].width / 3 * 2;
                weiName[i].y = weiCS[i].y - weiName[i].height / 4;
            } else {
                // Labels are centred under the city and overlap its bottom by a third of their
                // height.
                weiName[i].x = weiCS[i].x + (weiCS[i].width - weiName[i].width) / 2;
                weiName[i].y = weiCS[i].y - weiName[i].height / 3;
            }
        }
        for (int i = 0; i < shuCS.length; i++) {
            shuCS[i].x = MAP_SHU_X[VIEW_ID][i];
            shuCS[i].y = map_height - (MAP_SHU_Y[VIEW_ID][i] + shuCS[i].height);

            shuName[i].x = shuCS[i].x + (shuCS[i].width - shuName[i].width) / 2;
            shuName[i].y = shuCS[i].y - shuName[i].height / 3;
        }
        for (int i = 0; i < wuCS.length; i++) {
            wuCS[i].x = MAP_WU_X[VIEW_ID][i];
            wuCS[i].y = map_height - (MAP_WU_Y[VIEW_ID][i] + wuCS[i].height);

            wuName[i].x = wuCS[i].x + (wuCS[i].width - wuName[i].width) / 2;
            wuName[i].y = wuCS[i].y - wuName[i].height / 3;
        }

        //设置返回按钮位置
        backBg.x = sw - backBg.width;
        // The back background hugs the right edge two of its heights below the top, and the button
        // is centred inside it.
        backBg.y = sh - backBg.height * 2;
        backButton.x = backBg.x + (backBg.width - backButton.width) / 2;
        backButton.y = backBg.y + (backBg.height - backButton.height) / 2;

        // The side buttons sit at the top left, the second 1.3 of its heights below the first.
        sina.x = sina.width * 0.3f;
        sina.y = sh - sina.height * 1.3f;

        tencent.x = sina.x;
        tencent.y = sina.y - tencent.height * 1.3f;
    }

    /**
     * Attaches each banner to iconGroup at the icon coordinates of the slot whose sprite name is
     * its key, checking the two colours that can hold a city in each block. The whole placement
     * repeats once per enemyBanner row, and with enemyBanner empty nothing is placed.
     */
    public void initBannerPosition() {
        for (int i = 0; i < enemyBanner.size(); i++) {
            for (int j = 0; j < weiCS.length; j++) {
                if (shuMap.containsKey(weiCS[j].name)) {
                    shuMap.get(weiCS[j].name).x = MAP_WEI_ICON_X[VIEW_ID][j];
                    shuMap.get(weiCS[j].name).y = map_height - (MAP_WEI_ICON_Y[VIEW_ID][j] + shuMap.get(weiCS[j].name).height);
                    iconGroup.addActor(shuMap.get(weiCS[j].name));
                }
                if (wuMap.containsKey(weiCS[j].name)) {
                    wuMap.get(weiCS[j].name).x = MAP_WEI_ICON_X[VIEW_ID][j];
                    wuMap.get(weiCS[j].name).y = map_height - (MAP_WEI_ICON_Y[VIEW_ID][j] + wuMap.get(weiCS[j].name).height);
                    iconGroup.addActor(wuMap.get(weiCS[j].name));
                }
            }
            for (int j = 0; j < wuCS.length; j++) {
                if (shuMap.containsKey(wuCS[j].name)) {
                    shuMap.get(wuCS[j].name).x = MAP_WU_ICON_X[VIEW_ID][j];
                    shuMap.get(wuCS[j].name).y = map_height - (MAP_WU_ICON_Y[VIEW_ID][j] + shuMap.get(wuCS[j].name).height);
                    iconGroup.addActor(shuMap.get(wuCS[j].name));
                }
                if (weiMap.containsKey(wuCS[j].name)) {
                    weiMap.get(wuCS[j].name).x = MAP_WU_ICON_X[VIEW_ID][j];
                    weiMap.get(wuCS[j].name).y = map_height - (MAP_WU_ICON_Y[VIEW_ID][j] + weiMap.get(wuCS[j].name).height);
                    iconGroup.addActor(weiMap.get(wuCS[j].name));
                }
            }
            for (int j = 0; j < shuCS.length; j++) {
                if (wuMap.containsKey(shuCS[j].name)) {
                    wuMap.get(shuCS[j].name).x = MAP_SHU_ICON_X[VIEW_ID][j];
                    wuMap.get(shuCS[j].name).y = map_height - (MAP_SHU_ICON_Y[VIEW_ID][j] + wuMap.get(shuCS[j].name).height);
                    iconGroup.addActor(wuMap.get(shuCS[j].name));
                }
                if (weiMap.containsKey(shuCS[j].name)) {
                    weiMap.get(shuCS[j].name).x = MAP_SHU_ICON_X[VIEW_ID][j];
                    weiMap.get(shuCS[j].name).y = map_height - (MAP_SHU_ICON_Y[VIEW_ID][j] + weiMap.get(shuCS[j].name).height);
                    iconGroup.addActor(weiMap.get(shuCS[j].name));
                }
            }

        }
    }

    /**
     * Adds every city and label sprite to its block group; only frame 0 of each marker goes into
     * iconGroup, matching firstIcon*Pic = 0, and showAnimation later replaces it in place.
     */
    public void addCS() {
        for (int i = 0; i < weiCS.length; i++) {
            mapWei.addActor(weiCS[i]);
            mapWei.addActor(weiName[i]);
        }
        for (int i = 0; i < shuCS.length; i++) {
            mapShu.addActor(shuCS[i]);
            mapShu.addActor(shuName[i]);
        }
        for (int i = 0; i < wuCS.length; i++) {
            mapWu.addActor(wuCS[i]);
            mapWu.addActor(wuName[i]);
        }

        if (attackPic.size() != 0 || defendPic.size() != 0) {
            for (int i = 0; i < attackPic.size(); i++) {
                iconGroup.addActor(attackPic.get(i)[0]);
            }
            for (int i = 0; i < defendPic.size(); i++) {
                iconGroup.addActor(defendPic.get(i)[0]);
            }
        } else {
            return;
        }
    }

    /**
     * Guide overlay and its two effects, built by showNewGuide; act steps the effects only while
     * playEffect is set.
     */
    private Group teachGroup;
    private Effect effectA;
    private Effect effectD;

    /**
     * Sets every animation index to frame 0, so showAnimationD/A find the frame addCS attached.
     */
    public void initArray() {
        for (int i = 0; i < firstIconAPic.length; i++) {
            firstIconAPic[i] = 0;
        }
        for (int i = 0; i < firstIconDPic.length; i++) {
            firstIconDPic[i] = 0;
        }
    }

    /**
     * Marker and button animation advance from draw rather than act; the button highlight counts
     * draws, so its pace follows the frame rate.
     */
    @Override
    protected void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        showAnimation();
    }

    /**
     * True from the end of the prompt fade until the next touch-up; while set, touches are
     * swallowed and the guide effects animate.
     */
    private boolean playEffect;

    /**
     * Player's nation id, the layer name; "wei", "shu" and "wu" are the values handled.
     */
    String nation;

    /**
     * Receives every numbered message this view sends.
     */
    SanguoListener sanguo;

    @Override
    protected void act(float delta) {
        super.act(delta);
        long nowTime;
        if (playEffect) {
            nowTime = System.currentTimeMillis();
            // Steps both guide effects once per `time` ms, sharing curTime with the marker
            // animation.
            if (nowTime - curTime > time) {
                curTime = nowTime;
                effectA.nextFrame();
                effectD.nextFrame();
            }
        }

        if (show_flag) {
            // SanguoTD.VIEW_ID 1 waits until 200 ms after construction before zooming; other
            // values zoom from the first frame.
            if (SanguoTD.VIEW_ID != 1 || setInStopTime(200)) {
                showTeach();
            }
        }

        if (show_finger_flag) {
            if (setFingerStopTime(100)) {
                palyFinger();
            }
        }

        //监听长按事件
        if ( focusActor != null) {
            // A press held 1000 ms with no box shown opens the box for the first matching enemy
            // row with a nonzero score, and focusActor is then cleared, so one press opens at most
            // one box; while a box is shown the check repeats every frame.
            if (prsTime + 1000 <= System.currentTimeMillis()) {
                if(!MobileBox.isShow) {
                    LogUtil.d("[show]", "focusActor show " +focusActor.name);
                    for (int i = 0; i < nationList.size(); i++) {
                        // Matching uses contains, so a city sprite, its label and its marker
                        // frames (id + digit) all count.
                        if (Integer.parseInt(nationList.get(i)[5]) != 0
                                && focusActor.name.contains(nationList.get(i)[0])
                                && !nationList.get(i)[3].equals(nation)) {
                            showBox(focusActor, Integer.parseInt(nationList.get(i)[5]));
                            break;
                        }
                    }
                    focusActor = null;
                }
            }
        }

        // One-shot: the flag is cleared and the stored marker removed, so the message is not
        // repeated at the next construction.
        if (UIManager.showSucc) {
            Bundle bundle = new Bundle();
            bundle.putString("info", "qimi" + "|" + "r" + "|" + 8);
            sanguo.dispathMsg(29, bundle);
            UIManager.showSucc = false;

            SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("showSucc", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove("showSucc");
            editor.commit();
        }
        else if(UIManager.showWeiboSucc){
            Bundle bundle = new Bundle();
            bundle.putString("info", "qimi" + "|" + UIManager.weiboSuccType + "|" + 11);
            sanguo.dispathMsg(29, bundle);
            UIManager.showWeiboSucc = false;
        }
    }

    /**
     * Anchors the box at the actor's left edge and half its height, in draggedGroup coordinates,
     * and puts draggedGroup itself, the text and the row score into message 53.
     */
    private void showBox(Actor actor, int score) {
        float ax = actor.x;
        float ay = actor.y + actor.height * 0.5f;
        LogUtil.w("[show]", "showBox: " + ax + ", " + ay);
        Bundle bundle = new Bundle();
        bundle.putSerializable("group", draggedGroup);
        bundle.putFloat("x", ax);
        bundle.putFloat("y", ay);
        bundle.putString("txt1", MobileBox.LABEL[0]);
        bundle.putString("txt2", null);
        bundle.putInt("score",score);
        sanguo.dispathMsg(53, bundle);
    }

    @Override
    protected boolean touchDown(float x, float y, int pointer) {
        if (playEffect) {
            // While the guide prompt is active, every press is consumed here so nothing underneath
            // reacts.
            return true;
        }
        focusActor = hit(x, y);
        if (focusActor != null) {
            // mapBg sits at (0,0), so a press on bare map is also dropped as a long-press
            // candidate.
            if(focusActor.x == 0 && focusActor.y ==0) {//兼顾touch消息丢失状态
                focusActor = null;
            }
        }
        // Start of the long-press timer checked in act.
        prsTime = System.currentTimeMillis();

        perX = x;                          //手指移动变量
        perY = y;
        this.point = pointer;

        onTouch = true;
        LogUtil.i("camp", "point=MapView=" + this.point);

        // Passes to CLayer only when visible, so the buttons get the press.
        return visible && super.touchDown(x, y, pointer);
    }

    @Override
    protected boolean touchUp(float x, float y, int pointer) {
        LogUtil.w("[show]", "mapview.touchUp");
        // The first touch-up after the prompt appears dismisses the guide: it removes the overlay,
        // reloads the mapview pack (showNewGuide loaded the guide pack), starts the finger over
        // the target city and re-enables taps and pans.
        if (playEffect) {
            draggedGroup.removeActor(teachGroup);
            Assets.loadProps("mapview");
            selectCityFingerShow();
            show_finger_flag = true;
            after_show_flag = false;
            UIManager.status = 11;
            playEffect = false;
            return true;
        }
        focusActor = null;
        // Tap handling runs only for a press that began on this layer and only after the guide,
        // because after_show_flag stays set until the overlay is dismissed.
        if (onTouch && !after_show_flag) {
            onTouch = false;
            if (isDragged) {
                isDragged = false;
                isMoved = false;
            } else {
                // Only pointer 0 can open a city.
                if (point == 0) {
                    Actor tempActor = hit(x, y);
                    if (tempActor == null) {
                        return true;
                    }
                    for (int i = 0; i < nationList.size(); i++) {
                        // Opens a state-1 city of another nation when no box is shown; the first
                        // matching row wins.
                        if (Integer.parseInt(nationList.get(i)[2]) == 1 && tempActor.name.contains(nationList.get(i)[0]) && !nationList.get(i)[3].equals(nation) && !MobileBox.isShow) {
                            // A name of lowercase letters only is a city sprite or label; anything
                            // else is a marker frame, and its trailing digit is removed, so "abc3"
                            // gives "abc".
                            if (tempActor.name.matches("[a-z]*")) {
                                cityName = tempActor.name;
                            } else {
                                cityName = tempActor.name.substring(0, tempActor.name.length() - 1);
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("id", cityName + "|" + nation);

                            // showShopView may block entry and show the shop instead; only when it
                            // allows it is message 13 sent with "city|nation" and the layer
                            // removed.
                            if(showShopView()) {
                                sanguo.dispathMsg(13, bundle);
                                remove();
                            }
                            break;
                        }
                        // The finger frames (finger0 to finger4) open a fixed city per nation.
                        // This test sits inside the row loop, so it is reached on the first row
                        // that fails the city test, and not at all when nationList is empty.
                        if (tempActor.name.contains("finger")) {
                            if (nation.equals("wei")) {
                                cityName = "yiling";
                            } else if (nation.equals("shu")) {
                                cityName = "xisaishan";
                            } else if (nation.equals("wu")) {
                                cityName = "yiling";
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("id", cityName + "|" + nation);
                            if(showShopView()) {
                                sanguo.dispathMsg(13, bundle);
                                remove();
                            }
                            break;
                        }
                    }
                }
            }

            // 点击无效
            if(MobileBox.isShow){
                // Any tap while the box is up sends 54, including one that matched a city above.
                sanguo.dispathMsg(54,null);
            }

            return visible && super.touchUp(x, y, pointer);
        } else {
            return visible && super.touchUp(x, y, pointer);
        }
    }

    /**
     * Only classifies the gesture: a move of more than 5 pixels on either axis from the touch-down
     * point makes it a drag (dx 6 counts, dx 5 does not). The map itself moves through moveMap or
     * setPositon.
     */
    @Override
    protected boolean touchDragged(float x, float y, int pointer) {
        LogUtil.d("dragged", isDragged + "||||||||||||");
        float dx = x - perX;
        float dy = y - perY;
        float span = 5;
        if (!isMoved && (Math.abs(dx) > span || Math.abs(dy) > span)) {
            isDragged = true;
            isMoved = true;
            // A drag that leaves the pressed actor cancels the long press, unless the box is
            // already showing.
            if(focusActor != hit(x, y) && !MobileBox.isShow){
                focusActor = null;
                LogUtil.w("[show]", "dragged focusActor is null");
            }
        }

        return visible && super.touchDragged(x, y, pointer);
    }

    public void showAnimation() {
        // Every `time` ms all marker animations advance one frame; each showAnimationD/A call
        // stamps curTime again.
        if (!playEffect && setStopTime(time)) {
            for (int i = 0; i < defendPic.size(); i++) {
                showAnimationD(defendPic.get(i), i);
            }
            for (int i = 0; i < attackPic.size(); i++) {
                showAnimationA(attackPic.get(i), i);
            }
        }

        //添加醒目措施
        if(SanguoTD.weiboJumpNum == 0)
        {
            sina .unpressedRegion = sinaUnpressedArray[0];
            tencent.unpressedRegion = tencentUnpressedArray[0];
        }
        else
        {
            // Frame index is btnJump / jumpSpd: btnJump 30 gives frame 2. The counter wraps at 4 ×
            // 12 = 48, so each frame holds for 12 draws.
            sina.unpressedRegion = sinaUnpressedArray[btnJump/jumpSpd];
            tencent.unpressedRegion = tencentUnpressedArray[btnJump/jumpSpd];

            btnJump++;
            if(btnJump >= sinaUnpressedArray.length*jumpSpd) btnJump = 0;
        }
    }

    /**
     * Removes the frame now in iconGroup, found by name, and attaches the next modulo 6 (index 5
     * goes to 0). The current frame must already be in iconGroup, which addCS and initArray
     * arrange.
     */
    public void showAnimationD(CSprite[] csprite, int i) {
        iconGroup.findActor(csprite[firstIconDPic[i]].name).remove();
        firstIconDPic[i] = (firstIconDPic[i] + 1) % 6;
        iconGroup.addActor(csprite[firstIconDPic[i]]);

        curTime = System.currentTimeMillis();
    }

    /**
     * Same cycle for attack markers, using firstIconAPic.
     */
    public void showAnimationA(CSprite[] csprite, int i) {
        iconGroup.findActor(csprite[firstIconAPic[i]].name).remove();
        firstIconAPic[i] = (firstIconAPic[i] + 1) % 6;
        iconGroup.addActor(csprite[firstIconAPic[i]]);

        curTime = System.currentTimeMillis();
    }

    /**
     * True once more than pauseTime ms have passed since curTime; it does not stamp curTime
     * itself, the callers do.
     */
    public boolean setStopTime(long pauseTime) {
        boolean flag = false;
        long nowTime = System.currentTimeMillis();
        if (nowTime - curTime > pauseTime) {
            flag = true;
        }
        return flag;
    }

    /**
     * Unloads this view's pack together with the gatesetview, nation-specific and guide packs.
     */
    public void clearRes() {
        Assets.unloadProps("mapview");
        Assets.unloadProps("gatesetview");
        Assets.unloadProps(nation + "bjinfoview");
        Assets.unloadProps("mapviewguide");
        LogUtil.e("clear", "clear");
    }

    /**
     * Stops and disposes track 1, then loads "mainmenu" into slot 0 and plays it.
     */
    public void backMusic() {
        MusicUtil.stopMusic(1);
        MusicUtil.disposeMusic(1);
        MusicUtil.loadMusic("mainmenu", 0);
        MusicUtil.playMusic(0);
    }

    /**
     * Id of the city last tapped, sent as "id|nation".
     */
    String cityName;

    /**
     * Adds zoom to the current scale, caps it at UIManager.MAP_ZOOM_MAX, then raises it to the
     * larger of sw/width and sh/height if the map no longer covers the screen, applies it and
     * clamps the offset. A 1024×640 map on an 800×480 screen gets the floor max(0.781, 0.75) =
     * 0.781, a scaled size of 800×500 and a y range of -20 to 0.
     */
    public void zoomMap(float zoom) {

        // 封装getScale
        scale = draggedGroup.scaleX;

        scale += zoom;

        gm_h = draggedGroup.height * scale;
        gm_w = draggedGroup.width * scale;

        // Comparing the scaled size with size × MAX is the same test as scale ≥ MAX.
        if (gm_h >= draggedGroup.height * UIManager.MAP_ZOOM_MAX || gm_w >= draggedGroup.width * UIManager.MAP_ZOOM_MAX) {
            scale = UIManager.MAP_ZOOM_MAX;

            gm_h = draggedGroup.height * scale;
            gm_w = draggedGroup.width * scale;
        }

        // The cover floor is checked after the cap, so it wins when even the maximum zoom would
        // leave the screen uncovered.
        if (gm_h <= sh || gm_w <= sw) {
            float temp;

            float tempZoomW = sw / draggedGroup.width;
            float tempZoomH = sh / draggedGroup.height;
            if (tempZoomH > tempZoomW) {
                temp = tempZoomH;
            } else {
                temp = tempZoomW;
            }

            scale = temp;

            gm_h = draggedGroup.height * scale;
            gm_w = draggedGroup.width * scale;

        }

        if ((gm_h >= draggedGroup.height * UIManager.MAP_ZOOM_MAX
                || gm_w >= draggedGroup.width * UIManager.MAP_ZOOM_MAX)
                && (gm_h <= sh || gm_w <= sw)) {
        } else {
            gm_h = draggedGroup.height * scale;
            gm_w = draggedGroup.width * scale;
        }
        draggedGroup.scaleX = scale;
        draggedGroup.scaleY = scale;
        // Keeps the map over the whole screen: the offset is at most 0 and the far edges reach at
        // least sw and sh. The near edge is tested first, so if the map were smaller than the
        // screen the far-edge rule would win.
        if (draggedGroup.x >= 0) {
            draggedGroup.x = 0;
        }
        if (draggedGroup.y >= 0) {
            draggedGroup.y = 0;
        }
        if (draggedGroup.x + gm_w <= sw) {
            draggedGroup.x = sw - gm_w;
        }
        if (draggedGroup.y + gm_h <= sh) {
            draggedGroup.y = sh - gm_h;
        }
    }

    /**
     * Pans by a delta under the same clamps; ignored while the guide runs.
     */
    public void moveMap(float x, float y) {
        if (!after_show_flag) {
            draggedGroup.x += x;
            draggedGroup.y += y;
            if (draggedGroup.x >= 0) {
                draggedGroup.x = 0;
            }
            if (draggedGroup.y >= 0) {
                draggedGroup.y = 0;
            }
            if (draggedGroup.x + gm_w <= sw) {
                draggedGroup.x = sw - gm_w;
            }
            if (draggedGroup.y + gm_h <= sh) {
                draggedGroup.y = sh - gm_h;
            }
        }
    }

    public Group getDraggedGroup() {
        return draggedGroup;
    }

    /**
     * Sets an absolute offset under the same clamps, whether or not the guide runs; does nothing
     * while draggedGroup is null.
     */
    public void setPositon(float x, float y) {
        if (draggedGroup != null) {
            draggedGroup.x = x;
            draggedGroup.y = y;
            if (draggedGroup.x >= 0) {
                draggedGroup.x = 0;
            }
            if (draggedGroup.y >= 0) {
                draggedGroup.y = 0;
            }
            if (draggedGroup.x + gm_w <= sw) {
                draggedGroup.x = sw - gm_w;
            }
            if (draggedGroup.y + gm_h <= sh) {
                draggedGroup.y = sh - gm_h;
            }
        }
    }

    /**
     * Called each frame while show_flag is set. It zooms in by 0.01 per call (0.005 for VIEW_ID 1)
     * until MAP_ZOOM_MAX, then clears show_flag and pans for 1 s to a per-nation offset, building
     * the overlay when the pan ends. From 0.5 below the maximum, 0.01 per frame takes 50 frames.
     * Nothing happens once a FINGER value exists.
     */
    private void showTeach() {
        if (finger_str == null) {
            if (scale < UIManager.MAP_ZOOM_MAX) {
                zoomMap(SanguoTD.VIEW_ID == 1 ? 0.005f : 0.01f);
            } else {
                show_flag = false;
                LogUtil.i("camp", "show_flag==" + show_flag);
                if (nation.equals("wei")) {
                    float tempX = SanguoTD.VIEW_ID == 1 ? -120 : -180;
                    float tempY = SanguoTD.VIEW_ID == 1 ? -80 : -80;
                    // MoveTo sets the offset directly, outside the clamps of moveMap and
                    // setPositon.
                    draggedGroup.action(MoveTo.$(tempX, tempY, 1).setCompletionListener(new OnActionCompleted() {
                        public void completed(Action action) {
                            showNewGuide();
                        }
                    }));
                } else if (nation.equals("shu")) {
                    float tempX = SanguoTD.VIEW_ID == 1 ? -120 : -210;
                    float tempY = SanguoTD.VIEW_ID == 1 ? -80 : -100;
                    draggedGroup.action(MoveTo.$(tempX, tempY, 1).setCompletionListener(new OnActionCompleted() {
                        public void completed(Action action) {
                            showNewGuide();
                        }
                    }));
                } else if (nation.equals("wu")) {
                    float tempX = SanguoTD.VIEW_ID == 1 ? -120 : -150;
                    float tempY = SanguoTD.VIEW_ID == 1 ? -80 : -120;
                    draggedGroup.action(MoveTo.$(tempX, tempY, 1).setCompletionListener(new OnActionCompleted() {
                        public void completed(Action action) {
                            showNewGuide();
                        }
                    }));
                }
            }
        }
    }

    /**
     * Cuts finger_frame equal cells from the finger strip into sprites named finger0, finger1, …
     * at one point and appends them to finger_list; VIEW_ID 0 shows them at half size. For VIEW_ID
     * 1 the gatesetview pack is loaded before the region lookup.
     */
    private void cutFinger(float x, float y) {
        if (SanguoTD.VIEW_ID == 1) {
            Assets.loadProps("gatesetview");
        }
        TextureRegion tr = getTRPropsN("finger");
        LogUtil.e("camp", "x==" + x + "|||y===" + y);
        for (int i = 0; i < finger_frame; i++) {
            TextureRegion temp = getTRPropsN("finger", tr.getRegionWidth() / finger_frame * i, 0, tr.getRegionWidth() / finger_frame, tr.getRegionHeight());
            CSprite cs = new CSprite("finger" + i, temp);
            cs.x = x;
            cs.y = y;
            if (SanguoTD.VIEW_ID == 0) {
                cs.scaleX = 0.5f;
                cs.scaleY = 0.5f;
            }
            finger_list.add(cs);
        }
    }

    /**
     * Swaps the attached finger frame for the next; after the 7th call finger_click_count is 7 and
     * frame 2 is shown. The first call unhides frame 0, which selectCityFingerShow attached
     * hidden.
     */
    private void palyFinger() {
        if (finger_click_count == 0) {
            finger_list.get(finger_frame_flag).visible = true;
        }
        draggedGroup.removeActor(finger_list.get(finger_frame_flag));
        finger_click_count += 1;
        finger_frame_flag = finger_click_count % finger_frame;
        draggedGroup.addActor(finger_list.get(finger_frame_flag));
        finger_time = System.currentTimeMillis();
    }

    /**
     * True once more than pauseTime ms have passed since the last finger swap.
     */
    public boolean setFingerStopTime(long pauseTime) {
        boolean flag = false;
        long nowTime = System.currentTimeMillis();
        if (nowTime - finger_time > pauseTime) {
            flag = true;
        }
        return flag;
    }

    /**
     * Same test against light_time.
     */
    public boolean setInStopTime(long pauseTime) {
        boolean flag = false;
        long nowTime = System.currentTimeMillis();
        if (nowTime - light_time > pauseTime) {
            flag = true;
        }
        return flag;
    }

    /**
     * Turns the honour ids queued in Constant.honour_list into one message. Each id not yet stored
     * adds a title, a 17-character mask and the id, with separators between entries. If anything
     * was queued, everything goes through sendHonour, and the queue is then emptied so no id is
     * reported twice.
     */
    public void judgeHonour() {
        int HONOUR_;
        String[] data = new String[2];
        String temp = "";

        StringBuffer sb = new StringBuffer();
        StringBuffer data0SB = new StringBuffer();
        StringBuffer data1SB = new StringBuffer();

        LogUtil.w("user", "honour_list.size==" + Constant.honour_list.size());
        for (int i = 0; i < Constant.honour_list.size(); i++) {
            HONOUR_ = Constant.honour_list.get(i);

            // Id n sets character n of the mask; an id outside 1–17 matches no case and reuses the
            // previous pass's values.
            switch (HONOUR_) {
                case 1:
                    data[0] = "10000000000000000";
                    data[1] = "1";
                    temp = "魏王";
                    break;
                case 2:
                    data[0] = "01000000000000000";
                    data[1] = "2";
                    temp = "蜀王";
                    break;
                case 3:
                    data[0] = "00100000000000000";
                    data[1] = "3";
                    temp = "吴王";
                    break;
                case 4:
                    data[0] = "00010000000000000";
                    data[1] = "4";
                    temp = "天下归心";
                    break;
                case 5:
                    data[0] = "00001000000000000";
                    data[1] = "5";
                    temp = "亡魏者";
                    break;
                case 6:
                    data[0] = "00000100000000000";
                    data[1] = "6";
                    temp = "亡蜀者";
                    break;
                case 7:
                    data[0] = "00000010000000000";
                    data[1] = "7";
                    temp = "亡吴者";
                    break;
                case 8:
                    data[0] = "00000001000000000";
                    data[1] = "8";
                    temp = "魏武帝";
                    break;
                case 9:
                    data[0] = "00000000100000000";
                    data[1] = "9";
                    temp = "蜀汉昭烈帝";
                    break;
                case 10:
                    data[0] = "00000000010000000";
                    data[1] = "10";
                    temp = "东吴大帝";
                    break;
                case 11:
                    data[0] = "00000000001000000";
                    data[1] = "11";
                    temp = "天下一统";
                    break;
                case 12:
                    data[0] = "00000000000100000";
                    data[1] = "12";
                    temp = "浴血沙场";
                    break;
                case 13:
                    data[0] = "00000000000010000";
                    data[1] = "13";
                    temp = "浴血沙场";
                    break;
                case 14:
                    data[0] = "00000000000001000";
                    data[1] = "14";
                    temp = "浴血沙场";
                    break;
                case 15:
                    data[0] = "00000000000000100";
                    data[1] = "15";
                    temp = "一马当先";
                    break;
                case 16:
                    data[0] = "00000000000000010";
                    data[1] = "16";
                    temp = "文韬武略";
                    break;
                case 17:
                    data[0] = "00000000000000001";
                    data[1] = "17";
                    temp = "驰骋天下";
                    break;
            }

            // When the last id is already owned, the separators added after the previous entry are
            // trimmed: two characters from the titles and one "|" from each list. Ids 2, 5 and 6
            // with 6 owned give ids "2|5".
            if (isHaved(data[0])) {
                if (i == Constant.honour_list.size() - 1 && sb.toString().endsWith("”“")) {
                    sb.setLength(sb.length() - 2);
                    data0SB.setLength(data0SB.length() - 1);
                    data1SB.setLength(data1SB.length() - 1);
                }
            } else {
                sb.append(temp);
                data0SB.append(data[0]);
                data1SB.append(data[1]);

                if (i != Constant.honour_list.size() - 1) {
                    sb.append("”“");

                    data0SB.append("|");
                    data1SB.append("|");
                }
            }
        }

        data[0] = data0SB.toString().trim();
        data[1] = data1SB.toString().trim();
        LogUtil.e("user", "data[0]==" + data[0]);
        LogUtil.e("user", "data[1]==" + data[1]);
        LogUtil.e("honour", "==temp==" + temp);
        // Sends whenever the queue was not empty, even if every id was owned and the strings are
        // empty.
        if (Constant.honour_list.size() > 0) {
            LogUtil.e("honour", "==sb==" + sb.toString());
            sendHonour(data, sb.toString());
        }
        Constant.honour_list.clear();
    }

    /**
     * Reports whether the mask's bit is already set in the stored HONOUR string. A leading "1"
     * goes before both values, so leading zeros survive parseInt and toBinaryString; 18 bits fit
     * in an int. OR-ing changes nothing only if the bit was set: stored "1"+17 zeros with mask
     * "01"+15 zeros gives "101"+15 zeros, which differs, so false. If parsing fails, bit stays
     * equal to str and the result is true.
     */
    public boolean isHaved(String honour) {
        SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("honour", 0);
        String str = sp.getString("HONOUR", null);
        if (str == null) {
            str = "100000000000000000";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("1");
        sb.append(honour);
        String bit = str;
        try {
            int per = Integer.parseInt(str, 2);
            int cur = Integer.parseInt(sb.toString(), 2);
            bit = Integer.toBinaryString(per | cur);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // already owned when adding the honour bit leaves the stored bits unchanged
        return str.equals(bit);
    }

    /**
     * Message 46 carries the titles and the array of masks and ids, each joined by "|".
     */
    private void sendHonour(String[] data, String honour) {
        LogUtil.e("user", "mapview-->");
        Bundle bundle = new Bundle();
        bundle.putString("honour", honour);
        bundle.putStringArray("array", data);
        sanguo.dispathMsg(46, bundle);
    }

    /**
     * Allows entry unless DBUtil.isBuy() is false and DBUtil.played(nation) has reached
     * Constant.SHOP_DIFF; the BUY preference only appears in the log line.
     */
    private boolean isBuy()
    {
        SharedPreferences sp = ((Context) Gdx.app).getSharedPreferences("buy", 0);
        String str = sp.getString("BUY" + nation, null);
        LogUtil.w("[show]", "BUY" + nation + "   " + str  + "    " + Constant.SHOP_DIFF);

        return (!DBUtil.isBuy() && DBUtil.played(nation) >= Constant.SHOP_DIFF) ?false:true;
    }

    /**
     * Recomputes SHOP_DIFF from the "diff" preferences: base 7, plus 3 when diff is 100, plus 1
     * for each send_n at 100 and plus 2 for each honour_n at 100, so from 7 to 19; diff and send_2
     * at 100 give 11. When isBuy refuses, message 50 with id 2 is sent and false keeps the caller
     * from opening the city.
     */
    private boolean showShopView()
    {
        SharedPreferences spp = ((Context) Gdx.app).getSharedPreferences("diff", 0);
        int diff = spp.getInt("diff", 0);
        int send1 = spp.getInt("send_1", 0);
        int send2 = spp.getInt("send_2", 0);
        int send3 = spp.getInt("send_3", 0);
        int sendHonour1 = spp.getInt("honour_1", 0);
        int sendHonour2 = spp.getInt("honour_2", 0);
        int sendHonour3 = spp.getInt("honour_3", 0);

        LogUtil.w("wb", "showShopView diff: " + diff +", send1:" + send1 + ", send2: " + send2 + ", send3: " + send3
        + ", honour1: " + sendHonour1 + ", honour2: " + sendHonour2 + ", honour3: " + sendHonour3);
        Constant.SHOP_DIFF = 7;
        if (diff == 100) Constant.SHOP_DIFF += 3;
        if (send1 == 100) Constant.SHOP_DIFF += 1;
        if (send2 == 100) Constant.SHOP_DIFF += 1;
        if (send3 == 100) Constant.SHOP_DIFF += 1;
        if (sendHonour1 == 100) Constant.SHOP_DIFF += 2;
        if (sendHonour2 == 100) Constant.SHOP_DIFF += 2;
        if (sendHonour3 == 100) Constant.SHOP_DIFF += 2;

        boolean flag = isBuy();
        LogUtil.e("pay", "showShopView: " + flag);

        if(!flag) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", 2);
            sanguo.dispathMsg(50, bundle);
        }
        return flag;
    }

    /**
     * One listener shared by all three buttons, which it tells apart by actor name; each branch
     * acts only while onTouch is set.
     */
    class ClickB implements Button.ClickListener
    {
        public void clicked(Button button) {
            if(button.name.equals("mapback")) {
                if (onTouch) {
                    LogUtil.i("backbutton", "Map|||||back==" + backButton);
                    // Leaves the map: removes the layer, unloads its packs, sends 22 with the
                    // nation and switches to the main-menu track.
                    remove();
                    clearRes();
                    Bundle bundle = new Bundle();
                    bundle.putString("nation", nation);
                    sanguo.dispathMsg(22, bundle);
                    backMusic();
                }
            }
            else if(button.name.equals("sina")) {
                if (onTouch) {
                    // Both side buttons copy weiboJumpNum into DialogView.WeiboType and post it as
                    // "type" to SanguoTD's handler; what is 3 here and 4 for tencent.
                    DialogView.WeiboType = SanguoTD.weiboJumpNum;

                    Message msg = new Message();

                    Bundle b = new Bundle();
                    b.putInt("type", SanguoTD.weiboJumpNum);
                    msg.what = 3;
                    msg.setData(b);
                    SanguoTD.sanguoTD.hd.sendMessage(msg);
                }
            }
            else if(button.name.equals("tencent")){
                if (onTouch) {
                    DialogView.WeiboType = SanguoTD.weiboJumpNum;

                    Message msg = new Message();

                    Bundle b = new Bundle();
                    b.putInt("type", SanguoTD.weiboJumpNum);
                    msg.what = 4;
                    msg.setData(b);
                    SanguoTD.sanguoTD.hd.sendMessage(msg);
                }
            }
        }
    }
}

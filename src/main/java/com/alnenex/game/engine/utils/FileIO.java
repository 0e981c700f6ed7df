/*
 * Loads level files stored as JSON under data/map, builds the map's display actors and fills the
 * lists, points and info objects the caller passes in. Both readMap variants take the same path:
 * size the layers and the MapTile grid, place tiles and record each grid cell's state, place
 * scenery and strongholds, then read level settings. The first variant adds generals entry by
 * entry, and the second reads spawn waves instead. Tile sprites come from the getRegion helpers,
 * which reuse one scratch map, and units are placed through addSprite, setArcPos and the layering
 * helpers. The static onRoad list and MapTile.ATile are shared across instances, and readEnemyID()
 * depends on tempEnemyID, which the first readMap fills.
 */
package com.alnenex.game.engine.utils;

import android.graphics.Point;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.data.Frame;
import com.alnenex.game.sanguo.data.MapTile;
import com.alnenex.game.sanguo.info.BoShuInFo;
import com.alnenex.game.sanguo.info.GuanKaInfo;
import com.alnenex.game.sanguo.info.HDBJInfo;
import com.alnenex.game.sanguo.info.PitfallInfo;
import com.alnenex.game.sanguo.info.ZuHeInfo;
import com.alnenex.game.sanguo.view.AttackGameView;
import com.alnenex.game.sanguo.view.GameView;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileIO {
    /**
     * Hidden road overlays built by the wave-based readMap. The list is static, so every FileIO
     * shares it, and the static visibility and removal helpers below act on it.
     */
    public static ArrayList<BaseMotion> onRoad = new ArrayList<BaseMotion>();
    /**
     * Base HP for strongholds whose names contain jy or spriteshuaifu; like the other base values
     * here, it is scaled by the stronghold's level through the caller's Assist.gongShi.
     */
    public static final int JY_HP = 2400;
    public static final int JD_HP = 800;// 据点血量
    public static final int JD_GOLD = 50;// 金币
    public static final int JD_EXP = 10;// 地图基地经验
    public static final int JD_SHIQI = 30;// 士气
    /**
     * This field has the same name as the Frame class, so by Java's name rules Frame.SANGUO in
     * addSprite is reached through this field.
     */
    private Frame Frame = new Frame();
    /**
     * Stored in newName to tag sprites whose names contain spritechenglou1 or spritechenglou2.
     */
    public static int SPRITECHENGLOU = 1;
    /**
     * Scratch state for the getRegion helpers. region, list and regions are refilled on every
     * call, so a returned map holds only the latest texture.
     */
    TextureRegion region;
    /**
     * Actors that setPositionVisible toggles. The first readMap adds plain background tiles and
     * the second adds hidden tool5 markers on state 0 and 10 tiles; nothing here clears the list
     * between loads.
     */
    public ArrayList<CSprite> sprites2 = new ArrayList<CSprite>();
    /**
     * Sprites whose names contain taban, collected by the first readMap with their current size
     * copied into cw and ch.
     */
    public ArrayList<BaseMotion> taban = new ArrayList<BaseMotion>();
    HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
    ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
    /**
     * Used only by the static readEnemyID; both readMap variants write the same directory inline.
     */
    public static String mapPath = "data/map/";
    /**
     * Holds the marker created most recently, which is the topMark sprite once a load has
     * finished.
     */
    CSprite mark;


    /**
     * @param roads      存放路的集合
     * @param bgLayer    地图背景层
     * @param assist     设置帮助类，用於設置出兵列表等
     * @param spLayer    精灵动画层
     * @param enemys     敵軍出兵列表的集合
     * @param sprites    空地上的物品
     * @param ps1        我軍第1個出兵點
     * @param ps2        我軍第2個出兵點
     * @param ps3        我軍第3個出兵點
     * @param ps4        我軍第4個出兵點
     * @param pe1        我軍基地的位置點
     * @param hinders    地圖上的建築物
     * @param cityName   地图名
     * @param guanKaInfo 關卡信息
     * @param hdbjInfo   還繼出兵的id
     * @param pitfallInfo 陷阱信息
     * @param grainInfo  粮仓信息
     * @return mapinfo中的条块数量
     */
    public int readMap(List<BaseMotion> roads, CLayer bgLayer, Assist assist, CLayer spLayer, List<BaseMotion> enemys, List<BaseMotion> sprites, Point ps1, Point ps2,
                       Point ps3, Point ps4, Point pe1, List<BaseMotion> hinders, String cityName, GuanKaInfo guanKaInfo, List<HDBJInfo> hdbjInfo, List<PitfallInfo> pitfallInfo, CLayer specialLayer,GuanKaInfo grainInfo, String country) {
        // direction stays null until the bjinfo section. addSprite reads it only for ids below 90,
        // and the spriteinfo calls pass ids 90 to 92, so the null is never read.
        String direction = null;
        // id is also set only in the bjinfo loop, which runs after spriteinfo, so strongholds
        // placed from spriteinfo call initEffect with 0.
        int id = 0;
        int retMapSpriteNum = 0;
        try {
            // The catch below handles only JSONException; a failure while reading the file itself
            // leaves this method.
            JSONObject json = new JSONObject(Gdx.files.internal("data/map/" + cityName + ".map").readString());

            //[地图数据]读取
            JSONObject tempJson = json.getJSONObject("mapsize");
            // The layer size is the grid size in pixels: for example, col 20 and row 15 give an
            // 800 by 600 layer.
            bgLayer.width = (float)(tempJson.getDouble("col") * tileW);
            bgLayer.height = (float)(tempJson.getDouble("row") * tileH);
            // Adds one marker per pixel of layer height, named mark0 upward, and then topMark
            // after all of them. Actors that addSprite inserts after topMark therefore sit above
            // every marker; a 600-pixel map gets 600 markers.
            for (int i = 0; i < (int) bgLayer.height; i++) {
                mark = new CSprite("mark" + i);
                spLayer.addActor(mark);
            }
            mark = new CSprite("topMark");
            spLayer.addActor(mark);
            // Must run before the tile loop, because setTile indexes the grid this call allocates.
            initTlie(bgLayer.width, bgLayer.height);
            // Spawn and base points are converted from tile units to pixels. If either key of a
            // pair is missing, that Point keeps whatever value the caller passed.
            if (tempJson.has("startx1") && tempJson.has("starty1")) {
                ps1.x = tempJson.getInt("startx1") * tileW;
                ps1.y = tempJson.getInt("starty1") * tileH;
            }
            if (tempJson.has("startx2") && tempJson.has("starty2")) {
                ps2.x = tempJson.getInt("startx2") * tileW;
                ps2.y = tempJson.getInt("starty2") * tileH;
            }
            if (tempJson.has("startx3") && tempJson.has("starty3")) {
                ps3.x = tempJson.getInt("startx3") * tileW;
                ps3.y = tempJson.getInt("starty3") * tileH;
            }
            if (tempJson.has("startx4") && tempJson.has("starty4")) {
                ps4.x = tempJson.getInt("startx4") * tileW;
                ps4.y = tempJson.getInt("starty4") * tileH;
            }
            if (tempJson.has("endx1") && tempJson.has("endy1")) {
                pe1.x = tempJson.getInt("endx1") * tileW;
                pe1.y = tempJson.getInt("endy1") * tileH;
            }

            //[地图条块]读取
            JSONArray ja = json.getJSONArray("mapinfo");
            // Set before any tile is parsed, so a later parse error still returns the full entry
            // count; an error before this point returns 0.
            retMapSpriteNum = ja.length();//返回总条块数量
            // Indexed by entry position, so the slots for road entries stay null.
            CSprite[] sprite3 = new CSprite[ja.length()];
            for (int i = 0; i < ja.length(); i++) {
                JSONObject tempJson1 = (JSONObject) ja.get(i);
                String name = tempJson1.getString("resName");
                int state = tempJson1.getInt("state");
                // The source offsets sx and sy are in tiles and get scaled, while sw and sh are
                // used as pixel sizes without scaling.
                float sx = (float)tempJson1.getDouble("sx") * tileW;
                float sy = (float)tempJson1.getDouble("sy") * tileH;
                float sw = (float)tempJson1.getDouble("sw");
                float sh = (float)tempJson1.getDouble("sh");
                float x = (float)tempJson1.getDouble("x") * tileW;
                float y = (float)tempJson1.getDouble("y") * tileH;

                // Road tiles become BaseMotion actors with a hidden road overlay from setRoad and
                // are collected in roads; every other state is static scenery.
                if (state >= 1 && state <= 5) {// 道路的5个方向
                    LogUtil.w("[show]", "FILEIO readMap " + name + ",sx: " + (int) sx + ",sy: " + (int) sy + ",sw: " + (int) sw + ",sh: " + (int) sh);
                    BaseMotion sprite = new BaseMotion("mapbg", getRegion(name, "mapbg", (int) sx, (int) sy, (int) sw, (int) sh), "mapbg", 0);
                    bgLayer.addActorBefore(bgLayer.findActor("mark"), sprite);
                    sprite.mapState = state;
                    sprite.setParameter(name, sx, sy, sw, sh, state);
                    sprite.setPos(x, y);
                    setRoad(sprite, bgLayer);
                    bgLayer.addActorAfter(bgLayer.findActor("mark"), sprite.road);
                    roads.add(sprite);
                } else { // 其他地图背景资源
                    CSprite sprite = new CSprite("bg", CLayer.getTRBg(name, (int)sx, (int)sy, (int)sw, (int)sh));
                    sprite.setPos(x, y);
                    bgLayer.addActor(sprite);
                    sprites2.add(sprite);
                    sprite3[i] = new CSprite("bg_black_" + i, CLayer.getTRBg("black"));// 默认隐藏的黑色遮罩
                    sprite3[i].setPos(x, y);
                    sprite3[i].visible = false;
                    bgLayer.addActor(sprite3[i]);
                }
                // Records the state in MapTile.ATile for every entry, road or not.
                setTile(x, y, state);
            }

            //[地图物体] 据点、城楼、踏板等
            ja = json.getJSONArray("spriteinfo");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject tempJson1 = (JSONObject) ja.get(i);
                String name = tempJson1.getString("resName");
                float x = (float)tempJson1.getDouble("x") * tileW;
                float y = (float)tempJson1.getDouble("y") * tileH;
                String juDian = tempJson1.getString("judian");
                int level = tempJson1.getInt("level");
                // Names containing wul, weil or shul are units placed through addSprite with fixed
                // ids; all other names become static sprites.
                if (!name.contains("wul") && !name.contains("weil") && !name.contains("shul")) {
                    // A jy sprite that is not a stronghold is swapped for the player's country
                    // version; any country string without wu or wei falls through to the shu
                    // version.
                    if (name.contains("jy") && !juDian.equals("Y")) {
                        if (country.contains("wu")) {
                            name = "spritewujy";
                        } else if (country.contains("wei")) {
                            name = "spriteweijy";
                        } else {
                            name = "spriteshujy";
                        }
                    }
                    BaseMotion sprite = new BaseMotion(name, getTopRegion(name, name), name, 0);
                    sprite.setPos(x, y);
                    sprite.deltaH = sprite.originY;
                    // taban sprites stay in the background layer and go into taban rather than
                    // sprites.
                    if (name.contains("taban")) {
                        bgLayer.addActorAfter(bgLayer.findActor("mark"), sprite);
                        sprite.ch = sprite.height;
                        sprite.cw = sprite.width;
                        taban.add(sprite);
                    } else if (name.contains("spritechenglou2")) {
                        sprite.newName = SPRITECHENGLOU;
                        assist.setLayer(sprite, spLayer, bgLayer.height);
                        sprites.add(sprite);
                    } else {
                        assist.setLayer(sprite, spLayer, bgLayer.height);
                        if (juDian.equals("Y")) {
                            // 据点：设置血条、经验、士气和金币
                            sprite.initEffect(id);
                            sprite.setBarPos();
                            sprite.cw = sprite.width;
                            sprite.ch = sprite.height;
                            sprite.deltaH = 0.0F;
                            // HP is set for only two groups: names with jy or spriteshuaifu get
                            // JY_HP, and names with spritelujiaodui get JD_HP. Other strongholds
                            // keep the bar as initEffect left it. Every stronghold gets
                            // level-scaled experience and morale and a flat 50 gold.
                            if (!name.contains("jy") && !name.contains("spriteshuaifu")) {
                                if (name.contains("spritelujiaodui")) {
                                    sprite.bar.setMax(assist.gongShi(JD_HP, level));
                                    sprite.bar.setProcess(assist.gongShi(JD_HP, level));
                                }
                            } else {
                                sprite.bar.setMax(assist.gongShi(JY_HP, level));
                                sprite.bar.setProcess(assist.gongShi(JY_HP, level));
                            }
                            sprite.setEmpiricalvalue(assist.gongShi(JD_EXP, level));
                            sprite.setMorale(assist.gongShi(JD_SHIQI, level));
                            sprite.setGold(JD_GOLD);
                            hinders.add(sprite);
                        } else {
                            sprites.add(sprite);
                        }
                    }
                } else {
                    // Ids 90, 91 and 92 select the unit for wul, weil and any other name; shul is
                    // the only other name that can reach this branch.
                    int idd;
                    if (name.contains("wul")) {
                        idd = 90;
                    } else if (name.contains("weil")) {
                        idd = 91;
                    } else {
                        idd = 92;
                    }
                    addSprite(assist, spLayer, x, y, enemys, idd, juDian, direction, hinders, level, name, cityName, bgLayer);
                }
            }

            //[武将infos]
            ja = json.getJSONArray("bjinfo");
            // Sized to this section's entry count; readEnemyID() later removes the duplicates.
            tempEnemyID = new int[ja.length()];
            for (int i = 0; i < ja.length(); i++) {
                JSONObject tempJson1 = (JSONObject) ja.get(i);
                id = tempJson1.getInt("id");
                float x = (float)tempJson1.getDouble("x") * tileW;
                float y = (float)tempJson1.getDouble("y") * tileH;
                int level = tempJson1.getInt("level");
                String juDian = tempJson1.getString("judian");
                direction = tempJson1.getString("direction");
                // Ids 57 and 79 are loaded and created as 35, which is also the id atkIsRHuan
                // tests for.
                if (id == 57 || id == 79) {
                    id = 35;
                }
                // The animation is loaded before addSprite creates a unit with that id.
                Assets.loadAni(String.valueOf(id));
                tempEnemyID[i] = id;
                addSprite(assist, spLayer, x, y, enemys, id, juDian, direction, hinders, level, "hero", cityName, bgLayer);
            }

            //[关卡infos]
            tempJson = json.getJSONObject("guankainfo");
            LogUtil.i("jsonobg", tempJson.toString());
            guanKaInfo.setTime(tempJson.getInt("time"));
            guanKaInfo.setShiqi(tempJson.getInt("shiqi"));
            guanKaInfo.setGold(tempJson.getInt("gold"));
            if (tempJson.has("gName")) {
                // Granary fields are read only when gName exists. An empty granaryTime keeps the
                // previous time, and a non-numeric one throws NumberFormatException, which the
                // catch here does not handle.
                if (!tempJson.getString("granaryTime").equals("")) {
                    grainInfo.setGranaryTime(Integer.parseInt(tempJson.getString("granaryTime")));
                }
                grainInfo.setGx((float) tempJson.getDouble("gx") * tileW);
                // Unlike the other positions, gy is flipped against the layer height: a height of
                // 600 and gy 3 give 600 − 120 = 480.
                grainInfo.setGy(bgLayer.height - (float) tempJson.getDouble("gy") * tileH);
                grainInfo.setgName(tempJson.getString("gName"));
            }
            // These readers catch their own JSONException, so a failure inside them never changes
            // the return value.
            readHDBJInfo(tempJson, hdbjInfo);
            readPitfall(json, pitfallInfo);
            return retMapSpriteNum;
        } catch (JSONException e) {
            LogUtil.w("[show]", "error: " + e.getMessage());
            e.printStackTrace();
        }
        // Reached only after a JSONException, returning either the tile count or 0, depending on
        // how far parsing got.
        return retMapSpriteNum;
    }

    /**
     * 读取还击出兵对象
     *
     * @param tempJson
     * @param hdbjInfo
     */
    public void readHDBJInfo(JSONObject tempJson, List<HDBJInfo> hdbjInfo) {
        // hdbjinfo must exist even when factor is used; if it is missing, getJSONArray throws and
        // nothing is added.
        try {
            JSONArray hdbj = tempJson.getJSONArray("hdbjinfo");
            // When factor exists it replaces hdbjinfo as the source, and factor entries without
            // bjid are skipped.
            if (tempJson.has("factor")) {
                JSONArray jsonArrBJ = tempJson.getJSONArray("factor");
                for (int i = 0; i < jsonArrBJ.length(); i++) {
                    HDBJInfo tempHdbjInfo = new HDBJInfo();
                    JSONObject jsonFactor = (JSONObject) jsonArrBJ.get(i);
                    if (jsonFactor.has("bjid")) {
                        String bjid = jsonFactor.getString("bjid");
                        // All seven fields are read as strings. A single missing key ends the
                        // loop, and the entries already added stay in the list.
                        String bjXdbj = jsonFactor.getString("bjxdbj");
                        String bjGold = jsonFactor.getString("bjgold");
                        String bjShengming = jsonFactor.getString("bjshengming");
                        String bjShiqi = jsonFactor.getString("bjshiqi");
                        String bjTime = jsonFactor.getString("bjtime");
                        String country = jsonFactor.getString("country");
                        tempHdbjInfo.setBjid(bjid);
                        tempHdbjInfo.setBjxdbj(bjXdbj);
                        tempHdbjInfo.setBjgold(bjGold);
                        tempHdbjInfo.setBjshengming(bjShengming);
                        tempHdbjInfo.setBjshiqi(bjShiqi);
                        tempHdbjInfo.setBjtime(bjTime);
                        tempHdbjInfo.setBjCountry(country);
                        hdbjInfo.add(tempHdbjInfo);
                    }
                }
            } else {
                // In this format only the id under hdbj and the country are filled in.
                for (int i = 0; i < hdbj.length(); i++) {
                    JSONObject tempJ = hdbj.getJSONObject(i);
                    String bjID = tempJ.getString("hdbj");
                    String bjCountry = tempJ.getString("country");
                    HDBJInfo tempHdbjInfo = new HDBJInfo();
                    tempHdbjInfo.setBjid(bjID);
                    tempHdbjInfo.setBjCountry(bjCountry);
                    hdbjInfo.add(tempHdbjInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加陷阱
     */
    public void readPitfall(JSONObject json,List<PitfallInfo> pitfallInfo){
        // If the pitfallinfo array is missing, the list is left untouched.
        try {
            JSONArray jsonArray = json.getJSONArray("pitfallinfo");
            for(int i=0;i<jsonArray.length();i++){
                JSONObject tempJson = (JSONObject) jsonArray.get(i);
                PitfallInfo tempPit = new PitfallInfo();
                // getLong drops any fraction of a tile coordinate before scaling, so x 3.7 becomes
                // 3 and then 120 pixels.
                float x = tempJson.getLong("x")*tileW;
                float y = tempJson.getLong("y")*tileH;
                tempPit.setX(x);
                tempPit.setY(y);
                pitfallInfo.add(tempPit);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the bjinfo section of the first readMap and null until then, so readEnemyID() needs
     * that load to have run first.
     */
    int[] tempEnemyID = null;
    /**
     * The unit created most recently by addSprite.
     */
    BaseMotion motion = null;

    /**
     * 返回tempEnemyID中去重后的id
     *
     * @return
     */
    public int[] readEnemyID() {
        // Keeps the first occurrence of each id, in order, using a linear scan per id: [35, 12,
        // 35, 7] yields [35, 12, 7].
        List<Integer> mapID = new ArrayList<Integer>();
        for (int i = 0; i < tempEnemyID.length; i++) {
            boolean flag = false;
            if (mapID.size() != 0) {
                for (int j = 0; j < mapID.size(); j++) {
                    if (tempEnemyID[i] == mapID.get(j)) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    mapID.add(tempEnemyID[i]);
                }
            } else {
                mapID.add(tempEnemyID[i]);
            }
        }
        int[] result = new int[mapID.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = mapID.get(i);
        }
        return result;
    }

    /**
     * 读取按波数出兵的关卡地图
     *
     * @return 读取成功返回true
     */
    public boolean readMap(List<BaseMotion> roads, List<BaseMotion> sprites, CLayer bgLayer, CLayer spLayer, Point ps1, Point ps2, Point ps3, Point ps4, Point pe1, String cityName, GuanKaInfo guanKaInfo, List<HDBJInfo> hdbjInfo, CLayer specialLayer, Assist assist,
                           String country) {
        try {
            // Cleared first so that overlays from a previous map do not carry over.
            onRoad.clear();
            JSONObject json = new JSONObject(Gdx.files.internal("data/map/" + cityName + ".map").readString());

            JSONObject tempJson = json.getJSONObject("mapsize");
            LogUtil.i("wh", tempJson.toString());
            bgLayer.width = (float) (tempJson.getDouble("col") * tileW);
            bgLayer.height = (float) (tempJson.getDouble("row") * tileH);
            // The marker setup and the point conversion match the first readMap.
            for (int i = 0; i < (int) bgLayer.height; i++) {
                mark = new CSprite("mark" + i);
                spLayer.addActor(mark);
            }
            mark = new CSprite("topMark");
            spLayer.addActor(mark);
            initTlie(bgLayer.width, bgLayer.height);
            if (tempJson.has("startx1") && tempJson.has("starty1")) {
                ps1.x = tempJson.getInt("startx1") * tileW;
                ps1.y = tempJson.getInt("starty1") * tileH;
            }
            if (tempJson.has("startx2") && tempJson.has("starty2")) {
                ps2.x = tempJson.getInt("startx2") * tileW;
                ps2.y = tempJson.getInt("starty2") * tileH;
            }
            if (tempJson.has("startx3") && tempJson.has("starty3")) {
                ps3.x = tempJson.getInt("startx3") * tileW;
                ps3.y = tempJson.getInt("starty3") * tileH;
            }
            if (tempJson.has("startx4") && tempJson.has("starty4")) {
                ps4.x = tempJson.getInt("startx4") * tileW;
                ps4.y = tempJson.getInt("starty4") * tileH;
            }
            if (tempJson.has("endx1") && tempJson.has("endy1")) {
                pe1.x = tempJson.getInt("endx1") * tileW;
                pe1.y = tempJson.getInt("endy1") * tileH;
            }

            JSONArray ja = json.getJSONArray("mapinfo");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject tempJson1 = (JSONObject) ja.get(i);
                String name = tempJson1.getString("resName");
                int state = tempJson1.getInt("state");
                float sx = (float) tempJson1.getDouble("sx") * tileW;
                float sy = (float) tempJson1.getDouble("sy") * tileH;
                float sw = (float) tempJson1.getDouble("sw");
                float sh = (float) tempJson1.getDouble("sh");
                float x = (float) tempJson1.getDouble("x") * tileW;
                float y = (float) tempJson1.getDouble("y") * tileH;
                // Here road tiles go straight into the background layer, and each one gets a
                // hidden onRoad overlay at the same spot, built from the rangd effect texture.
                if (state >= 1 && state <= 5) {
                    // 添加地面资源
                    BaseMotion sprite = new BaseMotion("mapbg", getRegion(name, "mapbg", (int) sx, (int) sy, (int) sw, (int) sh), "mapbg", 0);
                    bgLayer.addActor(sprite);
                    sprite.mapState = state;
                    sprite.setParameter(name, sx, sy, sw, sh, state);
                    sprite.setPos(x, y);
                    setRoad(sprite, bgLayer);
                    roads.add(sprite);

                    BaseMotion sprite1 = new BaseMotion("onRoad", getRegion("rangd", "onRoad"), "onRoad", 0);
                    sprite1.visible = false;
                    sprite1.cw = sprite1.width;
                    sprite1.ch = sprite1.height;
                    sprite1.setPos(x, y);
                    bgLayer.addActor(sprite1);
                    // onRoad is static; each map load starts it afresh, so it pairs with roads.
                    onRoad.add(sprite1);
                } else {
                    CSprite sprite = new CSprite("bg", CLayer.getTRBg(name, (int) sx, (int) sy, (int) sw, (int) sh));
                    sprite.setPos(x, y);
                    bgLayer.addActor(sprite);
                }
                // 为出兵处地图背景添加精灵
                if (state == 0 || state == 10) {
                    CSprite sprite = new CSprite("NULL", CLayer.getTREffect("tool5"));
                    sprite.setPos(x, y);
                    sprite.visible = false;
                    bgLayer.addActor(sprite);
                    sprites2.add(sprite);
                }
                setTile(x, y, state);
            }

            // 添加资源
            ja = json.getJSONArray("spriteinfo");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject tempJson1 = (JSONObject) ja.get(i);
                String name = tempJson1.getString("resName");
                float x = (float) tempJson1.getDouble("x") * tileW;
                float y = (float) tempJson1.getDouble("y") * tileH;
                // A jy or shuaifu sprite is swapped for the country version only when it lies
                // within two tiles of pe1 on each axis, so pe1 must already be set. With pe1 at
                // (400, 200), a sprite at (440, 200) is swapped and one at (480, 200) is not. Both
                // axes use tileW.
                if (name.contains("jy")) {
                    if (Math.abs(pe1.x - x) < tileW * 2 && Math.abs(pe1.y - y) < tileW * 2) {
                        // 我军基地附近的大本营按国家替换
                        if (country.contains("wu")) {
                            name = "spritewujy";
                        } else if (country.contains("wei")) {
                            name = "spriteweijy";
                        } else {
                            name = "spriteshujy";
                        }
                    }
                } else if (name.contains("shuaifu")) {
                    if (Math.abs(pe1.x - x) < tileW * 2 && Math.abs(pe1.y - y) < tileW * 2) {
                        if (country.contains("wu")) {
                            name = "spriteshuaifuwu";
                        } else if (country.contains("wei")) {
                            name = "spriteshuaifuwei";
                        } else {
                            name = "spriteshuaifushu";
                        }
                    }
                }
                // All scenery here shares the actor name sprite and is never treated as a
                // stronghold; taban sprites go only into the background layer.
                BaseMotion sprite = new BaseMotion("sprite", getTopRegion(name, "sprite"), "sprite", 0);
                sprite.setPos(x, y);
                sprite.deltaH = sprite.originY;
                if (name.contains("taban")) {
                    bgLayer.addActor(sprite);
                } else if (name.contains("spritechenglou1")) {
                    sprite.newName = SPRITECHENGLOU;
                    assist.setLayer(sprite, spLayer, bgLayer.height);
                    sprites.add(sprite);
                } else {
                    assist.setLayer(sprite, spLayer, bgLayer.height);
                    sprites.add(sprite);
                }
            }

            // 读取关卡信息
            tempJson = json.getJSONObject("guankainfo");
            // Reads the wave count, life, morale and gold; unlike the first readMap, no time is
            // read.
            guanKaInfo.setBoShu(tempJson.getInt("boshu"));
            guanKaInfo.setShengMing(tempJson.getInt("shengming"));
            guanKaInfo.setShiqi(tempJson.getInt("shiqi"));
            guanKaInfo.setGold(tempJson.getInt("gold"));

            readHDBJInfo(tempJson, hdbjInfo);

            ja = tempJson.getJSONArray("boshuinfo");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject tempJson1 = (JSONObject) ja.get(i);
                BoShuInFo boShuInFo = new BoShuInFo();
                boShuInFo.setOrder(tempJson1.getInt("order"));
                boShuInFo.setRoad(tempJson1.getInt("road"));
                boShuInFo.setTimeSpan(tempJson1.getInt("timeSpan"));
                // The units of wave i sit under the key zuhe plus the array index, not the order
                // value. The map is keyed by order, so a repeated order replaces the earlier wave.
                JSONArray tempJa = tempJson1.getJSONArray("zuhe" + i);
                boShuInFo.setBoshuSum(tempJa.length());
                // 每波出兵的武将信息
                for (int j = 0; j < tempJa.length(); j++) {
                    JSONObject tempJson2 = (JSONObject) tempJa.get(j);
                    ZuHeInfo zuHeInfo = new ZuHeInfo();
                    zuHeInfo.setId(tempJson2.getInt("id"));
                    zuHeInfo.setLevel(tempJson2.getInt("level"));
                    boShuInFo.zuHeInfos.add(zuHeInfo);
                }
                guanKaInfo.boShuInFos.put(boShuInFo.getOrder(), boShuInFo);
            }
            // Returns true only when every section parses. On a JSONException, whatever state was
            // already applied stays and false is returned.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a one-entry map from a background sub-region keyed by name. The same map and list
     * instances come back on every call, so the caller must use the result before calling any of
     * these helpers again.
     */
    private HashMap<String, ArrayList<TextureRegion>> getRegion(String resName, String name, int sx, int sy, int sw, int sh) {
        region = CLayer.getTRBg(resName, sx, sy, sw, sh);
        list.clear();
        list.add(region);
        regions.clear();
        regions.put(name, list);
        return regions;
    }

    /**
     * Same pattern, using the UI texture source.
     */
    private HashMap<String, ArrayList<TextureRegion>> getUiRegion(String resName, String name) {
        region = CLayer.getTRUI(resName);
        list.clear();
        list.add(region);
        regions.clear();
        regions.put(name, list);
        return regions;
    }

    /**
     * Same pattern, using the top-layer texture source, for scenery and strongholds.
     */
    private HashMap<String, ArrayList<TextureRegion>> getTopRegion(String resName, String name) {
        region = CLayer.getTRTop(resName);
        list.clear();
        list.add(region);
        regions.clear();
        regions.put(name, list);
        return regions;
    }

    /**
     * Effect-texture variant with no sub-region, used for the road overlays.
     */
    private HashMap<String, ArrayList<TextureRegion>> getRegion(String resName, String name) {
        region = CLayer.getTREffect(resName);
        list.clear();
        list.add(region);
        regions.clear();
        regions.put(name, list);
        return regions;
    }

    /**
     * Per-unit values that addSprite reads from Frame.SANGUO and passes to setSubHpFrame.
     */
    int subHpFrame, subHpFrame2;

    /**
     * 添加人物到精灵层
     *
     * @param assist
     * @param spriteLayer
     * @param x
     * @param y
     * @param enemys
     * @param id
     */
    private void addSprite(Assist assist, CLayer spriteLayer, float x, float y, List<BaseMotion> enemys, int id, String jd, String dir, List<BaseMotion> hinders, int level, String resName, String cityName, CLayer bgLayer) {
        LogUtil.i("id", id + " " + "add " + x + "   " + y);
        // 创建人物
        motion = assist.createSprite(id, resName, level, cityName);
        // Centres the anchor in the tile: a tile at (120, 80) with originX 30 gives x = 120 + 20 −
        // 30 = 110. The y value also adds deltaH.
        motion.x = x + tileH / 2 - motion.originX;
        motion.y = tileW / 2 + y + motion.deltaH - motion.originY;
        // 攻击范围位置
        setArcPos(motion);
        // 设置人物所在层
        assist.setLayer(spriteLayer,  bgLayer.height, motion);
        // Attack effects are placed only for ids up to 89. Id 35 draws its light and bomb above
        // every marker, while the others put the light just beneath the unit.
        if (id <= 89) {
            if (atkIsRHuan(motion)) {
                spriteLayer.addActorAfter(spriteLayer.findActor("topMark"), motion.atkLight);
                spriteLayer.addActorAfter(spriteLayer.findActor("topMark"), motion.bomb);
            } else {
                spriteLayer.addActorBefore(motion, motion.atkLight);
            }
        }
        // jd Y makes the unit a stronghold in hinders, with blood and skill effects; any other
        // value makes it an enemy.
        if (jd.equals("Y")) {
            motion.initEffect(id);
            motion.setBlood();
            LogUtil.v("vs", motion.bar.getMax() + "      " + motion.getBlood());
            setSkillEt(motion, spriteLayer);
            hinders.add(motion);
        } else {
            enemys.add(motion);
        }
        // Range shapes start hidden: the arc for type 0, and all four cross parts for type 1;
        // other types change nothing.
        switch (motion.getAttackRType()) {
        case 0:// 矩形
            if (motion.arc != null)
                (motion.arc).visible = false;
            break;
        case 1:// 十字形
            if (motion.arcdown != null) {
                (motion.arcdown).visible = false;
                (motion.arcleft).visible = false;
                (motion.arcright).visible = false;
                (motion.arcup).visible = false;
            }
            break;
        }

        // Ids 90 and above skip facing and hit frames, so dir may be null for them.
        if (id < 90) {
            // 初始朝向
            motion.stateFrame = dir;
            // Ids above 23 read hit frames from columns 4 and 5 of the first SANGUO row, and lower
            // ids from columns 6 and 7; a non-numeric entry throws NumberFormatException.
            if (id > 23) {
                subHpFrame = Integer.parseInt(Frame.SANGUO[id][0][4].trim());
                subHpFrame2 = Integer.parseInt(Frame.SANGUO[id][0][5].trim());
            } else {
                subHpFrame = Integer.parseInt(Frame.SANGUO[id][0][6].trim());
                subHpFrame2 = Integer.parseInt(Frame.SANGUO[id][0][7].trim());
            }
            motion.setSubHpFrame(subHpFrame, subHpFrame2);
            // Checked in order by substring, so the first match wins, and if nothing matches
            // setDir is not called. RIGHT maps to 3, DOWN to 1, LEFT to 2 and UP to 0.
            if (dir.contains("RIGHT")) {
                motion.setDir(3);
            } else if (dir.contains("DOWN")) {
                motion.setDir(1);
            } else if (dir.contains("LEFT")) {
                motion.setDir(2);
            } else if (dir.contains("UP")) {
                motion.setDir(0);
            }
        }
    }

    /**
     * 设置攻击特效所在层
     * 
     * @param baseMotion
     */
    private void setAtklight(BaseMotion baseMotion, CLayer spriteLayer, Assist assist) {
        // Each effect is removed and reinserted so that it moves to its new spot. Id 35 goes above
        // topMark, while isShu_feiNv units move three lights beneath the unit.
        if (atkIsRHuan(baseMotion)) {
            spriteLayer.removeActor(baseMotion.atkLight);
            spriteLayer.addActorAfter(spriteLayer.findActor("topMark"), baseMotion.atkLight);
        } else if (assist.isShu_feiNv(baseMotion.spriteId)) {
            spriteLayer.removeActor(baseMotion.atkLight);
            spriteLayer.addActorBefore(baseMotion, baseMotion.atkLight);
            spriteLayer.removeActor(baseMotion.atkLight1);
            spriteLayer.addActorBefore(baseMotion, baseMotion.atkLight1);
            spriteLayer.removeActor(baseMotion.atkLight2);
            spriteLayer.addActorBefore(baseMotion, baseMotion.atkLight2);
        } else {
            spriteLayer.removeActor(baseMotion.atkLight);
            spriteLayer.addActorBefore(baseMotion, baseMotion.atkLight);
        }
    }

    /**
     * 添加人物攻击特效到精灵层
     * 
     * @param motion
     * @param spriteLayer
     */
    public void addAtkRToSpriteLayer(BaseMotion motion, CLayer spriteLayer) {
        // Shapes are inserted just before the unit so they draw beneath it, and any type other
        // than 0 is handled as the four-part cross.
        if (motion.getAttackRType() == 0) {// 矩形
            spriteLayer.addActorBefore(motion, motion.arc);
        } else {// 十字形
            spriteLayer.addActorBefore(motion, motion.arcdown);
            spriteLayer.addActorBefore(motion, motion.arcleft);
            spriteLayer.addActorBefore(motion, motion.arcright);
            spriteLayer.addActorBefore(motion, motion.arcup);
        }
    }

    /**
     * Tile size used here to convert map coordinates to pixels; initTlie and setTile use
     * GameView's tile size instead.
     */
    private int tileW = 40;
    private int tileH = 40;

    private void initTlie(float w, float h) {
        // The grid is rebuilt only when both sizes divide evenly into tiles; otherwise
        // MapTile.ATile keeps its previous array. Rows come first, so an 800 by 600 layer with
        // 40-pixel tiles gives int[15][20], all zero.
        if (w % GameView.tileW == 0 && h % GameView.tileH == 0) {
            int[] is = { (int) (h / GameView.tileH), (int) (w / GameView.tileW) };
            MapTile.ATile = ((int[][]) Array.newInstance(int.class, is));
        }
    }

    private void setTile(float x, float y, int state) {
        // Row 0 is the top because the y-based index is flipped: with 15 rows and 40-pixel tiles,
        // y 0 lands in row 14 and y 560 in row 0.
        int hang = MapTile.ATile.length - (int) (y / GameView.tileH) - 1;
        int lie = (int) (x / GameView.tileW);
        MapTile.ATile[hang][lie] = state;
    }

    /**
     * 对地图上的土块进行设置，以便找出行经路径
     * 
     * @param sprite
     * @param layer
     */
    private void setRoad(BaseMotion sprite, CLayer layer) {
        // Creates the overlay from the rangd effect texture, adds it to the layer and hides it.
        sprite.initRoad(getRegion("rangd", "road"), "rangd", "road");
        sprite.setRoadPos();
        layer.addActor(sprite.road);
        sprite.road.visible = false;
    }

    /**
     * 设置人物攻击范围点击范围
     * 
     * @param tempBm
     */
    public void setArcPos(BaseMotion tempBm) {
        switch (tempBm.getAttackRType()) {
        case 0:// 矩形
            // Type 0 centres the rectangle arc on the unit's anchor, shifted by half a tile on
            // each axis.
            setAtkRC(tempBm);
            break;
        case 1:// 十字形
            // Passes the anchor's pixel y and its truncated tile column; setAtkRR snaps y to the
            // tile row. With cy 130, column 3 and attack range 80, the row base is 120: the down
            // part sits at y 40, the up part at y 160, and both at x 120, while the left part sits
            // at x 40 and the right part at x 160. Other types leave the shapes where they are.
            setAtkRR(tempBm.y + tempBm.originY - tempBm.deltaH, (int) ((tempBm.x + tempBm.originX) / tileW), tempBm);
            break;
        }
    }

    /**
     * 矩形点击范围设置
     * 
     * @param tempBm
     */
    private void setAtkRC(BaseMotion tempBm) {
        ((Effect) tempBm.arc).x = (tempBm.x + tempBm.originX) - (tempBm.arc).originX + tileW / 2;
        ((Effect) tempBm.arc).y = (tempBm.y + tempBm.originY - tempBm.deltaH) - (tempBm.arc).originY + tileH / 2;
    }

    /**
     * 十字形点击范围设置
     * 
     * @param cy
     *            纵坐标
     * @param hang
     *            横坐标
     * @param tempBm
     */
    private void setAtkRR(float cy, float hang, BaseMotion tempBm) {
        (tempBm.arcdown).x = tileW * hang;
        (tempBm.arcdown).y = (int) (cy / tileH) * tileH - tempBm.getAttackR();

        (tempBm.arcup).x =tileW * hang;
        (tempBm.arcup).y = (int) (cy / tileH) * tileH + tileH;

        (tempBm.arcleft).x = tileW * hang - tempBm.getAttackR();
        (tempBm.arcleft).y = (int) (cy / tileH) * tileH;

        (tempBm.arcright).x = tileW * hang + tileW;
        (tempBm.arcright).y = (int) (cy / tileH) * tileH;
    }

    public static String[] readEnemyID(String cityName) {
        String[] enemyArr = null;
        try {
            // Reads the comma-separated list under enemyID.id. Any failure returns null, and the
            // split entries keep any surrounding spaces.
            JSONObject json = new JSONObject(Gdx.files.internal(mapPath + cityName + ".map").readString());
            JSONObject enemyID = json.getJSONObject("enemyID");
            String idStr = enemyID.getString("id");
            enemyArr = idStr.split(",");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enemyArr;
    }

    private void setSkillEt(BaseMotion motion, CLayer spriteLayer) {
        // 特殊武将特效到地图的层
        if (AttackGameView.haveZhenJi) {
            motion.setSkillEt(0);
            spriteLayer.addActor(motion.zhenJiSkill);
        }
    }

    public void setPositionVisible(boolean visible) {
        for (int i = 0; i < sprites2.size(); i++) {
            sprites2.get(i).visible = visible;
        }
    }

    public static void setOnRoadVisible(boolean visible) {
        // Logs each overlay's new state.
        for (int i = 0; i < onRoad.size(); i++) {
            onRoad.get(i).visible = (visible);
            LogUtil.i("path", onRoad.get(i).visible + "");
        }
    }

    public static void setOnRoadRemove() {
        for (int i = 0; i < onRoad.size(); i++) {
            (onRoad.get(i)).clickUpListener = (null);
            onRoad.get(i).markToRemove(true);
        }
        onRoad.clear();
    }
    private boolean atkIsRHuan(BaseMotion actor1) {
        // True only for spriteId 35, which includes units read from the map as 57 or 79.
        return actor1.spriteId==35||actor1.spriteId==35||actor1.spriteId==35;
    }
}

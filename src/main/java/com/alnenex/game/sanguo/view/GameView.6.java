package com.alnenex.game.sanguo.view;
import android.graphics.Point;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.Frame;
import com.alnenex.game.sanguo.data.MapTile;
import com.alnenex.game.sanguo.data.Value;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏视图层
 */
public class GameView extends CLayer {

	public static int tileW = 40, tileH = 40; // 每个格子的宽和高

	
	private CLayer uiTopLayer; // 顶上层
	
	private CLayer bgLayer;
	/**
	 * 精灵层（玩家所在的层）
	 */
	private CLayer spriteLayer;
	/**
	 * 动画
	 */
	private CLayer etLayer;
	
	private BaseMotion handDown=null; //手
	

	

	/**
	 * 是否教学标记
	 */
	private boolean teach = false;
	private TeachViews teachViews=null;

	private Frame Frame = new Frame();

	/** 粮仓按钮点击次数 */
	private int lcCount = 0;
	/** 粮仓按钮点击次数的最大记录 */
	private int lcTotal = 0;
	private static int LCMAXCOUNT = 5;
	private boolean lcFlag = false;

	private int xd = 9;
	private int ys = 7;

	private String mapName = "jianye";

	private CSprite mark = new CSprite("mark");
	/**
	 * 屏幕外的坐标
	 */
	private float outy = -2000;
	private float sy = 2000;
	/**
	 * 当前场次中 所有玩家英雄
	 */
	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();
	/**
	 * 冷却时间
	 */
	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();
	/**
	 * 当前总金币数
	 */
	private int gold = 3000;
	private boolean XD = false;
	private boolean YS = false;

	private FileIO io = null;
	private Assist assist = null;



	private boolean isDrage = false;

	List<Point> tempPath;

	HeroBaseMotion hbm = null;
	

	/**
	 * 画布上 已释放的精灵 归位
	 * 
	 * @param bm
	 *            被释放的精灵
	 * @param coolIndex
	 *            冷却条的下标
	 */
	private void reviseCoord(BaseMotion bm, int coolIndex) {
		// Dragging ends here, so the drag flag and the position marker are cleared before the drop
		// is checked.
		isDrage = false;
		io.setPositionVisible(false);
		if (bm.spriteId <= 92) {
			// Works from the sprite's foot point: the origin, lifted by deltaH so the tile under
			// the body is tested.
			float cx = bm.x + bm.originX, cy = bm.y + bm.originY - bm.deltaH;
			// Column from x; the row is flipped because the tile grid counts from the top. With 8
			// rows, tileH 40 and cy 100, the row is 8 - 2 - 1 = 5.
			int hang = (int) (cx / tileW), lie = MapTile.ATile.length
					- (int) (cy / tileH) - 1;
			if ((lie >= 0 && lie < MapTile.ATile.length)
					&& hang < MapTile.ATile[0].length && hang >= 0) {// 没有拖出屏幕
				// Only tiles holding 0 or 10 accept a sprite. Any other value drops the sprite and
				// its range marks.
				if (MapTile.ATile[lie][hang] != 0
						&& MapTile.ATile[lie][hang] != 10) {// 此处不能摆放
					switch (bm.getAttackRType()) {
					case 0:
						removeSprite(bm.arc);
						bm.arc = null;
						break;
					case 1:
						removeSprite(bm.arcdown);
						removeSprite(bm.arcup);
						removeSprite(bm.arcleft);
						removeSprite(bm.arcright);
						bm.arcdown = null;
						bm.arcleft = null;
						bm.arcright = null;
						bm.arcup = null;
						break;
					default:
						break;
					}
					removeSprite(bm);
					//不让教学继续，即可再次摆放兵法
					if(teachViews!=null&&(teachViews.btnClick==5||teachViews.btnClick==11)){
						handDown.visible=true;
					}
				} else {
					// Ids 90 to 92 are the granaries built by getLiangcang. lcFlag is set only
					// when the count equals LCMAXCOUNT exactly.
					if (bm.spriteId >= 90 && bm.spriteId <= 92) {
						changeLcImage(0);
						lcTotal = Math.max(lcCount, lcTotal);
						LogUtil.e("value", "---Up button Count:"+lcCount);
						if (lcCount == LCMAXCOUNT) {
							lcFlag = true;
						}
					}
					
					//允许教学继续
					if(teachViews!=null&&(teachViews.btnClick==5||teachViews.btnClick==11)){
						teachViews.setBack();
						teachViews.btnClick++;
						teach=false;
						if(teachViews.btnClick==5){
							uiTopLayer.y=outy;
						}
					}
					
					
					// From here the drop is accepted. The sprite joins selfs, its range marks are
					// hidden and its buttons are laid out around it.
					selfs.add(bm);// 添加到玩家&英雄数组
					switch (bm.getAttackRType()) {
					case 0:
						bm.arc.visible = false;
						break;
					case 1:
						bm.arcdown.visible = false;
						bm.arcleft.visible = false;
						bm.arcright.visible = false;
						bm.arcup.visible = false;
						break;
					default:
						break;
					}
					addSkill(bm);
					if (bm.spriteId >= 24) {// 兵法
						((BaseButton) (bm.sell)).x = bm.x + bm.originX
								- ((BaseButton) (bm.sell)).originX;
						((BaseButton) (bm.sell)).y = bm.y + bm.originY
								+ bm.ch / 2 + (float) (tileH / 4) + tileH / 8;
						setSpriteBtnPos(bm);
					} else {// 英雄
						((BaseButton) (bm.sell)).x = bm.x + bm.originX
								- bm.cw / 2 - ((BaseButton) (bm.sell)).width
								- tileW / 2;
						((BaseButton) (bm.sell)).y = bm.y + bm.originY
								- bm.deltaH / 2
								- ((BaseButton) (bm.sell)).originY;
						HeroBaseMotion hbm = (HeroBaseMotion) bm;
						if (hbm.firstSkillBtn != null) {
							((BaseButton) (hbm.firstSkillBtn)).x = hbm.x
									+ hbm.originX
									+ ((BaseButton) (hbm.firstSkillBtn)).originX
									+ tileW / 4;
							((BaseButton) (hbm.firstSkillBtn)).y = hbm.y
									+ hbm.originY - hbm.deltaH / 2
									- ((BaseButton) (hbm.firstSkillBtn)).originY;
							setSpriteBtnPos(hbm);
							// 非群体
							if (hbm.skill1SFType != 1) {
								// The click listener is left off when skill1SFType is 1, so that
								// skill has only the long press.
								hbm.firstSkillBtn.clickListener = new SellClickListener();
							}
							hbm.firstSkillBtn.setLongPressListener(
									new skillLongPressListener(), 1000, true);
							hbm.setSkill1ImgPos();
							getPixSmallNumberSkill(hbm.skill1Num, hbm.skill1Img);
							
							if(hbm.cd1 != null){
								hbm.cd1.x = hbm.firstSkillBtn.x;
								hbm.cd1.y = hbm.firstSkillBtn.y;
							}
						}
						if (hbm.secondSkillBtn != null) {
							((BaseButton) (hbm.secondSkillBtn)).x = hbm.x
									+ hbm.originX
									- ((BaseButton) (hbm.secondSkillBtn)).originX;
							((BaseButton) (hbm.secondSkillBtn)).y = hbm.y
									+ hbm.originY + hbm.ch / 2 + (float) (tileH / 4)
									+ tileH / 8;
							setSpriteBtnPos(hbm);

							if (hbm.skill2SFType != 1) {
								hbm.secondSkillBtn.clickListener = new SellClickListener();
							}
							hbm.secondSkillBtn.setLongPressListener(
									new skillLongPressListener(), 1000, true);
							hbm.setSkill2ImgPos();
							getPixSmallNumberSkill(hbm.skill2Num, hbm.skill2Img);
							
							if(hbm.cd2 != null){
								hbm.cd2.x = hbm.secondSkillBtn.x;
								hbm.cd2.y = hbm.secondSkillBtn.y;
							}
							if (hbm.skillEt != null) {
								hbm.setZhangfeiEtPos();
							}
							if (hbm.skillEffect != null) {
								for (int ii = 0; ii < hbm.skillEffect.length; ii++) {
									hbm.skillEffect[ii].x = hbm.x
											+ hbm.originX
											- hbm.skillEffect[ii].originX
											+ hbm.skillEffectPos[0][ii];
									hbm.skillEffect[ii].y = hbm.y
											+ hbm.originY
											- hbm.skillEffect[ii].originY
											+ hbm.skillEffectPos[1][ii];
									// The placed effect positions are also kept in
									// skillEffectPosTemp when it exists.
									if (hbm.skillEffectPosTemp != null) {
										hbm.skillEffectPosTemp[0][ii] = hbm.skillEffect[ii].x;
										hbm.skillEffectPosTemp[1][ii] = hbm.skillEffect[ii].y;
									}
								}
							}

						}
					}
					bm.setFontPos();
					if (bm.arc != null) {
						// The range mark is inserted before the level text so the text draws over
						// it.
						spriteLayer.addActorBefore(bm.arc, bm.baseFont);
					} else if (bm.arcup != null) {
						spriteLayer.addActorBefore(bm.arcup, bm.baseFont);
					}
					setQiBingPos(bm);
					bm.setSellImgPos();
					getPixSmallNumberSkill(
							bm.getBuyingprice() / 2, bm.sellImg);
					if (bm.goldAni != null) {
						bm.goldAni.clickUpListener = new MotionClickListener();
						bm.setBornPos();
						bm.setAddSpdPos();
					}
					bm.clickUpListener = new MotionClickListener();
					bm.sell.clickListener = new SellClickListener();

					// The tile's old value is kept in mapState before the tile is marked 8
					// (occupied). Other drops then see 8 and reject the tile.
					bm.mapState = MapTile.ATile[lie][hang];// 保存该点的地形
					MapTile.ATile[lie][hang] = 8;// 已在此区域放了精灵
					coolTime.get(coolIndex).setCur(0);
					coolTime.get(coolIndex).visible = true;
					// The price comes from the cool bar at coolIndex, not from the sprite.
					gold -= coolTime.get(coolIndex).buy;
					// Only ids up to 23 (heroes) set isCreat on their cool bar.
					if (bm.spriteId <= 23) {
						coolTime.get(coolIndex).isCreat = true;
					}
					if (XD) {
						if (assist.isLGZ(bm.spriteId)) {
							bm.initXDeft(xd);
							bm.setSkillEtPos(bm.xd);
							etLayer.addActor(bm.xd);
						}
					}
					if (YS) {
						if (assist.isYS(bm.spriteId)) {
							bm.initYSeft(ys);
							bm.setSkillEtPos(bm.ys);
							etLayer.addActor(bm.ys);
						}
					}

					// Overlap handling runs before the sprite's extra actors are added to the
					// layer.
					selfSpriteOverlap(bm);
					addSpriteToGame(bm);
				}
			} else {// 拖出屏幕
				switch (bm.getAttackRType()) {
				case 0:
					removeSprite(bm.arc);
					bm.arc = null;
					break;
				case 1:
					removeSprite(bm.arcdown);
					removeSprite(bm.arcup);
					removeSprite(bm.arcleft);
					removeSprite(bm.arcright);
					bm.arcdown = null;
					bm.arcleft = null;
					bm.arcright = null;
					bm.arcup = null;
					break;
				default:
					break;
				}
				removeSprite(bm);
			}
		}
	}

	/***
	 * 设置骑兵在画面中的位置
	 * */
	private void setQiBingPos(BaseMotion bm) {
		if (isQiBing(bm)) {
			bm.setQBPos();
		}
	}

	/**
	 * 是否是重弩
	 * 
	 * @param bm
	 * @return
	 */
	private boolean isZhongNu(BaseMotion bm) {
		return bm.spriteId == 33 || bm.spriteId == 55 || bm.spriteId == 77;
	}

	/**
	 * 是否是飞镖
	 * 
	 * @param bm
	 * @return
	 */
	private boolean isFeiBiao(BaseMotion bm) {
		return bm.spriteId == 39 || bm.spriteId == 61 || bm.spriteId == 83;
	}

	/**
	 * 是否是太史慈
	 * 
	 * @param bm
	 * @return
	 */
	private boolean isTaiCi(BaseMotion bm) {
		return bm.spriteId == 22;
	}

	/**
	 * 是否是骑兵
	 * 
	 * @param bm
	 * @return
	 */
	private boolean isQiBing(BaseMotion bm) {
		return bm.spriteId == 34 || bm.spriteId == 56 || bm.spriteId == 78;
	}

	/**
	 * 是否是同类枪兵
	 * 
	 * @param bm
	 * @return
	 */
	private boolean isSameQiangBing(BaseMotion bm) {
		return bm.spriteId == 38 || bm.spriteId == 60 || bm.spriteId == 82
				|| bm.spriteId == 2 || bm.spriteId == 3 || bm.spriteId == 22;
	}

	public void addHYYSkillEffect(BaseMotion bm) {
		spriteLayer.addActorAfter(mark, bm.addSpd);
	}

	
	private void addSpriteToGame(BaseMotion bm) {
		if (bm.bomb != null) {
			spriteLayer.addActor(bm.bomb);
		}
		if (bm.goldBorn != null) {
			// The gold birth effect is placed right after the sprite in draw order.
			spriteLayer.addActorAfter(bm, bm.goldBorn);
		}
		if (bm.goldAni != null) {
			spriteLayer.addActor(bm.goldAni);
		}
	}

	private BaseMotion createSprite(float dx, float dy, int spriteId, String level) {
		int id = findSprite(spriteId);
		BaseMotion motion = null;
		if (spriteId < 90) {
			int lv=0;
			// An empty level string means level 0. Otherwise the trimmed text must parse as an
			// int, or parseInt throws.
			if(!level.equals("")){
				lv= Integer.parseInt(level.trim());
			}
			int vid = assist.findValue(spriteId);// 获取该精灵在 Value 数组中的位置
			int atk = (int) Value.VALUE[vid][1][0];// 攻击力
			int atkR = (int) Value.VALUE[vid][2][0];// 攻击半径
			float atkSpd = Value.VALUE[vid][3][0];// 攻击速度
			float value = 0;// 技能能量
			int time = 0;// 技能持续时间
			// Skill energy and duration exist only when the entry has 13 rows. A duration is read
			// only when row 12 holds two numbers.
			if (Value.VALUE[vid].length == 13) {
				if (Value.VALUE[vid][12].length <= 1) {
					value = Value.VALUE[vid][12][0];
				} else {
					value = Value.VALUE[vid][12][0];
					time = (int) Value.VALUE[vid][12][1];
				}
			}
			// The cast binds before the multiply, so fractional seconds are cut: 1.5 becomes 1000
			// ms.
			int cd = (int) Value.VALUE[vid][11][0] * 1000;// 冷却时间
			int buyGold = (int) Value.VALUE[vid][6][0];// 购买价格
			HashMap<String, ArrayList<TextureRegion>> regions = getRegions(id);
			int cType = Integer.parseInt(Frame.SANGUO[id][0][3].trim());
			int atkt = Integer.parseInt(Frame.SANGUO[id][0][1].trim());
			// Troops read their hit frames from columns 4 and 5 of the header row; heroes read
			// them from columns 6 and 7.
			if (spriteId > 23) {
				subHpFrame = Integer.parseInt(Frame.SANGUO[id][0][4].trim());
				subHpFrame2 = Integer.parseInt(Frame.SANGUO[id][0][5].trim());
			}else{
				subHpFrame = Integer.parseInt(Frame.SANGUO[id][0][6].trim());
				subHpFrame2 = Integer.parseInt(Frame.SANGUO[id][0][7].trim());
			}
			
			LogUtil.i("sub", subHpFrame+"    "+subHpFrame2);
			int fs = Integer.parseInt(Frame.SANGUO[id][1][6].trim());// 第一帧停顿帧数
			int afs = Integer.parseInt(Frame.SANGUO[id][5][6].trim());// 攻击时停顿帧数
			int sfs = Integer.parseInt(Frame.SANGUO[id][9][6].trim());// 死亡停顿帧数
			float cw = Float.parseFloat(Frame.SANGUO[id][1][3].trim());
			float ch = Float.parseFloat(Frame.SANGUO[id][1][4].trim());
			float dh = Float.parseFloat(Frame.SANGUO[id][1][5].trim());
			if (id >= 24) {
				if (isZhaDan(id)) {
					// A bomb is built off screen at outy and placed right after topMark. It
					// returns early, skipping the level font, the skill effect setup and gongShi.
					BaseMotion zhaDan = new BaseMotion("self" + id, regions,
							tempPath, outy, outy, BaseMotion.SPRITE_STATE[0],
							fs);
					int spriteId1 = spriteId + 1;
					zhaDan.initOther(cType, spriteId, spriteId1, zhaDan,
							spriteId1 + "", cw, ch, dh,lv);
					zhaDan.setState(0);
					zhaDan.initZhaDan();
					selfs.add(zhaDan);
					spriteLayer.addActorAfter(
							spriteLayer.findActor("topMark"), zhaDan);
					spriteLayer.addActorAfter(
							spriteLayer.findActor("topMark"), zhaDan.bomb);
					zhaDan.setSpriteValue(atk, atkR, atkSpd, value, time, cd,
							buyGold);
					assist.setLayer(spriteLayer, bgLayer.height, zhaDan);
					return zhaDan;
				} else {
					motion = new BaseMotion("self" + id, regions, dx, dy,
							BaseMotion.SPRITE_STATE[9], atkR, atkt, fs);
					int spriteId1 = spriteId + 1;// 下座标
					motion.initOther(cType, spriteId, spriteId1, motion,
							spriteId1 + "", cw, ch, dh,lv);// 必须写在前面，value时要用到
				}
				if (assist.isShuiGuan(mapName)) {
					if (assist.isShuiB(id)) {
						atk *= 2;
					}
				}
			} else {// 英雄
				int fs1 = Integer.parseInt(Frame.SANGUO[id][13][6].trim());// 第一个技能停顿帧数
				int fs2 = Integer.parseInt(Frame.SANGUO[id][14][6].trim());// 第2个技能停顿帧数
				motion = new HeroBaseMotion("self" + id, regions, dx, dy,
						BaseMotion.SPRITE_STATE[9], atkR, atkt, fs);
				int spriteId1 = spriteId + 1;// 下座标
				motion.initOther(cType, spriteId, spriteId1, motion,
						spriteId1 + "", cw, ch, dh,lv);// 必须写在前面，value时要用到
				motion.setFs12(fs1, fs2);
				LogUtil.i("sub", subHpFrame+"    "+atkR);
				((HeroBaseMotion) motion).initHeroSkill(id);
				((HeroBaseMotion) motion).initSkillEffect(id);
			}
			motion.setFrames(afs, sfs);
			motion.setState(1);
			setSkillEtSelf(motion);// 技能特效
			motion.setSubHpFrame(subHpFrame, subHpFrame2);
			
			if (assist.isShuiGuan(mapName)) {
				if (assist.isShuiB(id)) {
					atk *= 2;
				}
			}
			// gongShi scales the attack by level after any map bonus is applied.
			atk = assist.gongShi(atk, lv);
			motion.setSpriteValue(atk, atkR, atkSpd, value, time, cd, buyGold);
			motion.initFont();// 设置第一个index显示LEVEL
		} else {
			// 粮仓
			motion = getLiangcang(spriteId);
			motion.initFont();// 设置第一个index显示LEVEL
		}
		return motion;
	}

	/**
	 * 是否是炸弹
	 * 
	 * @param spriteId
	 * @return
	 */
	private boolean isZhaDan(int spriteId) {
		return spriteId == 37 || spriteId == 81 || spriteId == 59;
	}

	int subHpFrame,subHpFrame2;

	/**
	 * @param id
	 *            兵种的下标
	 */
	private HashMap<String, ArrayList<TextureRegion>> getRegions(int id) {
		TextureRegion value=null;
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> list;
		int lens = Frame.SANGUO[id].length;
		// Row 0 of a Frame.SANGUO entry holds header data, so animations start at row 1. Row k is
		// stored under SPRITE_STATE[k - 1].
		for (int k = 1; k < lens; k++) {
			list = new ArrayList<TextureRegion>();
			// Column 7 is the frame count and column 0 is the texture name. Columns 1 and 2 give
			// the frame width and height.
			int len = Integer.parseInt(Frame.SANGUO[id][k][7].trim());
			for (int j = 0; j < len; j++) {
				LogUtil.i("cd", "  "+k+"    " + id);
				String tName = Frame.SANGUO[id][k][0].trim();
				LogUtil.i("gmvw", tName);
				TextureRegion region = getTRAnimation(tName, id+"");
				int tw = Integer.parseInt(Frame.SANGUO[id][k][1].trim());
				int th = Integer.parseInt(Frame.SANGUO[id][k][2].trim());
				int sy = 0,xj=j;
				// tempk is the number of frames across one sheet row. When the count differs,
				// frames wrap onto later rows. With tw 80 on a 640 wide sheet, tempk is 8 and
				// frame 10 maps to row 1, column 2.
				int tempk=region.getRegionWidth() / tw;
				if(tempk!=len){
					if(j>=0&&j<tempk){
						sy=0;
					}else if(j>=tempk&&j<tempk*2){
						sy=1;
						xj=j%tempk;
					}else if(j>=tempk*2&&j<tempk*3){
						sy=2;
						xj=j%tempk;
					}else if(j>=tempk*3&&j<tempk*4){
						sy=3;
						xj=j%tempk;
					}else if(j>=tempk*4&&j<tempk*5){
						sy=4;
						xj=j%tempk;
					}else if(j>=tempk*5&&j<tempk*6){
						sy=5;
						xj=j%tempk;
					}
				}
				LogUtil.i("trap", sy+"     "+xj+"           "+j);
				LogUtil.e("trap", tw+"  "+th+"  "+tempk);
				// For these ids, frames past the limit are not cut again. value still holds the
				// last region taken, so that region repeats in the list.
				if (id == 1){// 只取前8帧
					if(j<8){
						value =getTRAnimation(tName, id+"", xj*tw, sy*th, tw, th);
					}
				}else if(id==5||id==12){// 只取前16帧
					if(j<16){
						value =getTRAnimation(tName, id+"", xj*tw, sy*th, tw, th);
					}
				}else if(id==20){// 只取前13帧
					if(j<13){
						value =getTRAnimation(tName, id+"", xj*tw, sy*th, tw, th);
					}
				}else{
					value =getTRAnimation(tName, id+"", xj*tw, sy*th, tw, th);
				}
				list.add(value);
			}
			regions.put(BaseMotion.SPRITE_STATE[(k - 1)], list);
		}
		return regions;
	}

}

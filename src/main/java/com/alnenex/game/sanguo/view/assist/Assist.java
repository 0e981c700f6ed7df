/*
 * Builds sprite animation frames and sprites from the string tables in Frame.SANGUO, the stat rows
 * in Value.VALUE and the barn rows in Et.BARN, scaling attack, blood and experience by level. It
 * also shows numbers with one digit sprite per place, tests circles, points and rectangles for
 * collision, and classifies sprite ids into groups. Depth ordering re-inserts actors into a CLayer
 * next to actors named "mark", "mark"+n or "topMark", using each sprite's foot y (y + originY -
 * deltaH). The list form of setLayer shares allSprite, mark, temp and tempMontion as scratch
 * state, so it should not run on two layers at once.
 */
package com.alnenex.game.sanguo.view.assist;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.utils.FileIO;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.Et;
import com.alnenex.game.sanguo.data.Frame;
import com.alnenex.game.sanguo.data.Value;
import com.alnenex.game.sanguo.info.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

public class Assist {
	/**
	 * Scratch copy of the sprite list that the list form of setLayer sorts in place by foot y.
	 * Only that method and swap use it.
	 */
	BaseMotion[] allSprite;
	private Frame Frame;
	/**
	 * Off-screen start coordinate given as both x and y to sprites that follow a path.
	 */
	private float out = -2000.0f;

	public Assist() {
		Frame = new Frame();

	}

	/**
	 * Returns one frame list per animation row k ≥ 1 of SANGUO[id], stored under
	 * SPRITE_STATE[k-1]. Column 0 names the sheet, columns 1 and 2 give the tile width and height,
	 * and column 7 gives the frame count.
	 */
	public HashMap<String, ArrayList<TextureRegion>> getRegions(int id) {
		// 未取到新帧时沿用上一帧
		TextureRegion value = null;
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		for (int k = 1, lens = Frame.SANGUO[id].length; k < lens; k++) {
			ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
			int len = Integer.parseInt(Frame.SANGUO[id][k][7].trim());
			for (int j = 0; j < len; j++) {
				String tName = Frame.SANGUO[id][k][0].trim();
				TextureRegion region = CLayer.getTRAnimation(tName, id + "");
				int tw = Integer.parseInt(Frame.SANGUO[id][k][1].trim());
				int th = Integer.parseInt(Frame.SANGUO[id][k][2].trim());
				int sy = 0;
				int xj = j;
				// Tiles per sheet row. If it differs from the frame count, frame j wraps to row j
				// / tempk and column j % tempk, for at most five rows. For example, a 400-wide
				// sheet with tw=100 gives tempk=4, so frame 5 reads x=100, y=th. From the sixth
				// row on, sy stays 0 and xj stays j.
				int tempk = region.getRegionWidth() / tw;
				if (tempk != len) {
					if (j >= 0 && j < tempk) {
						sy = 0;
					} else if (j >= tempk && j < (tempk * 2)) {
						sy = 1;
						xj = j % tempk;
					} else if (j >= (tempk * 2) && j < (tempk * 3)) {
						sy = 2;
						xj = j % tempk;
					} else if (j >= (tempk * 3) && j < (tempk * 4)) {
						sy = 3;
						xj = j % tempk;
					} else if (j >= (tempk * 4) && j < (tempk * 5)) {
						sy = 4;
						xj = j % tempk;
					}
				}
				// Ids 1, 5, 12 and 20 slice only their first 8, 16, 16 and 13 frames. Any later
				// index adds the last sliced region again, so the list still has len entries.
				if (id == 1) {
					if (j < 8) {
						value = CLayer.getTRAnimation(tName, id + "", xj * tw, sy * th, tw, th);
					}
				} else if (id == 5 || id == 12) {
					if (j < 16) {
						value = CLayer.getTRAnimation(tName, id + "", xj * tw, sy * th, tw, th);
					}
				} else if (id == 20) {
					if (j < 13) {
						value = CLayer.getTRAnimation(tName, id + "", xj * tw, sy * th, tw, th);
					}
				} else {
					value = CLayer.getTRAnimation(tName, id + "", xj * tw, sy * th, tw, th);
				}
				list.add(value);
			}
			regions.put(BaseMotion.SPRITE_STATE[k - 1], list);
		}
		return regions;
	}

	/**
	 * 根据精灵id查找Frame数组中是否有对应的精灵
	 * 
	 * @param id
	 *            精灵的唯一id;
	 * @return 找到时返回该id，否则返回0
	 */
	public int findSprite(int id) {
		// Holds the last row's id after the loop, only for the log line below. A match returns the
		// given id itself, not the row index, and the callers use that value directly as a row
		// index into Frame.SANGUO.
		int temp = 0;
		for (int i = 0; i < Frame.SANGUO.length; i++) {
			temp = Integer.parseInt(Frame.SANGUO[i][0][0].trim());
			if (Integer.parseInt(Frame.SANGUO[i][0][0].trim()) == id) {
				return id;
			}
		}
		LogUtil.d("size", temp + "");
		id = 0;
		return id;
	}

	/**
	 * 移动地图，并限制在屏幕范围内
	 * 
	 * @param dx
	 *            x方向偏移
	 * @param dy
	 *            y方向偏移
	 * @param gmLayer
	 *            地图
	 * @param sw
	 *            屏幕宽度
	 * @param sh
	 *            屏幕高度
	 * @param gw
	 *            地图宽度
	 * @param gh
	 *            地图高度
	 */
	public void moveMap(float dx, float dy, CLayer gmLayer, float sw, float sh, float gw, float gh) {

		// Each axis is clamped to [screen - map, 0], and the far-edge check runs second, so it
		// wins when the map is smaller than the screen. For example, sw=800, gw=1200, x=-300 and
		// dx=-200 give -500, then x+gw=700 ≤ 800, so x becomes -400.
		gmLayer.x += dx;
		gmLayer.y += dy;
		if (gmLayer.x >= 0) {
			gmLayer.x = 0;
		}
		if (gmLayer.y >= 0) {
			gmLayer.y = 0;
		}

		if (gmLayer.x + gw <= sw) {
			gmLayer.x = sw - gw;
		}

		if (gmLayer.y + gh <= sh) {
			gmLayer.y = sh - gh;
		}
	}

	/**
	 * 缩放地图
	 * 
	 * @param zoom
	 *            缩放增量
	 * @param gmLayer
	 *            地图
	 * @param gw
	 *            地图宽度
	 * @param gh
	 *            地图高度
	 */
	public void zoomMap(float zoom, CLayer gmLayer, float gw, float gh) {
		// The same increment goes to both axes, so the aspect ratio is kept. No lower bound is
		// applied to the scale.
		gmLayer.scaleX += zoom;
		gmLayer.scaleY += zoom;

		float scaledH = gmLayer.height * gmLayer.scaleY;
		float scaledW = gmLayer.width * gmLayer.scaleX;
	}

	/**
	 * 方法作用：开发者传进的总金币数是int类型，需要知道每位上对应的数值，才能在屏幕上显示； 参数：
	 * 
	 * @param num
	 *            代表总金币数；（1234,234）
	 * @param image
	 *            显示各位数字的图片
	 * @param uiLayer
	 *            代表ui层；
	 * @param timeImages
	 *            倒计时数字图片
	 */
	public void getPixBigNumber(int num, ArrayList<CSpriteMotion> image, CLayer uiLayer, ArrayList<CSpriteMotion> timeImages) {
		int i;
		// Every digit actor is taken off the layer first, so a number that gets shorter leaves no
		// stale digits behind. Only the first len sprites are added back below.
		if (image.size() != 0) {
			for (i = 0; i < image.size(); i++) {
				uiLayer.removeActor(image.get(i));
			}
		}
		if (num < 0) {
			num = 0;
		}
		String nums = num + "";
		// 倒计时数字不足两位时前补0
		if (image.equals(timeImages) && (num < 10 || num == 0)) {
			nums = "0" + nums;
		}
		int len = nums.length();
		int[] numArr = new int[len];
		// Digit i picks animation frame numArr[i] of image.get(i), so frames 0–9 must be the digit
		// glyphs. The list needs at least as many sprites as the number has digits.
		for (i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			uiLayer.addActor(image.get(i));
		}

	}

	/**
	 * 方法作用：开发者传进的总金币数是int类型，需要知道每位上对应的数值，才能在屏幕上显示； 参数：
	 * 
	 * @param num
	 *            代表总金币数；（1234,234）
	 * @param image
	 *            显示各位数字的图片
	 * @param uiTopLayer
	 *            代表ui层；
	 */
	private void getPixSmallNumber(int num, ArrayList<CSpriteMotion> image, CLayer uiTopLayer) {
		// Same as getPixBigNumber, but with no zero padding.
		int i;
		if (image.size() != 0) {
			for (i = 0; i < image.size(); i++) {
				uiTopLayer.removeActor(image.get(i));
			}
		}
		if (num < 0) {
			num = 0;
		}
		String nums = num + "";
		int len = nums.length();
		int[] numArr = new int[len];
		for (i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			uiTopLayer.addActor(image.get(i));
		}

	}

	/**
	 * 方法作用：设置精灵的显示位置； 参数：
	 * 
	 * @param num
	 *            显示在金币标签上或体力标签上的总金币数或体力值；（266823，123）
	 * @param image
	 *            显示在金币标签的总金币图片，或体力标签的体力图片；
	 * @param x
	 *            显示在金币标签上或体力标签上的总金币数或体力值的x坐标；
	 * @param y
	 *            显示在金币标签上或体力标签上的总金币数或体力值的y坐标；
	 * @param width
	 *            显示在金币标签的总金币图片，或体力标签的体力图片的宽度；
	 */
	public void setGrade(int num, ArrayList<CSpriteMotion> image, float x, float y, float width, ArrayList<CSpriteMotion> timeImages,
			ArrayList<CSpriteMotion> allTimeImages, CLayer uiLayer) {
		// The digits are refreshed unless image equals both countdown lists. The position pass
		// below runs in every case.
		if (!image.equals(timeImages) || !image.equals(allTimeImages)) {

			getPixBigNumber(num, image, uiLayer, timeImages);
		}
		int len = image.size();
		for (int i = 0; i < len; i++) {
			LogUtil.i("i", " >>>>>>>>" + i);
			// Every branch places the first digit at x + width. Each later digit sits its own
			// width to the right of the one before, and y is lowered by each sprite's originY.
			if (i == 0) {
				if (image.equals(allTimeImages)) {
					image.get(i).x = x + width;

				} else if (image.equals(timeImages)) {
					if (num < 10) {
						image.get(i).x = (x + width);
					} else {
						image.get(i).x = (x + width);
					}

				} else {
					image.get(i).x = (x + width);
				}

			} else {
				image.get(i).x = image.get(i - 1).x + image.get(i).width;
			}
			image.get(i).y = y - image.get(i).originY;
		}
	}

	/**
	 * 方法作用：设置精灵的显示位置； 参数：
	 * 
	 * @param num
	 *            显示在金币标签上或体力标签上的总金币数或体力值；（266823，123）
	 * @param image
	 *            显示在金币标签的总金币图片，或体力标签的体力图片；
	 * @param x
	 *            显示在金币标签上或体力标签上的总金币数或体力值的x坐标；
	 * @param y
	 *            显示在金币标签上或体力标签上的总金币数或体力值的y坐标；
	 * @param width
	 *            显示在金币标签的总金币图片，或体力标签的体力图片的宽度；
	 */
	public void setNum(int num, ArrayList<CSpriteMotion> image, float x, float y, float width, CLayer uiTopLayer) {
		// The first digit is shifted right by how many digits are missing from three, so shorter
		// numbers line up to the right. With width=20 and digit width 10, num=42 gives x+25 and
		// x+35. For 1000 and above, the first digit's x is left as it was.
		getPixSmallNumber(num, image, uiTopLayer);
		int len = image.size();
		for (int i = 0; i < len; i++) {
			if (i == 0) {
				if (num > 99 && num < 1000) {
					image.get(i).x = x + width;
				} else if (num > 9 && num < 100) {
					image.get(i).x = x + width + image.get(i).width / 2.0f;
				} else if (num >= 0 && num < 10) {
					image.get(i).x = x + width + image.get(i).width;
				}
			} else {
				image.get(i).x = image.get(i - 1).x + image.get(i).width;
			}
			image.get(i).y = y;
		}
	}

	Actor mark = null;
	Actor mark1 = null;
	Actor temp = null;

	/**
	 * Takes every sprite off the layer and sorts them by foot y with adjacent swaps (ascending,
	 * ties swapped). It then adds them back next to "mark", and the SPRITECHENGLOU sprites go
	 * right after "mark" at the end.
	 */
	public void setLayer(CLayer layer, List<BaseMotion> allSprites) {
		// Cleared here because the list collects SPRITECHENGLOU sprites only for this call.
		tempMontion.clear();
		mark = layer.findActor("mark");
		int len = allSprites.size();
		allSprite = new BaseMotion[len];

		for (int i = 0; i < len; i++) {
			allSprite[i] = allSprites.get(i);
			layer.removeActor(allSprites.get(i));
		}

		for (int i = 1; i < len; i++) {
			for (int j = i; j > 0; j--) {
				float y1 = (allSprite[j].y + allSprite[j].originY) - allSprite[j].deltaH;
				float y2 = (allSprite[j - 1].y + allSprite[j - 1].originY) - allSprite[j - 1].deltaH;
				if (y1 <= y2) {
					swap(j);
				}
			}

		}
		// Walking from the largest foot y down, each sprite is placed after the last one added, so
		// lower sprites draw on top. The first one goes in front of "mark".
		BaseMotion last = null;
		for (int i = len - 1; i >= 0; i--) {
			if (i == len - 1) {
				layer.addActorBefore(mark, allSprite[i]);
				last = allSprite[i];
			} else if (allSprite[i].newName == FileIO.SPRITECHENGLOU) {
				tempMontion.add(allSprite[i]);
			} else {
				layer.addActorAfter(last, allSprite[i]);
				last = allSprite[i];
			}

			// The loop runs downward, so temp ends up as the lowest-index sprite whose sell is
			// visible. That sprite is moved to the end of the layer below.
			if (allSprite[i].sell != null) {
				if (allSprite[i].sell.visible) {
					temp = allSprite[i];
				}
			}
		}

		if (temp != null) {
			layer.removeActor(temp);
			layer.addActor(temp);
			temp = null;
		}
		if (tempMontion.size() > 0) {
			for (int i = 0; i < tempMontion.size(); i++) {
				layer.addActorAfter(mark, tempMontion.get(i));
			}
		}

	}

	/**
	 * Exchanges entries i and i-1 of allSprite. Callers need 1 ≤ i < allSprite.length.
	 */
	private void swap(int i) {
		BaseMotion motion = allSprite[i];
		allSprite[i] = allSprite[i - 1];
		allSprite[i - 1] = motion;
	}

	/**
	 * 加载精灵
	 * 
	 * @param spriteId
	 *            精灵编号
	 * @param name
	 *            精灵名字
	 * @param level
	 *            等级
	 * @param mapName
	 *            地图名
	 */
	public BaseMotion createSprite(int spriteId, String name, int level, String mapName) {
		// Ids below 90 are units and heroes. Ids 90 and above are barns, built by getLiangcang.
		BaseMotion bm;
		if (spriteId < 90) {
			int id = findSprite(spriteId);
			int vid = findValue(spriteId);
			// Value columns used: 1 attack, 2 range, 3 speed, 5 blood, 6 gold, 8 morale, 9 soul,
			// 10 experience. Row 12, present only when the entry has 13 rows, holds an extra value
			// and an optional time.
			int atk = (int) Value.VALUE[vid][1][0];
			int atkR = (int) Value.VALUE[vid][2][0];
			float atkSpd = Value.VALUE[vid][3][0];
			int morale = (int) Value.VALUE[vid][8][0];// 士气恢复
			int blood = (int) Value.VALUE[vid][5][0];
			int empiricalvalue = (int) Value.VALUE[vid][10][0];// 经验值
			int gold = (int) Value.VALUE[vid][6][0];
			float soul = Value.VALUE[vid][9][0];
			float value = 0;
			int time = 0;

			if (Value.VALUE[vid].length == 13) {
				if (Value.VALUE[vid][12].length <= 1) {
					value = Value.VALUE[vid][12][0];
				} else {
					value = Value.VALUE[vid][12][0];
					time = (int) Value.VALUE[vid][12][1];
				}

			}

			HashMap<String, ArrayList<TextureRegion>> regions = getRegions(id);

			int cType = Integer.parseInt(Frame.SANGUO[id][0][3].trim());
			int atkt = Integer.parseInt(Frame.SANGUO[id][0][1].trim());

			// The default, attack and second frame rates come from column 6 of animation rows 1, 5
			// and 9. The collision width, height and deltaH come from row 1.
			int fs = Integer.parseInt(Frame.SANGUO[id][1][6].trim());
			int afs = Integer.parseInt(Frame.SANGUO[id][5][6].trim());
			int sfs = Integer.parseInt(Frame.SANGUO[id][9][6].trim());

			float cw = Float.parseFloat(Frame.SANGUO[id][1][3].trim());
			float ch = Float.parseFloat(Frame.SANGUO[id][1][4].trim());
			float dh = Float.parseFloat(Frame.SANGUO[id][1][5].trim());

			// The attack is doubled before level scaling, so atk 10 at level 3 becomes 20 × 2.5 =
			// 50.
			if (id >= 24) {
				bm = new BaseMotion(name + id, regions, BaseMotion.SPRITE_STATE[9], fs);
				if (isShuiGuan(mapName) && isShuiB(id)) {
					atk = atk * 2;
				}
			} else {
				// Rows 13 and 14 exist only for ids below 24. They hold the two extra frame rates
				// a hero needs.
				int fs1 = Integer.parseInt(Frame.SANGUO[id][13][6].trim());
				int fs2 = Integer.parseInt(Frame.SANGUO[id][14][6].trim());
				bm = new HeroBaseMotion(name + id, regions, BaseMotion.SPRITE_STATE[9], fs);
				((HeroBaseMotion) bm).setFs12(fs1, fs2);

			}
			bm.initOther(cType, spriteId, spriteId + 1, (spriteId + 1) + "", cw, ch, dh, atkR, atkt, level);

			bm.setState(1);
			bm.initRange(id, bm);
			bm.setFrames(afs, sfs);

			LogUtil.e("vs", " atk  " + atk + "     empiricalvalue  " + empiricalvalue + "  " + name + "   " + level + "  id" + id + " blood:"
					+ blood + "   " + bm.name);
			// Only attack, experience and blood are scaled by level. Range, speed, gold, morale
			// and soul keep their table values.
			atk = gongShi(atk, level);
			empiricalvalue = gongShi(empiricalvalue, level);
			blood = gongShi(blood, level);
			LogUtil.w("vs", " atk  " + atk + "     empiricalvalue  " + empiricalvalue + "  blood " + blood);
			bm.setSpriteValue(atk, atkR, atkSpd, blood, soul, gold, morale, empiricalvalue, value, time);

		} else {
			bm = getLiangcang(spriteId);
		}
		return bm;

	}

	/**
	 * 加载沿路径移动的精灵
	 */
	public BaseMotion createSprite(int spriteId, String name, List<Point> path, int level) {
		// Returns null for ids 90 and above. The sprite starts at (out, out) and gets its position
		// from path.
		BaseMotion bm = null;
		if (spriteId < 90) {
			int id = findSprite(spriteId);

			HashMap<String, ArrayList<TextureRegion>> regions = getRegions(id);

			int cType = Integer.parseInt(Frame.SANGUO[id][0][3].trim());
			int afs = Integer.parseInt(Frame.SANGUO[id][0][2].trim());
			int sfs = Integer.parseInt(Frame.SANGUO[id][0][1].trim());
			int fs = Integer.parseInt(Frame.SANGUO[id][1][6].trim());
			float cw = Float.parseFloat(Frame.SANGUO[id][1][3].trim());
			float ch = Float.parseFloat(Frame.SANGUO[id][1][4].trim());
			float dh = Float.parseFloat(Frame.SANGUO[id][1][5].trim());

			bm = new BaseMotion(name + id, regions, path, out, out, BaseMotion.SPRITE_STATE[9], fs);
			bm.initOther(id, id, cw, ch, dh, level);
			bm.initRange(id, bm);

		}

		return bm;
	}

	/**
	 * Ids 90, 91 and 92 use Et.BARN rows 2, 1 and 0. Columns used: 0 sheet, 1 and 2 frame size, 4
	 * deltaH, 5 frame rate, 6 frame count. The index also makes the sprite name unique.
	 */
	private BaseMotion getLiangcang(int id) {
		BaseMotion lcang = null;
		switch (id) {
		case 90:// 蜀国
			int len3 = Integer.parseInt(Et.BARN[2][6].trim());
			String etName3 = Et.BARN[2][0].trim();
			int etW3 = Integer.parseInt(Et.BARN[2][1].trim());
			int etH3 = Integer.parseInt(Et.BARN[2][2].trim());
			int fs3 = Integer.parseInt(Et.BARN[2][5].trim());
			int dh3 = Integer.parseInt(Et.BARN[2][4].trim());
			String nameKey3 = "shuliangcang";
			lcang = getBM(len3, etName3, etW3, etH3, 3, nameKey3, fs3);
			LogUtil.i("id", "444444444444444444444444444444");
			lcang.deltaH = dh3;
			break;
		case 91:// 魏国
			int len2 = Integer.parseInt(Et.BARN[1][6].trim());
			String etName2 = Et.BARN[1][0].trim();
			int etW2 = Integer.parseInt(Et.BARN[1][1].trim());
			int etH2 = Integer.parseInt(Et.BARN[1][2].trim());
			int fs2 = Integer.parseInt(Et.BARN[1][5].trim());
			int dh2 = Integer.parseInt(Et.BARN[1][4].trim());
			String nameKey2 = "weiliangcang";
			lcang = getBM(len2, etName2, etW2, etH2, 2, nameKey2, fs2);
			lcang.deltaH = dh2;
			break;
		case 92:// 吴国
			int len1 = Integer.parseInt(Et.BARN[0][6].trim());
			String etName1 = Et.BARN[0][0].trim();
			int etW1 = Integer.parseInt(Et.BARN[0][1].trim());
			int etH1 = Integer.parseInt(Et.BARN[0][2].trim());
			int fs1 = Integer.parseInt(Et.BARN[0][5].trim());
			int dh1 = Integer.parseInt(Et.BARN[0][4].trim());
			String nameKey1 = "shuliangcang";

			lcang = getBM(len1, etName1, etW1, etH1, 1, nameKey1, fs1);
			lcang.deltaH = dh1;
			break;
		default:
			break;
		}
		// Runs for every case, so an id outside 90–92 reaches it with lcang still null.
		lcang.setLCang(id);
		lcang.initSellAndRang(lcang, 80);
		lcang.initGoldAni();

		return lcang;
	}

	/**
	 * Slices len frames of size etW×etH from a single horizontal strip at y=0. The frames are
	 * stored under nameKey, which is also the starting state.
	 */
	private BaseMotion getBM(int len, String etName, float etW, float etH, int index, String nameKey, int fs) {
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		for (int j = 0; j < len; j++) {
			TextureRegion value = null;
			// Sheets whose name contains "liangcang" come from the effect atlas. Others come from
			// the animation atlas under the key "ceshi".
			if (etName.contains("liangcang")) {
				value = CLayer.getTREffect(etName, (int) (j * etW), 0, (int) etW, (int) etH);
			} else {
				value = CLayer.getTRAnimation(etName, "ceshi", (int) (j * etW), 0, (int) etW, (int) etH);
			}
			list.add(value);
		}
		regions.put(nameKey, list);

		return new BaseMotion(nameKey + index, regions, nameKey, fs);
	}

	/**
	 * 检测两个圆形之间的碰撞算法
	 * 
	 * @param x1
	 *            为第一个圆形的 圆心位置 x坐标
	 * @param y1
	 *            为第一个圆形的 圆心位置 y坐标
	 * @param r1
	 *            为第一个圆形的 半径的长度
	 * @param x2
	 *            为第二个圆形的 圆心位置 x坐标
	 * @param y2
	 *            为第二个圆形的 圆心位置 y坐标
	 * @param r2
	 *            为第二个圆形的 半径的长度
	 * @return boolean 是否碰撞
	 */

	public boolean collideC2C(float x1, float y1, float r1, float x2, float y2, float r2) {
		// Touching counts as a hit. For example, (0,0,r=1) and (3,4,r=4) are 5 apart, and 5 ≤ 5,
		// so the result is true.
		float cx = x1 - x2;
		float cy = y1 - y2;
		float sum = cx * cx + cy * cy;
		sum = (float) Math.sqrt(sum);
		float rsum = r1 + r2;
		return sum <= rsum;
	}

	/**
	 * 检测攻击范围与碰撞矩形是否碰撞
	 * 
	 * @param b1
	 *            攻击方，使用其上下左右四个攻击矩形
	 * @param b2
	 *            被检测的精灵，使用其中心点
	 * @return 是否碰撞
	 */
	public boolean collideR2C(BaseMotion b1, BaseMotion b2) {
		// b2 is tested as one point, its foot (x + originX, y + originY - deltaH). Each of b1's
		// four attack rectangles, which must be Effect instances, is stretched by a quarter of
		// b2's size on the side away from b1: height plus ch/4 upward, cw/4 downward, and cw/4
		// sideways.
		float b2cx = b2.x + b2.originX;

		float b2cy = b2.y + b2.originY -b2.deltaH;

		float x = ((Effect) b1.arcup).x;
		float y = ((Effect) b1.arcup).y;
		float width = ((Effect) b1.arcup).width;
		float height = ((Effect) b1.arcup).height;

		boolean up = collideP2S(b2cx, b2cy, x, y, width, height + b2.ch / 4.0f);

		float x1 = ((Effect) b1.arcdown).x;
		float downY = ((Effect) b1.arcdown).y - b2.cw / 4.0f;
		float width1 = ((Effect) b1.arcdown).width;
		float height1 = ((Effect) b1.arcdown).height;
		boolean down = collideP2S(b2cx, b2cy, x1, downY, width1, height1 + b2.cw / 4.0f);

		float leftX = ((Effect) b1.arcleft).x - b2.cw / 4.0f;
		float y1 = ((Effect) b1.arcleft).y;
		float width2 = ((Effect) b1.arcleft).width;
		boolean left = collideP2S(b2cx, b2cy, leftX, y1, width2 + b2.cw / 4.0f, ((Effect) b1.arcleft).height);

		float x2 = ((Effect) b1.arcright).x;
		float y2 = ((Effect) b1.arcright).y;
		float width3 = ((Effect) b1.arcright).width;
		boolean right = collideP2S(b2cx, b2cy, x2, y2, width3 + b2.cw / 4.0f, ((Effect) b1.arcright).height);

		return up || left || right || down;
	}

	/**
	 * 检测任意点与矩形是否碰撞
	 * 
	 * @param px
	 *            点(x,y)
	 * @param py
	 *            点(x,y)
	 * @param sx
	 *            左上角(x,y)
	 * @param sy
	 *            左上角(x,y)
	 * @param sw
	 *            矩形宽度
	 * @param sh
	 *            矩形高度
	 * @return
	 */
	public boolean collideP2S(float px, float py, float sx, float sy, float sw, float sh) {

		// Only the rectangle edges are truncated toward zero, not the point, and the edges are
		// inclusive. For example, sx=1.7 and sw=2.6 give the range 1..4, so px=4 hits.
		int ax = (int) sx;
		int aX = (int) (sx + sw);
		int ay = (int) sy;
		int aY = (int) (sy + sh);
		if (!((px > aX) || (px < ax) || (py > aY) || (py < ay))) {
			return true;

		} else {
			return false;
		}
	}

	/**
	 * Milliseconds per frame for state 0 (frames), 1 (sframes) or 2 (aframes), using integer
	 * division, so 10 fps gives 100. Any other state returns -1, and a zero frame count throws
	 * ArithmeticException.
	 */
	public int getNowFrames(BaseMotion bm) 
	{
		int frame = -1;
		switch (bm.getState()) {
		case 0:
			frame = 1000 / bm.frames;	
			break;
		case 1:
			frame = 1000 / bm.sframes;
			break;
		case 2:
			frame = (1000 / bm.aframes);
			break;
		}

		return frame;
	}

	public boolean isNvBing(int spriteId) {

		return spriteId == 45 || spriteId == 67 || spriteId == 89;
	}

	/**
	 * Sprite id 45 has three attack lights, and any one of them visible counts. Every other id
	 * checks only atkLight.
	 */
	public boolean getAtklightVisble(BaseMotion bm) {
		if (!isShu_feiNv(bm.spriteId)) {
			if (bm.atkLight.visible)
				return true;
		} else {
			if (bm.atkLight.visible || bm.atkLight1.visible || bm.atkLight2.visible)
				return true;
		}

		return false;
	}

	/**
	 * True only when every relevant light's lLen is exactly 0.0.
	 */
	public boolean getAtklightLen(BaseMotion bm) {

		if (!isShu_feiNv(bm.spriteId)) {
			if (bm.atkLight.lLen == 0.0f)
				return true;
		} else {
			if (bm.atkLight.lLen == 0.0f && bm.atkLight1.lLen == 0.0f && bm.atkLight2.lLen == 0.0f)
				return true;
		}

		return false;
	}

	public boolean isShu_feiNv(int id) {
		return id == 45;
	}

	/**
	 * Returns the index of the first Value.VALUE row whose [0][0] matches, or -1. Ids 46–65 match
	 * id-22 and ids 68–87 match id-44, so 50 looks for 28 and 70 looks for 26. Ids up to 45, plus
	 * 66, 67, 88 and 89, match themselves, and ids 90 and above match nothing.
	 */
	public int findValue(int id) {
		int temp = -1;

		for (int i = 0; i < Value.VALUE.length; i++) {
			if (id > 45 && id != 67 && id != 89 && id != 66 && id != 88) {
				if (id < 66 && id >= 46) {
					if ((int) Value.VALUE[i][0][0] == id - 22) {
						temp = i;
						return temp;
					}
				} else if (id < 88 && id >= 68 && (int) Value.VALUE[i][0][0] == id - 44) {
					temp = i;
					return temp;
				}
			} else if ((int) Value.VALUE[i][0][0] == id) {
				temp = i;
				return temp;
			}

		}
		return temp;
	}

	public boolean isBiSha(int id) {
		return id == 1 || id == 2 || id == 5 || id == 6 || id == 12 || id == 13 || id == 14 || id == 19 || id == 20;
	}

	public boolean isBeiBong(int id) {
		return id == 1 || id == 8 || id == 13 || id == 14 || id == 16 || id == 23;
	}

	public int getRandomNum() {
		// A new Random on each call. The result is 0–99 inclusive.
		Random r = new Random();
		int m = r.nextInt(100);
		LogUtil.i("taban", m + "");
		return m;
	}

	/**
	 * Like most of the unit checks below, this lists one base id plus that id +22 and +44, the
	 * offsets findValue uses to share one stat row.
	 */
	public boolean isChuiB(int id) {
		return id == 42 || id == 86 || id == 64;
	}

	public boolean isXiangB(int id) {
		return id == 36 || id == 80 || id == 58;
	}

	public boolean isJuLiB(int id) {
		return id == 88;
	}

	public boolean isWuDangB(int id) {
		return id == 44;
	}

	public boolean isDunB(int id) {
		return id == 24 || id == 68 || id == 46;
	}

	public boolean isHuoJian(int id) {
		return id == 29 || id == 73 || id == 51;
	}

	public boolean isGongJB(int id) {
		return id == 27 || id == 71 || id == 49;
	}

	public boolean isTengJB(int id) {
		return id == 32 || id == 76 || id == 54;
	}

	public boolean isQiB(int id) {
		return id == 34 || id == 78 || id == 56;
	}

	public boolean isQiangB(int id) {
		return id == 38 || id == 82 || id == 60;
	}

	public boolean isLGZ(int id) {
		return id == 0 || id == 2 || id == 1;
	}

	public boolean isYS(int id) {
		return id == 0 || id == 5 || id == 8 || id == 14 || id == 16 || id == 19;
	}

	public boolean isFQ(int id) {
		return id == 6 || id == 5 || id == 23 || id == 19;
	}

	/**
	 * Levels ≤ 1 leave the value as is. Otherwise it is multiplied by level/2 + 1 and truncated,
	 * so 100 at level 2 gives 200 and at level 3 gives 250.
	 */
	public int gongShi(int initValue, int level) {
		int result;
		if (level <= 1) {
			result = initValue;
		} else {
			result = (int) (initValue * (level / 2.0f + 1f));
		}
		return result;
	}

	/**
	 * 方法作用：ncp攻占主城后血量转换 参数：
	 * 
	 * @param blood
	 *            ncp初始血量；
	 * @param city
	 *            ncp所攻占主城城池名字；
	 * @param wave
	 *            ncp所攻占主城城池拿下的次数；
	 */
	public int zhuanHuan(int blood, String city, int wave) {
		// Table keys start at 1, so the wave count is shifted by one. If the city or the key is
		// missing, blood is returned unchanged. With a factor of 1.5, blood 100 becomes 150.
		wave = wave + 1;
		Hashtable<Integer, Float> temp = Constant.bloodZhuanhuan.get(city);
		LogUtil.e("[show]", "temp: " + temp);
		if (temp != null && temp.containsKey(wave)) {
			float n = temp.get(wave);
			int result = (int) (blood * n);
			blood = result;
		}
		return blood;
	}

	/**
	 * 判断地图是否为水上关卡
	 * 
	 * @param mapName
	 * @return
	 */
	public boolean isShuiGuan(String mapName) {
		if (mapName.equals("fucheng") || mapName.equals("chibi") || mapName.equals("ruxukou") || mapName.equals("hefei") || mapName.equals("huaiyin") || mapName.equals("xiangyang")) {
			return true;
		}
		return false;
	}

	public boolean isShuiB(int id) {
		return id == 25 || id == 69 || id == 47;
	}

	/**
	 * 根据精灵的y坐标把精灵插入到对应的mark之前
	 * 
	 * @param sprite
	 * @param layer
	 * @param h
	 */
	public void setLayer(BaseMotion sprite, CLayer layer, float h) {
		// Uses raw y, not foot y, and matches the band i < y ≤ i+1. Band i maps to "mark"+(h-i-1),
		// so with h=10 and y=3.5 the sprite goes before mark6. SPRITECHENGLOU sprites always go
		// before "mark"+(h-1), and the sprite is not removed first.
		for (int i = 0; i < (int) h; i++) {
			if (sprite.y > i && sprite.y <= (i + 1.0f)) {
				if (sprite.newName == FileIO.SPRITECHENGLOU) {
					layer.addActorBefore(layer.findActor("mark" + ((int) h - 1)), sprite);
				} else {
					layer.addActorBefore(layer.findActor("mark" + ((int) h - i - 1)), sprite);
				}
			}
		}

	}

	public void setRunLayer(CLayer layer, float h, BaseMotion sprite) {

		// Sprites with id 24 or above, or whose sell is hidden, are depth-sorted by foot y. If
		// foot y falls outside (0, h], the sprite stays off the layer. Any other sprite goes right
		// after "topMark".
		if (sprite.spriteId >= 24 || !sprite.sell.visible) {
			layer.removeActor(sprite);
			float y = (float) ((sprite.y + sprite.originY) - sprite.deltaH);
			for (int i = 0; i < (int) h; i++) {
				if (y > i && y <= (i + 1.0f)) {
					layer.addActorBefore(layer.findActor("mark" + ((int) h - i - 1)), sprite);
					break;
				}
			}
		} else {
			layer.removeActor(sprite);
			layer.addActorAfter(layer.findActor("topMark"), sprite);
		}
	}

	/**
	 * Same band-to-mark mapping as setRunLayer. Values at or below 0, or above h, leave the sprite
	 * removed.
	 */
	public void setLayer(CLayer layer, float h, BaseMotion sprite) {
		layer.removeActor(sprite);
		float y = (float) ((sprite.y + sprite.originY) - sprite.deltaH);
		for (int i = 0; i < (int) h; i++) {
			if (y > i && y <= (i + 1.0f)) {
				layer.addActorBefore(layer.findActor("mark" + ((int) h - i - 1)), sprite);
				break;
			}
		}
	}

	/**
	 * Inserts after the band's mark instead of before it, for barn sprites.
	 */
	public void setLayerLC(CLayer layer, float h, BaseMotion sprite) {
		layer.removeActor(sprite);
		float y = (float) ((sprite.y + sprite.originY) - sprite.deltaH);
		for (int i = 0; i < (int) h; i++) {
			if (y > i && y <= (i + 1.0f)) {
				layer.addActorAfter(layer.findActor("mark" + ((int) h - i - 1)), sprite);
				break;
			}
		}
	}

	/**
	 * The same after-mark placement, for Effect actors.
	 */
	public void setLayer(CLayer layer, float h, Effect sprite) {

		layer.removeActor(sprite);
		float y = (float) ((sprite.y + sprite.originY) - sprite.deltaH);
		for (int i = 0; i < (int) h; i++) {
			if (y > i && y <= (i + 1.0f)) {
				layer.addActorAfter(layer.findActor("mark" + ((int) h - i - 1)), sprite);
				break;

			}
		}
	}

	/**
	 * Holds the SPRITECHENGLOU sprites put aside by the list form of setLayer, which reads and
	 * refills it.
	 */
	List<BaseMotion> tempMontion = new ArrayList<BaseMotion>();

	/**
	 * Returns the entry with the largest path id, and with >= a later entry wins a tie. An empty
	 * list throws on the final get(0).
	 */
	public BaseMotion findMaxPathId(List<BaseMotion> hinder) {
		int id = 0;
		int len = hinder.size();
		int v = 0;
		if (len > 0) {
			id = hinder.get(0).getPathID();
		}
		for (int i = 0; i < hinder.size(); i++) {
			if (hinder.get(i).getPathID() >= id) {
				id = hinder.get(i).getPathID();
				v = i;
			}
		}

		return hinder.get(v);
	}
}

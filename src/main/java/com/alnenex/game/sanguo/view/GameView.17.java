package com.alnenex.game.sanguo.view;

import android.os.Vibrator;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.data.MapTile;
import com.alnenex.game.sanguo.info.GameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameView extends CLayer {

	/**
	 * Tile size in pixels, used to turn sprite positions into map rows and columns.
	 */
	public static int tileH = 40;
	public static int tileW = 40;
	private CLayer spriteLayer;
	private long nowTime;
	/**
	 * Last gold value drawn, compared with gold to decide whether to redraw.
	 */
	private int goldIsChange = 0;
	private int bloodIsChange = 0;

	private Vibrator vibrator;

	private CLayer uiLayer;
	private CLayer uiTopLayer;
	private CLayer specialLayer;
	/**
	 * Starts at -1 so it never equals a wave number on the first draw.
	 */
	private int coveyChange = -1;
	private int nowBatch = 0;

	private List<BaseMotion> selfs = new ArrayList<BaseMotion>();

	private List<BaseMotion> temp = new ArrayList<BaseMotion>();

	// 第几波
	private int batch = 10;
	private int gold = 3000;
	private int blood = 60;
	private ArrayList<CSpriteMotion> coveyImages = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> coveyRedImages = new ArrayList<CSpriteMotion>();
	private Image coveyXieGang = null;
	private ArrayList<CSpriteMotion> coveyAll = new ArrayList<CSpriteMotion>();
	private ArrayList<CSpriteMotion> allCoveyImages = new ArrayList<CSpriteMotion>();

	private int[] btnID;
	public List<GameInfo> gameList;
	private String[] enemyID;

	public boolean stop = false;
	private boolean shakeFlag = false;

	private long curTime = System.currentTimeMillis();
	private long curTime2 = System.currentTimeMillis();
	private float curY = 0;
	private BaseMotion lastBm = null;

	public CLayer gmLayer;

	private boolean isclickGold = false;
	private boolean tempFlag = false;

	String nation;



	/**
	 * spriteId below 24 marks a HeroBaseMotion. Removal is deferred through markToRemove, and the
	 * skill image lists must not be null.
	 */
	private void removeSkill(BaseMotion lastBm) {
		if (lastBm.spriteId < 24) {
			if (((HeroBaseMotion) lastBm).firstSkillBtn != null) {
				removeSprite(((HeroBaseMotion) lastBm).firstSkillBtn);
				removeSprite(((HeroBaseMotion) lastBm).cd1);
				for (int i = 0; i < ((HeroBaseMotion) lastBm).skill1Img.size(); i++) {
					removeSprite(((HeroBaseMotion) lastBm).skill1Img.get(i));
				}
			}
			if (((HeroBaseMotion) lastBm).secondSkillBtn != null) {
				removeSprite(((HeroBaseMotion) lastBm).secondSkillBtn);
				removeSprite(((HeroBaseMotion) lastBm).cd2);
				if (((HeroBaseMotion) lastBm).skillEffect != null) {
					for (int i = 0; i < ((HeroBaseMotion) lastBm).skillEffect.length; i++) {
						removeSprite(((HeroBaseMotion) lastBm).skillEffect[i]);
					}
				}
				for (int i = 0; i < ((HeroBaseMotion) lastBm).skill2Img.size(); i++) {
					removeSprite(((HeroBaseMotion) lastBm).skill2Img.get(i));
				}
				if (((HeroBaseMotion) lastBm).skillEt != null) {
					removeSprite(((HeroBaseMotion) lastBm).skillEt);
				}
			}
		}
	}

	/**
	 * A null actor is ignored, so buttons that were never created can be passed in.
	 */
	private void removeSprite(Actor cd1) {
		if (cd1 != null) {
			cd1.markToRemove(true);
		}
	}

	private void removeBmToSelf() {
		for (int i = 0; i < selfs.size(); i++) {
			if (selfs.get(i).equals(lastBm)) {

				selfs.remove(i);
			}
		}

	}

	/**
	 * Removes every sprite first, so a number that got shorter leaves no stale digit on screen.
	 */
	private void getPixBigNumber(int num, ArrayList<CSpriteMotion> image) {
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				uiLayer.removeActor(image.get(i));
			}
		}
		// Negative values are drawn as 0. Coveys are padded to two digits, so 7 shows frames 0 and
		// 7. image must hold at least as many sprites as there are digits.
		if (num < 0)
			num = 0;
		String nums = num + "";
		if (image.equals(coveyImages)) {
			if (num < 10) {
				nums = "0" + nums;
			}
		} else if (image.equals(coveyRedImages)) {
			if (num < 10) {
				nums = "0" + nums;
			}
		}
		int len = nums.length();
		int[] numArr = new int[len];
		for (int i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			uiLayer.addActor(image.get(i));
		}
	}

	private void getCoveyPixBigNumber(int num, ArrayList<CSpriteMotion> image) {
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				uiLayer.removeActor(image.get(i));
			}
		}
		if (num < 0)
			num = 0;
		String nums = num + "";
		if (image.equals(coveyRedImages)) {
			if (num < 10) {
				nums = "0" + nums;
			}
		}
		int len = nums.length();
		final int[] numArr = new int[len];
		for (int i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			uiLayer.addActor(image.get(i));
			// Pulses only when the wave differs from the last one drawn; coveyChange starts at -1,
			// so the first draw always pulses. Line 205 records the wave so that later redraws
			// stay still.
			if (coveyChange != nowBatch || coveyChange == batch - 1) {
				LogUtil.e("covey", "=size= " + image.size());
				final CSpriteMotion tempImage = image.get(i);
				tempImage.action(ScaleTo.$(1.33f, 1.33f, 0.2f)
						.setCompletionListener(new OnActionCompleted() {

							@Override
							public void completed(Action arg0) {
								tempImage.action(ScaleTo.$(1, 1, 0.1f));
							}
						}));
				// Indexes coveyAll by digit position, so setGrade must have filled it from
				// allCoveyImages first, and coveyXieGang must be set.
				final CSpriteMotion tempImage2 = coveyAll.get(i);
				tempImage2.action(ScaleTo.$(1.33f, 1.33f, 0.2f)
						.setCompletionListener(new OnActionCompleted() {

							@Override
							public void completed(Action arg0) {
								LogUtil.e("covey", "===1===");
								tempImage2.action(ScaleTo.$(1, 1, 0.1f));
							}
						}));
				final Image tempImage3 = coveyXieGang;
				tempImage3.action(ScaleTo.$(1.33f, 1.33f, 0.2f)
						.setCompletionListener(new OnActionCompleted() {

							@Override
							public void completed(Action arg0) {
								LogUtil.e("covey", "===2===");
								tempImage3.action(ScaleTo.$(1, 1, 0.1f));
							}
						}));
				if (coveyChange == batch - 1) {
					nowBatch = batch;
				}
			}
		}
		coveyChange = nowBatch;
	}

	private void getBloodPixBigNumber(int num, ArrayList<CSpriteMotion> image) {
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				uiLayer.removeActor(image.get(i));
			}
		}
		if (num < 0)
			num = 0;
		String nums = num + "";
		if (image.equals(coveyImages)) {
			if (num < 10) {
				nums = "0" + nums;
			}
		}
		int len = nums.length();
		final int[] numArr = new int[len];
		for (int i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			uiLayer.addActor(image.get(i));

			// Compares the blood field, not num, against the last value drawn; a change pulses
			// every digit and then vibrates once below.
			if (bloodIsChange != blood) {
				LogUtil.e("life", "-------------------"
						+ image.get(i).name);
				final CSpriteMotion tempImage = image.get(i);
				tempImage.action(ScaleTo.$(1.33f, 1.33f, 0.2f)
						.setCompletionListener(new OnActionCompleted() {

							@Override
							public void completed(Action arg0) {
								tempImage.action(ScaleTo.$(1, 1, 0.1f));
							}
						}));
			}
		}
		if (bloodIsChange != blood) {
			if (MusicUtil.isZhenDong) {
				vibrator.vibrate(400);
			}
			bloodIsChange = blood;
		}
	}

	private void getGoldPixBigNumber(int num, ArrayList<CSpriteMotion> image) {
		// Redraws only when gold differs from the last value drawn. The digits pulse only when
		// gold went up.
		if (goldIsChange != gold) {
			if (image.size() != 0) {
				for (int i = 0; i < image.size(); i++) {
					uiLayer.removeActor(image.get(i));
				}
			}
			if (num < 0)
				num = 0;
			String nums = num + "";
			if (image.equals(coveyImages)) {
				if (num < 10) {
					nums = "0" + nums;
				}
			}

			int len = nums.length();
			int[] numArr = new int[len];
			if (tempFlag) {
				for (int i = 0; i < len; i++) {
					numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
					image.get(i).goFrame(numArr[i]);
					uiLayer.addActor(image.get(i));
				}
			} else {
				for (int i = 0; i < len; i++) {
					tempFlag = true;
					numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
					image.get(i).goFrame(numArr[i]);
					uiLayer.addActor(image.get(i));
					if (goldIsChange < gold) {
						final CSpriteMotion tempImage = image.get(i);
						tempImage.action(ScaleTo.$(1.33f, 1.33f, 0.2f)
								.setCompletionListener(new OnActionCompleted() {

									@Override
									public void completed(Action arg0) {
										tempImage.action(ScaleTo.$(1, 1, 0.1f));
									}
								}));
					}

				}
			}
			goldIsChange = gold;
			tempFlag = false;
			isclickGold = false;
		}

	}

	private void getPixBigNumberTopUi(int num, ArrayList<CSpriteMotion> image) {
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				uiTopLayer.removeActor(image.get(i));
			}
		}
		if (num < 0)
			num = 0;
		String nums = num + "";
		if (image.equals(coveyImages)) {
			if (num < 10) {
				nums = "0" + nums;
			}
		}
		int len = nums.length();
		int[] numArr = new int[len];
		for (int i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			uiTopLayer.addActor(image.get(i));
		}
	}

	private void getPixSmallNumber(int num, ArrayList<CSpriteMotion> image) {
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				uiTopLayer.removeActor(image.get(i));
			}
		}
		String nums = num + "";
		int len = nums.length();
		int[] numArr = new int[len];
		for (int i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			uiTopLayer.addActor(image.get(i));
		}

	}

	private void getPixSmallNumberSkill(int num, ArrayList<CSpriteMotion> image) {
		if (image.size() != 0) {
			for (int i = 0; i < image.size(); i++) {
				specialLayer.removeActor(image.get(i));
			}
		}
		if (num < 0)
			num = 0;
		String nums = num + "";
		int len = nums.length();
		int[] numArr = new int[len];
		for (int i = 0; i < len; i++) {
			numArr[i] = Integer.parseInt(nums.substring(i, i + 1));
			image.get(i).goFrame(numArr[i]);
			specialLayer.addActor(image.get(i));
		}

	}

	private void setGrade(int num, ArrayList<CSpriteMotion> image, float x,
			float y, float width) {
		// The first digit sits at x + width, and each later one sits one digit width to the right
		// of the one before. y is lowered by originY.
		getPixBigNumber(num, image);
		int len = image.size();
		for (int i = 0; i < len; i++) {
			LogUtil.i("i", " >>>>>>>>" + i);
			if (i == 0) {
				if (image.equals(coveyRedImages)) {
					if (num < 10) {
						image.get(i).x = x + width;
					} else {
						image.get(i).x = x + width;
					}
				}
				// Every allCoveyImages sprite is appended to coveyAll here, which
				// getCoveyPixBigNumber reads by index.
				if (image.equals(allCoveyImages)) {
					image.get(i).x = x + width;
					coveyAll.add(image.get(i));
				} else if (image.equals(coveyImages)) {
					if (num < 10) {
						image.get(i).x = x + width;
					} else {
						image.get(i).x = x + width;
					}
				} else {
					image.get(i).x = x + width;
				}
			} else {
				image.get(i).x = image.get(i - 1).x + image.get(i).width;
				if (image.equals(allCoveyImages)) {
					coveyAll.add(image.get(i));
				}
			}
			image.get(i).y = y - image.get(i).originY;
		}
	}

	private void setGradeTopUi(int num, ArrayList<CSpriteMotion> image,
			float x, float y, float width) {
		getPixBigNumberTopUi(num, image);
		int len = image.size();
		for (int i = 0; i < len; i++) {
			LogUtil.i("i", " >>>>>>>>" + i);
			if (i == 0) {
				if (image.equals(allCoveyImages)) {
					image.get(i).x = x + width;
				} else if (image.equals(coveyImages)) {
					if (num < 10) {
						// Top-bar coveys start 8 px in for one digit and 10 px otherwise.
						image.get(i).x = x + width + 8;
					} else {
						image.get(i).x = x + width + 10;
					}
				} else {
					image.get(i).x = x + width + 10;
				}
			} else {
				image.get(i).x = image.get(i - 1).x + image.get(i).width;
			}
			image.get(i).y = y - image.get(i).originY;
		}
	}

	private void setNum(int num, ArrayList<CSpriteMotion> image, float x,
			float y, float width) {
		getPixSmallNumber(num, image);
		int len = image.size();
		for (int i = 0; i < len; i++) {
			if (i == 0) {
				// Centres up to three digits. With a digit width of 10, the number 5 starts at x +
				// width + 10, 42 at x + width + 5, and 123 at x + width. Numbers outside 0–999
				// leave the first x as it was.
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

	private BaseMotion getBM(int len, String etName, float etW, float etH,
			int m, String nameKey, int fs) {
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		// Cuts a horizontal strip into frames. With len 4 and etW 32, the frames start at x 0, 32,
		// 64 and 96.
		for (int j = 0; j < len; j++) {
			TextureRegion value = getTREffect(etName, (int) (j * etW), 0,
					(int) etW, (int) etH);
			list.add(value);
		}
		regions.put(nameKey, list);
		BaseMotion et = new BaseMotion(nameKey + m, regions, nameKey, fs);

		return et;
	}

	private BaseMotion getBM(String etName, String nameKey) {
		HashMap<String, ArrayList<TextureRegion>> regions = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		TextureRegion value = getTREffect(etName);
		list.add(value);
		regions.put(nameKey, list);
		BaseMotion et = new BaseMotion(etName, regions, nameKey, 0);

		return et;
	}

	public void getWJPic() {

		gameList = DBUtil.selectGameInfo(GateSetInfoView.fightName);
		btnID = new int[gameList.size() + 1];
		for (int k = 0; k < gameList.size(); k++) {
			try {
				btnID[k] = Integer.parseInt(((GameInfo) gameList.get(k))
						.getId());
				LogUtil.e("btnID[k]==-11-==", btnID[k] + "");
				// Ids 57 and 79 are stored as 35 in both the id array and the GameInfo, so later
				// lookups by id find them as 35.
				if (btnID[k] == 57 || btnID[k] == 79) {
					btnID[k] = 35;
					((GameInfo) gameList.get(k)).setId("35");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The extra last slot holds a nation id; if nation is none of the three it stays 0. nation
		// must not be null here.
		if (nation.equals("shu")) {
			btnID[gameList.size()] = 92;
		} else if (nation.equals("wei")) {
			btnID[gameList.size()] = 91;
		} else if (nation.equals("wu")) {
			btnID[gameList.size()] = 90;
		}
		sort(btnID);
	}

	public void sort(int[] id) {
		for (int i = 0; i < id.length; i++) {

			for (int j = 0; j < id.length - i - 1; j++) {

				if (id[j] > id[j + 1]) {

					int temp = id[j];

					id[j] = id[j + 1];

					id[j + 1] = temp;

				}

			}

		}
		// After sorting, the list is rebuilt in id order. Ids with no GameInfo add nothing, and a
		// repeated id adds each matching GameInfo once per repeat.
		List<GameInfo> list = new ArrayList<GameInfo>();
		for (int i = 0; i < id.length; i++) {
			for (int j = 0; j < gameList.size(); j++) {
				GameInfo gameInfo = gameList.get(j);
				if (Integer.parseInt(gameInfo.getId()) == id[i]) {
					list.add(gameInfo);
				}

			}
		}
		gameList = list;
	}

	public int[] getPrice(int[] id) {
		List<Integer> list = DBUtil.selectGold(id);
		// Adds one price of 50 after the database prices, so the result is one longer than the
		// list returned.
		list.add(50);
		int[] arr = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			arr[i] = list.get(i);
		}
		return arr;
	}

	public boolean isStop() {
		return stop;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}

	public CLayer getSpriteLayer() {
		return spriteLayer;
	}

	public void setSpriteLayer(CLayer spriteLayer) {
		this.spriteLayer = spriteLayer;
	}

	public void removeBJRes() {
		// Needs btnID and enemyID both set before this is called. Button ids come first as
		// strings, followed by enemy ids.
		String[] btnIDStr = new String[btnID.length + enemyID.length];
		for (int i = 0; i < btnID.length; i++) {
			btnIDStr[i] = btnID[i] + "";
		}
		for (int i = 0; i < enemyID.length; i++) {
			btnIDStr[btnID.length + i] = enemyID[i];
		}
		Assets.unload(btnIDStr);
		Assets.unLoadAniPic();
		Assets.unload();
	}

	public void addShake() {
		UIManager.status = -2011;
		if (setStopTime(100)) {
			boolean flag = curY > -10 ? true : false;
			// Every 100 ms the layer toggles between curY and curY - 10, or curY + 10 when curY is
			// at or below -10.
			if ((gmLayer).y == curY) {
				(gmLayer).y += flag ? -10 : 10;
			} else if ((gmLayer).y == curY + (flag ? -10 : 10)) {
				(gmLayer).y += flag ? 10 : -10;
			}
			curTime = System.currentTimeMillis();
		}
		// curTime2 is not reset here, so the 2000 ms count runs from wherever curTime2 was last
		// set; after that the layer is put back at curY.
		if (setStopTime2(2000)) {
			shakeFlag = false;
			reSetGmy();
		}
	}

	private void reSetGmy() {
		if ((gmLayer).y != curY)
			(gmLayer).y = curY;
	}

	/**
	 * Uses nowTime, not the clock, so it is true only when nowTime has moved more than pauseTime
	 * ms past curTime.
	 */
	public boolean setStopTime(long pauseTime) {
		boolean flag = false;
		if (nowTime - curTime > pauseTime) {
			flag = true;
		}
		return flag;
	}

	public boolean setStopTime2(long pauseTime) {
		boolean flag = false;
		if (nowTime - curTime2 > pauseTime) {
			flag = true;
		}
		return flag;
	}

	private void setSpriteBtnPos(BaseMotion hbm) {
		float cx = hbm.x + hbm.originX;
		float cy = hbm.y + hbm.originY - hbm.deltaH;
		int lie = (int) (cx / tileW);
		// Rows are counted from the top of the map, so the y tile index is flipped. For example,
		// with 8 rows, tileH 40 and cy 50, this gives 8 - 1 - 1 = 6.
		int hang = MapTile.ATile.length - (int) (cy / tileH) - 1;

		// Positions off the map are ignored. Ids 24 and up are not heroes, so they get only a sell
		// button.
		if (hang >= 0 && hang < MapTile.ATile.length && lie < MapTile.ATile[0].length
				&& lie >= 0) {
			if (hbm.spriteId >= 24) {
				setSDBtn(lie, hang, hbm);
			} else {
				setHeroBtn(lie, hang, (HeroBaseMotion) hbm);
			}
		}
	}

	private void setSDBtn(int lie, int hang, BaseMotion bm) {
		// Near the top-left corner the sell button goes right of the sprite. Along the rest of the
		// top rows it goes left. Anywhere else it is not moved.
		if (lie < offset && hang < offset) {
			((BaseButton) bm.sell).x = bm.x + bm.originX
					+ ((BaseButton) bm.sell).originX + tileW / 4;
			((BaseButton) bm.sell).y = bm.y + bm.originY - bm.deltaH / 2.0f
					- ((BaseButton) bm.sell).originY;
		} else if (hang < offset && lie >= offset
				&& lie < MapTile.ATile[0].length - offset) {
			((BaseButton) bm.sell).x = bm.x + bm.originX - bm.cw / 2.0f
					- ((BaseButton) bm.sell).width - tileW / 2;
			((BaseButton) bm.sell).y = bm.y + bm.originY - bm.deltaH / 2.0f
					- ((BaseButton) bm.sell).originY;
		}
	}

}

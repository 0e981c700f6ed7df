package com.alnenex.game.sanguo.view;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CProgressBar2;
import com.alnenex.game.engine.CSpriteMotion;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.UIManager;
import com.alnenex.game.sanguo.base.BaseButton;
import com.alnenex.game.sanguo.base.BaseMotion;
import com.alnenex.game.sanguo.base.Effect;
import com.alnenex.game.sanguo.base.HeroBaseMotion;
import com.alnenex.game.sanguo.view.assist.Assist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关卡游戏界面
 */
public class AttackGameView extends CLayer
{

	private int[] btnID;
	long nowTime;
	private CLayer uiLayer;
	private CLayer gmLayer;
	private int goldIsChange = 0;
	private BaseMotion handDown = null;
	private boolean teach = false;
	private boolean teachLC = false;
	private TeachView teachView = null;
	private boolean XD = false;
	private boolean YS = false;
	private boolean FQ = false;
	private Assist assist = null;
	private List<CProgressBar2> coolTime = new ArrayList<CProgressBar2>();
	private int gold = 10000;
	private List<BaseMotion> temp = new ArrayList<BaseMotion>();
	private List<BaseMotion> roads = new ArrayList<BaseMotion>();
	private float outy = -2000;
	boolean isPreview = true;
	Vector2 out = new Vector2();
	public boolean isDrage = false;

	/**
	 * 移除敌人
	 */
	private void removeFoe(BaseMotion foe)
	{
		// Everything is hidden first, so nothing is drawn before the marked actors are taken off.
		foe.decelerate.visible = false;
		foe.dizzy.visible = false;
		foe.bane.visible = false;
		foe.burn.visible = false;
		foe.bar.visible = false;
		foe.beAttack.visible = false;
		foe.die.visible = false;
		foe.atkLight.visible = false;
		foe.visible = false;
		if (foe.baseFont != null)
			foe.baseFont.markToRemove(true);
		foe.bar.markToRemove(true);
		foe.decelerate.markToRemove(true);
		foe.dizzy.markToRemove(true);
		foe.bane.markToRemove(true);
		foe.burn.markToRemove(true);
		foe.beAttack.markToRemove(true);
		foe.die.markToRemove(true);
		foe.atkLight.markToRemove(true);
		if (foe.kite != null)
			foe.kite.markToRemove(true);
		if (foe.jump != null)
			foe.jump.markToRemove(true);
		// xd, ys and fq exist only when their flag is on and assist matches the sprite id. assist
		// must be set whenever a flag is.
		if (XD && assist.isLGZ(foe.spriteId))
			foe.xd.markToRemove(true);
		if (YS && assist.isYS(foe.spriteId))
			foe.ys.markToRemove(true);
		if (FQ && assist.isFQ(foe.spriteId))
			foe.fq.markToRemove(true);
		for (int i = 0; i < foe.sellImg.size(); i++)
			removeSprite(foe.sellImg.get(i));
		// Names without "sprite" are placed units that own a range arc and a sell button.
		if (foe.name.contains("sprite") == false)
		{
			// Ids up to 23 are treated as HeroBaseMotion. The cast fails for any other type.
			if (foe.spriteId <= 23)
			{
				if (((HeroBaseMotion) foe).firstSkillBtn != null)
				{
					((BaseButton) ((HeroBaseMotion) foe).firstSkillBtn).y = outy;
					((HeroBaseMotion) foe).firstSkillBtn.markToRemove(true);
					removeSprite(((HeroBaseMotion) foe).cd1);
					for (int i = 0; i < ((HeroBaseMotion) foe).skill1Img.size(); i++)
					{
						removeSprite(((HeroBaseMotion) foe).skill1Img.get(i));
					}
				}
				if (((HeroBaseMotion) foe).secondSkillBtn != null)
				{
					((BaseButton) ((HeroBaseMotion) foe).secondSkillBtn).y = outy;
					((HeroBaseMotion) foe).secondSkillBtn.markToRemove(true);
					removeSprite(((HeroBaseMotion) foe).cd2);
					if (((HeroBaseMotion) foe).skillEffect != null)
					{
						for (int i = 0; i < ((HeroBaseMotion) foe).skillEffect.length; i++)
						{
							removeSprite(((HeroBaseMotion) foe).skillEffect[i]);
						}
					}
					for (int i = 0; i < ((HeroBaseMotion) foe).skill2Img.size(); i++)
					{
						removeSprite(((HeroBaseMotion) foe).skill2Img.get(i));
					}
					if (((HeroBaseMotion) foe).skillEt != null)
						removeSprite(((HeroBaseMotion) foe).skillEt);
				}
			}
			removeArc(foe);
		}
		foe.markToRemove(true);
	}

	private void removeSprite(Actor sprite)
	{
		if (sprite != null)
		{
			sprite.markToRemove(true);
		}
	}

	/**
	 * 移除攻击范围
	 */
	private void removeArc(BaseMotion Arc)
	{
		// Range type 0 uses one arc. Any other type uses four directional pieces, all of which
		// must exist here.
		if (Arc.getAttackRType() == 0)
		{
			((Effect) Arc.arc).y = outy;
			Arc.arc.markToRemove(true);
		}
		else
		{
			((Effect) Arc.arcdown).y = outy;
			((Effect) Arc.arcleft).y = outy;
			((Effect) Arc.arcright).y = outy;
			((Effect) Arc.arcup).y = outy;
			Arc.arcdown.markToRemove(true);
			Arc.arcleft.markToRemove(true);
			Arc.arcright.markToRemove(true);
			Arc.arcup.markToRemove(true);
		}
		((BaseButton) Arc.sell).y = outy;
		Arc.sell.markToRemove(true);
		if (Arc.spriteId <= 23 && Arc.spriteId >= 0)
		{
			if (((HeroBaseMotion) Arc).firstSkillBtn != null)
			{
				// Skill buttons are hidden only when the hero itself is hidden.
				if (!((HeroBaseMotion) Arc).visible)
				{
					((HeroBaseMotion) Arc).cd1.visible = false;
					((HeroBaseMotion) Arc).firstSkillBtn.visible = false;
				}
			}
			if (((HeroBaseMotion) Arc).secondSkillBtn != null)
			{
				if (!((HeroBaseMotion) Arc).visible)
				{
					((HeroBaseMotion) Arc).cd2.visible = false;
					((HeroBaseMotion) Arc).secondSkillBtn.visible = false;
				}
			}
		}
	}

	/**
	 * 设置攻击范围隐藏
	 */
	private void setArcHide(BaseMotion Arc)
	{

		// Unlike removeArc, every part is null checked, so this also works before the arcs are
		// built.
		if (Arc.getAttackRType() == 0)
		{
			if (Arc.arc != null)
			{
				Arc.arc.visible = false;
			}
		}
		else
		{
			if (Arc.arcdown != null)
			{
				Arc.arcdown.visible = false;
				Arc.arcleft.visible = false;
				Arc.arcright.visible = false;
				Arc.arcup.visible = false;
			}
		}
		if (Arc.sell != null)
		{
			Arc.sell.visible = false;
		}
		if (Arc.spriteId <= 23 && Arc.spriteId >= 0)
		{
			if (((HeroBaseMotion) Arc).firstSkillBtn != null)
				((HeroBaseMotion) Arc).firstSkillBtn.visible = false;
			if (((HeroBaseMotion) Arc).secondSkillBtn != null)
				((HeroBaseMotion) Arc).secondSkillBtn.visible = false;
		}
	}

	/**
	 * 播放被攻击效果
	 * 
	 * @param foe
	 *            被攻击的对手
	 */
	private void playBeAttack(BaseMotion foe)
	{
		// Each frame lasts 1000 / frames ms, so the whole clip takes about one second. For
		// example, 8 frames gives 125 ms steps. A zero frame count throws ArithmeticException.
		if (foe.beAttack.visible == true && (nowTime > foe.beAttack.tempTime + 1000 / foe.beAttack.frames))
		{
			foe.beAttack.tempTime = nowTime;
			foe.beAttack.nextFrameNoLoop();
		}
	}

	private void playDecel(BaseMotion post)
	{
		if (post.decelerate.visible == true && (nowTime > post.decelerate.tempTime + 1000 / post.decelerate.frames))
		{
			post.decelerate.tempTime = nowTime;
			post.decelerate.nextFrame();
			post.setDecelPos();
		}
	}

	private void playBurn(BaseMotion post)
	{
		if (post.burn.visible == true && (nowTime > post.burn.tempTime + 1000 / post.burn.frames))
		{
			post.burn.tempTime = nowTime;
			post.burn.nextFrame();
			post.setBurnPos();
		}
	}

	private void playBane(BaseMotion post)
	{
		if (post.bane.visible == true && (nowTime > post.bane.tempTime + 1000 / post.bane.frames))
		{
			post.bane.tempTime = nowTime;
			post.bane.nextFrame();
			post.setBanePos();
		}
	}

	private void playDizzy(BaseMotion post)
	{
		if (post.dizzy.visible == true && (nowTime > post.dizzy.tempTime + 1000 / post.dizzy.frames))
		{
			post.dizzy.tempTime = nowTime;
			post.dizzy.nextFrame();
			post.setDizzyPos();
		}
	}

	private void playBomb(BaseMotion mi)
	{
		if (mi.bomb != null)
		{
			if (mi.bomb.visible == true && (nowTime > mi.bomb.tempTime + 1000 / mi.bomb.frames))
			{
				mi.bomb.tempTime = nowTime;
				mi.bomb.nextFrameNoLoop();
				// Visibility turning false right after the step means the last frame has played,
				// so the drop ends here.
				if (mi.bomb.visible == false)
				{
					setLightHide(mi);
					mi.isDrop = false;
				}
			}
		}
	}

	/**
	 * 准备所有CD条，充能、技能、奇门兵
	 */
	private void buildCD()
	{
		int len = coolTime.size();
		for (int i = 0; i < len; i++)
		{
			// The last bar is skipped here. clickSoul fills that one instead.
			if (i != len - 1)
			{
				if (coolTime.get(i).visible)
				{
					// btnID runs in parallel with coolTime. Ids 24..92 and ids up to 23 both
					// advance 100 per 100 ms, and the CD time may switch through armsCD.
					if (btnID[i] > 23 && btnID[i] <= 92)
					{
						if (nowTime > coolTime.get(i).cTime1 + 100)
						{
							coolTime.get(i).cTime1 = nowTime;
							coolTime.get(i).add(100);
							LogUtil.i("vs", coolTime.get(i).getCur() + "");
						}
						armsCD(coolTime.get(i));
					}
					if (btnID[i] <= 23)
					{
						if (nowTime > coolTime.get(i).cTime1 + 100)
						{
							coolTime.get(i).cTime1 = nowTime;
							coolTime.get(i).add(100);
						}
						armsCD(coolTime.get(i));
					}
					if (coolTime.get(i).getCur() >= coolTime.get(i).getMax())
					{
						// A full bar is hidden only when its cost is affordable. For ids outside
						// 24..92 it stays shown while isCreat is set.
						if (coolTime.get(i).buy <= gold)
						{
							coolTime.get(i).setMax(coolTime.get(i).cdTime1);
							if (btnID[i] > 23 && btnID[i] <= 92)
							{
								coolTime.get(i).visible = false;
							}
							else
							{
								if (!coolTime.get(i).isCreat)
								{
									LogUtil.v("cooltime", "buildCD" + coolTime.get(i).id + ", " + btnID[i]);
									coolTime.get(i).visible = false;
								}
							}
						}
					}
				}
				else
				{
					// A hidden bar comes back full whenever the cost exceeds the current gold.
					if (coolTime.get(i).buy > gold)
					{
						coolTime.get(i).visible = true;
						coolTime.get(i).setCur(coolTime.get(i).getMax());
					}
				}
			}
		}
	}

	private void armsCD(CProgressBar2 cp2)
	{
		if (cp2.cdTime == true)
		{
			// A cTime of 0 or less means the timer has not started, so the current time is
			// stamped.
			if (cp2.cTime <= 0)
			{
				cp2.cTime = nowTime;
			}
			// After cxTime seconds the maximum switches to cdValue, once. For example, a cxTime of
			// 5 means 5000 ms.
			if (nowTime > (cp2.cTime + cp2.cxTime * 1000))
			{
				cp2.cTime = 0;
				cp2.cdTime1 = cp2.cdValue;
				cp2.cdTime = false;
				cp2.setMax(cp2.cdTime1);
			}
		}
	}

	/**
	 * 地图移动
	 * 
	 * @param moveX
	 *            X轴移动量
	 * @param moveY
	 *            Y轴移动量
	 */
	public void moveMap(float moveX, float moveY)
	{
		if (!isDrage && !isPreview && !teach)
		{
			gmLayer.x += moveX;
			gmLayer.y += moveY;
			// Same bounds as zoomMap. gm_w and gm_h come from the last zoomMap call, so a zoom
			// must have set them first.
			if (gmLayer.x >= 0)
			{
				gmLayer.x = 0;
			}
			if (gmLayer.y >= 0)
			{
				gmLayer.y = 0;
			}
			if (gmLayer.x + gm_w <= sw)
			{
				gmLayer.x = sw - gm_w;
			}
			if (gmLayer.y + gm_h <= sh)
			{
				gmLayer.y = sh - gm_h;
			}
		}
	}

	// 教学时将地图移到指定对象处
	public void teachMoveMap(BaseMotion e)
	{
		// Puts the target at the horizontal centre and one third up the screen, then clamps to the
		// map edges. With sw = 800, e.x = 1000 and scale 1, x becomes -600.
		gmLayer.x = -e.x * gmLayer.scaleX + sw / 2.0f;
		gmLayer.y = -e.y * gmLayer.scaleY + sh / 3.0f;
		if (gmLayer.x >= 0)
		{
			gmLayer.x = 0;
		}
		if (gmLayer.y >= 0)
		{
			gmLayer.y = 0;
		}
		if (gmLayer.x + gm_w <= sw)
		{
			gmLayer.x = sw - gm_w;
		}
		if (gmLayer.y + gm_h <= sh)
		{
			gmLayer.y = sh - gm_h;
		}
		LogUtil.w("tv", "teachmapMove " + gmLayer.x + ", " + gmLayer.y);
	}

	private void getGoldPixBigNumber(int i, ArrayList<CSpriteMotion> image, CLayer l, ArrayList<CSpriteMotion> image2)
	{
		// goldIsChange holds the last drawn gold, so digits are rebuilt only after gold changes.
		if (goldIsChange != gold)
		{
			if (image.size() != 0)
			{
				for (int j = 0; j < image.size(); j++)
				{
					l.removeActor(image.get(j));
				}
			}
			if (i < 0)
				i = 0;
			String imagestr = i + "";
			// For the second list the number is padded to two digits, so 7 shows as "07". image
			// needs at least as many sprites as digits.
			if (image.equals(image2))
			{
				if (i < 10 || i == 0)
					imagestr = "0" + i;
			}
			int len = imagestr.length();
			int[] numArray = new int[len];
			// tempFlag draws the digits once without the pop effect and is cleared afterwards.
			if (tempFlag)
			{
				for (int j = 0; j < len; j++)
				{
					int num = Integer.parseInt(imagestr.substring(j, j + 1));
					numArray[j] = num;
					image.get(j).goFrame(numArray[j]);
					l.addActor(image.get(j));
				}
			}
			else
			{
				for (int j = 0; j < len; j++)
				{
					int num = Integer.parseInt(imagestr.substring(j, j + 1));
					numArray[j] = num;
					image.get(j).goFrame(numArray[j]);
					l.addActor(image.get(j));
					// The pop runs only when gold rose: scale to 1.33 over 0.2 s, then back to 1
					// over 0.1 s.
					if (goldIsChange < gold)
					{
						final CSpriteMotion tempImage = image.get(j);
						tempImage.action(ScaleTo.$(1.33f, 1.33f, 0.2f).setCompletionListener(new OnActionCompleted()
						{
							@Override
							public void completed(Action action)
							{
								tempImage.action(ScaleTo.$(1.0f, 1.0f, 0.1f));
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

	private boolean tempFlag = false;
	private boolean isclickGold = false;

	/**
	 * 点击金币
	 * 
	 * @param gold
	 *            金币所在为motion
	 */
	private void clickGold(BaseMotion gold)
	{
		switch (UIManager.status)
		{
		// Coins respond only in status 3.
		case 3:
			final BaseMotion m = gold;
			m.clickGold = true;
			Actor temp = uiLayer.findActor("gold");
			// Target is the bottom of the gold UI actor, converted into map-layer coordinates,
			// because the coin moves inside gmLayer.
			this.toChildCoordinates(gmLayer, temp.x, temp.y - temp.height, out);
			final float dx = out.x;
			final float dy = out.y;
			// The first coin pickup ends the coin teaching step. teachLC keeps this from running
			// again.
			if (teachView != null && !teachLC)
			{
				teachView.setBack();
				teach = false;
				teachLC = true;
				handDown.visible = false;
			}
			m.action(Parallel.$(ScaleTo.$(0.8f, 0.8f, 0.2f)).setCompletionListener(new OnActionCompleted()
			{
				@Override
				public void completed(Action action)
				{
					m.action(Parallel.$(MoveTo.$(dx, dy, 0.5f)).setCompletionListener(new OnActionCompleted()
					{
						@Override
						public void completed(Action action)
						{
							m.visible = false;
							// Names containing 90, 91 or 92 pay madegoldA and all others pay
							// madegold_car. Gold is credited on arrival, after about 0.7 s.
							if (m.name.contains("91") || m.name.contains("90") || m.name.contains("92"))
							{
								isclickGold = true;
								AttackGameView.this.gold += m.madegoldA;
							}
							else
							{
								isclickGold = true;
								AttackGameView.this.gold += m.madegold_car;
							}
							// clickGold stays true from the click until this instant reset of the
							// size completes.
							m.action(Parallel.$(ScaleTo.$(1.0f, 1.0f, 0.0f)).setCompletionListener(new OnActionCompleted()
							{
								@Override
								public void completed(Action action)
								{
									m.clickGold = false;
								}
							}));
						}
					}));
				}
			}));
			break;
		}
	}

	/**
	 * 金币消失
	 */
	private void disappearGold(BaseMotion gold)
	{
		final BaseMotion m = gold;
		m.clickGold = true;
		// clickGold stays set while the coin shrinks and is cleared together with the size reset.
		m.action(ScaleTo.$(0.1f, 0.1f, 0.5f).setCompletionListener(new OnActionCompleted()
		{

			@Override
			public void completed(Action action)
			{
				m.visible = false;
				m.clickGold = false;
				m.action(ScaleTo.$(1.0f, 1.0f, 0.0f));
			}
		}));
	}

	/**
	 * 灵力移动动画
	 * 
	 * @param soul
	 *            灵力
	 */
	private void clickSoul(BaseMotion soul)
	{
		soul.touchHun = true;
		final BaseMotion m = soul;
		// The soul flies to the last coolTime bar, which is the charge bar.
		this.toChildCoordinates(gmLayer, coolTime.get(coolTime.size() - 1).x, coolTime.get(coolTime.size() - 1).y - m.originY, out);
		final float dx = out.x;
		final float dy = out.y;
		soul.goFrame(3);
		soul.action(Parallel.$(MoveTo.$(dx, dy, 0.5f)).setCompletionListener(new OnActionCompleted()
		{

			@Override
			public void completed(Action action)
			{
				m.visible = false;
				m.goFrame(coolTime.size() - 1);
				// Each soul adds 20 to the charge bar. The bar hides only when the sum lands
				// exactly on its maximum.
				coolTime.get(coolTime.size() - 1).add((int) 20);
				if (coolTime.get(coolTime.size() - 1).getCur() == coolTime.get(coolTime.size() - 1).getMax())
				{
					coolTime.get(coolTime.size() - 1).visible = false;
				}
			}
		}));

	}

	private float gm_w, gm_h;
	float scale = 0;
	int temp1 = 0;

	/**
	 * 地图缩放
	 * 
	 * @param mapScale
	 *            缩放增量
	 */
	public void zoomMap(float mapScale)
	{

		if (!isPreview && !teach)
		{
			scale = gmLayer.scaleX;
			scale = scale + mapScale;
			// 整数部分加上四舍五入到两位的小数部分
			float intPart = (int) scale;
			// Rounds the scale to two decimals, half up. For 1.237 the hundredths are 23 and the
			// remainder is 0.7, so temp1 becomes 24 and the scale 1.24. Values under 10 are zero
			// padded, so 5 gives "0.05".
			temp1 = (int) (scale * 100) % 100 + 1 - (scale * 100) % 100 <= 0.5 ? (int) (scale * 100) % 100 + 1
					: (int) (scale * 100) % 100;
			scale = intPart + Float.parseFloat("0." + ((temp1) / 10 == 0 ? "0" + temp1 : temp1 + ""));

			gm_h = gmLayer.height * scale;
			gm_w = gmLayer.width * scale;
			// Caps the zoom at UIManager.ZOOM_MAX before the minimum check, so the minimum applies
			// last.
			if (gm_h >= gmLayer.height * UIManager.ZOOM_MAX || gm_w >= gmLayer.width * UIManager.ZOOM_MAX)
			{
				LogUtil.v("[show]", "UIManager.ZOOM_MAX " + UIManager.ZOOM_MAX);
				scale = UIManager.ZOOM_MAX;
				gm_h = gmLayer.height * scale;
				gm_w = gmLayer.width * scale;
			}
			// If the map would be smaller than the screen on either axis, use the larger of the
			// two fit ratios so it covers both axes. For an 800x480 screen and a 1600x1200 map the
			// ratios are 0.4 and 0.5, so 0.5 gives 800x600.
			if ((gm_h <= sh || gm_w <= sw))
			{
				float tempZoom;
				float tempZoomH = sh / gmLayer.height;
				float tempZoomW = sw / gmLayer.width;
				if (tempZoomH > tempZoomW)
				{
					tempZoom = tempZoomH;
				}
				else
				{
					tempZoom = tempZoomW;
				}
				LogUtil.v("[show]", "temp " + tempZoom);
				scale = tempZoom;
				gm_h = gmLayer.height * scale;
				gm_w = gmLayer.width * scale;
			}
			if (!(gm_h >= gmLayer.height * UIManager.ZOOM_MAX) && !(gm_w >= gmLayer.width * UIManager.ZOOM_MAX)
					|| !(gm_h <= sh) && !(gm_w <= sw))
			{
				gm_h = gmLayer.height * scale;
				gm_w = gmLayer.width * scale;
			}

			gmLayer.scaleX = scale;
			gmLayer.scaleY = scale;
			// Keeps the layer offset within [screen size - scaled map size, 0] after the scale
			// changes. This uses the gm_w and gm_h just computed.
			if (gmLayer.x >= 0)
			{
				gmLayer.x = 0;
			}
			if (gmLayer.y >= 0)
			{
				gmLayer.y = 0;
			}
			if (gmLayer.x + gm_w <= sw)
			{
				gmLayer.x = sw - gm_w;
			}
			if (gmLayer.y + gm_h <= sh)
			{
				gmLayer.y = sh - gm_h;
			}
		}
	}

	/**
	 * 创建一个BaseMotion
	 * 
	 * @param frames
	 *            宽的方向画分的块数
	 * @param texturename
	 *            对应的纹理名字
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @param id
	 *            该Motion的ID
	 * @param motionName
	 *            名字
	 * @param TYPE
	 *            动作类型
	 * @return BaseMotion
	 */
	private BaseMotion getBM(int frames, String texturename, float width, float height, int id, String motionName, int TYPE)
	{
		HashMap<String, ArrayList<TextureRegion>> Hash = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> ALRegion = new ArrayList<TextureRegion>();
		BaseMotion et;
		TextureRegion value;
		for (int i = 0; i < frames; i++)
		{
			// Frame i is cut at x = i * width from one horizontal strip. For 4 frames of 64 px the
			// cuts are at 0, 64, 128 and 192.
			value = CLayer.getTREffect(texturename, (int) (i * width), 0, (int) width, (int) height);
			ALRegion.add(value);
		}
		Hash.put(motionName, ALRegion);
		// The id is appended to the name so instances stay distinct.
		et = new BaseMotion(motionName + id, Hash, motionName, TYPE);
		return et;
	}

	private BaseMotion getBM(int frames, String texturename, String motionName, int TYPE)
	{
		HashMap<String, ArrayList<TextureRegion>> Hash = new HashMap<String, ArrayList<TextureRegion>>();
		ArrayList<TextureRegion> ALRegion = new ArrayList<TextureRegion>();
		BaseMotion et;
		TextureRegion value = null;
		TextureRegion value1 = Assets.atlasProps.findRegion(texturename);
		// Frame width is the region width divided by frames, with the remainder dropped. For
		// example, 250 px over 4 frames gives 62 px.
		int width = value1.getRegionWidth() / frames;
		int height = value1.getRegionHeight();
		for (int i = 0; i < frames; i++)
		{
			value = new TextureRegion(value1, i * width, 0, width, height);
			LogUtil.i("hand", i * width + "");
			ALRegion.add(value);
		}
		Hash.put(motionName, ALRegion);
		// Every motion built here shares the plain motionName.
		et = new BaseMotion(motionName, Hash, motionName, TYPE);
		return et;
	}

	/**
	 * 设置边界显示
	 * 
	 * @param which
	 */
	private void setRoadVisible(int which)
	{
		int len = roads.size();
		for (int i = 0; i < len; i++)
		{
			// Only roads whose mapState equals which are shown. Others keep their current
			// visibility.
			if (roads.get(i).mapState == which)
			{
				roads.get(i).road.visible = true;
			}
		}
	}

	public void setRoadHide()
	{
		setRoadHide(1);
		setRoadHide(2);
		setRoadHide(3);
		setRoadHide(4);
		setRoadHide(5);
	}

	private void teachCreatHero()
	{
		if (handDown != null)
		{
			// The creation hint ends only while teaching is on and the hand is visible.
			if (teach && handDown.visible)
			{
				teachView.setBack();
				handDown.setVisibLe(false);
				teach = false;
			}
		}
	}
}

/*
 * Plays a defeat screen. The constructor splits its name into nation and outcome, dims the
 * background and hides two caption sprites. Once fade_flag is turned on from outside, draw steps
 * playNext through a three-stage fade chain. Each stage sets actCount to -1 while its fades run,
 * and a completion listener moves it to the next stage, so repeated draw calls never restart a
 * running stage. When the last fade ends, fade_over is set; after three seconds or on a touch, the
 * view sends its messages and unloads its atlas.
 */
package com.alnenex.game.sanguo.view;

import android.os.Bundle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.base.BaseSprite;

public class LoseView extends CLayer {
	private boolean fade_over = false;
	private long curTime = 0;
	private int i_flag = 0;
	private boolean fade_flag = false;
	/**
	 * Compared with outcomeType; any other value sends neither message 6 nor message 7.
	 */
	private final String attackFlag = "A";
	private final String defendFlag = "D";
	private String outcomeType="";
	private float[][] loseXY = {
			// x,y,begin_x
			{ 97, 10, 157 },
			{ 58.5f, 6, 94, } };
	BaseSprite bg;
	private CSprite tiao;
	private CSprite zhan;
	private CSprite bai;

	SanguoListener sanguo;
	String nation;

	public LoseView(String name, SanguoListener sanguo) {
		super(name);
		Assets.loadProps("loseview");
		this.sanguo = sanguo;
		// name has the form "nation|outcome"
		String[] ss=name.split("\\|");
		nation=ss[0];
		// A name without '|' leaves ss with one element, so this index throws.
		outcomeType=ss[1];
		initView();
		initPosition();
		this.addActor(bg);
		this.addActor(tiao);
		this.addActor(zhan);
		this.addActor(bai);
		// A zero-duration fade sets the background to 0.4 alpha at once.
		bg.action(FadeTo.$(0.4f, 0));
		// Starts the clock for setStopTime, so the first stage waits at least 50 ms.
		curTime = System.currentTimeMillis();
	}

	public void initView() {
		this.bg = new BaseSprite("bg", Assets.atlasProps.findRegion("bg"));
		this.tiao = new CSprite("tiao", Assets.atlasProps.findRegion("tiao"));
		this.zhan = new CSprite("tiao", Assets.atlasProps.findRegion("zhan"));
		this.bai = new CSprite("tiao", Assets.atlasProps.findRegion("bai"));
	}

	public void initPosition() {
		((BaseSprite) this.bg).x = 0;
		((BaseSprite) this.bg).y = 0;
		((BaseSprite) this.bg).width = sw;
		((BaseSprite) this.bg).height = sh;
		this.tiao.x = (sw / 2 - this.tiao.width / 2);
		this.tiao.y = (sh / 2 - this.tiao.height / 2);
		// zhan ends 5% of its width left of centre and bai starts 5% of its width right of it;
		// with sw 800 and widths 100, zhan spans 295 to 395 and bai starts at 405.
		this.zhan.x = (sw / 2 - this.zhan.width * 1.05f);
		this.zhan.y = (sh / 2 - this.zhan.height / 2);
		// Zero-duration fades hide zhan and bai until stage 0 fades them in.
		this.zhan.action(FadeTo.$(0, 0));
		this.bai.x = (sw / 2 + this.bai.width * 0.05f);
		this.bai.y = (sh / 2 - this.bai.height / 2);
		this.bai.action(FadeTo.$(0, 0));
	}

	/**
	 * Stage index for playNext: it starts at 0, is -1 while a stage's fades run, and is moved on
	 * only by completion listeners.
	 */
	private int actCount;

	private void playNext() {
		switch (actCount) {
		case 0:
			// Setting -1 first stops later draw calls from restarting this stage during its
			// two-second fades.
			actCount = -1;
			this.zhan.action(FadeTo.$(1, 2));
			// Only bai's fade carries the listener; both fades last the same time, so its finish
			// stands for both.
			this.bai.action(FadeTo.$(1, 2)
					.setCompletionListener(new OnActionCompleted() {
						public void completed(Action action) {
							MusicUtil.playSound(2);
							actCount = 1;
						}
					}));
			break;
		case 1:
			actCount = -1;
			this.tiao.action(FadeTo.$(1, 2).setCompletionListener(
					new OnActionCompleted() {
						public void completed(Action action) {
							actCount = 2;
						}
					}));

			break;
		case 2:
			actCount = -1;
			this.tiao.action(FadeTo.$(0, 2));
			this.zhan.action(FadeTo.$(0, 2));
			this.bai.action(FadeTo.$(0, 2).setCompletionListener(
					new OnActionCompleted() {

						public void completed(Action action) {
							// Resetting curTime makes the three-second wait in draw count from the
							// end of this fade.
							curTime = System.currentTimeMillis();
							fade_over = true;
							fade_flag = false;
						}
					}));
			this.bg.action(FadeTo.$(1, 2));
			break;
		}
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		batch.enableBlending();
		super.draw(batch, parentAlpha);
		// fade_flag is false after the last stage, so playNext stops being called.
		if (setStopTime(50) && fade_flag)
			playNext();
		if (fade_over && setStopTime(3000)) {
			// Cleared first so the messages and unload run only once.
			fade_over = false;
			Bundle bundle;
			if(outcomeType.equals(defendFlag))
			{
				sanguo.dispathMsg(7,null);
			}
			else if (outcomeType.equals(attackFlag)) {
				sanguo.dispathMsg(6,null);
			}
			// After the outcome message, the shared fight lists are reset, message 42 is sent, the
			// atlas is unloaded, and message 26 carries the nation.
			initFightName();
			this.sanguo.dispathMsg(42, null);
			removeResouce();
			bundle = new Bundle();
			bundle.putString("nation", nation);
			sanguo.dispathMsg(26, bundle);
		}
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		// A touch skips the remaining wait in draw and runs the same exit steps at once.
		if (fade_over) {
			if(outcomeType.equals(defendFlag))
			{
				sanguo.dispathMsg(7,null);
			}
			else if (outcomeType.equals(attackFlag)) {
				sanguo.dispathMsg(6,null);
			}
			initFightName();
			this.sanguo.dispathMsg(42, null);
			removeResouce();
			Bundle bundle = new Bundle();
			bundle.putString("nation", nation);
			sanguo.dispathMsg(26, bundle);
		}
		return this.visible && super.touchUp(x, y, pointer);
	}

	public void initFightName() {
		if (GateSetInfoView.headName != null) {
			GateSetInfoView.headName.clear();
		}
		// fightName is cleared without a null check, so it must already exist; it is refilled with
		// six "fight" entries while the other lists are set to null.
		GateSetInfoView.fightName.clear();
		if (GateSetInfoView.enemyList != null) {
			GateSetInfoView.enemyList.clear();
		}
		if (GateSetInfoView.headNameCN != null) {
			GateSetInfoView.headNameCN.clear();
		}
		for (int i = 0; i < 6; i++) {
			GateSetInfoView.fightName.add("fight");
		}
		GateSetInfoView.idStr = null;
		GateSetInfoView.headName = null;
		GateSetInfoView.headNameCN = null;
		GateSetInfoView.enemyList = null;
	}

	public void removeResouce() {

		Assets.unloadProps("loseview");

	}

	public float changeX(float x) {
		float result;
		// Dividing and multiplying by the same sw gives back x, up to float rounding; a zero sw
		// gives NaN.
		result = (x / sw) * sw;
		return result;
	}

	public float changeY(float y) {
		float result;
		result = (y / sh) * sh;
		return result;
	}

	public void backMusic() {
		// Stops, then disposes, the track selected by music_flag.
		MusicUtil.stopMusic(MusicUtil.music_flag);
		MusicUtil.disposeMusic(MusicUtil.music_flag);
	}

	/**
	 * With curTime 1000, a current time of 1051 and pauseTime 50, this returns true.
	 */
	public boolean setStopTime(long pauseTime) {
		long nowTime;
		boolean flag = false;
		nowTime = System.currentTimeMillis();
		// curTime is set in the constructor and again when the fade sequence completes, so each
		// check measures time since the latest of those.
		if ((nowTime - curTime) > pauseTime) {
			flag = true;
		}
		return flag;
	}

	public boolean isFade_flag() {
		return fade_flag;
	}

	/**
	 * Must be set true from outside for the fade chain to start; the final completion listener
	 * clears it.
	 */
	public void setFade_flag(boolean fade_flag) {
		this.fade_flag = fade_flag;
	}
}

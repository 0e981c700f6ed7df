/*
 * Builds a full-screen sound and vibration settings layer and returns to the calling screen when
 * its back button is pressed. The constructor reads the entry source from its string argument,
 * then calls initView, initPosition and addView, which create, place and add the sprites, in that
 * order. touchDown swaps each toggle's two sprites and writes the shared MusicUtil and
 * VibratorUtil flags. Those same flags decide which sprite addView shows on the next entry. The
 * Click listener sends messages through the SanguoListener, removes the layer and unloads the
 * "soundsetview" props.
 */
package com.alnenex.game.sanguo.view;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.engine.utils.MusicUtil;
import com.alnenex.game.engine.utils.VibratorUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoListener;
import com.alnenex.game.sanguo.base.BaseButton;

/**
 * 声音设置界面
 * 
 */
public class SoundSettingView extends CLayer {
	private final String SOUND = "sound";
	private final String SOUND_OPEN = "soundopen";
	private final String SOUND_CLOSE = "soundclose";
	private final String SHOCK = "shock";
	private final String SHOCK_OPEN = "shockopen";
	private final String SHOCK_CLOSE = "shockclose";

	private final String SOUNDPIC = "soundpic";
	private final String SHOCKPIC = "shockpic";
	private final String BACK = "back";
	private final String SOUNDSETTING = "soundsetting";
	private final String BG = "gatebg";

	private CSprite soundOpen;
	private CSprite soundClose;
	private CSprite shockOpen;
	private CSprite shockClose;
	private CSprite soundPic;
	private CSprite shockPic;
	
	private BaseButton back;

	private CSprite soundSetting;
	private CSprite bg;

	public float screen_width = Gdx.app.getGraphics().getWidth();
	public float screen_height = Gdx.app.getGraphics().getHeight();

	/**
	 * 进入声音界面的方式
	 * 1.如果是主页面进入：0
	 * 2.如果是设置界面进入：1
	 */
	private final int MAIN = 0, SET = 1;
	/**
	 * Stays MAIN when the entry string cannot be parsed, so a bad argument leads back through
	 * message 21.
	 */
	private int from = MAIN;
	
	/**
	 * 标识上一层级界面所处的状态：
	 * 1.攻击：ATTACK_FLAG
	 * 2.防守：DEFEND_FLAG
	 * 为了在返回按钮中设置正确的状态
	 */
	private final String ATTACK_FLAG = "A";
	private final String DEFEND_FLAG = "D";
	
	SanguoListener sanguo;
	
	/**
	 * 进入本界面时传入的参数为 from 或 from|nation|flag 的形式，
	 * 返回时需要用到 nation 和 flag。
	 */
	private String nation;
	private String attackOrDefend;

	/**
	 * The nation argument is either a bare source number such as "0", or "source|nation|flag" such
	 * as "1|shu|A".
	 */
	public SoundSettingView(String name,SanguoListener sanguo,String nation) {
		super(name);
		Assets.loadProps("soundsetview");

		this.sanguo = sanguo;
		
		if(nation.contains("|")){
			// For "1|shu|A" this gives from = 1, nation = "shu" and attackOrDefend = "A". In the
			// bare form both of those fields stay null.
			String[] arr = nation.split("\\|");
			
			try {
				from = Integer.parseInt(arr[0]);//进入本界面的来源。
				this.nation = arr[1];
				this.attackOrDefend = arr[2];
			} catch (NumberFormatException e) {
				from = MAIN;
				e.printStackTrace();
			}
			
		}else{
			try {
				from = Integer.parseInt(nation);//进入本界面的来源。
			} catch (NumberFormatException e) {
				from = MAIN;
				e.printStackTrace();
			}
		}
		
		// The order matters: initPosition reads the sizes of the sprites that initView creates,
		// and addView adds those same objects.
		initView();
		initPosition();
		addView();
	}

	public void initView() {
		bg = new CSprite(BG, Assets.atlasProps
				.findRegion(BG));
		soundSetting = new CSprite(SOUNDSETTING, Assets.atlasProps
				.findRegion(SOUNDSETTING));
		soundPic = new CSprite(SOUNDPIC, Assets.atlasProps
				.findRegion(SOUNDPIC));
		shockPic = new CSprite(SHOCKPIC, Assets.atlasProps
				.findRegion(SHOCKPIC));
		// Each toggle image holds two frames side by side. For a region 200 px wide, the open
		// sprite takes x 0–100 and the close sprite takes x 100–200.
		TextureRegion tempTR = getTRProps(SOUND);
		soundOpen = new CSprite(SOUND_OPEN, getTRProps(SOUND, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		soundClose = new CSprite(SOUND_CLOSE, getTRProps(SOUND,
				tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		tempTR = getTRProps(SHOCK);
		shockOpen = new CSprite(SHOCK_OPEN, getTRProps(SHOCK, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		shockClose = new CSprite(SHOCK_CLOSE, getTRProps(SHOCK,
				tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight()));
		tempTR = getTRProps(BACK);
		//按钮类
		TextureRegion unpressedRegion = getTRProps(BACK, 0, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		TextureRegion pressedRegion = getTRProps(BACK,
				tempTR.getRegionWidth() / 2, 0,
				tempTR.getRegionWidth() / 2, tempTR.getRegionHeight());
		// The back image is split the same way: the left half is drawn unpressed and the right
		// half pressed.
		back = new BaseButton(BACK, unpressedRegion, pressedRegion);
		back.clickListener = new Click();
	}

	class Click implements Button.ClickListener{

		/**
		 * 如果from == MAIN，返回主界面，否则若是从设置界面进入，返回设置界面
		 */
		@Override
		public void clicked(Button button) {
			if (button.name.equals(BACK)) {
				if(from == MAIN){
					sanguo.dispathMsg(21, null);
				}else if(from == SET){
					Bundle bundle = new Bundle();
					// For nation "shu" and flag "A" the bundle holds "shu_A".
					bundle.putString("nation", nation + "_" + attackOrDefend);
					
					if(attackOrDefend.equals(ATTACK_FLAG)){
						sanguo.dispathMsg(33, null);
					}else if(attackOrDefend.equals(DEFEND_FLAG)){
						sanguo.dispathMsg(34, null);
					}
					
					sanguo.dispathMsg(18, bundle);
				}
				
				// The layer is removed before its atlas props are unloaded, so it is not drawn
				// with released textures.
				remove();
				removeResouce();
			}
		}
	}

	public void initPosition() {
		bg.x = 0;
		bg.y = 0;
		bg.width = screen_width;
		bg.height = screen_height;
		soundSetting.x = (screen_width - soundSetting.width) / 2;
		soundSetting.y = screen_height - soundSetting.height;

		soundPic.x = soundSetting.x;
		soundPic.y = screen_height / 2;
		shockPic.x = soundSetting.x;
		shockPic.y = screen_height / 2 - shockPic.height * 1.5f;

		// The open and close sprites share one spot, two picture-widths right of the label
		// picture; addView and touchDown keep only one of them on the layer at a time.
		soundOpen.x = soundPic.x + soundPic.width * 2;
		soundOpen.y = soundPic.y;
		soundClose.x = soundPic.x + soundPic.width * 2;
		soundClose.y = soundPic.y;
		shockOpen.x = soundOpen.x;
		shockOpen.y = shockPic.y;
		shockClose.x = soundOpen.x;
		shockClose.y = shockPic.y;
		
		// With an 800 px screen and a 60 px button, the button sits at x = 710, leaving half a
		// button-width of margin on the right.
		back.x = screen_width - back.width * 1.5f;
		back.y = screen_height - back.height;
	}

	public void addView() {
		addActor(bg);
		addActor(soundSetting);
		addActor(soundPic);
		addActor(shockPic);
		// When sound is enabled the close sprite is shown, and tapping it turns sound off. The
		// open sprite is shown only while sound is disabled.
		if (MusicUtil.enableSound_SSV) {
			addActor(soundClose);
		} else {
			addActor(soundOpen);
		}

		if (VibratorUtil.enableVibrator_SSV) {
			addActor(shockClose);
		} else {
			addActor(shockOpen);
		}
		addActor(back);
	}

	protected void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	protected boolean touchDown(float x, float y, int pointer) {
		Actor tempActor = hit(x, y);
		// A touch that hits no actor is still reported as handled, so it does not pass to layers
		// below.
		if (null == tempActor) {
			return true;
		} else {
			LogUtil.d("tempActor  Down", tempActor.name + "");
			if (tempActor.name.equals(SOUND_OPEN)) {
				removeActor(soundOpen);
				addActor(soundClose);
				// The flag is set before playMusic is called, so music resumes at once on the
				// current track.
				MusicUtil.enableSound_SSV = true;
				MusicUtil.playMusic(MusicUtil.music_flag);

			} else if (tempActor.name.equals(SOUND_CLOSE)) {
				removeActor(soundClose);
				addActor(soundOpen);
				MusicUtil.enableSound_SSV = false;
				MusicUtil.pauseMusic(MusicUtil.music_flag);

			} else if (tempActor.name.equals(SHOCK_OPEN)) {
				removeActor(shockOpen);
				addActor(shockClose);
				VibratorUtil.enableVibrator_SSV = true;

			} else if (tempActor.name.equals(SHOCK_CLOSE)) {
				removeActor(shockClose);
				addActor(shockOpen);
				VibratorUtil.enableVibrator_SSV = false;
			}
			// After any toggle, the touch goes on to the base layer only while this layer is
			// visible.
			return visible ? super.touchDown(x, y, pointer) : false;
		}
	}

	public void removeResouce() {
		Assets.unloadProps("soundsetview");
	}
}

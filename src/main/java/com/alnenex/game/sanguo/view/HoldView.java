/*
 * Shows a banner with a ruler portrait and a fixed arrival text. The constructor loads the trap
 * props, picks the portrait region by country and builds trapLayer, which holds a background layer
 * and a text layer. It then parks trapLayer at x sw. Setting the public show flag starts the
 * sequence on the next draw: a slide to x 0 over 1.5 seconds, a 3-second hold, a 3-second slide
 * back to sw, and then the props are unloaded. The font is freed separately in removeRes.
 */
package com.alnenex.game.sanguo.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.alnenex.game.engine.CLabel;
import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.engine.utils.LogUtil;
import com.alnenex.game.sanguo.Assets;
import com.alnenex.game.sanguo.SanguoTD;

/**
 * 增援粮车提示：从屏幕右侧滑入，停留后再滑出
 *
 */
public class HoldView extends CLayer {
	private CSprite fontBgLt;
	private CSprite  fontBgMd ;
	private CSprite fontBgRt;
	private CSprite head;
	private CSprite headBg;
	private CLabel label1;
	private BitmapFont font1;
	private String label1String = null;
	/**
	 * Scale for fixed offsets; raised to 1.5 when PIX is 2.
	 */
	private float gap = 1.0f;
	private String trapHead = null;
	/**
	 * Read and cleared in draw, so each true value starts one slide sequence.
	 */
	public boolean show = false;
	
	private CLayer trapLayer;
	private CLayer trapBgLayer;
	private CLayer trapFontLayer;
	
	public HoldView(String name,String country) {
		super(name);
			Assets.loadProps("trap");
			// Any other country falls back to the third portrait; a null country throws here
			// because equals is called on it.
			if(country.equals("shu")){
				trapHead = "liubei";
			}
			else if(country.equals("wu")){
				trapHead = "sunquan";
			}
			else{
				trapHead = "caocao";
				}
			if(PIX==2){
				gap = 1.5f;
			}
			trapLayer = new CLayer("trapLayer");
			// Starts at 0 because initRes adds each background piece's width to it, giving the
			// full banner width.
			trapLayer.width = 0;
			trapLayer.height = 0;
			trapBgLayer = new CLayer("bgLayer");
			trapFontLayer = new CLayer("fontLayer");
		
			initRes();
			addActor(trapLayer);
			trapLayer.addActor(trapBgLayer);
			trapLayer.addActor(trapFontLayer);
	}
	private void initRes(){
		fontBgRt = new CSprite("rt", Assets.atlasProps.findRegion("trapRight"));
		// Pieces are laid right to left on one row: each goes at the previous piece's x minus its
		// own width.
		fontBgRt.setPos(sw-fontBgRt.width, sh-100*gap);
		trapBgLayer.addActor(fontBgRt);
		trapLayer.width += fontBgRt.width;
		trapLayer.height = fontBgRt.height;
		
		fontBgMd = new CSprite("md1", Assets.atlasProps.findRegion("trapzhong"));
		fontBgMd.setPos(fontBgRt.x-fontBgMd.width, fontBgRt.y);
		trapBgLayer.addActor(fontBgMd);
		trapLayer.width += fontBgMd.width;
		// fontBgMd is reused for the three middle copies; only md3 stays referenced, which is why
		// the left piece is placed from its x.
		fontBgMd = new CSprite("md2", Assets.atlasProps.findRegion("trapzhong"));
		fontBgMd.setPos(fontBgRt.x-fontBgMd.width*2, fontBgRt.y);
		trapBgLayer.addActor(fontBgMd);
		trapLayer.width += fontBgMd.width;
		fontBgMd = new CSprite("md3", Assets.atlasProps.findRegion("trapzhong"));
		fontBgMd.setPos(fontBgRt.x-fontBgMd.width*3, fontBgRt.y);
		trapBgLayer.addActor(fontBgMd);
		trapLayer.width += fontBgMd.width;
		
		fontBgLt = new CSprite("lt", Assets.atlasProps.findRegion("trapLeft"));
		fontBgLt.setPos(fontBgMd.x-fontBgLt.width, fontBgRt.y);
		trapBgLayer.addActor(fontBgLt);
		trapLayer.width += fontBgLt.width;
		headBg = new CSprite("headBg", Assets.atlasProps.findRegion("trapHead"));
		headBg.setPos(fontBgLt.x-headBg.width, fontBgRt.y);
		trapBgLayer.addActor(headBg);
		trapLayer.width += headBg.width;
		LogUtil.i("id", "trapLayer.width ------>"+trapLayer.width);
		
		head = new CSprite("head", Assets.atlasProps.findRegion(trapHead));
		// Centres the portrait in its frame by aligning the two origins.
		head.setPos(headBg.x + headBg.originX - head.originX, headBg.y + headBg.originY - head.originY);
		trapBgLayer.addActor(head);

		font1 = new BitmapFont(Gdx.files.internal(SanguoTD.str+"/font/hold.fnt"), false);
		label1String = "增援粮车到达！";
		label1 = new CLabel("tipText1", font1);
		// The text starts right of the left piece, shifted by the portrait width less 6*gap, near
		// the top of that piece.
		label1.setText(label1String, fontBgLt.x+fontBgLt.width-6*gap+head.width, fontBgLt.y+fontBgLt.height-fontBgLt.originY);
		
		trapFontLayer.addActor(label1);
		
		// The finished banner starts at x sw, right of its shown position at 0.
		trapLayer.x = sw;
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		// The parent draws first, so the banner appears where it currently is before any new
		// movement is queued.
		super.draw(batch, parentAlpha);
		if(show){
			// Cleared before queuing so the following frames do not restart the sequence.
			show=false;
			trapLayer.action(MoveTo.$(0, trapLayer.y, 1.5f).setCompletionListener(new OnActionCompleted() {
				
				@Override
				public void completed(Action action) {
					// A MoveTo to the same x of 0 works as a 3-second pause.
					trapLayer.action(MoveTo.$(0, trapLayer.y, 3).setCompletionListener(new OnActionCompleted() {
						
						@Override
						public void completed(Action action) {
							trapLayer.action(MoveTo.$(sw, trapLayer.y, 3).setCompletionListener(new OnActionCompleted() {
								
								@Override
								public void completed(Action action) {
									// Props are unloaded only after the slide out ends; font1
									// stays until removeRes is called.
									Assets.unloadProps("trap");
								}
							}));
						}
					}));
				}
			}));
			}
	}

	/** Frees the banner's font once the battle has left the stage. */
	public void removeRes(){
		font1.dispose();
	}
}

/*
 * Layer holding an add sprite and seven label sprites, atk, atkR, blood, dizzy, morale, soul and
 * speed, each built from the font region named by its string field. The constructor calls
 * Assets.loadFont before initFont builds the sprites through getFont. All sprites start hidden,
 * with every label placed just right of add. setVisiBle hides every label except the one passed,
 * and isAddHide reports whether any label is showing.
 */
package com.alnenex.game.sanguo.base;

import com.alnenex.game.engine.CLayer;
import com.alnenex.game.engine.CSprite;
import com.alnenex.game.sanguo.Assets;

public class BaseFont extends CLayer {
	 public CSprite add;
	 public CSprite atk, atkR, blood, dizzy, morale, soul,
			speed;
	private String jia="jia";
	private String fanwei="fanwei";
	private String gongji="gongji";
	private String hun="hun";
	private String shengming="shengming";
	private String shiqi="shiqi";
	private String sudu="sudu";
	private String yun="yun";
	public BaseFont(String name) {
		super(name);
		Assets.loadFont();
		initFont();
	}

	/**
	 * Every label gets the same x, add.width, so the labels overlap; setVisiBle keeps the others
	 * hidden while one is shown.
	 */
	private void initFont() {
		add=new CSprite(jia,getFont(jia));
		add.visible = false;
		addActor(add);
		
		atkR = new CSprite(fanwei,getFont(fanwei));
		atkR.x = add.width;
		atkR.visible=false;
	
		addActor(atkR);
		atk = new CSprite(gongji,getFont(gongji));
		atk.x = add.width;
		atk.visible=false;
	
		addActor(atk);
		
		soul = new CSprite(hun,getFont(hun));
		soul.x = add.width;
		soul.visible=false;

		addActor(soul);
		blood = new CSprite(shengming,getFont(shengming));
		blood.x = add.width;
		blood.visible=false;

		addActor(blood);
	
		morale = new CSprite(shiqi,getFont(shiqi));
		morale.x = add.width;
		morale.visible=false;

		addActor(morale);
		speed = new CSprite(sudu,getFont(sudu));
		speed.x = add.width;
		speed.visible=false;
	
		addActor(speed);
		
		dizzy = new CSprite(yun,getFont(yun));
		dizzy.x = add.width;
		dizzy.visible=false;

	
		
		addActor(dizzy);
		// Width is add plus dizzy, e.g. add 20 and dizzy 40 give width 60 and originX 30.
		this.width=add.width+dizzy.width;
		this.originX=this.width/2;
		
		
	}
	/**
	 * Returns true when any of the seven labels is visible; add's own visibility is not checked.
	 */
	public boolean isAddHide(){
		return atk.visible||atkR.visible||soul.visible||blood.visible
			   ||morale.visible||speed.visible||dizzy.visible;
	}
	
	/**
	 * Hides the six labels other than effect and leaves effect and add unchanged. The match uses
	 * equals, so passing add or any other sprite hides nothing.
	 */
	public void setVisiBle(CSprite effect){
		if(effect.equals(atkR)){
			atk.visible=false;
			soul.visible=false;
			blood.visible=false;
			morale.visible=false;
			speed.visible=false;
			dizzy.visible=false;
		}
		else if(effect.equals(atk)){
			atkR.visible=false;
			soul.visible=false;
			blood.visible=false;
			morale.visible=false;
			speed.visible=false;
			dizzy.visible=false;
		}
		else if(effect.equals(soul)){
			atkR.visible=false;
			atk.visible=false;
			blood.visible=false;
			morale.visible=false;
			speed.visible=false;
			dizzy.visible=false;
		}
		else if(effect.equals(blood)){
			atkR.visible=false;
			atk.visible=false;
			soul.visible=false;
			morale.visible=false;
			speed.visible=false;
			dizzy.visible=false;
		}
		else if(effect.equals(morale)){
			atkR.visible=false;
			atk.visible=false;
			soul.visible=false;
			blood.visible=false;
			speed.visible=false;
			dizzy.visible=false;
		}
		else if(effect.equals(speed)){
			atkR.visible=false;
			atk.visible=false;
			soul.visible=false;
			blood.visible=false;
			morale.visible=false;
			dizzy.visible=false;
		}
		else if(effect.equals(dizzy)){
			atkR.visible=false;
			atk.visible=false;
			soul.visible=false;
			blood.visible=false;
			morale.visible=false;
			speed.visible=false;
		}
		
	}

}

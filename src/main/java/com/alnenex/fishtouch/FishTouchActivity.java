package com.alnenex.fishtouch;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.alnenex.uc.sdk.UCSDK;

/** The fish game's start: hosts FishTouchGame and hands the platform client its Context. */
public class FishTouchActivity extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UCSDK.init(this);
		initialize(new FishTouchGame(this), false);
	}
}

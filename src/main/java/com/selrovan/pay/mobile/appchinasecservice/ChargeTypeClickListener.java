/*
 * Maps a tap on the charge-type grid to one section of the panel. It looks up the StatusResult at
 * the tapped position in page.visibleTypes, resets the title, and records event 11 with the code.
 * It then shows one layout, hides the other three, and calls the matching static builder. Codes 1,
 * 9 and 10 open the amount section with modes 1, 2 and 3; code 2 opens the card section; code 8
 * opens the game-card section. Any other code changes only the title and records the event.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.view.View;
import android.widget.AdapterView;

import com.selrovan.pay.stats.EventTracker;

final class ChargeTypeClickListener implements
		AdapterView.OnItemClickListener {

	private ChargePanel page;

	private ChargeTypeClickListener(ChargePanel page, byte unused) {
		super();
		this.page = page;
	}

	ChargeTypeClickListener(ChargePanel page) {
		this(page, (byte) 0);
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position indexes visibleTypes, which show2 fills in the same order as the adapter's
		// items.
		StatusResult chargeType = (StatusResult) page.visibleTypes.get(position);
		final int chargeCode = chargeType.code;
		page.titleView.setText("应用豆充值");

		// The charge code is sent as its decimal string.
		EventTracker.getInstance(page.activity).onEvent(11,
				new StringBuilder(String.valueOf(chargeCode)).toString());
		switch (chargeCode) {
		case 1:
			page.chargeLayout1.setVisibility(View.GONE);
			page.chargeLayout2.setVisibility(View.VISIBLE);
			page.chargeLayout3.setVisibility(View.GONE);
			page.chargeLayout4.setVisibility(View.GONE);
			ChargePanel.showAmountCharge(page, page.chargeLayout2, 1,
					chargeType.message);
			break;
		case 2:
			// 神州付充值卡

			page.chargeLayout1.setVisibility(View.GONE);
			page.chargeLayout2.setVisibility(View.GONE);
			page.chargeLayout3.setVisibility(View.VISIBLE);
			page.chargeLayout4.setVisibility(View.GONE);
			ChargePanel.showCardCharge(page, page.chargeLayout3,
					chargeType.message);
			break;
		case 8:
		    // 游戏点卡
			page.chargeLayout1.setVisibility(View.GONE);
			page.chargeLayout2.setVisibility(View.GONE);
			page.chargeLayout3.setVisibility(View.GONE);
			page.chargeLayout4.setVisibility(View.VISIBLE);
			ChargePanel.showGameCardCharge(page, page.chargeLayout4,
					chargeType.message);
			break;
		case 9:
			page.chargeLayout1.setVisibility(View.GONE);
			page.chargeLayout2.setVisibility(View.VISIBLE);
			page.chargeLayout3.setVisibility(View.GONE);
			page.chargeLayout4.setVisibility(View.GONE);
			ChargePanel.showAmountCharge(page, page.chargeLayout2, 2,
					chargeType.message);
			break;
		case 10:
			page.chargeLayout1.setVisibility(View.GONE);
			page.chargeLayout2.setVisibility(View.VISIBLE);
			page.chargeLayout3.setVisibility(View.GONE);
			page.chargeLayout4.setVisibility(View.GONE);
			ChargePanel.showAmountCharge(page, page.chargeLayout2, 3,
					chargeType.message);
			break;
		}
	}
}

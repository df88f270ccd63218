/*
 * Hosts two tabs, with CardFindActivity at index 0 and CardPickActivity at index 1. The title-bar
 * right button opens CardddActivity for a result, and onActivityResult turns that result into a
 * success or failure message.
 */
package com.dk.mp.apps.schoolcard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.dk.mp.apps.schoolcard.R;
import com.dk.mp.core.view.tabhost.AnimTabActivity;

public class CardTabActivity extends AnimTabActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.card_lost);
		setRightText("发布");
		init();
		// right and context are inherited fields; the button is looked up here after setRightText
		// has set its label.
		right = (ImageButton)findViewById(R.id.right);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CardddActivity.class);
				// Request code 1 is the only case that onActivityResult handles.
				startActivityForResult(intent, 1);
			}
		});
		
	}
	
	private void init(){
		Intent intent1 = new Intent(this,CardFindActivity.class);
		Intent intent2 = new Intent(this,CardPickActivity.class);
		setIndicator(getResources().getString(R.string.card_get), 0,intent1);
		setIndicator(getResources().getString(R.string.card_lose), 1,intent2);
		// Called after both indicators are added, so the width is worked out for two tabs.
		initTabWidth();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Any result other than RESULT_OK, including backing out with RESULT_CANCELED, shows
			// the failure message.
			if(resultCode == RESULT_OK){showMessage(R.string.card_new_send_ok);} 
			else{showMessage(R.string.card_new_send_fail);}
			break;
		}
	}
}

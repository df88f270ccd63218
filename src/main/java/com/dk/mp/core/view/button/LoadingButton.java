package com.dk.mp.core.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dk.mp.core.R;

/**
 * Refresh button for the title bar: shows the refresh icon, or a spinner while loading.
 */
public class LoadingButton extends FrameLayout {

	private ImageView image;
	private ProgressBar progress;

	public LoadingButton(Context context) {
		super(context);
		init(context);
	}

	public LoadingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.core_button_loading, this);
		image = (ImageView) findViewById(R.id.image);
		progress = (ProgressBar) findViewById(R.id.progress);
	}

	/**
	 * 显示加载状态
	 */
	public void loading() {
		image.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
	}

	/**
	 * 停止加载
	 * 
	 * @param hide
	 *            true also hides the button; false shows the refresh icon again
	 */
	public void stopLoading(boolean hide) {
		progress.setVisibility(View.GONE);
		image.setVisibility(View.VISIBLE);
		if (hide) {
			setVisibility(View.GONE);
		}
	}
}

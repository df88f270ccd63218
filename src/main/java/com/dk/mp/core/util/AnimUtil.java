/*
 * Maps a transition type to a pair of animation resource ids, and maps each opening type to its
 * reverse.
 */
package com.dk.mp.core.util;

import com.dk.mp.core.R;

/**
 * 界面切换动画
 * 1：从右往左推入；2：从左往右推出（返回，默认）；3：从下往上推入；4：从上往下推出
 */
public class AnimUtil {

	/**
	 * 取切换动画，返回{进入动画, 退出动画}，未知类型返回{0, 0}（无动画）
	 */
	public static int[] startAnim(int type) {
		switch (type) {
		case 1:
			return new int[] { R.anim.push_left_in, R.anim.push_left_out };
		case 2:
			return new int[] { R.anim.push_right_in, R.anim.push_right_out };
		case 3:
			return new int[] { R.anim.push_up_in, R.anim.push_up_out };
		case 4:
			return new int[] { R.anim.push_down_in, R.anim.push_down_out };
		default:
			return new int[] { 0, 0 };
		}
	}

	/**
	 * 按打开时的动画类型取返回时的动画类型
	 */
	public static int getBackAnim(int openType) {
		// Types pair up as 1 with 2 and 3 with 4, so getBackAnim(1) gives 2. Unknown types give 0,
		// which startAnim turns into no animation.
		switch (openType) {
		case 1:
			return 2;
		case 2:
			return 1;
		case 3:
			return 4;
		case 4:
			return 3;
		default:
			return 0;
		}
	}
}

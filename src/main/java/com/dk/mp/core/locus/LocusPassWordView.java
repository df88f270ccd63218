/*
 * Draws a 3x3 unlock pattern and stores the saved pattern. Touches add dot indexes in the order
 * they are reached. On finger up, a trace of at least MIN_LENGTH dots becomes a digit string for
 * the listener; a shorter one shows a toast and is cleared. onSizeChanged must run before dots can
 * be hit or drawn, since it computes every centre and the radius. Static helpers read, write and
 * remove the saved string in a private preferences file, separate from the drawing state.
 */
package com.dk.mp.core.locus;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dk.mp.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码图案:3x3的点,手指依次划过的点组成密码(点的序号0-8连成的字符串)
 * 已设置的密码保存在SharedPreferences中
 */
public class LocusPassWordView extends View {
	private static final String PREFS = "com.dk.mp.locus";
	private static final String KEY_PASSWORD = "password";
	// 最少连接的点数
	private static final int MIN_LENGTH = 4;

	/**
	 * 绘制完成(手指抬起)时回调
	 */
	public interface OnCompleteListener {
		void onComplete(String password);
	}

	private OnCompleteListener onCompleteListener;
	// 9个点的圆心
	private float[][] points = new float[9][2];
	/**
	 * Used both as the hit radius and as the drawn circle radius, a quarter of one grid cell; it
	 * stays 0 until onSizeChanged runs.
	 */
	private float radius;
	// 已划过的点,按划过的顺序
	private List<Integer> selected = new ArrayList<Integer>();
	/**
	 * True between finger down and finger up; only then does onDraw add the line from the last dot
	 * to the finger.
	 */
	private boolean drawing;
	private float moveX;
	private float moveY;
	private Paint normalPaint;
	private Paint selectedPaint;
	private Paint linePaint;

	public LocusPassWordView(Context context) {
		super(context);
		init();
	}

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		normalPaint.setStyle(Paint.Style.STROKE);
		normalPaint.setColor(0xFF999999);
		selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectedPaint.setStyle(Paint.Style.FILL);
		selectedPaint.setColor(0xFF1E88E5);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setColor(0xFF1E88E5);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The grid is a square centred in the view.
		float side = Math.min(w, h);
		// Example: a 600x900 view gives side 600, cell 200, left 0 and top 150. Dot 4 (row 1,
		// column 1) is then centred at (300, 450), with radius 50.
		float cell = side / 3;
		float left = (w - side) / 2;
		float top = (h - side) / 2;
		for (int i = 0; i < 9; i++) {
			points[i][0] = left + cell * (i % 3) + cell / 2;
			points[i][1] = top + cell * (i / 3) + cell / 2;
		}
		radius = cell / 4;
		normalPaint.setStrokeWidth(radius / 8);
		linePaint.setStrokeWidth(radius / 4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 1; i < selected.size(); i++) {
			float[] from = points[selected.get(i - 1)];
			float[] to = points[selected.get(i)];
			canvas.drawLine(from[0], from[1], to[0], to[1], linePaint);
		}
		if (drawing && selected.size() > 0) {
			float[] last = points[selected.get(selected.size() - 1)];
			canvas.drawLine(last[0], last[1], moveX, moveY, linePaint);
		}
		// Circles are drawn after the lines so they sit on top; selected dots also get a filled
		// circle of half the radius.
		for (int i = 0; i < 9; i++) {
			canvas.drawCircle(points[i][0], points[i][1], radius, normalPaint);
			if (selected.contains(i)) {
				canvas.drawCircle(points[i][0], points[i][1], radius / 2, selectedPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		moveX = event.getX();
		moveY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			selected.clear();
			drawing = true;
			addPoint(moveX, moveY);
			break;
		case MotionEvent.ACTION_MOVE:
			addPoint(moveX, moveY);
			break;
		case MotionEvent.ACTION_UP:
			drawing = false;
			// An up event with no dots touched does nothing. A long enough trace stays drawn after
			// the listener call until clearPassword runs or the next touch starts a new trace.
			if (selected.size() > 0) {
				if (selected.size() < MIN_LENGTH) {
					Toast.makeText(getContext(), R.string.lock_short, Toast.LENGTH_SHORT).show();
					selected.clear();
				} else if (onCompleteListener != null) {
					StringBuilder password = new StringBuilder();
					// Indexes are appended as single digits 0 to 8, so the top row followed by the
					// centre gives "0124".
					for (Integer i : selected) {
						password.append(i);
					}
					onCompleteListener.onComplete(password.toString());
				}
			}
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * 手指到达某个未划过的点时加入
	 */
	private void addPoint(float x, float y) {
		// Each dot whose circle contains the finger and is not yet in the trace is appended, so a
		// dot can appear only once. A fast move can jump past a dot between samples without
		// selecting it.
		for (int i = 0; i < 9; i++) {
			float dx = x - points[i][0];
			float dy = y - points[i][1];
			if (dx * dx + dy * dy <= radius * radius && !selected.contains(i)) {
				selected.add(i);
			}
		}
	}

	public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
		this.onCompleteListener = onCompleteListener;
	}

	/**
	 * 清除绘制的图案
	 */
	public void clearPassword() {
		selected.clear();
		drawing = false;
		invalidate();
	}

	/**
	 * 已保存的手势密码,未设置时为""
	 */
	public String getPassword() {
		return getPreferences(getContext()).getString(KEY_PASSWORD, "");
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * 清除已保存的手势密码
	 */
	public static void clearPassword(Context context) {
		getPreferences(context).edit().remove(KEY_PASSWORD).commit();
	}

	/**
	 * 保存手势密码
	 */
	public static void setPassword(Context context, String password) {
		getPreferences(context).edit().putString(KEY_PASSWORD, password).commit();
	}

	/**
	 * 是否未设置手势密码
	 */
	public static boolean isPasswordEmpty(Context context) {
		return "".equals(getPreferences(context).getString(KEY_PASSWORD, ""));
	}
}

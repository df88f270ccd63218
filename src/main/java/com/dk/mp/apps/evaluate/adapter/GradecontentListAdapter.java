/*
 * Drives an evaluation form list with one row per TypeEntity holding a score EditText, plus one
 * extra footer row for a free-text suggestion. Score edits are cleaned in a text watcher and
 * written straight back into the entity's defen field, and the footer text is kept in sugg, so
 * both survive rows being rebuilt. After each score change the adapter scans every entity and
 * enables the caller's right_txt only when all have a score. showbbb switches the form between
 * editable and read-only, and index remembers the last touched row so focus can be restored when
 * the list redraws.
 */
package com.dk.mp.apps.evaluate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.apps.evaluate.entity.TypeEntity;
import com.dk.mp.framework.R;

import java.util.List;

public class GradecontentListAdapter extends BaseAdapter {

	private LayoutInflater listContainer;
	private Context context;
	private List<TypeEntity> listItems;
	private boolean showbbb;
	private TextView right_txt;

	/**
	 * Position of the row last touched. It starts at 0, so the first score row takes focus on the
	 * first layout, and getView requests focus on whichever row matches it.
	 */
	private int index = 0;

	/**
	 * Footer suggestion text, updated on every edit and put back when the footer is rebuilt.
	 */
	private String sugg;

	public GradecontentListAdapter(Context context, List<TypeEntity> list, boolean showbbb, TextView right_txt) {
		this.context = context;
		listContainer = LayoutInflater.from(context);
		listItems = list;
		this.showbbb = showbbb;
		this.right_txt = right_txt;
	}

	@Override
	public int getCount() {
		// One more than the entity count, because the last position (equal to listItems.size()) is
		// the suggestion footer.
		return listItems.size() + 1;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemView listItemView;
		if (position == listItems.size()) {
			// Both branches inflate a new view and ignore convertView, so the listeners attached
			// below always belong to a view built for this position.
			convertView = listContainer.inflate(R.layout.app_instructordetails_footview, null);
			final EditText suggestion = (EditText) convertView.findViewById(R.id.suggestion);
			// Restoring sugg before the watcher is added keeps this setText from firing it.
			suggestion.setText(sugg);
			if (!showbbb) {
				// Without a key listener the box cannot be typed into, which makes the footer
				// read-only when showbbb is false.
				suggestion.setKeyListener(null);
			}
			suggestion.setHint("");
			suggestion.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					sugg = s.toString();
				}
			});
			suggestion.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Marks the footer as the focus target for the next rebuild.
					index = position;
					if (v.getId() == R.id.suggestion) {
						// 触摸输入框时阻止父控件拦截事件，以便输入框自身滚动
						v.getParent().requestDisallowInterceptTouchEvent(true);
						switch (event.getAction()) {
						// 当手指松开时
						case MotionEvent.ACTION_UP:
							// 允许父控件重新拦截触摸事件
							v.getParent().requestDisallowInterceptTouchEvent(false);
							break;
						default:
							break;
						}
					}
					// Returning false lets the EditText still handle the touch itself.
					return false;
				}
			});
			if (index == position) {
				suggestion.requestFocus();
			}
		} else {
			listItemView = new ItemView();
			convertView = listContainer.inflate(R.layout.app_instructor_item, null);
			listItemView.typename = (TextView) convertView.findViewById(R.id.typename);
			listItemView.name = (TextView) convertView.findViewById(R.id.name);
			listItemView.scroe = (EditText) convertView.findViewById(R.id.scroe);
			listItemView.bbb = (ImageView) convertView.findViewById(R.id.bbb);
			listItemView.magin = (LinearLayout) convertView.findViewById(R.id.linelayoutshow);
			listItemView.df = (LinearLayout) convertView.findViewById(R.id.df);
			convertView.setTag(listItemView);
			String typename = listItems.get(position).getName();

			listItemView.typename.setText(Html.fromHtml(typename));
			// An empty category name hides both the heading and its separator. Position 0 never
			// shows the separator.
			listItemView.typename.setVisibility(typename.equals("") ? View.GONE : View.VISIBLE);
			listItemView.magin.setVisibility(typename.equals("") ? View.GONE : View.VISIBLE);
			if (position == 0) {
				listItemView.magin.setVisibility(View.GONE);
			}
			// The label is the title plus the max score, e.g. title "Attitude" with max 10 gives
			// "Attitude(10分)", rendered as HTML.
			listItemView.name.setText(Html.fromHtml(listItems.get(position).getTitle() + "(" + listItems.get(position).getMaxFenshu() + "分)"));
			String defen = listItems.get(position).getDefen();
			boolean df = defen == null || defen.equals("");
			// Stored scores may carry a trailing 分 and a dangling dot, e.g. "8.分" becomes "8."
			// then "8" and shows as "8分". A lone 分 counts as unscored. A value that is numerically
			// zero, such as "0.0", shows as "0分". After stripping, the text must parse as a float.
			if (!df) {
				if (defen.equals("分")) {
					listItemView.scroe.setText("");
				} else {
					if (defen.endsWith("分")) {
						defen = defen.substring(0, defen.length() - 1);
					}
					if (defen.endsWith(".")) {
						defen = defen.substring(0, defen.length() - 1);
					}
					if (Float.valueOf(defen) == 0) {
						listItemView.scroe.setText("0分");
					} else {
						listItemView.scroe.setText(defen + "分");
					}
				}
			} else {
				listItemView.scroe.setText("");
			}
			if (index == position) {
				listItemView.scroe.requestFocus();
			}
			// In read-only mode the image is hidden and the score box disabled.
			if (showbbb) {
				listItemView.bbb.setVisibility(View.VISIBLE);
			} else {
				listItemView.bbb.setVisibility(View.GONE);
				listItemView.scroe.setEnabled(false);
			}
			listItemView.scroe.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					index = position;
					return false;
				}
			});
			listItemView.scroe.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					EditText text = (EditText) v;
					String str = text.getText().toString();
					// On losing focus the text is saved with 分 appended unless it already ends
					// with it, e.g. "7" is stored as "7分".
					if (!hasFocus) {
						if (str.equals("分")) {
							listItemView.scroe.setText("");
						}
						listItems.get(position).setDefen(str + (str.endsWith("分") ? "" : "分"));
					}
				}
			});
			listItemView.scroe.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Each branch that calls setText makes this watcher run again on the shorter
					// text. That nested run stores the score and updates right_txt, and the outer
					// branch then returns.
					if (s.length() != 0) {
						if (s.toString().equals("分")) {
							s = (Editable) s.subSequence(0, s.length() - 1);
							if (s.length() == 0) {
								return;
							}
						}
						if (s.toString().indexOf("分") != -1) {
							s = (Editable) s.subSequence(0, s.toString().indexOf("分"));
							listItemView.scroe.setText(s);
							listItems.get(position).setDefen(s.toString());
							return;
						} else if (s.toString().equals(".")) {
							listItemView.scroe.setText("");
							listItems.get(position).setDefen("");
							return;
						} else if (s.toString().length() == 2 && s.toString().startsWith("0") && !s.toString().equals("0.")) {
							s = (Editable) s.subSequence(0, s.length() - 1);
							listItemView.scroe.setText(s);
							listItems.get(position).setDefen(s.toString());
							return;
						} else if (s.toString().contains(".") && s.toString().split("\\.").length == 2 && s.toString().split("\\.")[1].length() > 1) {
							s = (Editable) s.subSequence(0, s.length() - 1);
							listItemView.scroe.setText(s);
							listItems.get(position).setDefen(s.toString());
							return;
						} else {
							// A trailing dot is dropped before parsing. If the number before it
							// already equals the max score, e.g. "10." with max 10, a toast shows
							// and the field is set back to "10", since no fraction can follow.
							if (s.toString().endsWith(".")) {
								float x = Float.valueOf(s.toString().substring(0, s.length() - 1));
								float y = Float.valueOf(listItems.get(position).getMaxFenshu());
								if (x == y) {
									Toast.makeText(context, "当前输入分数不能大于最高分", Toast.LENGTH_SHORT).show();
									listItemView.scroe.setText(s.subSequence(0, s.length() - 1));
								}
								s = (Editable) s.subSequence(0, s.length() - 1);
							}
							float f = Float.valueOf(s.toString());
							// A value above the max loses its last character, e.g. "15" with max
							// 10 becomes "1".
							if (f > Float.valueOf(listItems.get(position).getMaxFenshu())) {
								s = (Editable) s.subSequence(0, s.length() - 1);
								Toast.makeText(context, "当前输入分数不能大于最高分", Toast.LENGTH_SHORT).show();
								listItemView.scroe.setText(s);
							}
							listItems.get(position).setDefen(s.toString());
							// setText moves the cursor, so it is put back at the end for continued
							// typing.
							listItemView.scroe.setSelection(listItemView.scroe.getText().length()); // 光标所在位置
						}
					} else {
						listItems.get(position).setDefen("");
					}
					// canpost is set when any entity is still unscored (null, empty or a lone 分).
					// right_txt is enabled and white only when none are; otherwise it is disabled
					// at half alpha.
					boolean canpost = false;
					for (TypeEntity typeEntity : listItems) {
						if (typeEntity.getDefen() == null || typeEntity.getDefen().equals("") || typeEntity.getDefen().equals("分")) {
							canpost = true;
							break;
						}
					}
					if (!canpost) {
						right_txt.setEnabled(true);
						right_txt.setTextColor(Color.WHITE);
					} else {
						right_txt.setTextColor(Color.argb(127, 255, 255, 255));
						right_txt.setEnabled(false);
					}
				}
			});
		}
		return convertView;
	}

	public final class ItemView {
		public TextView typename;
		public TextView name;
		public EditText scroe;
		public ImageView bbb;
		public LinearLayout magin;
		public LinearLayout df;
	}

	public boolean isShowbbb() {
		return showbbb;
	}

	/**
	 * getView reads this on each call, so a change applies only to rows built afterwards.
	 */
	public void setShowbbb(boolean showbbb) {
		this.showbbb = showbbb;
	}

	public String getSugg() {
		return sugg;
	}

	/**
	 * Seeds the footer text the next time the footer is built.
	 */
	public void setSugg(String sugg) {
		this.sugg = sugg;
	}

}

/*
 * onCreate shows a progress dialog and starts a thread that loads the card and the notice list
 * through LibraryManager into fields. The thread then posts an empty message, and the handler
 * fills the card text and the list view. onItemClick reads the same list field, so item positions
 * match the titles built in the handler.
 */
package com.dk.mp.apps.library.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.adapter.QueryAdapter;
import com.dk.mp.apps.library.entity.Attation;
import com.dk.mp.apps.library.entity.BookCard;
import com.dk.mp.apps.library.manager.LibraryManager;
import com.dk.mp.core.activity.MyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书馆-更多:借书证和图书馆公告,点公告看详情
 */
@SuppressLint("HandlerLeak")
public class LibraryMoreActivity extends MyActivity implements AdapterView.OnItemClickListener {
	private Context context = this;
	ListView listView;
	TextView card;
	List<Attation> list;
	BookCard bookCard;

	/**
	 * Created as a field when the activity is constructed, so it is bound to the main thread and
	 * its handleMessage may update views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			hideProgressDialog();
			// A null card leaves the text view as it was laid out.
			if (bookCard != null) {
				card.setText(getString(R.string.library_card) + ":" + bookCard.getCard()
						+ "\n" + getString(R.string.library_user) + ":" + bookCard.getUser()
						+ "\n" + getString(R.string.library_status) + ":" + bookCard.getStatus());
			}
			List<String> titles = new ArrayList<String>();
			// Titles are built in list order, so row n of the view is list.get(n) in onItemClick.
			for (Attation a : list) {
				titles.add(a.getTitle());
			}
			listView.setAdapter(new QueryAdapter(context, titles));
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_library_more);
		setTitle(R.string.library_more);
		card = (TextView) findViewById(R.id.content);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				bookCard = LibraryManager.getCard(context);
				list = LibraryManager.getAttationList(context);
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, LibraryAttationDetailActivity.class);
		intent.putExtra("title", list.get(position).getTitle());
		intent.putExtra("id", list.get(position).getId());
		startActivity(intent);
	}
}

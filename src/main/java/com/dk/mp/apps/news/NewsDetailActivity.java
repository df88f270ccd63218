/*
 * Shows the detail of either a news item or a slide item, chosen by the "from" extra ("news" or
 * anything else). onCreate reads "from" and "id" and binds the views. When the network is
 * available, it shows a progress dialog and calls getDetail. getDetail fetches on a worker thread
 * and reports to the handler with code 1 (news), 2 (slide) or 3 (nothing found). The handler fills
 * the matching UI or shows an error. Tapping the image opens PhotoExpolorActivity, and the refresh
 * button repeats the fetch with the same id.
 */
package com.dk.mp.apps.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dk.mp.apps.news.entity.News;
import com.dk.mp.apps.news.manager.NewsManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.image.browse.Photo;
import com.dk.mp.core.activity.image.browse.PhotoExpolorActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.button.LoadingButton;
import com.dk.mp.core.view.textview.DetailView;
import com.dk.mp.framework.R;
import com.dk.mp.main.home.entity.SlideNews;
import com.dk.mp.main.home.manager.MainManager;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends MyActivity implements View.OnClickListener {
	private TextView name;
	private TextView time;
	private DetailView content;
	private ImageView image, morePic;
	/**
	 * Only one of news and slideNews is loaded, matching "from"; showImage and the UI setters read
	 * that same one.
	 */
	private News news;
	private SlideNews slideNews;
	private String from,newsId;
	private LoadingButton refreshButton;
	private ScrollView scrollView;
	private ImageButton right;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_news_detail);
		setTitle(R.string.news_detail);
		from = getIntent().getStringExtra("from");
		findView();
		newsId = getIntent().getStringExtra("id");
		// Without a network connection nothing is fetched and no dialog appears; the user can
		// still tap refresh.
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);
			getDetail(newsId);
		}
	}

	private void findView() {
		refreshButton = (LoadingButton)findViewById(R.id.refreshButton);
		scrollView = (ScrollView) findViewById(R.id.view);
		name = (TextView) findViewById(R.id.name);
		time = (TextView) findViewById(R.id.time);
		content = (DetailView) findViewById(R.id.content);
		image = (ImageView) findViewById(R.id.imglist);
		morePic = (ImageView) findViewById(R.id.morePic);

		refreshButton.setOnClickListener(this);
	}

	public void showImage() {
		Intent it = new Intent(this,PhotoExpolorActivity.class);
		List<Photo> photos = new ArrayList<Photo>();
		// A news item passes all its images, each named after the item; a slide passes its single
		// image with its title.
		if ("news".equals(from)) {
			it.putStringArrayListExtra("imageList", news.getImageList());
			for (int i = 0; i < news.getImageList().size(); i++) {
				Photo p = new Photo();
				p.setImage(news.getImageList().get(i));
				p.setName(news.getName());
				photos.add(p);
			}
		} else {
			Photo p = new Photo();
			p.setImage(slideNews.getImage());
			p.setName(slideNews.getTitle());
			photos.add(p);
		}
		it.putExtra("photos", photos.toArray());
		startActivity(it);
	}

	/*
	 * 获取新闻/活动详细
	 */
	public void getDetail(final String id) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Code 1 means news was loaded, 2 means a slide was loaded, and 3 means either
				// lookup returned null.
				if ("news".equals(from)) {
					news = NewsManager.getNewsDetail(NewsDetailActivity.this, id);
					if (news != null) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(3);
					}
				} else {
					slideNews= MainManager.getSlideDetail(NewsDetailActivity.this, id);
					if (slideNews != null) {
						handler.sendEmptyMessage(2);
					} else {
						handler.sendEmptyMessage(3);
					}
				}
			}
		}).start();
	}

	private void setNewsUI() {
		// With empty content no fields are filled, though the handler still shows the scroll view.
		if (StringUtils.isNotEmpty(news.getContent())) {
			content.setText(news.getContent());
			name.setText(news.getName());
			time.setText(news.getPublishTime() + " " + news.getAuthor());
			// Only the first image is displayed; morePic appears when there are more, e.g. 3
			// images show the first plus the indicator.
			if (news.getImageList().size() > 0) {
				ImageUtil.setImageView(NewsDetailActivity.this, image, news.getImageList().get(0), R.drawable.image_downloading, R.drawable.image_downloading);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showImage();
					}
				});
				if(news.getImageList().size()>1)
					morePic.setVisibility(View.VISIBLE);
			} else {
				image.setVisibility(View.GONE);
			}
		}
	}

	private void setSlideNewsUI() {
		if (StringUtils.isNotEmpty(slideNews.getContent()) && StringUtils.isNotEmpty(slideNews.getContent())) {
			content.setText(slideNews.getContent());
			name.setText(slideNews.getTitle());
			time.setText(slideNews.getPublishtime() + " " + slideNews.getAuthor());
			// A slide carries one image string instead of a list, so no morePic indicator is
			// shown.
			if (StringUtils.isNotEmpty(slideNews.getImage())) {
				ImageUtil.setImageView(NewsDetailActivity.this, image, slideNews.getImage(), R.drawable.image_downloading, R.drawable.image_downloading);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showImage();
					}
				});
			} else {
				image.setVisibility(View.GONE);
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The Handler was created on the main thread, so the UI can be updated here safely
			// after the worker posts.
			switch (msg.what) {
			case 1:
				setNewsUI();
				scrollView.setVisibility(View.VISIBLE);
				refreshButton.setVisibility(View.GONE);
				break;
			case 2:
				setSlideNewsUI();
				scrollView.setVisibility(View.VISIBLE);
				refreshButton.setVisibility(View.GONE);
				break;
			case 3:
				showMessage("获取失败，请稍后重试");
				scrollView.setVisibility(View.GONE);
				// Ends the button's loading animation so the user can tap it again to retry.
				refreshButton.stopLoading(false);
				break;
			}
			// Runs for every code, including retries started from the refresh button where no
			// dialog was shown.
			hideProgressDialog();
		}
	};

	@Override
	public void onClick(View v) {
		// The refresh button is the only view registered with this listener; a retry reuses the
		// stored newsId and from.
		if (v.getId() == R.id.refreshButton) {
			refreshButton.loading();
			getDetail(newsId);
		}
	}
}

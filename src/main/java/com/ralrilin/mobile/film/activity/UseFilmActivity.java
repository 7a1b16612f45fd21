/*
 * Shows a menu list with sticky section headers and opens a second-level screen for whichever row
 * the user taps. onCreate looks up the top-bar views, then sets up the pull-to-refresh wrapper and
 * the list, then wires the back label. That order matters because setEvent uses a view that init
 * looks up. A tapped row's position picks a class from the demos table, which is launched with a
 * slide transition. As the pinned header is pushed off, its opacity follows its offset.
 */
package com.ralrilin.mobile.film.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBalckFilmMAXHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBalckFilmTMAXFourHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBalckFilmTRIFourHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmEKTARHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmPORTRAEightHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmPORTRAFourHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmPORTRAHundredActivity;
import com.ralrilin.mobile.film.adapter.UseFilmMenuAdapter;
import com.ralrilin.mobile.film.view.StickyListHeadersListView;

public class UseFilmActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener,
		StickyListHeadersListView.OnStickyHeaderChangedListener, View.OnTouchListener {
	private TextView txtTopBarName;
	private TextView menuToSuperiorContents;
	private UseFilmMenuAdapter mAdapter;
	private StickyListHeadersListView stickyList;
	/**
	 * Holds the Activity class that one menu row opens.
	 */
	private static class DemoInfo {
		private final Class<? extends Activity> demoClass;

		public DemoInfo(Class<? extends Activity> demoClass) {
			this.demoClass = demoClass;
		}
	}
	/**
	 * Indexed directly by list position in onItemClick, so entry order must match the row order
	 * UseFilmMenuAdapter produces. Several classes appear more than once, so different rows open
	 * the same screen.
	 */
	private static final DemoInfo[] demos = {
			new DemoInfo(TypeFilmColorFilmPORTRAHundredActivity.class),
			new DemoInfo(TypeFilmColorFilmPORTRAFourHundredActivity.class),
			new DemoInfo(TypeFilmBalckFilmMAXHundredActivity.class),
			new DemoInfo(TypeFilmBalckFilmTMAXFourHundredActivity.class),
			new DemoInfo(TypeFilmBalckFilmTRIFourHundredActivity.class),
			new DemoInfo(TypeFilmColorFilmPORTRAFourHundredActivity.class),
			new DemoInfo(TypeFilmColorFilmPORTRAEightHundredActivity.class),
			new DemoInfo(TypeFilmBalckFilmTMAXFourHundredActivity.class),
			new DemoInfo(TypeFilmBalckFilmTRIFourHundredActivity.class),
			new DemoInfo(TypeFilmBalckFilmMAXHundredActivity.class),
			new DemoInfo(TypeFilmBalckFilmTMAXFourHundredActivity.class),
			new DemoInfo(TypeFilmBalckFilmTRIFourHundredActivity.class),
			new DemoInfo(TypeFilmBalckFilmTRIFourHundredActivity.class),
			new DemoInfo(TypeFilmColorFilmPORTRAEightHundredActivity.class),
			new DemoInfo(TypeFilmColorFilmEKTARHundredActivity.class),
			new DemoInfo(TypeFilmColorFilmPORTRAFourHundredActivity.class),
			new DemoInfo(TypeFilmBalckFilmTMAXFourHundredActivity.class),
			new DemoInfo(TypeFilmBalckFilmTRIFourHundredActivity.class),
			new DemoInfo(TypeFilmColorFilmEKTARHundredActivity.class),
			new DemoInfo(TypeFilmColorFilmPORTRAHundredActivity.class),
			new DemoInfo(TypeFilmColorFilmPORTRAFourHundredActivity.class),
			new DemoInfo(TypeFilmColorFilmEKTARHundredActivity.class),
			new DemoInfo(TypeFilmBalckFilmTMAXFourHundredActivity.class) };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_film);
		init();
		addStickListHeaderView();
		setEvent();
	}

	private void setEvent() {
		menuToSuperiorContents.setOnClickListener(this);
	}

	private void init() {
		txtTopBarName = (TextView) findViewById(R.id.txt_top_bar_name);
		txtTopBarName.setText(R.string.str_contents_use_film);
		menuToSuperiorContents = (TextView) findViewById(R.id.menu_to_superior_contents);
		menuToSuperiorContents.setText(R.string.txt_bar_menu);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_to_superior_contents:
			onBackPressed();
			finish();
			break;
		}
	}
	private SwipeRefreshLayout refreshLayout;
	public void addStickListHeaderView(){
		refreshLayout = (SwipeRefreshLayout)findViewById(R.id.refresh_layout);
		// The pull gesture reloads nothing; it only shows the spinner for 1000 ms and then hides
		// it.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The refresh callback runs on the UI thread, so this Handler posts the Runnable
				// that touches refreshLayout back to that thread.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshLayout.setRefreshing(false);
					}
				}, 1000);
			}
		});
		mAdapter = new UseFilmMenuAdapter(this);
		stickyList = (StickyListHeadersListView) findViewById(R.id.list);
		stickyList.setOnItemClickListener(this);
		stickyList.setOnStickyHeaderOffsetChangedListener(this);
		// The list shows this view in place of rows while the adapter has no items.
		View emptyView = findViewById(R.id.empty);
		stickyList.setEmptyView(emptyView);
		// Rows draw beneath the pinned header instead of starting below it, so a partly faded
		// header lets them show through.
		stickyList.setDrawingListUnderStickyHeader(true);
		stickyList.setAreHeadersSticky(true);
		stickyList.setAdapter(mAdapter);
		stickyList.setOnTouchListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes demos unchanged, so a row beyond the table's 23 entries would throw
		// ArrayIndexOutOfBoundsException.
		Intent intent = new Intent(getApplicationContext(),demos[position].demoClass);
		startActivity(intent);
		// Replaces the default activity transition with the two slide animations from resources.
		overridePendingTransition(R.anim.layout_activity_right_to_left,
				R.anim.layout_activity_left_to_right);	
	}
	/**
	 * Gates the header fade in onStickyHeaderOffsetChanged.
	 */
	private boolean fadeHeader = true;
	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView l, View header,int itemPosition, long headerId) {
	}
	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l,View header, int offset) {
		// View.setAlpha exists only from Honeycomb (API 11), so older devices keep the header
		// fully opaque.
		if (fadeHeader && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Opacity falls as the offset grows relative to the header height: offset 0 gives
			// alpha 1, and offset 20 on a 40-pixel header gives 1 - 0.5 = 0.5. The float cast
			// keeps the division from truncating to 0.
			header.setAlpha(1 - ((float)offset / header.getMeasuredHeight()));
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The listener removes itself on the first touch event, so it runs at most once. Returning
		// false leaves the event for the list to handle normally.
		v.setOnTouchListener(null);
		return false;
	}
}

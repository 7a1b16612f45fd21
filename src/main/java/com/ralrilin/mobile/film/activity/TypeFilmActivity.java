/*
 * Shows film types in a list grouped under sticky headers from FilmTypeMenuAdapter. Pulling down
 * shows the refresh spinner for one second without reloading anything. onCreate finds the top bar
 * views, builds the list, then wires the menu button, which goes back and closes the screen.
 */
package com.ralrilin.mobile.film.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralrilin.mobile.film.adapter.FilmTypeMenuAdapter;
import com.ralrilin.mobile.film.view.StickyListHeadersListView;

public class TypeFilmActivity extends Activity implements View.OnClickListener,
		StickyListHeadersListView.OnStickyHeaderOffsetChangedListener,
		StickyListHeadersListView.OnStickyHeaderChangedListener, View.OnTouchListener {

	private TextView txtTopBarName;
	private TextView menuToSuperiorContents;
	private SwipeRefreshLayout refreshLayout;
	private StickyListHeadersListView stickyList;
	private FilmTypeMenuAdapter mAdapter;
	/**
	 * When true, the sticky header fades as it is pushed off the top.
	 */
	private boolean fadeHeader = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_type_film);
		init();
		addStickListHeaderView();
		setEvent();
	}

	private void setEvent() {
		menuToSuperiorContents.setOnClickListener(this);
	}

	private void init() {
		txtTopBarName = (TextView) findViewById(R.id.txt_top_bar_name);
		txtTopBarName.setText(R.string.str_contents_type_film);
		menuToSuperiorContents = (TextView) findViewById(R.id.menu_to_superior_contents);
		menuToSuperiorContents.setText(R.string.txt_bar_menu);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_to_superior_contents:
			// onBackPressed already closes the screen by default; finish makes sure it closes
			// anyway.
			onBackPressed();
			finish();
			break;
		default:
			break;
		}
	}

	public void addStickListHeaderView() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout_type_film);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Nothing is reloaded; the spinner is just stopped after 1000 ms.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshLayout.setRefreshing(false);
					}
				}, 1000);
			}
		});
		mAdapter = new FilmTypeMenuAdapter(this);
		stickyList = (StickyListHeadersListView) findViewById(R.id.header_list_view_type_film);
		stickyList.setOnStickyHeaderOffsetChangedListener(this);
		stickyList.setEmptyView(findViewById(R.id.tv_empty_film_type));
		// Rows are not drawn under the sticky header.
		stickyList.setDrawingListUnderStickyHeader(false);
		stickyList.setAreHeadersSticky(true);
		stickyList.setAdapter(mAdapter);
		stickyList.setOnTouchListener(this);
	}

	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
		// setAlpha exists only from Honeycomb on, hence the version check.
		if (fadeHeader && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Alpha follows the offset as a share of the header height: offset 0 gives 1, and half
			// the height gives 0.5.
			header.setAlpha(1 - (offset / (float) header.getMeasuredHeight()));
		}
	}

	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition,
			long headerId) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The listener removes itself on the first touch; returning false lets the list handle the
		// touch as usual.
		v.setOnTouchListener(null);
		return false;
	}

}

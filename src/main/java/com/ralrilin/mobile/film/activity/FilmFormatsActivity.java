/*
 * Shows a film-format menu as a list with sticky section headers and opens a detail screen for the
 * tapped row. onCreate binds the top-bar views, then builds the list and its adapter, then
 * attaches the scroll listener, which reads both the list and the adapter. Row positions index
 * straight into a fixed table of screen classes, so the adapter's rows must line up with that
 * table. A bottom hint appears once the list has scrolled to the adapter's first marked row, and
 * the pinned header fades as the next one pushes it up.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBalckFilmMAXHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBalckFilmTMAXFourHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBalckFilmTRIFourHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmBlackFilmTMAXPThirtyTwoHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmEKTACHROMEHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmEKTARHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmPORTRAEightHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmPORTRAFourHundredActivity;
import com.ralrilin.mobile.film.activity.secondlevel.TypeFilmColorFilmPORTRAHundredActivity;
import com.ralrilin.mobile.film.adapter.FormatsFilmMenuAdapter;
import com.ralrilin.mobile.film.view.StickyListHeadersListView;

/**
 * 胶卷格式列表
 *
 */
public class FilmFormatsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener, StickyListHeadersListView.OnStickyHeaderChangedListener, View.OnTouchListener {

    private StickyListHeadersListView stickyList;
    private SwipeRefreshLayout refreshLayout;
    private FormatsFilmMenuAdapter mAdapter;
    private TextView txtTopBarName, menuToSuperiorContents,txtBottomIndicates;

    /**
     * Gates the header fade in onStickyHeaderOffsetChanged; nothing shown here ever sets it to
     * false.
     */
    private boolean fadeHeader = true;

    /**
     * Maps list position to the screen to open: 24 entries in three blocks, with classes repeated
     * across blocks. onItemClick reads it by raw position, so its order must follow the adapter's
     * rows, headers excluded.
     */
    private static final DemoInfo[] demos = new DemoInfo[]{
            new DemoInfo(TypeFilmColorFilmEKTACHROMEHundredActivity.class),
            new DemoInfo(TypeFilmColorFilmEKTARHundredActivity.class),
            new DemoInfo(TypeFilmColorFilmPORTRAHundredActivity.class),
            new DemoInfo(TypeFilmColorFilmPORTRAFourHundredActivity.class),
            new DemoInfo(TypeFilmColorFilmPORTRAEightHundredActivity.class),
            new DemoInfo(TypeFilmBalckFilmMAXHundredActivity.class),
            new DemoInfo(TypeFilmBalckFilmTMAXFourHundredActivity.class),
            new DemoInfo(TypeFilmBalckFilmTRIFourHundredActivity.class),
            new DemoInfo(TypeFilmBlackFilmTMAXPThirtyTwoHundredActivity.class),

            new DemoInfo(TypeFilmColorFilmEKTACHROMEHundredActivity.class),
            new DemoInfo(TypeFilmColorFilmEKTARHundredActivity.class),
            new DemoInfo(TypeFilmColorFilmPORTRAHundredActivity.class),
            new DemoInfo(TypeFilmColorFilmPORTRAFourHundredActivity.class),
            new DemoInfo(TypeFilmColorFilmPORTRAEightHundredActivity.class),
            new DemoInfo(TypeFilmBalckFilmMAXHundredActivity.class),
            new DemoInfo(TypeFilmBalckFilmTMAXFourHundredActivity.class),
            new DemoInfo(TypeFilmBalckFilmTRIFourHundredActivity.class),

            new DemoInfo(TypeFilmColorFilmEKTACHROMEHundredActivity.class),
            new DemoInfo(TypeFilmColorFilmEKTARHundredActivity.class),
            new DemoInfo(TypeFilmColorFilmPORTRAHundredActivity.class),
            new DemoInfo(TypeFilmColorFilmPORTRAFourHundredActivity.class),
            new DemoInfo(TypeFilmBalckFilmMAXHundredActivity.class),
            new DemoInfo(TypeFilmBalckFilmTMAXFourHundredActivity.class),
            new DemoInfo(TypeFilmBalckFilmTRIFourHundredActivity.class),
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_formats);

        // Order matters: setEvent dereferences mAdapter and stickyList, which exist only after
        // addStickListHeaderView, and menuToSuperiorContents, which exists only after init.
        init();
        addStickListHeaderView();
        setEvent();

    }

    private void setEvent() {
        menuToSuperiorContents.setOnClickListener(this);
        stickyList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A value of -1 means the adapter has no marked row, so the hint is kept hidden
                // and the position check is skipped.
                int firstIncicatesItemPosition = mAdapter.getFirstIncicatesItemPosition();
                if (firstIncicatesItemPosition == -1 ){
                    if (txtBottomIndicates.getVisibility() == View.VISIBLE) {
                        txtBottomIndicates.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
                int lastVisiblePosition = stickyList.getLastVisiblePosition();
                // Example: with the marked row at 20, a last visible position of 22 shows the hint
                // and 15 hides it. Visibility is compared first so it is only set when it actually
                // changes.
                if (lastVisiblePosition >= firstIncicatesItemPosition ) {
                    if (txtBottomIndicates.getVisibility() != View.VISIBLE) {
                        txtBottomIndicates.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (txtBottomIndicates.getVisibility() == View.VISIBLE) {
                        txtBottomIndicates.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void init() {
        txtTopBarName = (TextView) findViewById(R.id.txt_top_bar_name);
        txtTopBarName.setText(R.string.str_contents_formats_film);
        menuToSuperiorContents = (TextView) findViewById(R.id.menu_to_superior_contents);
        txtBottomIndicates = (TextView) findViewById(R.id.tv_end_indicates);
        menuToSuperiorContents.setText(R.string.txt_bar_menu);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_to_superior_contents) {
            // Runs the normal back handling, then finish() ends this activity.
            onBackPressed();
            finish();
        }
    }


    public void addStickListHeaderView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // No data is reloaded here; the spinner is simply cleared 1000 ms later through a
                // Handler on the calling thread's looper.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }

                }, 1000);
            }
        })

        ;
        mAdapter = new FormatsFilmMenuAdapter(this);
        stickyList = (StickyListHeadersListView) findViewById(R.id.list);
        stickyList.setOnItemClickListener(this);
        stickyList.setOnStickyHeaderOffsetChangedListener(this);
        // This view stands in for the list whenever the adapter has no rows.
        stickyList.setEmptyView(findViewById(R.id.empty));
        // Rows draw beneath the pinned header rather than starting below it, so they show through
        // while the header fades.
        stickyList.setDrawingListUnderStickyHeader(true);
        stickyList.setAreHeadersSticky(true);
        stickyList.setAdapter(mAdapter);
        stickyList.setOnTouchListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes demos directly, so the adapter must not offer more than 24 rows, or the
        // lookup goes past the end of the table.
        startActivity(new Intent(getApplicationContext(), demos[position].demoClass));
        // Swaps in slide animations for this launch; it takes effect only when called right after
        // startActivity.
        overridePendingTransition(R.anim.layout_activity_right_to_left, R.anim.layout_activity_left_to_right);
    }

    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
        if (fadeHeader && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Offset is how far the next header has pushed this one up. Dividing as float gives,
            // for example, 30 / 60 = 0.5 and an alpha of 0.5, whereas integer division would give
            // 0 and no fade. setAlpha needs API 11, hence the version check.
            header.setAlpha(1.0f - (offset / (float) header.getMeasuredHeight()));
        }
    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This listener fires only once: it removes itself on the first touch and returns false,
        // so the list still handles that event as usual.
        v.setOnTouchListener(null);
        return false;
    }

    /**
     * Holds the screen class that a row opens.
     */
    private static class DemoInfo {
        private final Class<? extends Activity> demoClass;

        public DemoInfo(Class<? extends Activity> demoClass) {
            this.demoClass = demoClass;
        }
    }
}

/*
 * Shows the app's main menu: a picture slider in a ViewPager, a list of topics that each open
 * their own activity, and a help button that returns to the welcome screen. onCreate asks for fine
 * location if it is not granted yet. It then looks up and fills the views in init, and wires the
 * listeners in setEvent, which needs those views. A list click at position n opens demos[n], so
 * the order of the menu titles must match the demos array.
 */
package com.ralrilin.mobile.film.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ralrilin.mobile.film.R;
import com.ralrilin.mobile.film.adapter.SliderFilmPictureAdater;
import com.ralrilin.mobile.film.animation.Rotate3dAnimation;
import com.ralrilin.mobile.film.animation.WelcomeStartActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class FimMainActivity extends FragmentActivity implements View.OnClickListener {
    private ViewPager slideFilmPicShowViewPager;
    public SliderFilmPictureAdater sliderFilmPictureAdater;
    private ImageView helpNavButton;
    private String[] contentsName;
    private ListView contentsListView;
    private int[] slideImgIdArray;
    private View view;
    /**
     * Cleared by the first delayed animation run, so later layout passes do not replay the
     * rotation.
     */
    private boolean startAnim=true;
    private static final int INITIAL_REQUEST=1337;
    public Handler handler = new Handler();
    private static final String[] INITIAL_PERMS={
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Indexed by list position in the click handler. Item n of the title array opens demos[n], and
     * a click on any row past the seventh would index outside this array.
     */
    private static final DemoInfo[] demos={
            new DemoInfo(MapsActivity.class),
            new DemoInfo(MapsActivity1.class),
            new DemoInfo(TypeFilmActivity.class),
            new DemoInfo(FilmFormatsActivity.class),
            new DemoInfo(ProcessingFilmActivity.class),
            new DemoInfo(UseFilmActivity.class),
            new DemoInfo(SunCalculatorActivity.class)
    };


    /**
     * Holds only the Activity class that one menu row launches.
     */
    private static class DemoInfo {
        private final Class<? extends Activity> demoClass;

        public DemoInfo(Class<? extends Activity> demoClass) {
            this.demoClass=demoClass;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_main);
        view=findViewById(R.id.view_line);
        view.requestLayout();
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A zero height means the line has not been laid out yet. The animation waits for
                // a real size so the centre taken from getWidth and getHeight is not zero.
                if (bottom - top != 0 && startAnim) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startAnim=false;
                            view.setVisibility(View.VISIBLE);
                            // Passes half the view's width and height so the rotation is built
                            // around its centre, then plays it for 200 ms.
                            Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(20, 0, view.getWidth() / 2, view.getHeight() / 2, 0, true);
                            rotate3dAnimation.setDuration(200);
                            view.startAnimation(rotate3dAnimation);
                        }
                    },250);
                }
            }
        });
        // The permission request does not block, so init and setEvent run at once whatever the
        // user answers.
        if (!canAccessLocation()) {
            requestPermissions(INITIAL_PERMS, INITIAL_REQUEST);
        }
        // init must come before setEvent, which attaches listeners to the views that init looks up
        // and would hit null fields otherwise.
        init();
        setEvent();
    }
    private void setEvent() {

        helpNavButton.setOnClickListener(this);
        contentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent=new Intent(FimMainActivity.this,demos[position].demoClass);
                intent.putExtra("From_Menu",true);
                startActivity(intent);
                // Replaces the default transition with the slide animations; it is called right
                // after startActivity so it applies to this launch.
                overridePendingTransition(R.anim.layout_activity_right_to_left,R.anim.layout_activity_left_to_right);

            }
        });
    }

    private void init() {
        helpNavButton=(ImageView)findViewById(R.id.iv_main_help_nav);
        slideFilmPicShowViewPager=(ViewPager)findViewById(R.id.pic_show_viewPager);
        addViewPagerPicture();
        contentsListView=(ListView)findViewById(R.id.main_nav_contents);
        contentsListView.setDividerHeight(0);
        addListViewData();
    }
    private boolean canAccessLocation() {
        return (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasPermission(String perm) {
        return (PackageManager.PERMISSION_GRANTED==checkSelfPermission(perm));
    }
    private void addListViewData() {
        contentsName=getResources().getStringArray(R.array.txt_film_main_list_item);
        ArrayList<HashMap<String,Object>> arrayList=new ArrayList<HashMap<String,Object>>();
        // Builds one map per menu title, each with the same arrow drawable.
        for(int i=0;i<contentsName.length;i++){
            HashMap<String,Object> hashMap=new HashMap<String,Object>();
            hashMap.put("ItemImage",R.drawable.acessory_arrow_2x);
            hashMap.put("ItemText",contentsName[i]);
            arrayList.add(hashMap);
        }
        // The key array and the view-id array pair up by position: ItemText fills tv_contents_name
        // and ItemImage fills the arrow ImageView.
        SimpleAdapter simpleAdapter=new SimpleAdapter(this,arrayList,R.layout.main_nav_contents_item,new String[]{"ItemText","ItemImage"},new int[]{R.id.tv_contents_name,R.id.iv_contents_item_acessory_arrow});
        contentsListView.setAdapter(simpleAdapter);


    }
    private void addViewPagerPicture() {
        slideImgIdArray=new int[]{R.drawable.main_slide_eric_warner_2x,R.drawable.main_slide_john_sexton_2x,R.drawable.main_slide_brothers_wright_2x,
                R.drawable.main_slide_michael_crouser_2x,R.drawable.main_slide_ryan_muirhead_2x,R.drawable.main_slide_damaso_reyes_2x};
        sliderFilmPictureAdater=new SliderFilmPictureAdater(this,slideImgIdArray);
        slideFilmPicShowViewPager.setAdapter(sliderFilmPictureAdater);

        // Starts near the middle of the adapter's pages, rounded down to a multiple of the image
        // count. For example, a count of 1000 gives i = 500 and 500 % 6 = 2, so the pager opens on
        // page 498.
        int i = sliderFilmPictureAdater.getCount()/2;
        slideFilmPicShowViewPager.setCurrentItem(i-i%slideImgIdArray.length);


    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.iv_main_help_nav:
                // Waits one second, then opens the welcome screen and finishes this one.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent=new Intent();
                        intent.setClass(FimMainActivity.this,WelcomeStartActivity.class);
                        startActivity(intent);
                        finish();
                    }
                },1000);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the home screen instead of finishing, so this activity stays in its
        // task.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }
}

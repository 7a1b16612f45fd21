/*
 * Shows a list of technical publication titles read from a string array, each row with an arrow
 * icon, and opens the publication screen for the row that is tapped. onCreate inflates the layout,
 * then initView binds the header, the image and the list, and fills the list through
 * addListViewData. setEvent then wires the back label and the row taps. The tapped row's position
 * decides the value put under the TO_SAMPLE_IMAGE_ACTIVITY extra for the next activity.
 */
package com.ralrilin.mobile.film.activity.rotateselection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ralrilin.mobile.film.activity.R;
import com.ralrilin.mobile.film.activity.thirdlevel.TypeFilmTechPublicationActivity;
import com.ralrilin.mobile.film.util.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SetTechPubactivity extends Activity implements OnClickListener {
	/**整个面板的内容，不包括最上面导航栏*/
	private ListView techNavContents ; 
	/**最上面导航栏的名字*/
	private TextView txtTopBarName ;
	/**
	 * Titles read from the string array; its length decides how many list rows are built.
	 */
	private String[] contentsName ;
	/**返回到上一级视图*/
	private TextView menuToSuperiorContents ;
	private ImageView techIv ;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_tech_pubactivity);
		initView();
		setEvent();
	}

	/** 初始化控件 */
	private void initView() {
		techIv = (ImageView) this.findViewById(R.id.tech_iv) ;
		// Decodes the drawable through the shared image helper, downsampled toward the requested
		// 100 by 300 size rather than loaded at full resolution.
		techIv.setImageBitmap(ImageUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.apptourpartfive_moving_2x, 100, 300)) ;
		txtTopBarName = (TextView) this.findViewById(R.id.txt_top_bar_name) ;
		txtTopBarName.setText(R.string.title_activity_set_tech_Pub);
		menuToSuperiorContents = (TextView) this.findViewById(R.id.menu_to_superior_contents) ;
		menuToSuperiorContents.setText(R.string.txt_bar_back);
		techNavContents = (ListView) this.findViewById(R.id.tech_nav_contents);
		// A zero divider height removes the separator lines between rows.
		techNavContents.setDividerHeight(0);
		/** 將相應的数据设定到面板中 */
		addListViewData() ;
	}

	/** 将相应的数据设定到面板中 */
	private void addListViewData() {
		contentsName = getResources().getStringArray(R.array.txt_tech_pub_item);
		// Each map is one row. The keys ItemText and ItemImage must match the from array given to
		// the adapter, which binds them in order to the title text view and the arrow image view.
		ArrayList<Map<String ,Object>> listItem = new ArrayList<Map<String,Object>>();
		for(int i = 0 ; i < contentsName.length ; i++){
			Map<String ,Object> map = new HashMap<String ,Object>();
			map.put("ItemImage", R.drawable.acessory_arrow_2x);
			map.put("ItemText", contentsName[i]);
			listItem.add(map);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this,listItem,R.layout.main_nav_contents_item
				,new String[] {"ItemText","ItemImage"},
				new int[] {R.id.tv_contents_name,R.id.iv_contents_item_acessory_arrow});
		techNavContents.setAdapter(simpleAdapter);
	}

	/** 为控件设置段听处理事件 */
	private void setEvent() {
		menuToSuperiorContents.setOnClickListener(this);
		/**面板点击之后的事件监听*/
		techNavContents.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent() ;
				// Positions 0, 1 and 2 each map to a fixed extra value. Any later position, if the
				// array holds more titles, starts the same activity with no extra at all.
				if(0==position){
					intent.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "TMAX_HUNDRED") ;
				}else if(1==position){
					intent.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "TMAX_FOUR_HUNDRED") ;
				}else if(2==position){
					intent.putExtra("TO_SAMPLE_IMAGE_ACTIVITY", "TXP_FOUR_HUNDRED") ;
				}
				intent.setClass(SetTechPubactivity.this, TypeFilmTechPublicationActivity.class) ;
				startActivity(intent);
				// The slide animations apply to the transition that was just started, so this call
				// must come after startActivity.
				overridePendingTransition(R.anim.layout_activity_right_to_left,
						R.anim.layout_activity_left_to_right) ;
			}
		});
	}

	@Override
	public void onClick(View v) {
		//返回上一级视图
		if(R.id.menu_to_superior_contents==v.getId()){
			onBackPressed();
		}
	}
}

/*
 * Supplies item text to a wheel picker from either a String array or a List of strings, chosen by
 * the constructor used. Both constructors inflate wheel_popwindow_txt and name country_name as the
 * view that receives each item's text, leaving row building to AbstractWheelTextAdapter.
 * getItemsCount and getItemText read the array when it is set, and otherwise the list.
 */
package com.ralrilin.mobile.film.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralrilin.mobile.film.activity.R;

import java.util.List;

public class WheelTextAdapter extends AbstractWheelTextAdapter
{
	private String[] items;
	private int[] flags;
	private List<String> datas;
	public WheelTextAdapter(Context context, List<String> datas, int[] flags, int currentItem) 
    {
        super(context, R.layout.wheel_popwindow_txt, 0,currentItem);
        // Tells the base adapter which TextView in the inflated layout receives the text from
        // getItemText.
        setItemTextResource(R.id.country_name);
        this.datas = datas;
        this.flags = flags;
        
    }
	
	public WheelTextAdapter(Context context, String[] items, int[] flags, int currentItem) 
    {
        super(context, R.layout.wheel_popwindow_txt, 0,currentItem);
        setItemTextResource(R.id.country_name);
        this.items = items;
        this.flags = flags;
    }
	
    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) 
    {
    	
        // Row creation and binding are left entirely to the base adapter, which pulls text through
        // getItemText.
        return super.getItem(index, cachedView, parent);
    }
                                                                                
    @Override
    public int getItemsCount()
    {
    	// The list constructor leaves items null, so a non-null array means the array constructor
    	// was used and takes priority.
    	if (null != items) {
    		return items.length;
    	} else {
    		return datas.size();
    	}
        
    }
    
    @Override
    protected CharSequence getItemText(int index)
    {
    	if (null != items) {
    		return items[index];
    	} else {
    		return datas.get(index);
    	}
        
    }

}

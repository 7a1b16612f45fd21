/*
 * Supplies the text for each position of a wheel picker from either an array or a List, depending
 * on which constructor was used. The array takes precedence whenever it is non-null. Each item is
 * returned unchanged if it is already a CharSequence, and converted with toString otherwise.
 */
package com.ralrilin.mobile.film.adapter;

import android.content.Context;

import java.util.List;

/**
 * The simple Array wheel adapter
 * 
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    
	// items
	private T items[];
	/**
	 * Read only when items is null, which is the state left by the List constructor.
	 */
	private List<T> customItems;
    
    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public ArrayWheelAdapter(Context context, T items[],int currentItem) {
        super(context,currentItem);
        
        this.items = items;
    }
    
    /**
     * 构造函数
     * @param context
     * @param customItems
     * @param currentItem
     */
    public ArrayWheelAdapter(Context context,List<T> customItems,int currentItem){
		super(context,currentItem);
		this.customItems=customItems;
	}
    

    @Override
    public CharSequence getItemText(int index) {
    	// Indices outside the backing data, including negative ones, fall through to the null
    	// return rather than throwing.
    	if(items!=null){
    		if (index >= 0 && index < items.length) {
                T item = items[index];
                if (item instanceof CharSequence) {
                    return (CharSequence) item;
                }
                return item.toString();
            }
    	}else{
    		if (index >= 0 && index < customItems.size()) {
                T item = customItems.get(index);
                if (item instanceof CharSequence) {
                    return (CharSequence) item;
                }
                return item.toString();
            }
    	}
        return null;
    }
    
	@Override
	public int getItemsCount() {
		if(items!=null){
			return items.length;
		}else{
			return customItems.size();
		}
	}
}

/*
 * Collects shared constants: string keys whose values equal their own names, one mutable flag, and
 * integer codes for the steps of a film processing run. It has no behaviour; code that stores and
 * reads a value by one of these keys stays in step only by referring to the same constant.
 */
package com.ralrilin.mobile.film.util;

public final class ActivityIntentValuesUtil {

    /*********************************************************
     * Intent values
     ******************************************************/

    public static final String FROMSETTINGTOMAP = "FROMSETTINGTOMAP";
    public static final String LOCATIONLATLNG = "LOCATIONLATLNG";
    public static final String DATASTOREINFO = "DATASTOREINFO";


    /** 转到SampleImageActivity */
    public static final String TO_SAMPLE_IMAGE_ACTIVITY = "TO_SAMPLE_IMAGE_ACTIVITY";

    /**
     * Every string key below repeats its own identifier as its value, so keys stay distinct only
     * while identifiers do.
     */
    public static final   String SHEET_FILM = "SHEET_FILM";

    /***************黑白胶卷 四种 干片显影*********************/
    public static final   String BW_FOUR_HUNDRED_TECH = "BW_FOUR_HUNDRED_TECH";
    /**
     * Each of these four keys has a twin without the _TECH suffix below, so the suffix alone tells
     * the two processes apart.
     */
    public static final   String TMAX_HUNDRED_TECH = "TMAX_HUNDRED_TECH";
    public static final   String TMAX_FOUR_HUNDRED_TECH = "TMAX_FOUR_HUNDRED_TECH";
    public static final   String TXP_FOUR_HUNDRED_TECH = "TXP_FOUR_HUNDRED_TECH";
    /**************黑白胶卷 四种 湿片冲洗**********************/
    public static final   String BW_FOUR_HUNDRED = "BW_FOUR_HUNDRED";
    public static final   String TMAX_HUNDRED = "TMAX_HUNDRED";
    public static final   String TMAX_FOUR_HUNDRED = "TMAX_FOUR_HUNDRED";
    public static final   String TXP_FOUR_HUNDRED = "TXP_FOUR_HUNDRED";

    /**************彩色胶卷 三种 冲洗**********************/
    public static final   String PORTAR_FOUR_HUNDRED  = "PORTAR_FOUR_HUNDRED";
    public static final   String PORTAR_HUNDRED  = "PORTAR_HUNDRED";
    public static final   String PORTAR_EIGHT_HUNDRED  = "PORTAR_EIGHT_HUNDRED";
    public static final   String E_KTAR_HUNDRED = "E_KTAR_HUNDRED";
    public static final   String EKTA_CHROME_HUNDRED = "EKTA_CHROME_HUNDRED";

    public static final   String FILM_FORMATS_35 = "FILM_FORMATS_35";
    public static final   String FILM_FORMATS_SIZE_120 = "FILM_FORMATS_SIZE_120";
    /*************TMAX_P_ThirtyTwo_Hundred *****************/
    public static final   String TMAX_P_THIRTY_TWO_HUNDRED = "TMAX_P_THIRTY_TWO_HUNDRED";

    /*************注意事项*****************/
    public static final String TO_WARN_PAGE = "TO_WARN_PAGE";


    /******************************run time step to review activity to step information to time text view*************/
    public static final String STEP_INFOR_TO_TIME_TEXT_VIEW_VALUES ="STEP_INFOR_TO_TIME_TEXT_VIEW_VALUES";

    public static final String STEP_VALUE = "STEP_VALUE";
    /**
     * Unlike the other members this field is not final, so any class can change it and every
     * reader in the process sees the new value; it starts false.
     */
    public static boolean SHOW_NOPE_VIEW_BOOLEAN = false;


    /******************************TIME_STATE*************/
    public final static int TIME_STATE_DEVELOP = 0;//显影
    /**
     * Step codes are consecutive integers 0 to 7, so TIME_STATE_END is one above the last working
     * step.
     */
    public final static int TIME_STATE_STOP_BATH = 1;//停影
    public final static int TIME_STATE_FIX = 2;//定影
    public final static int TIME_STATE_RINSE = 3;//速干
    public final static int TIME_STATE_HYPO_CLEAR = 4;//清除缩影剂
    public final static int TIME_STATE_WASH = 5;//清洗进入干燥
    public final static int TIME_STATE_RINSE_WETTING = 6;//最后一次速干湿润步骤，加上进入步骤
    public final static int TIME_STATE_END = 7;//最后结束

}

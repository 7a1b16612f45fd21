/*
 * Holds one store's listing as a serializable bean: country, company, address parts, phone,
 * website, what it sells and processes, coordinates, and a distance to the shop. Every field is
 * read and written only through plain getters and setters with no checks, so null strings and zero
 * numbers pass through unchanged. The constants give two spellings of each test-store marker, with
 * and without a space after the colon, plus a key name, so text compared against them has to be
 * tried in both forms.
 */
package com.ralrilin.mobile.film.bean;

import java.io.Serializable;

public class DataStoreInfo implements Serializable {
	/**
	 * Fixed at 1, so Java serialization does not reject a stored stream over a computed class
	 * hash, and field changes fall under the ordinary compatible-change rules.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Each pair differs only by the space after the colon, as in "TESTSTORES: OFF" versus
	 * "TESTSTORES:OFF", so an exact equals against one form misses the other.
	 */
	public static final String TEST_STORE_OFF_2 = "TESTSTORES: OFF";
	public static final String TEST_STORE_OFF = "TESTSTORES:OFF";
	public static final String TEST_STORE_ON_2 = "TESTSTORES: ON";
	public static final String TEST_STORE_ON = "TESTSTORES:ON";
	public static final String IS_TEST_STORE = "is_test_store";

	protected String countryName;
	protected String companyName;
	protected String address;
	protected String cityName;
	protected String state;
	protected String postCode;
	protected String businessPhone;
	protected String webSite;
	protected String multipleLocation;
	protected String sellFilm;
	protected String processFilm;
	/**
	 * Coordinates are plain doubles that start at 0.0, so a store whose position was never set
	 * reads as the point 0,0 rather than as missing.
	 */
	protected double latitude;
	protected double longitude;
	protected String bW;
	protected String cFour;
	protected String eSix;
	/**
	 * Unlike the other fields this one is private, so subclasses reach it only through getIdS and
	 * setIdS.
	 */
	private int idS;
	/**
	 * Starts at 0.0 and changes only when setDistanceToShop is called; nothing in this class works
	 * it out from latitude and longitude.
	 */
	protected double distanceToShop;

	// 国家名字
	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	// 公司名字
	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	// 公司地址
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	// 公司所在的城市名字
	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	// 邮编
	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	// 电话号码
	public String getBusinessPhone() {
		return businessPhone;
	}

	public void setBusinessPhone(String businessPhone) {
		this.businessPhone = businessPhone;
	}

	// 网址
	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getMultipleLocation() {
		return multipleLocation;
	}

	public void setMultipleLocation(String multipleLocation) {
		this.multipleLocation = multipleLocation;
	}

	// 卖 的东东
	public String getSellFilm() {
		return sellFilm;
	}

	public void setSellFilm(String sellFilm) {
		this.sellFilm = sellFilm;
	}

	// 处理的东东
	public String getProcessFilm() {
		return processFilm;
	}

	public void setProcessFilm(String processFilm) {
		this.processFilm = processFilm;
	}

	// 纬度
	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	// 经度
	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getIdS() {
		return idS;
	}

	public void setIdS(int idS) {
		this.idS = idS;
	}

	public double getDistanceToShop() {
		return distanceToShop;
	}

	public void setDistanceToShop(double distanceToShop) {
		this.distanceToShop = distanceToShop;
	}

	public String getbW() {
		return bW;
	}

	public void setbW(String bW) {
		this.bW = bW;
	}

	public String getcFour() {
		return cFour;
	}

	public void setcFour(String cFour) {
		this.cFour = cFour;
	}

	public String geteSix() {
		return eSix;
	}

	public void seteSix(String eSix) {
		this.eSix = eSix;
	}

}

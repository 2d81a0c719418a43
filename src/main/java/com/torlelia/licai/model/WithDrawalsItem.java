/*
 * Holds one withdrawal bank entry shown in a list: image URL, bank name, card number, limit and
 * state.
 */
package com.torlelia.licai.model;

public class WithDrawalsItem extends BaseModel {

	private static final long serialVersionUID = 1L;
	
	private String imageUrl;
	private String bankname;
	private String banknumber;
	/**
	 * The limit is kept as text, not a number, so any arithmetic needs parsing first.
	 */
	private String limitmoney;
	private String statue;
	/**
	 * All accessors store and return values unchanged with no validation.
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getBankname() {
		return bankname;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public String getBanknumber() {
		return banknumber;
	}
	public void setBanknumber(String banknumber) {
		this.banknumber = banknumber;
	}
	public String getLimitmoney() {
		return limitmoney;
	}
	public void setLimitmoney(String limitmoney) {
		this.limitmoney = limitmoney;
	}
	public String getStatue() {
		return statue;
	}
	public void setStatue(String statue) {
		this.statue = statue;
	}
	
}

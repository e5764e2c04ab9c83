/*
 * Describes one purchasable recharge item as plain properties: ids, name, icon, a numeric amount
 * and several ready-made text forms of price, discount and original price. Nothing here derives
 * one field from another. Updating amount therefore leaves amountString, amountText and the other
 * texts unchanged, so code that changes the price must set each of them.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class RechargeGoodsBean implements Serializable {

	private String activityId;
	/**
	 * A float, so most decimal prices are held only approximately; for example, 0.1 becomes the
	 * nearest binary value. The String fields hold the exact text to show.
	 */
	private float amount;
	private String amountString;
	private String amountSymbol;
	private String amountText;
	private String amountUnit;
	private String cybAmountText;
	private String discountText;
	private String gbAmountText;
	/**
	 * Stored as given; the class does not require it to be non-null or unique.
	 */
	private String goodsId;
	private String goodsName;
	private String iconUrl;
	/**
	 * Defaults to false; its accessors are isRecommend and setRecommend, so the setter drops the
	 * is prefix that the field and getter carry.
	 */
	private boolean isRecommend;
	private String originalAmountText;

	public String getActivityId() {
		return activityId;
	}

	public float getAmount() {
		return amount;
	}

	public String getAmountString() {
		return amountString;
	}

	public String getAmountSymbol() {
		return amountSymbol;
	}

	public String getAmountText() {
		return amountText;
	}

	public String getAmountUnit() {
		return amountUnit;
	}

	public String getCybAmountText() {
		return cybAmountText;
	}

	public String getDiscountText() {
		return discountText;
	}

	public String getGbAmountText() {
		return gbAmountText;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getOriginalAmountText() {
		return originalAmountText;
	}

	public boolean isRecommend() {
		return isRecommend;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setAmountString(String amountString) {
		this.amountString = amountString;
	}

	public void setAmountSymbol(String amountSymbol) {
		this.amountSymbol = amountSymbol;
	}

	public void setAmountText(String amountText) {
		this.amountText = amountText;
	}

	public void setAmountUnit(String amountUnit) {
		this.amountUnit = amountUnit;
	}

	public void setCybAmountText(String cybAmountText) {
		this.cybAmountText = cybAmountText;
	}

	public void setDiscountText(String discountText) {
		this.discountText = discountText;
	}

	public void setGbAmountText(String gbAmountText) {
		this.gbAmountText = gbAmountText;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setOriginalAmountText(String originalAmountText) {
		this.originalAmountText = originalAmountText;
	}

	public void setRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}
}

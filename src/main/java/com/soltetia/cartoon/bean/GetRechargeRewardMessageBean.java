/*
 * Carries a reward description, a VIP-open description and a list of RewardItem pairs of icon URL
 * and message. RewardItem is a non-static inner class, so each item holds a reference to its
 * enclosing bean, can only be created through one, and is serialized together with it.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRechargeRewardMessageBean  implements Serializable{

	private static final long serialVersionUID = -8475522817287990026L;

	private String rewardDescription;
	/**
	 * Null until set; the getter returns this same list, not a copy.
	 */
	private ArrayList<RewardItem> rewardItems;
	private String vipOpenDescription;

	public String getRewardDescription() {
		return rewardDescription;
	}

	public void setRewardDescription(String rewardDescription) {
		this.rewardDescription = rewardDescription;
	}

	public ArrayList<RewardItem> getRewardItems() {
		return rewardItems;
	}

	public void setRewardItems(ArrayList<RewardItem> rewardItems) {
		this.rewardItems = rewardItems;
	}

	public String getVipOpenDescription() {
		return vipOpenDescription;
	}

	public void setVipOpenDescription(String vipOpenDescription) {
		this.vipOpenDescription = vipOpenDescription;
	}

	public class RewardItem implements Serializable{

		private static final long serialVersionUID = -3908491837080897590L;

		/**
		 * Both strings are stored as given, with no validation.
		 */
		private String iconUrl;
		private String rewardMessage;
		public String getIconUrl() {
			return iconUrl;
		}
		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}
		public String getRewardMessage() {
			return rewardMessage;
		}
		public void setRewardMessage(String rewardMessage) {
			this.rewardMessage = rewardMessage;
		}

	}

}

/*
 * Collects the settings for a customer chat screen: picture, emotion and offline-form switches,
 * offline dialog texts, a commodity bundle and two avatars. The settings can be passed through a
 * Parcel. The avatar setters and the commodity setter reject bad input by throwing
 * RuntimeException. writeToParcel and the private Parcel constructor must keep the same field
 * order, because values are read back by position.
 */
package cn.udesk.saas.sdk;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class UdeskConversationArgs implements Parcelable {
	private Bundle commodity = null;
	/**
	 * The picture function is on by default, while the emotion and offline-form flags start false.
	 */
	private boolean showPictureFunction = true;
	private boolean showFormWhenOffline;
	private boolean showEmotion;
	private String positiveLabel = "";
	private String negativeLabel = "";
	private String content = "";
	/**
	 * Typed as Parcelable, but the setters only accept a Bitmap, a Uri or null.
	 */
	private Parcelable agentAvatar, userAvatar;

	public UdeskConversationArgs() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Parcelable getAgentAvatar() {
		return agentAvatar;
	}

	public Bundle getCommodityBundle() {
		return commodity;
	}

	public Parcelable getUserAvatar() {
		return userAvatar;
	}

	public boolean isShowEmotionFunction() {
		return showEmotion;
	}

	public boolean isShowFormWhenOffline() {
		return showFormWhenOffline;
	}

	public boolean isShowPictureFunction() {
		return showPictureFunction;
	}

	public String getPositiveLabel() {
		return positiveLabel;
	}

	public String getNegativeLabel() {
		return negativeLabel;
	}

	public String getContent() {
		return content;
	}

	/**
	 * 离线留言提示框提示信息
	 *
	 * @param positiveLabel
	 * @param negativeLabel
	 * @param content
	 */
	public void setOfflineDialog(String positiveLabel, String negativeLabel, String content) {
		this.positiveLabel = positiveLabel;
		this.negativeLabel = negativeLabel;
		this.content = content;
	}

	/**
	 * 设置客服头像
	 *
	 * @param avatar
	 */
	public void setAgentAvatar(Parcelable avatar) {
		// Null passes the check and clears the avatar. Any other Parcelable type throws.
		if (avatar != null && !(avatar instanceof Bitmap) && !(avatar instanceof Uri)) {
			throw new RuntimeException(" we only accept  bitmap or uri ");
		} else {
			this.agentAvatar = avatar;
		}
	}

	/**
	 * 商品抬头
	 *
	 * @param commodity
	 */
	public void setCommodity(Bundle commodity) {
		// A null bundle is ignored, so any commodity set earlier stays in place.
		if (commodity != null) {
			// All four keys must be present. Extra keys are allowed and kept.
			if (commodity.containsKey("commodity_title") &&
					commodity.containsKey("commodity_subtitle") &&
					commodity.containsKey("commodity_thumbnail_url") &&
					commodity.containsKey("commodity_url")) {
				this.commodity = commodity;
			} else {
				throw new RuntimeException("  about commodity , you should supply no less than 4  commodity attribute  , and they are follow: commodity_title;commodity_subtitle;commodity_thumbnail_url;commodity_url;");
			}

		}
	}

	/**
	 * 设置表情是否显示
	 *
	 * @param showEmotion
	 */
	public void setShowEmotionFunction(boolean showEmotion) {
		this.showEmotion = showEmotion;
	}

	/**
	 * 没客服在线是否注入离线留言表单。
	 *
	 * @param showFormWhenOffline
	 */
	public void setShowFormWhenOffline(boolean showFormWhenOffline) {
		this.showFormWhenOffline = showFormWhenOffline;
	}

	/**
	 * 设置图片发送功能是否显示
	 *
	 * @param show
	 */
	public void setShowPictureFunction(boolean show) {
		this.showPictureFunction = show;
	}

	/**
	 * 设置用户头像
	 *
	 * @param avatar
	 */
	public void setUserAvatar(Parcelable avatar) {
		if (avatar != null && !(avatar instanceof Bitmap) && !(avatar instanceof Uri)) {
			throw new RuntimeException(" we only accept  bitmap or uri ");
		} else {
			this.userAvatar = avatar;
		}
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans are written as 1 or 0, since only ints are written here.
		dest.writeInt(showPictureFunction ? 1 : 0);
		dest.writeInt(showFormWhenOffline ? 1 : 0);
		dest.writeInt(showEmotion ? 1 : 0);
		// Nulls are allowed for the bundle, the avatars and the strings; the matching reads in the
		// constructor restore them as null.
		dest.writeBundle(commodity);
		dest.writeParcelable(agentAvatar, flags);
		dest.writeParcelable(userAvatar, flags);
		dest.writeString(positiveLabel);
		dest.writeString(negativeLabel);
		dest.writeString(content);

	}

	public static final Creator CREATOR = new Creator() {

		public UdeskConversationArgs[] newArray(int size) {
			return new UdeskConversationArgs[size];
		}

		public UdeskConversationArgs createFromParcel(Parcel in) {
			return new UdeskConversationArgs(in);
		}
	};

	/**
	 * Values are read in exactly the order writeToParcel wrote them. Reordering either side shifts
	 * every later field. This class's loader is passed so the bundle and avatar objects can be
	 * rebuilt.
	 */
	private UdeskConversationArgs(Parcel in) {
		// Any int other than 1 reads back as false.
		this.showPictureFunction = in.readInt() == 1;
		this.showFormWhenOffline = in.readInt() == 1;
		this.showEmotion = in.readInt() == 1;
		this.commodity = in.readBundle(UdeskConversationArgs.class.getClassLoader());
		this.agentAvatar = in.readParcelable(UdeskConversationArgs.class.getClassLoader());
		this.userAvatar = in.readParcelable(UdeskConversationArgs.class.getClassLoader());
		this.positiveLabel = in.readString();
		this.negativeLabel = in.readString();
		this.content = in.readString();
	}


}

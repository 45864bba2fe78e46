package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * 上传图片后的路径
 */
public class ImagePathModel implements Serializable {
	private String imagePath;

	public String getImagePath() {
		return imagePath;
	}
}

/*
 * Extends AreaModel with a list of child regions of the same type and two initial-letter fields,
 * so areas can form a tree and be grouped by letter.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BiggerAreaModel extends AreaModel implements Serializable{
	/**
	 * Fixed so that serialized instances stay readable across builds that keep compatible fields.
	 */
	private static final long serialVersionUID = 5798426790448413173L;
	public ArrayList<BiggerAreaModel> regionList;
	public char firstLetterAtFirstChinese;
	public String firstLetterForAllChinese;


	public ArrayList<BiggerAreaModel> getRegionList() {
		return regionList;
	}

	public void setRegionList(ArrayList<BiggerAreaModel> regionList) {
		this.regionList = regionList;
	}

	public char getFirstLetterAtFirstChinese() {
		return firstLetterAtFirstChinese;
	}

	public void setFirstLetterAtFirstChinese(char firstLetterAtFirstChinese) {
		this.firstLetterAtFirstChinese = firstLetterAtFirstChinese;
	}

	public String getFirstLetterForAllChinese() {
		return firstLetterForAllChinese;
	}

	public void setFirstLetterForAllChinese(String firstLetterForAllChinese) {
		this.firstLetterForAllChinese = firstLetterForAllChinese;
	}

	@Override
	public String toString() {
		// Prints only the fields declared here; regionList goes through ArrayList.toString, which
		// calls each child's toString, so a deep tree gives a long string.
		return "BiggerAreaModel{" +
				"regionList=" + regionList +
				", firstLetterAtFirstChinese=" + firstLetterAtFirstChinese +
				", firstLetterForAllChinese='" + firstLetterForAllChinese + '\'' +
				'}';
	}
}

/*
 * Holds one address-book contact for a selectable contact list as a Serializable bean: name, phone
 * string, display color, sort key and a selection status kept as a String. getFirstLetterOfName
 * derives a one-character section index from sortKeyPrimary, so the sort key must be set before
 * grouping contacts by that letter. Status starts as STATUS_UNCHOOSE and changes only through
 * setStatus.
 */
package com.torderel.platform.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 通讯录联系人model
 */
public class PotentialPersonSimpleModel implements Serializable {

    /**
     * Fixed id for Java serialization; changing it makes previously serialized instances fail to
     * read back with an InvalidClassException.
     */
    private static final long serialVersionUID = -4865123216368531461L;
    /**
     * Status values are Strings, so compare them with equals, not ==, because a status read back
     * from serialization is a different String object.
     */
    public static final String STATUS_CHOOSEN = "0";//联系人展示时候已经被界面选择
    public static final String STATUS_CHOOSED = "1";//联系人展示时候不能够被界面选择
    public static final String STATUS_UNCHOOSE = "2";

    //如果为线索列表item所添加,则是客户ID
    private String id;
    //姓名
    private String name;
    // 用逗号组装或号码列表
    private String phone;
    //姓名第一个字
    private String firstName;
    //姓名颜色
    private String color;
    // 给流水徽添加id值，用逗号隔开区分点击哪个联系人
    private String contactId;
    // 需要按照联系人名字的主要检索，即按照姓名
    private String sortKeyPrimary;
    // 默认不能够被选取到
    private String status = STATUS_UNCHOOSE;
    // 是否是大客户的可用点，0代表不能用，1代表可用点
    private String acessStatus;

    /**
     * Returns the first char of sortKeyPrimary only when it is an ASCII letter, keeping its case,
     * and '#' otherwise: "Li" gives 'L', "li" gives 'l', while null, "", "3x" or a non-Latin first
     * char all give '#'. TextUtils.isEmpty guards the charAt(0) calls against null and empty.
     */
    public char getFirstLetterOfName() {
        if (!TextUtils.isEmpty(sortKeyPrimary) && (sortKeyPrimary.charAt(0) >= 'A' && sortKeyPrimary.charAt(0) <= 'Z' || (sortKeyPrimary.charAt(0) >= 'a' && sortKeyPrimary.charAt(0) <= 'z'))) {
            return sortKeyPrimary.charAt(0);
        }
        return '#';
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getSortKeyPrimary() {
        return sortKeyPrimary;
    }

    public void setSortKeyPrimary(String sortKeyPrimary) {
        this.sortKeyPrimary = sortKeyPrimary;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAcessStatus() {
        return acessStatus;
    }

    public void setAcessStatus(String acessStatus) {
        this.acessStatus = acessStatus;
    }

    @Override
    public String toString() {
        return "PotentialPersonSimpleModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", firstName='" + firstName + '\'' +
                ", color='" + color + '\'' +
                ", acessStatus='" + acessStatus + '\'' +
                ", contactId='" + contactId + '\'' +
                ", sortKeyPrimary='" + sortKeyPrimary + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}

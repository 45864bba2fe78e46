/*
 * Holds a phone-number list item with an int id, a user, a number and a time string, plus a
 * one-line toString.
 */
package com.torderel.platform.model;

/**
 * 电话号码phone number item model
 */
public class PhoneNumberModel {

    private String mUser;
    private String mNumber;
    private String mTime;
    private int mId;


    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public void setUser(String user) {
        mUser = user;
    }

    public String getUser() {
        return mUser;
    }

    /**
     * Despite the method name, this writes the mNumber field that getPhoneNum reads.
     */
    public void setPhoneNum(String phonenum) {
        mNumber = phonenum;
    }

    public String getPhoneNum() {
        return mNumber;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getTime() {
        return mTime;
    }


    @Override
    public String toString() {
        // With id 0 and nothing else set, this gives "ID: 0 User: null phoneNum: null time: null".
        return "ID: "+ mId + " User: " + mUser+" phoneNum: " + mNumber + " time: " + mTime;
    }
}

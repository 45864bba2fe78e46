// Stand-in for the zhengtong SDK's ContactModel (no registry serves it): one phone-book contact.
package com.zhengtong.model;

import java.io.Serializable;

public class ContactModel implements Serializable {

    private String contactId;
    private String name;
    private String phone;
    private int hasPhoneNumber;
    private String firstLetter;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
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

    public void setHasPhoneNumber(int hasPhoneNumber) {
        this.hasPhoneNumber = hasPhoneNumber;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}

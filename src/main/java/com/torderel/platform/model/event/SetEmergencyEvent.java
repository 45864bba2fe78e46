package com.torderel.platform.model.event;

import com.zhengtong.model.ContactModel;

/**
 * 紧急联系人选择结果，finish 为 true 时带回所选联系人
 */
public class SetEmergencyEvent {
    private boolean finish;
    private ContactModel contactModel;

    public SetEmergencyEvent(boolean finish, ContactModel contactModel) {
        this.finish = finish;
        this.contactModel = contactModel;
    }

    public boolean isFinish() {
        return finish;
    }

    public ContactModel getContactModel() {
        return contactModel;
    }
}

/*
 * Event bundling three maps from integer keys to strings, one per tag group, passed together
 * through the constructor and replaceable one at a time through setters. The maps are stored as
 * the references given, so later changes the sender makes to them show through the getters.
 */
package com.torderel.platform.model.event;

import java.util.Map;

public class TagEvent {
    private Map<Integer, String> tag_new_old_member;
    private Map<Integer, String> tag_activity;
    private Map<Integer, String> tag_input_goods;

    /**
     * All three parameters share the type Map<Integer, String>, so passing them in the wrong order
     * still compiles; order is new/old member, activity, then input goods.
     */
    public TagEvent(Map<Integer, String> tag_new_old_member, Map<Integer, String> tag_activity, Map<Integer, String> tag_input_goods) {
        this.tag_new_old_member = tag_new_old_member;
        this.tag_activity = tag_activity;
        this.tag_input_goods = tag_input_goods;
    }

    public Map<Integer, String> getTag_new_old_member() {
        return tag_new_old_member;
    }

    public void setTag_new_old_member(Map<Integer, String> tag_new_old_member) {
        this.tag_new_old_member = tag_new_old_member;
    }

    public Map<Integer, String> getTag_activity() {
        return tag_activity;
    }

    public void setTag_activity(Map<Integer, String> tag_activity) {
        this.tag_activity = tag_activity;
    }

    public Map<Integer, String> getTag_input_goods() {
        return tag_input_goods;
    }

    public void setTag_input_goods(Map<Integer, String> tag_input_goods) {
        this.tag_input_goods = tag_input_goods;
    }
}

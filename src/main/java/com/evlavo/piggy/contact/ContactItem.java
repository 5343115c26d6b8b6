/*
 * Plain data holder for one contact's name, phone, group and sort key.
 */
package com.evlavo.piggy.contact;

public class ContactItem {

    private String name;
    private String phone;
    private String group;
    /**
     * ContactAdapter groups rows into sections by this key's first character and ContactComparator
     * orders contacts by it, so it needs to be non-empty.
     */
    private String sortKey;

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

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}

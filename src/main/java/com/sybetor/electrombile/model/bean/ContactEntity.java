/*
 * Plain holder for a contact's name and phone number, with a toString for logging whose label
 * reads ContactInfo.
 */
package com.sybetor.electrombile.model.bean;

/**
 * 联系人信息
 */
public class ContactEntity {


    public String name;
    public String phone;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ContactInfo{");
        sb.append("name='").append(name).append('\'');
        sb.append(", phone='").append(phone).append('\'');
        sb.append('}');
        return sb.toString();
    }

}

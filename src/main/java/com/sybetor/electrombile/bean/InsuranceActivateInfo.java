/*
 * Carries a person's and a vehicle's details for insurance activation: name, ID card number,
 * contact, frame number and motor number. Either create it empty and fill the public fields, or
 * pass all five values to the full constructor in that order.
 */
package com.sybetor.electrombile.bean;

public class InsuranceActivateInfo {
    public String name;
    public String idCard;
    public String contact;
    public String frameNumber;
    public String motorNumber;

    public InsuranceActivateInfo() {
    }

    /**
     * Stores the arguments as given with no checks, so null or empty values pass through
     * unchanged.
     */
    public InsuranceActivateInfo(String name, String idCard, String contact, String frameNumber, String motorNumber) {
        this.name = name;
        this.idCard = idCard;
        this.contact = contact;
        this.frameNumber = frameNumber;
        this.motorNumber = motorNumber;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("InsuranceActivateInfo{");
        sb.append("name='").append(name).append('\'');
        sb.append(", idCard='").append(idCard).append('\'');
        sb.append(", contact='").append(contact).append('\'');
        sb.append(", frameNumber='").append(frameNumber).append('\'');
        sb.append(", motorNumber='").append(motorNumber).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

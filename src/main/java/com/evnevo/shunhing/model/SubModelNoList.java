/*
 * Holds one sub-model record as a serializable bean: an int id that reads 0 until set and three
 * text values, each read and written directly with no checks. The fixed serialVersionUID lets
 * instances written before a field is added still load, with the new field at its default.
 */
package com.evnevo.shunhing.model;

import java.io.Serializable;

public class SubModelNoList implements Serializable {
    private static final long serialVersionUID = 1L;

    private int subModelNoId;
    private String serialNo;
    private String subModelNoValue;
    private String subEquipmentNo;


    public int getSubModelNoId() {
        return subModelNoId;
    }

    public void setSubModelNoId(int subModelNoId) {
        this.subModelNoId = subModelNoId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSubModelNoValue() {
        return subModelNoValue;
    }

    public void setSubModelNoValue(String subModelNoValue) {
        this.subModelNoValue = subModelNoValue;
    }

    public String getSubEquipmentNo() {
        return subEquipmentNo;
    }

    public void setSubEquipmentNo(String subEquipmentNo) {
        this.subEquipmentNo = subEquipmentNo;
    }
}

/*
 * Holds one saved language pair: the two language names, their codes, the two flag drawable ids
 * and the table row id. DatabaseHelper.getNotes fills every field through the setters after the
 * no-argument constructor. The other constructors set only some fields, leaving the rest null or
 * 0.
 */
package org.mirorex.protranslator.model;

public class ListSAT {

    String fromCountryName;
    String toCountryName;

    int fromFlag;

    int toFlag;

    String from_code;

    public String getFrom_code() {
        return from_code;
    }

    public void setFrom_code(String from_code) {
        this.from_code = from_code;
    }

    public String getTo_code() {
        return to_code;
    }

    public void setTo_code(String to_code) {
        this.to_code = to_code;
    }

    String to_code;

    /**
     * This is the row key from the id column; it stays 0 until setId runs, so an object built by
     * hand has no matching row.
     */
    int id;

    public int getId() {
        return id;
    }

    /**
     * Sets the names and flags but leaves both codes null and id at 0.
     */
    public ListSAT(String fromCountryName, String toCountryName, int fromFlag, int toFlag) {
        this.fromCountryName = fromCountryName;
        this.toCountryName = toCountryName;
        this.fromFlag = fromFlag;
        this.toFlag = toFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ListSAT() {

    }

    public ListSAT(int fromFlag, int toFlag) {
        this.fromFlag = fromFlag;
        this.toFlag = toFlag;
    }

    public ListSAT(String fromCountryName) {
        this.fromCountryName = fromCountryName;
    }

    public String getFromCountryName() {
        return fromCountryName;
    }

    public void setFromCountryName(String fromCountryName) {
        this.fromCountryName = fromCountryName;
    }

    public String getToCountryName() {
        return toCountryName;
    }

    public void setToCountryName(String toCountryName) {
        this.toCountryName = toCountryName;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public int getToFlag() {
        return toFlag;
    }

    public void setToFlag(int toFlag) {
        this.toFlag = toFlag;
    }
}

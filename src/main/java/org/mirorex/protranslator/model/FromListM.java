package org.mirorex.protranslator.model;

/**
 * One language of the pickers: its flag image, display name and translator code.
 */
public class FromListM {

    int img;
    String country_name;
    String country_code;

    public FromListM(int img, String country_name, String country_code) {
        this.img = img;
        this.country_name = country_name;
        this.country_code = country_code;
    }

    public int getImg() {
        return img;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_code() {
        return country_code;
    }
}

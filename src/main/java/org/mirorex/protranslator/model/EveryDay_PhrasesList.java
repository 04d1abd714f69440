/*
 * Holds one row of a phrase list: flag values and strings for the source and target side, set once
 * by the constructor and read back through getters. There are no setters, so code outside this
 * package cannot change a row after it is built.
 */
package org.mirorex.protranslator.model;

/**
 * One phrase and its translation, with the flags and names of both languages.
 */
public class EveryDay_PhrasesList {

    int fromFlag;
    int toFlag;
    String fromLanguage;
    String toLanguage;
    String fromCountryName;
    String toCountryName;

    public EveryDay_PhrasesList(int fromFlag, int toFlag, String fromLanguage, String toLanguage, String fromCountryName, String toCountryName) {
        this.fromFlag = fromFlag;
        this.toFlag = toFlag;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.fromCountryName = fromCountryName;
        this.toCountryName = toCountryName;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public int getToFlag() {
        return toFlag;
    }

    public String getFromLanguage() {
        return fromLanguage;
    }

    public String getToLanguage() {
        return toLanguage;
    }

    public String getFromCountryName() {
        return fromCountryName;
    }

    public String getToCountryName() {
        return toCountryName;
    }
}

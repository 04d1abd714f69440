package org.mirorex.protranslator.model;

/**
 * One phrase category: its title and icon.
 */
public class PhrasesList {

    String phrase;
    int icon;

    public PhrasesList(String phrase, int icon) {
        this.phrase = phrase;
        this.icon = icon;
    }

    public String getPhrase() {
        return phrase;
    }

    public int getIcon() {
        return icon;
    }
}

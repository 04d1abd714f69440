/*
 * Builds the list of offered languages by zipping three hand-kept arrays (flag drawables, display
 * names and language codes) index by index into FromListM entries. All three arrays hold 57 items
 * in the same alphabetical order, and an entry is right only while position i means the same
 * language in each. Inserting a language into one array but not the others shifts every later
 * entry. The list is kept in a field and returned, so callers receive the same list object that
 * later calls keep appending to.
 */
package org.mirorex.protranslator.lists;

import android.util.Log;

import java.util.ArrayList;

import org.mirorex.protranslator.R;
import org.mirorex.protranslator.model.FromListM;

public class Flag_names {

    /**
     * This list grows with every getFlags call and is never cleared: calling getFlags twice on one
     * Flag_names gives 114 entries, each language listed twice.
     */
    ArrayList<FromListM> mlist = new ArrayList<>();

    public ArrayList<FromListM> getFlags()
    {
        // These are drawable ids for each language's flag; index i here must match
        // language_name[i] and languageCode[i].
        int[] flags = {

        R.drawable.afrikaans,
        R.drawable.albanian,
        R.drawable.amharic,
        R.drawable.arabic,
        R.drawable.armenian,
        R.drawable.azeerbaijani,
        R.drawable.basque,
        R.drawable.bengali,
        R.drawable.bosnian,
        R.drawable.bulgarian,
        R.drawable.catalan,
        R.drawable.chinese,
        R.drawable.czech,
        R.drawable.englishustralian,
        R.drawable.englishuk,
        R.drawable.englishus,
        R.drawable.esperanto,
        R.drawable.estonian,
        R.drawable.finnish,
        R.drawable.french,
        R.drawable.frisian,
        R.drawable.galician,
        R.drawable.georgian,
        R.drawable.germany,
        R.drawable.greek,
        R.drawable.gujarati,
        R.drawable.haitian,
        R.drawable.hausa,
        R.drawable.hawaiian,
        R.drawable.hebrew,
        R.drawable.hindi,
        R.drawable.hmong,
        R.drawable.hungarian,
        R.drawable.icelandic,
        R.drawable.indonesian,
        R.drawable.italian,
        R.drawable.japanese,
        R.drawable.javanese,
        R.drawable.kazakh,
        R.drawable.kurdish,
        R.drawable.marathi,
        R.drawable.mongolian,
        R.drawable.nepali,
        R.drawable.pashto,
        R.drawable.punjabi,
        R.drawable.russian,
        R.drawable.spanish,
        R.drawable.swedish,
        R.drawable.tajik,
        R.drawable.tamil,
        R.drawable.telugu,
        R.drawable.thai,
        R.drawable.turkish,
        R.drawable.ukrainian,
        R.drawable.urdu,
        R.drawable.uzbek,
        R.drawable.vietnamese
        };


        // These are the display names. English appears three times with a region in brackets,
        // matching the three English flags and the en-au, en-gb and en-us codes.
        String[] language_name ={

                "Afrikaans",
                "Albanian",
                "Amharic",
                "Arabic",
                "Armenian",
                "Azerbaijani",
                "Basque",
                "Bengali",
                "Bosnian",
                "Bulgarian",
                "Catalan",
                "Chinese",
                "Czech",
                "English(Australia)",
                "English(UK)",
                "English(US)",
                "Esperanto",
                "Estonian",
                "Finnish",
                "French",
                "Frisian",
                "Galician",
                "Georgian",
                "German",
                "Greek",
                "Gujarati",
                "Haitian",
                "Hausa",
                "Hawaiian",
                "Hebrew",
                "Hindi",
                "Hmong",
                "Hungarian",
                "Icelandic",
                "Indonesian",
                "Italian",
                "Japanese",
                "Javanese",
                "Kazakh",
                "Kurdish",
                "Marathi",
                "Mongolian",
                "Nepali",
                "Pashto",
                "Punjabi",
                "Russian",
                "Spanish",
                "Swedish",
                "Tajik",
                "Tamil",
                "Telugu",
                "Thai",
                "Turkish",
                "Ukrainian",
                "Urdu",
                "Uzbek",
                "Vietnamese"



        };

        // These codes are passed into each entry, some with a region part such as zh-CN or en-gb.
        // They follow the same order as the names; for example, index 23 is de for German.
        String[] languageCode = {

                "af",
                "sq",
                "am",
                "ar",
                "hy",
                "az",
                "eu",
                "bn",
                "bs",
                "bg",
                "ca",
                "zh-CN",
                "cs",
                "en-au",
                "en-gb",
                "en-us",
                "eo",
                "et",
                "fi",
                "fr",
                "fy",
                "gl",
                "ka",
                "de",
                "el",
                "gu",
                "ht",
                "ha",
                "haw",
                "iw",
                "hi",
                "hmn",
                "hu",
                "is",
                "id",
                "it",
                "ja",
                "jv",
                "kk",
                "kur",
                "mr",
                "mn",
                "ne",
                "ps",
                "pa",
                "ru",
                "es",
                "sv",
                "tg",
                "ta",
                "te",
                "th",
                "tr",
                "uk",
                "ur",
                "uz",
                "vi"

        };

        // Logs array lengths at error level under the tag ARRAYSIZES. Both lines after the first
        // print language_name's length, and languageCode's length is not logged.
        Log.e("ARRAYSIZES", String.valueOf(flags.length));
        Log.e("ARRAYSIZES", String.valueOf(language_name.length));

        Log.e("ARRAYSIZES", String.valueOf(language_name.length));




        // The loop runs over language_name.length, so flags and languageCode must be at least as
        // long, or flags[i] or languageCode[i] throws ArrayIndexOutOfBoundsException.
        for (int i=0;i<language_name.length;++i)
        {
            // For example, at i = 23 this builds an entry from R.drawable.germany, German and de.
            FromListM fromListM = new FromListM(flags[i], language_name[i],languageCode[i]);
            mlist.add(fromListM);
        }

        return mlist;
    }
}

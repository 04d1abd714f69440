package org.mirorex.protranslator.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the dictionary API. The base address is the system property "dictionary.url",
 * defaulting to the public free dictionary API.
 */
public class MyClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("dictionary.url", "https://api.dictionaryapi.dev/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

/*
 * Retrofit call that GETs entries for a word under v2/entries/en/{word} and returns the body as a
 * raw Gson JsonArray.
 */
package org.mirorex.protranslator.network;

import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface Api {


    @GET("v2/entries/en/{word}")
    @Headers({"Content-Type: application/json"})
    Call<JsonArray> getWordDetail(@Path("word") String word);
}

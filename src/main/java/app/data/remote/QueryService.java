/*
 * Declares a suspending Retrofit GET that takes its full URL per call and streams the response
 * body instead of buffering it.
 */
package app.data.remote;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.http.Streaming;

public interface QueryService {
    @GET
    @Streaming
    Object download(@Url String url, Continuation<? super ResponseBody> continuation);
}

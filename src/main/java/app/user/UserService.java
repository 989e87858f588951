/*
 * Retrofit API that sends PATCH requests to the relative path me and picks the kind of update by a
 * versioned vendor Content-Type header.
 */
package app.user;

import de.braletix.app.data.common.UserBaseDataUpdate;
import de.braletix.app.data.common.UserUpdate;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;

public interface UserService {

    /**
     * The Continuation parameter and Object return are how a Kotlin suspend function looks from
     * Java; Retrofit resumes it when the request completes.
     */
    @PATCH("me")
    @Headers({
            "Content-Type: application/vnd.shopco.companion.user.consent+json;version=2",
            "x-oncp-eventual-consistency: true"
    })
    Object updateConsent(@Body UserUpdate userUpdate, Continuation<? super Unit> continuation);

    /**
     * Same path as updateConsent; only the Content-Type and the body type tell the two requests
     * apart.
     */
    @PATCH("me")
    @Headers({
            "Content-Type: application/vnd.shopco.companion.user.basedata+json;version=1",
            "x-oncp-eventual-consistency: true"
    })
    Object updateBaseData(@Body UserBaseDataUpdate userUpdate, Continuation<? super Unit> continuation);

}

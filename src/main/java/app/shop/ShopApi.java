/*
 * Retrofit interface for three shop web calls: a form login, a store lookup by the storeID query
 * parameter, and an add-to-cart form post. Each call takes the full request URL per call and a
 * Kotlin coroutine Continuation in place of a return value. Every call sends a No-Auth-Required
 * header and a form content type. DefaultImpls supplies the default cart name for addToCart.
 */
package app.shop;

import de.braletix.app.data.shop.webshop.model.AddToCartResponse;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ShopApi {

    /**
     * Sends mail and password as the form fields j_username and j_password; the response body is
     * read as Unit.
     */
    @FormUrlEncoded
    @Headers({"No-Auth-Required: 1", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @POST
    Object login(@Url final String shopBaseUrl,
                 @Field("j_username") final String mail,
                 @Field("j_password") final String password,
                 final Continuation<? super Response<Unit>> continuation);

    @GET
    @Headers({"No-Auth-Required: 1", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    Object fetchStore(@Url final String shopBaseUrl,
                      @retrofit2.http.Query("storeID") final String storeId,
                      final Continuation<? super Response<Unit>> continuation);

    /**
     * Retrofit sends each list element as a separate repeated codes or quantities field, in list
     * order.
     */
    @FormUrlEncoded
    @Headers({"No-Auth-Required: 1", "Content-Type: application/x-www-form-urlencoded; charset=utf-8", "Custom-Write-Timeout: 45000", "Custom-Read-Timeout: 45000"})
    @POST
    Object addToCart(@Url final String shopBaseUrl,
                     @Field("cartname") final String cartName,
                     @Field(value = "codes") final List<String> codes,
                     @Field(value = "quantities") final List<Integer> quantities,
                     final Continuation<? super AddToCartResponse> continuation);

    final class DefaultImpls {
        // Bit 2 of the mask selects the default cart name "auto".
        public static Object addToCart$default(ShopApi api, String shopBaseUrl, String cartName, List codes,
                                               List quantities, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addToCart");
            }
            // For example, mask 2 sends the cart name "auto" whatever cartName holds, while mask 0
            // forwards cartName unchanged.
            return api.addToCart(shopBaseUrl, (mask & 2) != 0 ? "auto" : cartName, codes, quantities, continuation);
        }
    }

}

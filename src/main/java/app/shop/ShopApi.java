package app.shop;

import de.braletix.app.data.shop.webshop.model.AddToCartResponse;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import se0.c_2;
import se0.e_2;
import se0.f_2;
import se0.k_2;
import se0.o_2;
import se0.y_2;

public interface ShopApi {

    /**
     * All three calls send the same No-Auth-Required header and a URL-encoded UTF-8 form content
     * type.
     */
    @e_2
    @k_2({"No-Auth-Required: 1", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @o_2
    Object login(@y_2 final String shopBaseUrl,
                 @c_2("j_username") final String mail,
                 @c_2("j_password") final String password,
                 final Continuation<? super Response<Unit>> continuation);

    @f_2
    @k_2({"No-Auth-Required: 1", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    Object fetchStore(@y_2 final String shopBaseUrl,
                      @se0.t_2("storeID") final String storeId,
                      final Continuation<? super Response<Unit>> continuation);

    /**
     * This is the only call that sends the two custom timeout headers, each set to 45000.
     */
    @e_2
    @k_2({"No-Auth-Required: 1", "Content-Type: application/x-www-form-urlencoded; charset=utf-8", "Custom-Write-Timeout: 45000", "Custom-Read-Timeout: 45000"})
    @o_2
    Object addToCart(@y_2 final String shopBaseUrl,
                     @c_2("cartname") final String cartName,
                     @c_2(value = "codes") final List<String> codes,
                     @c_2(value = "quantities") final List<Integer> quantities,
                     final Continuation<? super AddToCartResponse> continuation);

    final class DefaultImpls {
        // Bit 2 of the mask selects the default cart name "auto".
        public static Object addToCart$default(ShopApi api, String shopBaseUrl, String cartName, List codes,
                                               List quantities, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addToCart");
            }
            return api.addToCart(shopBaseUrl, (mask & 2) != 0 ? "auto" : cartName, codes, quantities, continuation);
        }
    }

}

package app.user;

import de.braletix.app.data.common.UserBaseDataUpdate;
import de.braletix.app.data.common.UserUpdate;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import se0.a_2;
import se0.k_2;
import se0.n_2;

public interface UserService {

    /**
     * Both calls target the same "me" path. Only the versioned Content-Type header tells the
     * consent payload apart from the base data payload.
     */
    @n_2("me")
    @k_2({
            "Content-Type: application/vnd.shopco.companion.user.consent+json;version=2",
            "x-oncp-eventual-consistency: true"
    })
    Object updateConsent(@a_2 UserUpdate userUpdate, Continuation<? super Unit> continuation);

    @n_2("me")
    @k_2({
            "Content-Type: application/vnd.shopco.companion.user.basedata+json;version=1",
            "x-oncp-eventual-consistency: true"
    })
    Object updateBaseData(@a_2 UserBaseDataUpdate userUpdate, Continuation<? super Unit> continuation);

}

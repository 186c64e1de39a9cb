/*
 * Fixes ApiCallback to the AutoCheckoutDO response type, tagged with the class name the given
 * ApiClient carries.
 */
package app.network.api;

import com.zaldeto.arccustomerapp.model.home.AutoCheckoutDO;

/** Posts whether the member's last check-in was closed as an AutoCheckoutDO event. */
public class CheckoutCallback extends ApiCallback {
    public CheckoutCallback(ApiClient client) {
        super(client.className, AutoCheckoutDO.class);
    }
}

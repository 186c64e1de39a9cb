/*
 * Fixes ApiCallback to the BaseResponseDO response type, tagged with the class name the given
 * ApiClient carries.
 */
package app.network.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

/** Posts the answer to a service request as a BaseResponseDO event. */
public class ServiceAlertCallback extends ApiCallback {
    public ServiceAlertCallback(ApiClient client) {
        super(client.className, BaseResponseDO.class);
    }
}

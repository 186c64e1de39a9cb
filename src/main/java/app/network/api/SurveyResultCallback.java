/*
 * Fixes ApiCallback to BaseResponseDO, the same type ServiceAlertCallback uses, so the type alone
 * doesn't tell the two answers apart.
 */
package app.network.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

/** Posts the answer to a recorded survey choice as a BaseResponseDO event. */
public class SurveyResultCallback extends ApiCallback {
    public SurveyResultCallback(ApiClient client) {
        super(client.className, BaseResponseDO.class);
    }
}

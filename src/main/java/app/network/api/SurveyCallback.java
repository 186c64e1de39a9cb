/*
 * Fixes ApiCallback to the SurveyDO response type, tagged with the class name the given ApiClient
 * carries.
 */
package app.network.api;

import com.zaldeto.arccustomerapp.model.home.SurveyDO;

/** Posts the member's open survey questions as a SurveyDO event. */
public class SurveyCallback extends ApiCallback {
    public SurveyCallback(ApiClient client) {
        super(client.className, SurveyDO.class);
    }
}

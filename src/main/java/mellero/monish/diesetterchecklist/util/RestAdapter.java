package mellero.monish.diesetterchecklist.util;

import mellero.monish.diesetterchecklist.Model.Constants;
import mellero.monish.diesetterchecklist.app.CookiesSessionId;

import retrofit.RequestInterceptor;

/**
 * Builds the Retrofit adapter on the saved link. Every call carries the session cookie, once
 * there is one.
 */
public class RestAdapter {

    public static retrofit.RestAdapter getRestAdapter() {
        return new retrofit.RestAdapter.Builder()
                .setEndpoint(Constants.BASE_URL)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        if (!CookiesSessionId.S_sessionId.equalsIgnoreCase("")) {
                            request.addHeader(Constants.Key_Server, CookiesSessionId.S_sessionId);
                        }
                    }
                })
                .build();
    }
}

// Stand-in for Facebook's GraphRequest (a remote service that is not here): "/me" answers with the fixed test user's fields.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main looper with the asked fields that the profile has; without a token, with no object. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me(), new GraphResponse()));
    }

    private JSONObject me() {
        if (accessToken == null) {
            return null;
        }
        try {
            String id = accessToken.getUserId();
            JSONObject profile = new JSONObject().put("id", id).put("name", "Test User")
                    .put("first_name", "Test").put("last_name", "User").put("token_for_business", "business-" + id);
            String fields = parameters.getString("fields", "id,name");
            JSONObject answer = new JSONObject();
            for (String field : fields.split(",")) {
                if (profile.has(field.trim())) {
                    answer.put(field.trim(), profile.get(field.trim()));
                }
            }
            return answer;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

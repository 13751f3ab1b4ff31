/*
 * Holds one process-wide HTTP client for the rostering API. initialize() must run once before
 * getInstance(), which throws otherwise. The constructor picks the API and web host names from the
 * production flag, and a system property, when set, replaces both; setProduction() and
 * setCustomApiUrl() can change them later. buildURL() joins a resource path to either host. load()
 * sends GET, DELETE, POST or PUT through the shared OkHttpClient, encoding the map as query
 * parameters or a JSON body, and wraps the reply in a SevenResponseObject with status, raw text,
 * success flag, paging values and error message. The instance also keeps the current legacy and
 * newer authorized users for other code to read.
 */
package com.zaldarix.android.api;

import android.util.Log;

import com.zaldarix.android.api.models.AuthorizedUser;
import com.zaldarix.android.api.models.SevenResponseObject;
import com.zaldarix.android.api.models.SevenUser;
import com.zaldarix.android.api.utils.ConnectionHelper;

import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *  ZaldaRix application api client built on the OkHttp networking library
 */
public class ZaldaRixAPI {
    private static final String TAG = "### ZaldaRixAPI";
    /**
     * Set by the first initialize() call only; later calls keep the first client.
     */
    private static ZaldaRixAPI instance;
    private static final String productionWebHostName = "https://app.rostering.example";
    private static final String productionApiHostName = "https://api.rostering.example";
    private static final String developmentWebHostName = "https://app.rostering-demo.example";
    private static final String developmentApiHostName = "https://api.rostering-demo.example";

    private String apiHostName = "";
    private String webHostName = "";
    private static final String apiRoot = "/v1";

    /**
     * Defaults to production; outside production load() also logs each request.
     */
    private boolean production = true;

    private OkHttpClient client;
    private SevenUser legacyAuthorizedUser;
    private AuthorizedUser authorizedUser;

    // Private constructor
    private ZaldaRixAPI(OkHttpClient client) {
        // Runs with the default production flag, so a fresh instance points at the production
        // hosts unless the system property overrides them.
        setEndpoints();
        this.client = client;
    }
    public static void initialize(OkHttpClient client) {
        // Later calls are ignored, even when they pass a different client.
        if(instance == null) {
            instance = new ZaldaRixAPI(client);
        }
    }
    public static ZaldaRixAPI getInstance()
    {
        if(instance == null) {
            throw new IllegalStateException("ZaldaRixAPI has not been initialized");
        }
        return instance;
    }

    private void setEndpoints() {
        this.apiHostName = !this.production ? developmentApiHostName : productionApiHostName;
        this.webHostName = !this.production ? developmentWebHostName : productionWebHostName;
        // When the property is present it wins over the production choice: a root R gives API host
        // R/api and web host R.
        if (System.getProperty("zaldarix.api.root") != null) setCustomApiUrl(System.getProperty("zaldarix.api.root"));
    }
    public OkHttpClient getClient() {
        return client;
    }
    public void setProduction(Boolean production) {
        this.production = production;
        // Recomputing the hosts here means a set system property still overrides the new flag.
        this.setEndpoints();
    }
    public void setLegacyAuthorizedUser(SevenUser user) {
        this.legacyAuthorizedUser = user;
    }
    public SevenUser getLegacyAuthorizedUser() {
        return this.legacyAuthorizedUser;
    }
    public void setAuthorizedUser(AuthorizedUser user) { this.authorizedUser = user; }
    public AuthorizedUser getAuthorizedUser() {
        return this.authorizedUser;
    }

    public void setCustomApiUrl(String url) {
        // A null url falls back to the development hosts whatever the production flag says.
        if (url == null) {
            this.apiHostName = developmentApiHostName;
            this.webHostName = developmentWebHostName;
        } else {
            this.apiHostName = url + "/api";
            this.webHostName = url;
        }
    }

    /**
     * API requests get the /v1 root between host and resource, so resource /shifts becomes apiHost
     * + /v1/shifts; web requests use the resource as it is. No slash is added, so the resource
     * should begin with one.
     */
    public String buildURL(String resource, boolean isApiRequest) {
        if (isApiRequest) {
            return this.apiHostName + apiRoot + resource;
        } else {
            return this.webHostName + resource;
        }
    }

    // Helper function for creating JSONObject given a HashMap
    protected JSONObject hashToJSONObject(HashMap<String, Object> hash) throws JSONException {
        JSONObject json = new JSONObject();
        for(String key : hash.keySet()) {
            Object value = hash.get(key);
            // Only ArrayList values are copied into a JSONArray element by element; every other
            // value, including nested maps, goes to JSONObject.put unchanged.
            if (value instanceof ArrayList) { // JSONObject must support arrays
                JSONArray array = new JSONArray();
                for (Object element : (ArrayList) value) {
                    array.put(element);
                }
                json.put(key, array);
            } else {
                json.put(key, hash.get(key));
            }
        }
        return json;
    }

    // Helper function for creating URL parameter string given a HashMap
    private String hashToURLParameters(HashMap<String, Object> hash) {
        // Always starts with ?, so a null or empty map yields just ?, which load still appends to
        // the URL.
        String params = "?";
        if (hash != null) {
            int i = 0;
            for(String key : hash.keySet()) {
                try {
                    String enc_key = URLEncoder.encode(key,"utf-8");
                    String enc_val = URLEncoder.encode(hash.get(key).toString(),"utf-8");
                    params += enc_key + "=" + enc_val;
                } catch (Exception e) {
                    Log.e(TAG, "Failed to encode parameter: "+e.getMessage());
                    e.printStackTrace();
                }
                // The counter puts & between pairs but not after the last one: keys a=1 and b=2
                // give ?a=1&b=2.
                i++;
                if(i != hash.size()) {
                    params += "&";
                }
            }
        }
        return params;
    }

    // - - - - - - - - - - GENERIC API METHODS - - - - - - - - - -
    // GET, POST, PUT, DELETE an API resource

    public <T> SevenResponseObject<T> load(String url, String method, HashMap<String,Object> data) throws Exception {
        if(!production) {
            Log.d(TAG,"Loading: "+method+" "+url);
        }

        MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

        Request.Builder requestBuilder = new Request.Builder();

        // Method names are matched case-insensitively; any other verb throws
        // InvalidParameterException before a request is built.
        switch (method.toUpperCase()) {
            case "GET":
                url = url + hashToURLParameters(data);
                requestBuilder.get();
                break;
            case "DELETE":
                url = url + hashToURLParameters(data);
                requestBuilder.delete();
                break;
            case "POST": // identical to PUT
                // hashToJSONObject walks the map's keys, so a null data map fails here for POST
                // and PUT.
                RequestBody bodyPOST = RequestBody.create(jsonMediaType, hashToJSONObject(data).toString());
                requestBuilder.post(bodyPOST);
                break;
            case "PUT":
                RequestBody bodyPUT = RequestBody.create(jsonMediaType, hashToJSONObject(data).toString());
                requestBuilder.put(bodyPUT);
                break;
            default:
                throw new InvalidParameterException("Could not resolve method");
        }

        requestBuilder.url(url);

        Request request = requestBuilder.build();
        // Runs synchronously on the calling thread and throws on network failure; non-2xx statuses
        // still come back as a response.
        Response response = this.client.newCall(request).execute();
        SevenResponseObject<T> sResponse = new SevenResponseObject<T>();
        sResponse.setResponseCode(response.code());
        // The body is read fully into a string here, and the ConnectionHelper steps below parse
        // that string.
        sResponse.setRawResponseString(response.body().string());
        sResponse.setIsSuccess(ConnectionHelper.isSuccessResponse(sResponse));
        sResponse.setOffset(ConnectionHelper.extractOffsetFromResponse(sResponse));
        sResponse.setLimit(ConnectionHelper.extractLimitFromResponse(sResponse));
        sResponse.setResponseErrorMessage(ConnectionHelper.extractMessageFromResponse(sResponse));

        // Try to pull out limit and offset
        JSONObject rawResponseObject = sResponse.getRawResponseObject();
        // The limit and offset that ConnectionHelper set above are replaced: a value in the
        // request map wins, then one in the response JSON, else 20 and 0. A request with limit 50
        // and a response with limit 10 keeps 50.
        Integer limit = 20, offset = 0;
        if (data != null && data.containsKey("limit")) {
            // The cast needs an Integer in the map; a Long or String value throws
            // ClassCastException.
            limit = (Integer) data.get("limit");
        } else if (rawResponseObject != null && rawResponseObject.has("limit")) {
            limit = rawResponseObject.getInt("limit");
        }
        sResponse.setLimit(limit);
        if (data != null && data.containsKey("offset")) {
            offset = (Integer) data.get("offset");
        } else if (rawResponseObject != null && rawResponseObject.has("offset")) {
            offset = rawResponseObject.getInt("offset");
        }
        sResponse.setOffset(offset);

        return sResponse;

    }
}

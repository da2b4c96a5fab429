package com.dalvivan.app;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a reply of the game's web API. Every failure (network, HTTP status, parsing) gives null.
 * The system property "api.url" (for example http://127.0.0.1:8089), when set, replaces the scheme
 * and host of every request, so that the app can be pointed at another server.
 */
public class JSONParser {

	static String apiUrl(String url) {
		String base = System.getProperty("api.url");
		if (base == null || base.isEmpty()) return url;
		return base + url.substring(url.indexOf('/', url.indexOf("://") + 3));
	}

	// The whole reply object
	public JSONObject getJSONObjFromUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl(url)).openConnection();
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
				return new JSONObject(reply.toString("UTF-8"));
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	// The reply's "data" array, or null when the reply has none (an error reply)
	public JSONArray getJSONFromUrl(String url) {
		JSONObject reply = getJSONObjFromUrl(url);
		return reply == null ? null : reply.optJSONArray("data");
	}
}

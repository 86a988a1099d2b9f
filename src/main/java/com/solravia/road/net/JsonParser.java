package com.solravia.road.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonParser {

	private static final Gson gson = new Gson();

	/**
	 * The reply as an instance of type; null when the text is not JSON of that shape.
	 */
	public static Object parse(String json, Class<?> type) {
		try {
			// Gson returns null for null or empty input without throwing; callers cast the result
			// to type.
			return gson.fromJson(json, type);
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}

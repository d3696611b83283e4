package com.ralrobex.control.service;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The key/value store that the controller, the service and the adapters share. One per controller;
 * it is read and written from the UI thread and from background tasks. A missing key reads as null.
 */
public class ClientContext {

	private Map<String, Object> businessData = Collections.synchronizedMap(new HashMap<String, Object>());

	public void addBusinessData(String key, Object value) {
		businessData.put(key, value);
	}

	public Object getBusinessData(String key) {
		return businessData.get(key);
	}
}

/*
 * Carries the outcome of one API request: the status code, the raw body and its parsed JSON form,
 * a success flag, an error message, any caught exception, paging offset and limit, and either one
 * loaded model or a list of them. The type parameter fixes the model class held in loadedObject
 * and loadedObjects. Callers fill it through setters. setRawResponseString also parses the body,
 * so the JSON view follows the string unless setRawResponseObject overwrites it afterwards.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a response from the 7shifts api
 */
public class SevenResponseObject<T> {
	
	/**
	 * Stays -1 until a code is set.
	 */
	private Integer responseCode = -1;
	private String rawResponseString = null;
	private JSONObject rawResponseObject = null;
	/**
	 * Starts as an empty list, so getLoadedObjects returns null only if null is passed to
	 * setLoadedObjects.
	 */
	private ArrayList<T> loadedObjects = new ArrayList<T>();
	private Boolean success = false;
	private Exception exception;
	/**
	 * Empty rather than null by default, so it can be shown or concatenated without a null check.
	 */
	private String responseErrorMessage = "";
	private Integer offset = 0;
	private Integer limit = 0;
	private T loadedObject;
	
	public SevenResponseObject(){
		
	}
	
	public void setResponseCode(Integer responseCode){
		this.responseCode = responseCode;
	}
	
	public Integer getResponseCode(){
		return responseCode;
	}
	
	public void setRawResponseString(String rawResponseString){
		this.rawResponseString = rawResponseString;
		
		// Attempt to create JSONObject from rawResponseString
		try {
			// If the body is not a JSON object, the error is only logged and rawResponseObject
			// keeps its earlier value, which is null on a fresh instance, so getRawResponseObject
			// can return null after this call.
			rawResponseObject = new JSONObject(rawResponseString);
		} catch (JSONException e) {
			Log.e("SevenResponseObject", "Failed to create raw response object: " + e.getMessage());
		}
	}
	
	public String getRawResponseString(){
		return rawResponseString;
	}
	
	public JSONObject getRawResponseObject(){
		return rawResponseObject;
	}

	public void setRawResponseObject(JSONObject rawResponseObject){
		this.rawResponseObject = rawResponseObject;
	}
	
	public void setIsSuccess(Boolean success){
		this.success = success;
	}
	
	public Boolean isSuccess(){
		return success;
	}
	
	public String getResponseErrorMessage(){
		return responseErrorMessage;
	}
	
	public void setResponseErrorMessage(String responseErrorMessage){
		this.responseErrorMessage = responseErrorMessage;
	}
	
	public Integer getOffset(){
		return offset;
	}
	
	public void setOffset(Integer offset){
		this.offset = offset;
	}
	
	public Integer getLimit(){
		return limit;
	}
	
	public void setLimit(Integer limit){
		this.limit = limit;
	}

	public Exception getException() {
		return exception;
	}
	
	public void setException(Exception exception) {
		this.exception = exception;
	}

	public void setLoadedObjects(ArrayList<T> loadedObjects) {
		this.loadedObjects = loadedObjects;
	}
	
	public ArrayList<T> getLoadedObjects() {
		return loadedObjects;
	}
	
	public T getLoadedObject() {
		return loadedObject;
	}
	
	public void setLoadedObject(T loadedObject) {
		this.loadedObject = loadedObject;
	}
}

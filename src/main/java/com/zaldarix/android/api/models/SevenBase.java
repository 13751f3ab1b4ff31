/*
 * The base class for API models: it holds an integer id, created and modified timestamps, and the
 * endpoint used for deletion. compareTo orders objects newest first by modified date, falling back
 * to created date, and equals compares the ids of objects of the same class. delete builds the
 * path as endpoint, slash, id, and sends an HTTP DELETE through the shared API instance, logging
 * failures instead of throwing them.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;

import java.io.Serializable;
import java.util.Calendar;

public abstract class SevenBase implements Serializable, Comparable
{
	private static final long serialVersionUID = 8373402394996860487L;

	protected Integer id;
	private Calendar created;
	private Calendar modified;
	private String modelEndpoint;

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public Calendar getCreated()
	{
		return created;
	}

	public void setCreated(Calendar created)
	{
		this.created = created;
	}

	public Calendar getModified()
	{
		return modified;
	}

	public void setModified(Calendar modified)
	{
		this.modified = modified;
	}

	@Override
	public int compareTo(Object another) {
		
		//Make sure that the other object is a SevenBase instance
		if (another instanceof SevenBase) {
			SevenBase sb = (SevenBase) another;
			
			//Check if we have a modified date
			Calendar mod = sb.getModified();
			if (null != mod && null != this.getModified()) {
				// The argument is compared against this object, which reverses the natural order:
				// if the other object was modified later, the result is positive, so newer objects
				// sort first.
				return mod.compareTo(this.getModified());
			} else {
				
				//We do not have the modified date, check the created date
				Calendar cre = sb.getCreated();
				
				// Created dates are used only when either modified date is null; if neither pair
				// of dates is complete, or the argument is not a SevenBase, the result is 0.
				if (null != cre && null != this.getCreated()) {
					return cre.compareTo(this.getCreated());
				}
			}
		}
		return 0;
	}

	public String getModelEndpoint() {
		return modelEndpoint;
	}

	public void setModelEndpoint(String modelEndpoint) {
		this.modelEndpoint = modelEndpoint;
	}

	protected SevenResponseObject delete(String path) {
		SevenResponseObject ro = new SevenResponseObject<>();
		try
		{
			// A null id or an id of 0 or less counts as unsaved; the exception thrown below is
			// caught here, so the caller gets an empty response object.
			if(null != getId() && getId() > 0) {
				ZaldaRixAPI api = ZaldaRixAPI.getInstance();
				//Build the URL
				String url = api.buildURL(path + "/" + getId(), true);
				ro = api.load(url, "DELETE", null);
			} else {
				throw new Exception("Invalid message ID. Is this a fresh object?");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("### SevenBase", "Failed to delete object: " + e.getMessage());

		}
		return ro;
	}

	/**
	 * Delete the record in ZaldaRixAPI. This record is determined by the object's unique ID
	 */
	public SevenResponseObject delete() {
		// If setModelEndpoint was never called, string concatenation turns the null endpoint into
		// "null", followed by a slash and the id.
		return delete(this.getModelEndpoint());
	}

	@Override
	public boolean equals(Object o) {
		// Because the classes must match exactly, a subclass never equals its parent; an object
		// with a null id equals nothing, not even itself.
		if(null != o && o.getClass() == this.getClass() && null != this.getId()) {
			SevenBase sb = (SevenBase)o;
			Integer compId = sb.getId();

			if(null != compId)
				return this.getId().equals(sb.getId());
		}
		return false;
	}
}

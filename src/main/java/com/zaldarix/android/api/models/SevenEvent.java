package com.zaldarix.android.api.models;

import android.graphics.Color;
import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;
import com.zaldarix.android.api.utils.DateTimeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event on the schedule, holding separate date and time calendars for its start and its end.
 */
public class SevenEvent extends SevenBase implements Serializable
{
	private static final long serialVersionUID = -5121705033516664716L;
	private static final String TAG = "### SevenEvent";
	/**
	 * Hex colour without the leading "#". It is used when an event has no colour or its colour
	 * cannot be parsed.
	 */
	private static final String DEFAULT_EVENT_COLOR = "4896EC";

	private String title;
	private String description;
	private Calendar startTime;
	private Calendar startDate;
	private Calendar endTime;
	private Calendar endDate;
	private boolean isMultiDayEvent;
	private String colour;
	private ArrayList<Integer> locationIds;

	/**
	 * Class constructor.
	 */
	public SevenEvent()
	{
	    // Starts empty so that getLocationIdsAsArray can iterate over a new event's locations
	    // without a null check.
	    this.locationIds = new ArrayList<Integer>();
	    this.setModelEndpoint("/events");
	}

	/**
	 * Gets the title of the event.
	 * 
	 * @return
	 */
	public String getTitle()
	{
		return this.title;
	}

	/**
	 * Sets the title of the event.
	 * 
	 * @param title
	 */
	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * Gets the description of the event.
	 * 
	 * @return
	 */
	public String getDescription()
	{
		return this.description;
	}

	/**
	 * Sets the description of the event.
	 * 
	 * @param description
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Gets the start time of the event.
	 * 
	 * @return
	 */
	public Calendar getStartTime()
	{
		return this.startTime;
	}

	/**
	 * Sets the start time of the event. 
	 * 
	 * @param startTime
	 */
	public void setStartTime(Calendar startTime)
	{
		// Seconds are cleared on start and end times, but not on the dates.
		this.startTime = DateTimeHelper.zeroSeconds(startTime);
	}


	/**
	 * Gets the date of the event.
	 * 
	 * @return
	 */
	public Calendar getStartDate()
	{
		return this.startDate;
	}

	/**
	 * Sets the date the event starts.
	 * 
	 * @param startDate
	 */
	public void setStartDate(Calendar startDate)
	{
		this.startDate = startDate;
	}

	/**
	 * Gets the end time of the event. Basically the time shown to employees of when the
	 * event ends.
	 * 
	 * @return
	 */
	public Calendar getEndTime()
	{
		return this.endTime;
	}

	/**
	 * Sets the (supposed) end time of the event.
	 * 
	 * @param endTime
	 */
	public void setEndTime(Calendar endTime)
	{
		this.endTime = DateTimeHelper.zeroSeconds(endTime);
	}

	/**
	 * Gets the (supposed) end date of the event.
	 * 
	 * @return
	 */
	public Calendar getEndDate()
	{
		return this.endDate;
	}

	/**
	 * Sets the (supposed) end date of the event.
	 * 
	 * @param endDate
	 */
	public void setEndDate(Calendar endDate)
	{
		this.endDate = endDate;
	}

	/**
	 * Gets whether or not this event is a multi-day event.
	 * 
	 * @return
	 */
	public boolean isMultiDayEvent()
	{
		return this.isMultiDayEvent;
	}

	/**
	 * Sets whether or not this event is a multi-day event.
	 * 
	 * @param isMultiDayEvent
	 */
	public void setIsMultiDayEvent(boolean isMultiDayEvent)
	{
		this.isMultiDayEvent = isMultiDayEvent;
	}

	/**
	 * Gets the colour of this event, e.g. "FAFAFA".
	 * 
	 * @return
	 */
	public String getColour()
	{
		return this.colour;
	}

	/**
	 * Sets the colour of this event (hex value), e.g. "FAFAFA".
	 * 
	 * @param colour
	 */
	public void setColour(String colour)
	{
		this.colour = colour;
	}

	/**
	 * Gets the location ids of the event objects.
	 * 
	 * @return
	 */
	public ArrayList<Integer> getLocationIds()
	{
		return this.locationIds;
	}

	/**
	 * Sets the locations associated to the event.
	 * 
	 * @param locationIds
	 */
	public void setLocationIds(ArrayList<Integer> locationIds)
	{
		this.locationIds = locationIds;
	}

	/**
	 * Gets the colour value for the event.
	 * 
	 * @return
	 */
	public int getColourValue()
	{
		int value = 0;
		try
		{
			// Color.parseColor throws on a value that is not a valid colour, including a null
			// colour, which becomes "#null". The default colour is then used instead.
			value = Color.parseColor("#" + this.colour);
		}
		catch(Exception e)
		{
			Log.e(TAG, "Failed to parse colour: " + this.colour);
			value = Color.parseColor("#" + DEFAULT_EVENT_COLOR);
		}

		return value;
	}

	/********************************************************************
	 * API Methods
	 *******************************************************************/

	/**
	 * Converts a JSON object into a SevenEvent object.
	 * 
	 * @param jsonEvent
	 * @return
	 * @throws JSONException
	 */
	public static SevenEvent fromJSONObject(JSONObject jsonEvent) throws JSONException
	{
		// A null input yields null rather than an empty event.
		if(jsonEvent == null)
			return null;

		SevenEvent event = new SevenEvent();
		event.id = jsonEvent.getInt("id");
		event.title = jsonEvent.getString("title");
		event.description = jsonEvent.getString("description");
		// All of these keys are required; a missing one throws JSONException out of this method.
		event.startDate = DateTimeHelper.getDateCalendarFromString(jsonEvent.getString("date"));
		event.startTime = DateTimeHelper.getTimeCalendarFromString(jsonEvent.getString("start"));
		event.endDate = DateTimeHelper.getDateCalendarFromString(jsonEvent.getString("end_date"));
		event.endTime = DateTimeHelper.getTimeCalendarFromString(jsonEvent.getString("end"));
		event.isMultiDayEvent = jsonEvent.getBoolean("is_multi_day");
		event.colour = jsonEvent.getString("color");

		return event;
	}

	/**
	 * Formats this event in JSON format.
	 */
	public JSONObject toJSONObject() throws JSONException
	{
		// The id and location ids are not included here; save puts the ID in the URL and sends the
		// locations as a separate "location" parameter.
		JSONObject jsonEvent = new JSONObject();
		jsonEvent.put("title", this.title);
		jsonEvent.put("description", this.description);
		jsonEvent.put("date", DateTimeHelper.getDateStringFromCalendar(this.startDate));
		jsonEvent.put("start", DateTimeHelper.getTimeStringFromCalendar(this.startTime));
		jsonEvent.put("end_date", DateTimeHelper.getDateStringFromCalendar(this.endDate));
		jsonEvent.put("end", DateTimeHelper.getTimeStringFromCalendar(this.endTime));
		jsonEvent.put("is_multi_day", this.isMultiDayEvent);
		// A null colour is sent as the default, so the server always receives a colour.
		if (colour == null)
			jsonEvent.put("color", DEFAULT_EVENT_COLOR);
		else
			jsonEvent.put("color", this.colour);

		return jsonEvent;
	}

	/**
     * Gets this event's location IDs as a JSON array.
     * 
     * @return The location IDs as JSON.
     */
    private JSONArray getLocationIdsAsArray()
    {
        JSONArray jsonLocations = new JSONArray();
        for(Integer locationId : this.locationIds)
        {
            jsonLocations.put(locationId);
        }

        return jsonLocations;
    }

	/**
	 * Loads all the events the user has access to.
	 * 
	 * @return The API response with the loaded data.
	 */
	public static SevenResponseObject<SevenEvent> all(HashMap<String,Object> additionalParams)
	{
		SevenResponseObject<SevenEvent> response = new SevenResponseObject<SevenEvent>();
		try
		{
			ZaldaRixAPI api = ZaldaRixAPI.getInstance();
			String url = api.buildURL("/events", true);

			response = api.load(url, "GET", additionalParams);

			JSONArray eventArray = response.getRawResponseObject().getJSONArray("data");
			ArrayList<SevenEvent> events = new ArrayList<SevenEvent>();
			for(int i = 0; i < eventArray.length(); i++)
			{
				JSONObject jsonResult = eventArray.getJSONObject(i);
				JSONObject jsonEvent = jsonResult.getJSONObject("event");
				SevenEvent event = SevenEvent.fromJSONObject(jsonEvent);
				
				// Get the location ids associated with the event (if any).
				if(!jsonResult.isNull("location"))
				{
				    ArrayList<Integer> locationIds = new ArrayList<Integer>();
				    JSONArray locationArray = jsonResult.getJSONArray("location");
				    for(int j = 0; j < locationArray.length(); j++)
				    {
				        JSONObject jsonLocation = locationArray.getJSONObject(j);
				        int locationId = jsonLocation.getInt("id");
				        locationIds.add(locationId);
				    }
				    event.setLocationIds(locationIds);
				}
				
				events.add(event);
			}

			response.setLoadedObjects(events);
		}
		catch(Exception e)
		{
			Log.e(TAG, "Failed to load events: " + e.getMessage());
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Loads any dates that have associated events during the given date range.
	 * 
	 * @param startDate The start date to load for. YYYY-MM-DD
	 * @param endDate The end date to load for. YYYY-MM-DD
	 * @return The API response with the loaded data.
	 */
	public static SevenResponseObject<String> loadDatesInRange(String startDate, String endDate)
	{
		SevenResponseObject<String> response = new SevenResponseObject<String>();
		try
		{
			ZaldaRixAPI api = ZaldaRixAPI.getInstance();
			String url = api.buildURL("/events/dates", true);

			HashMap<String,Object> params = new HashMap<String,Object>();
			// The range is sent as inclusive lower and upper bounds on the event date.
			params.put("date[gte]", startDate);
			params.put("date[lte]", endDate);

			ArrayList<String> dates = new ArrayList<String>();
			response = api.load(url, "GET", params);

			// Dates are returned as the raw strings from the response, in the order the server
			// sent them.
			JSONArray eventDates = response.getRawResponseObject().getJSONArray("data");
			for(int i = 0; i < eventDates.length(); i++)
			{
				String date = eventDates.getString(i);
				dates.add(date);
			}

			response.setLoadedObjects(dates);
		}
		catch(Exception e)
		{
			Log.e(TAG, "Failed to load event dates: " + e.getMessage());
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Saves this event.
	 * 
	 * @return The API response.
	 */
	public SevenResponseObject<SevenEvent> save()
	{
		SevenResponseObject<SevenEvent> response = new SevenResponseObject<SevenEvent>();
		try
		{
			// A null ID means the event is new, so it is created with POST on "/events"; otherwise
			// it is updated with PUT on "/events/{id}".
			boolean create = (this.getId() == null);
            String endpoint = "/events" + (create ? "" : "/" + this.getId());
			String url = ZaldaRixAPI.getInstance().buildURL(endpoint, true);
			HashMap<String,Object> params =	new HashMap<String,Object>();
			params.put("event", this.toJSONObject());
			params.put("location", this.getLocationIdsAsArray());

			String verb = (create ? "POST" : "PUT");
			response = ZaldaRixAPI.getInstance().load(url, verb, params);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "Failed to save event: " + e.getMessage());
			response.setException(e);
		}

		return response;
	}

	/**
	 * Deletes this event.
	 * 
	 * @return The API response.
	 */
	@Override
	public SevenResponseObject delete()
	{
		SevenResponseObject response = new SevenResponseObject();

		try
		{
			// IDs below 1 are treated as never saved. The exception is caught below, so the method
			// returns an empty response instead of throwing.
			if(this.id == null || this.id < 1)
			{
				throw new Exception("Invalid message ID. Is this a fresh object?");
			}

			String endpoint = this.getModelEndpoint() + "/" + this.id;
			String url = ZaldaRixAPI.getInstance().buildURL(endpoint, true);
			HashMap<String,Object> params = new HashMap<String,Object>();
			
			// Send the event's start date along with the delete request.
			params.put("start_date", DateTimeHelper.getDateStringFromCalendar(this.startDate));
			response = ZaldaRixAPI.getInstance().load(url, "DELETE", params);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "Failed to delete event: " + e.getMessage());
		}

		return response;
	}
}

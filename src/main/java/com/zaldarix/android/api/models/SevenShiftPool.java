/*
 * Holds one shift pool entry as plain fields: the ids of the shift, users, offer and location,
 * plus SevenShift and SevenUser objects that can be attached. Nothing here parses JSON, so callers
 * set every field through the setters. Object fields start as null, offerType as 0 and deleted as
 * false.
 */
package com.zaldarix.android.api.models;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A shift offered up for grabs, with the users offering and taking it and the bids on it keyed by
 * bid id.
 */
public class SevenShiftPool extends SevenBase implements Serializable
{
	private static final long serialVersionUID = 4426061503517263188L;

	/**
	 * The boxed Integer ids are null until set, unlike offerType. Unboxing an unset one into an
	 * int throws NullPointerException.
	 */
	private Integer shiftId;
	private Integer initiatingUserId;
	private Integer takingUserId;
	private int offerType;
	private Integer offerId;
	private String comments;
	private boolean deleted;
	private Integer takingShiftId;
	private Integer locationId;
	/**
	 * The attached objects sit beside their ids. Nothing here keeps shift matched to shiftId, or
	 * initiatingUser and takingUser matched to their ids.
	 */
	private SevenShift shift;
	private SevenUser initiatingUser;
	private SevenUser takingUser;
	/**
	 * Maps each bid id to the user who made the bid. The map is null until setShiftBids is called.
	 */
	private HashMap<Integer, SevenUser> shiftBids;

	public Integer getShiftId()
	{
		return shiftId;
	}

	public void setShiftId(Integer shiftId)
	{
		this.shiftId = shiftId;
	}

	public Integer getInitiatingUserId()
	{
		return initiatingUserId;
	}

	public void setInitiatingUserId(Integer initiatingUserId)
	{
		this.initiatingUserId = initiatingUserId;
	}

	public Integer getTakingUserId()
	{
		return takingUserId;
	}

	public void setTakingUserId(Integer takingUserId)
	{
		this.takingUserId = takingUserId;
	}

	public int getOfferType()
	{
		return offerType;
	}

	public void setOfferType(int offerType)
	{
		this.offerType = offerType;
	}

	public Integer getOfferId()
	{
		return offerId;
	}

	public void setOfferId(Integer offerId)
	{
		this.offerId = offerId;
	}

	public String getComments()
	{
		return comments;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	public boolean isDeleted()
	{
		return deleted;
	}

	public void setDeleted(boolean deleted)
	{
		this.deleted = deleted;
	}

	public Integer getTakingShiftId()
	{
		return takingShiftId;
	}

	public void setTakingShiftId(Integer takingShiftId)
	{
		this.takingShiftId = takingShiftId;
	}

	public Integer getLocationId()
	{
		return locationId;
	}

	public void setLocationId(Integer locationId)
	{
		this.locationId = locationId;
	}

	public SevenShift getShift()
	{
		return shift;
	}

	public void setShift(SevenShift shift)
	{
		this.shift = shift;
	}

	public SevenUser getInitiatingUser()
	{
		return initiatingUser;
	}

	public void setInitiatingUser(SevenUser initiatingUser)
	{
		this.initiatingUser = initiatingUser;
	}

	public SevenUser getTakingUser()
	{
		return takingUser;
	}

	public void setTakingUser(SevenUser takingUser)
	{
		this.takingUser = takingUser;
	}

	/**
	 * Returns the stored map itself, so changes a caller makes to it show up in this pool.
	 */
	public HashMap<Integer, SevenUser> getShiftBids()
	{
		return shiftBids;
	}

	public void setShiftBids(HashMap<Integer, SevenUser> shiftBids)
	{
		this.shiftBids = shiftBids;
	}
}

/*
 * Holds a time off span as settable Calendar fields. A second pair of Calendars and the isPartial
 * flag serve requests that cover only part of a day. Nothing here parses JSON or checks that a
 * start comes before its end.
 */
package com.zaldarix.android.api.models;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A time off request; a partial one covers only part of a day.
 */
public class SevenTimeOff extends SevenBase implements Serializable
{
	private static final long serialVersionUID = 5812467703928837021L;

	private Calendar fromDate;
	private Calendar toDate;
	/**
	 * These stay null unless set. Setting them does not change isPartial, so callers keep the two
	 * in step.
	 */
	private Calendar partialFromDate;
	private Calendar partialToDate;
	private boolean isPartial = false;

	/**
	 * Returns the stored Calendar itself, so changing it changes this request.
	 */
	public Calendar getFromDate()
	{
		return fromDate;
	}

	public void setFromDate(Calendar fromDate)
	{
		this.fromDate = fromDate;
	}

	public Calendar getToDate()
	{
		return toDate;
	}

	public void setToDate(Calendar toDate)
	{
		this.toDate = toDate;
	}

	public Calendar getPartialFromDate()
	{
		return partialFromDate;
	}

	public void setPartialFromDate(Calendar partialFromDate)
	{
		this.partialFromDate = partialFromDate;
	}

	public Calendar getPartialToDate()
	{
		return partialToDate;
	}

	public void setPartialToDate(Calendar partialToDate)
	{
		this.partialToDate = partialToDate;
	}

	public boolean getIsPartial()
	{
		return isPartial;
	}

	public void setIsPartial(boolean isPartial)
	{
		this.isPartial = isPartial;
	}
}

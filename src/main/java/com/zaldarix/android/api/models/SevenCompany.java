/*
 * Models a company read from org.json. fromJSONObject fills only the id and name, so the plan,
 * features and addons objects stay null until their setters are called. Because the class is
 * Serializable, any plan, features or addons object it holds must also be Serializable for Java
 * serialization to succeed.
 */
package com.zaldarix.android.api.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A company, with its plan, features and addons.
 */
public class SevenCompany extends SevenBase implements Serializable
{
	/**
	 * A fixed id keeps serialized forms readable while the fields change only in compatible ways.
	 */
	private static final long serialVersionUID = 1637295527614380921L;

	private String name;
	private SevenPlan plan;
	private SevenFeatures features;
	private SevenAddons addons;

	/**
	 * Reads "id" and "name"; plan, features and addons are set separately.
	 */
	public static SevenCompany fromJSONObject(JSONObject jsonCompany) throws JSONException
	{
		SevenCompany company = new SevenCompany();
		// getInt and getString throw JSONException when "id" or "name" is missing, so no
		// half-filled company is returned.
		company.setId(jsonCompany.getInt("id"));
		company.setName(jsonCompany.getString("name"));
		return company;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public SevenPlan getPlan()
	{
		return plan;
	}

	public void setPlan(SevenPlan plan)
	{
		this.plan = plan;
	}

	public SevenFeatures getFeatures()
	{
		return features;
	}

	public void setFeatures(SevenFeatures features)
	{
		this.features = features;
	}

	public SevenAddons getAddons()
	{
		return addons;
	}

	public void setAddons(SevenAddons addons)
	{
		this.addons = addons;
	}
}

/*
 * Lets the user pick one location from the list in the launching intent. After setting the shared
 * picker layout and binding locationList, it lists each location by its address through
 * SimpleLdrAdapter. A tap returns that location and finishes.
 */
package com.zaldarix.android.sevenpunches;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarix.android.api.models.SevenLocation;
import com.zaldarix.android.sevenpunches.adapters.SimpleLdrAdapter;
import com.zaldarix.android.sevenpunches.util.Constants;

import java.util.ArrayList;

/**
 * Lists the locations passed in "extra_locations" and returns the tapped one as "extra_location"
 * with RESULT_OK.
 */
public class LocationActivity extends BaseActivity {

	@BindView(R.id.ldr_list)
	RecyclerView locationList;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ldr_picker);
		ButterKnife.bind(this);
		setTitle(R.string.select_location);

		// This cast is unchecked, so the extra must be an ArrayList of SevenLocation. A missing
		// extra gives null, which is passed to SimpleLdrAdapter unchanged.
		ArrayList<SevenLocation> locations = (ArrayList<SevenLocation>) getIntent().getSerializableExtra(Constants.EXTRA_LOCATIONS);

		locationList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		locationList.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
		// The address is the name a location goes by, as SessionController stores it.
		locationList.setAdapter(new SimpleLdrAdapter<>(locations, SevenLocation::getAddress, location -> {
			Intent result = new Intent();
			result.putExtra(Constants.EXTRA_LOCATION, location);
			// The result is set before finish so that the caller's result handler receives the
			// chosen location.
			setResult(RESULT_OK, result);
			finish();
		}));
	}
}

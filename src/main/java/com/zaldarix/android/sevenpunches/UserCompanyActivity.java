/*
 * Lets the user pick one user by company from the list in the launching intent. After setting the
 * shared picker layout and binding userList, it labels each user with the company name. A tap sets
 * that user as the result and finishes.
 */
package com.zaldarix.android.sevenpunches;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarix.android.api.models.SevenUser;
import com.zaldarix.android.sevenpunches.adapters.SimpleLdrAdapter;
import com.zaldarix.android.sevenpunches.util.Constants;

import java.util.ArrayList;

/**
 * Lists the companies of the users passed in "extra_users" and returns the user of the tapped one
 * as "extra_user" with RESULT_OK.
 */
public class UserCompanyActivity extends BaseActivity {

	@BindView(R.id.ldr_list)
	RecyclerView userList;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ldr_picker);
		ButterKnife.bind(this);
		setTitle(R.string.select_company);

		// This cast is unchecked, so the caller must put an ArrayList of SevenUser. A missing
		// extra gives null.
		ArrayList<SevenUser> users = (ArrayList<SevenUser>) getIntent().getSerializableExtra(Constants.EXTRA_USERS);

		userList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		userList.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
		// The label calls getCompany() with no null check, so every user passed in must have a
		// company.
		userList.setAdapter(new SimpleLdrAdapter<>(users, user -> user.getCompany().getName(), user -> {
			Intent result = new Intent();
			result.putExtra(Constants.EXTRA_USER, user);
			setResult(RESULT_OK, result);
			finish();
		}));
	}
}

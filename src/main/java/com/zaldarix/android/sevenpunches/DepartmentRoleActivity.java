/*
 * Shows a cancellable list of roles and departments taken from the launching intent and ends with
 * the tapped item as its result. onCreate sets the layout before ButterKnife.bind, because binding
 * looks up roleList and cancelButton in that layout. The adapter then receives the two click
 * callbacks, and each one sets the result and finishes.
 */
package com.zaldarix.android.sevenpunches;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarix.android.api.models.SevenDepartment;
import com.zaldarix.android.api.models.SevenRole;
import com.zaldarix.android.sevenpunches.adapters.DepartmentRoleAdapter;
import com.zaldarix.android.sevenpunches.util.Constants;

import java.util.ArrayList;

/**
 * Phone form of DepartmentRoleDialogFragment: lists "extra_roles" and "extra_departments" and
 * returns the tapped one as "extra_role" or "extra_department" with RESULT_OK. Cancel and back
 * return RESULT_CANCELED.
 */
public class DepartmentRoleActivity extends BaseActivity {

	@BindView(R.id.ldr_list)
	RecyclerView roleList;
	@BindView(R.id.cancel_button)
	Button cancelButton;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_simple_ldr);
		ButterKnife.bind(this);

		// These casts are unchecked, so the caller must put ArrayLists of these exact types. A
		// missing extra gives null, which DepartmentRoleAdapter treats as an empty list.
		ArrayList<SevenRole> roles = (ArrayList<SevenRole>) getIntent().getSerializableExtra(Constants.EXTRA_ROLES);
		ArrayList<SevenDepartment> departments = (ArrayList<SevenDepartment>) getIntent().getSerializableExtra(Constants.EXTRA_DEPARTMENTS);

		DepartmentRoleAdapter adapter = new DepartmentRoleAdapter(this, roles, departments);
		adapter.setOnRoleClickListener(role -> {
			Intent result = new Intent();
			result.putExtra(Constants.EXTRA_ROLE, role);
			// The result is set before finish so that the caller receives it. The department
			// branch below follows the same order.
			setResult(RESULT_OK, result);
			finish();
		});
		adapter.setOnDepartmentClickListener(department -> {
			Intent result = new Intent();
			result.putExtra(Constants.EXTRA_DEPARTMENT, department);
			setResult(RESULT_OK, result);
			finish();
		});

		// A vertical list with dividers. The adapter is attached last, after its listeners are in
		// place.
		roleList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		roleList.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
		roleList.setAdapter(adapter);

		cancelButton.setOnClickListener(v -> {
			setResult(RESULT_CANCELED);
			finish();
		});
	}
}

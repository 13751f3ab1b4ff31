/*
 * Shows a non-cancelable dialog that lists the roles and departments from its arguments and
 * reports the picked item to the host. The host context must implement both the close-listener
 * interface and the role/department selection interface, because attach casts it to each. The two
 * serialized lists must be in the arguments before onCreate runs. Tapping a role or a department
 * calls the matching selection callback and then dismisses. The cancel button reports a close with
 * true and then dismisses.
 */
package com.zaldarix.android.sevenpunches.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarix.android.api.models.SevenDepartment;
import com.zaldarix.android.api.models.SevenRole;
import com.zaldarix.android.sevenpunches.R;
import com.zaldarix.android.sevenpunches.adapters.DepartmentRoleAdapter;
import com.zaldarix.android.sevenpunches.interfaces.DepartmentRoleDialogInterface;
import com.zaldarix.android.sevenpunches.interfaces.OnItemClickListener;
import com.zaldarix.android.sevenpunches.interfaces.PunchDialogInterface;

import java.util.ArrayList;

public class DepartmentRoleDialogFragment extends ImmersiveDialogFragment {

    /**
     * Read from ARG_ROLES in onCreate and handed to the adapter in onCreateView, so onCreate must
     * run first.
     */
    ArrayList<SevenRole> roles;
    ArrayList<SevenDepartment> departments;

    /**
     * Bundle keys the caller uses to pass both lists; the values must be Serializable ArrayLists
     * for the casts in onCreate to succeed.
     */
    public static final String ARG_ROLES = "roles";
    public static final String ARG_DEPARTMENTS = "departments";

    @BindView(R.id.ldr_list)
    RecyclerView roleList;
    @BindView(R.id.cancel_button)
    Button cancelButton;

    /**
     * Both listeners are the host context itself, cast in attachListeners; a host missing either
     * interface throws ClassCastException on attach.
     */
    PunchDialogInterface.DialogCloseListener closeListener;
    DepartmentRoleDialogInterface deptRoleClickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachListeners(context);
    }

    /**
     * Either attach overload assigns the same listener fields, so if both run, the second only
     * sets the same references again.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        attachListeners(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get view argument.
        Bundle args = getArguments();
        // These are unchecked casts, and a missing key leaves the list null; if getArguments()
        // returns null this line throws, so the fragment needs arguments set.
        roles = (ArrayList<SevenRole>) args.getSerializable(ARG_ROLES);
        departments = (ArrayList<SevenDepartment>) args.getSerializable(ARG_DEPARTMENTS);

        setStyle(STYLE_NO_TITLE, R.style.PunchDialog);
        // With cancel disabled, back presses and outside taps do not close the dialog; only a list
        // pick or the cancel button does.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_simple_ldr, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        DividerItemDecoration listDividerItemDecoration = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL);

        DepartmentRoleAdapter adapter = new DepartmentRoleAdapter(getActivity(), roles, departments);
        adapter.setOnRoleClickListener(new OnItemClickListener<SevenRole>() {
            @Override
            public void onItemClicked(SevenRole role) {
                // The callback fires before dismiss, so the host sees the selection while the
                // dialog is still attached.
                deptRoleClickListener.onDialogRoleSelected(role);
                dismiss();
            }
        });
        adapter.setOnDepartmentClickListener(new OnItemClickListener<SevenDepartment>() {
            @Override
            public void onItemClicked(SevenDepartment department) {
                deptRoleClickListener.onDialogDepartmentSelected(department);
                dismiss();
            }
        });

        roleList.setLayoutManager(llm);
        roleList.addItemDecoration(listDividerItemDecoration);
        roleList.setAdapter(adapter);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True marks this close as a cancellation, while a selection reports no close at
                // all.
                closeListener.onDialogClosed(true);
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();

        // For a retained instance, clearing the dismiss message keeps the dialog from being
        // dismissed when its view is torn down on a configuration change.
        if ((dialog != null) && getRetainInstance())
            dialog.setDismissMessage(null);

        super.onDestroyView();
    }

    private void attachListeners(@NonNull Context context) {
        closeListener = (PunchDialogInterface.DialogCloseListener) context;
        deptRoleClickListener = (DepartmentRoleDialogInterface) context;
    }

}

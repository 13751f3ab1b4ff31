/*
 * Callbacks through which a dialog reports the picked department or role, one method for each.
 */
package com.zaldarix.android.sevenpunches.interfaces;

import com.zaldarix.android.api.models.SevenDepartment;
import com.zaldarix.android.api.models.SevenRole;

public interface DepartmentRoleDialogInterface {
    void onDialogDepartmentSelected(SevenDepartment dept);
    void onDialogRoleSelected(SevenRole role);
}

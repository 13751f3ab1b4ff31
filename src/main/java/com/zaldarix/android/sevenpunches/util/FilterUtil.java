/*
 * Returns the departments that no role points to by department id, in their original order,
 * checking each department against every role.
 */
package com.zaldarix.android.sevenpunches.util;

import com.zaldarix.android.api.models.SevenDepartment;
import com.zaldarix.android.api.models.SevenRole;

import java.util.ArrayList;

public class FilterUtil {

    public static ArrayList<SevenDepartment> removeDepartmentsWithRoles(ArrayList<SevenDepartment> allDepartments, ArrayList<SevenRole> roles) {
        ArrayList<SevenDepartment> departmentsWithoutRoles = new ArrayList<>();

        for (SevenDepartment department : allDepartments) {
            boolean foundRole = false;
            for (SevenRole role : roles) {
                // The role's department id must not be null, since equals is called on it. For
                // example, departments 1, 2 and 3 with one role in department 2 give [1, 3], and
                // an empty role list returns every department.
                if (role.getDepartmentId().equals(department.getId())) {
                    foundRole = true;
                    break;
                }
            }

            if (!foundRole) {
                departmentsWithoutRoles.add(department);
            }
        }

        return departmentsWithoutRoles;
    }
}

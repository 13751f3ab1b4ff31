/*
 * Keeps one process-wide, in-memory cache of departments and roles, each held in a SparseArray
 * keyed by its integer id. The id-list lookups skip ids that are not cached, and the hasMissing
 * checks report whether any id lacks an entry. getRoles(ids) also attaches each role's cached
 * department to the role, so departments should be cached first. clear swaps in empty maps for
 * both kinds.
 */
package com.zaldarix.android.sevenpunches.singletons;

import android.util.SparseArray;

import com.zaldarix.android.api.models.SevenDepartment;
import com.zaldarix.android.api.models.SevenRole;

import java.util.ArrayList;
import java.util.List;

public class LdrCache {

    private SparseArray<SevenDepartment> cachedDepartments;
    private SparseArray<SevenRole> cachedRoles;

    private static LdrCache ourInstance;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static LdrCache getInstance() {
        if (ourInstance == null) {
            ourInstance = new LdrCache();
        }
        return ourInstance;
    }

    private LdrCache() {
        clear();
    }

    public void clear() {
        cachedDepartments = new SparseArray<>();
        cachedRoles = new SparseArray<>();
    }

    // region Departments

    public void cacheDepartments(ArrayList<SevenDepartment> departments) {
        for (SevenDepartment department : departments) {
            cacheDepartment(department);
        }
    }

    public void cacheDepartment(SevenDepartment department) {
        // Caching an id that is already present replaces the earlier entry.
        cachedDepartments.put(department.getId(), department);
    }

    public SevenDepartment getDepartment(int departmentId) {
        return cachedDepartments.get(departmentId);
    }

    /**
     * The result follows the order of the ids, keeps duplicates and drops uncached ids. For
     * example, ids [3, 9, 3] with 9 uncached give [dept 3, dept 3].
     */
    public ArrayList<SevenDepartment> getDepartments(List<Integer> departmentIds) {
        ArrayList<SevenDepartment> departments = new ArrayList<>();
        for (Integer departmentId : departmentIds) {
            if (getDepartment(departmentId) != null){
                departments.add(getDepartment(departmentId));
            }
        }
        return departments;
    }

    public ArrayList<SevenDepartment> getDepartments() {
        ArrayList<SevenDepartment> departments = new ArrayList<>();
        // SparseArray iterates in ascending key order, so departments come back sorted by id.
        for (int i = 0; i < cachedDepartments.size(); i++) {
            departments.add(cachedDepartments.valueAt(i));
        }
        return departments;
    }

    /**
     * An empty list returns false, since no id can be missing.
     */
    public boolean hasMissingDepartments(List<Integer> departmentIds) {
        for (Integer departmentId : departmentIds) {
            if (getDepartment(departmentId) == null) {
                return true;
            }
        }
        return false;
    }

    // endregion

    // region Roles

    public void cacheRoles(ArrayList<SevenRole> roles) {
        for (SevenRole role : roles) {
            cacheRole(role);
        }
    }

    public void cacheRole(SevenRole role) {cachedRoles.put(role.getId(), role);}

    public SevenRole getRole(int roleId) {
        return cachedRoles.get(roleId);
    }

    public ArrayList<SevenRole> getRoles(List<Integer> roleIds) {
        ArrayList<SevenRole> roles = new ArrayList<>();
        for (Integer roleId : roleIds) {
            SevenRole role = getRole(roleId);
            if (role != null) {
                // This changes the cached role object itself. If the department is not cached, get
                // returns null and the role's department is set to null.
                Integer departmentId = role.getDepartmentId();
                if (departmentId != null) {
                    role.setDepartment(getDepartment(departmentId));
                }
                roles.add(getRole(roleId));
            }
        }
        return roles;
    }

    public ArrayList<SevenRole> getRoles() {
        ArrayList<SevenRole> roles = new ArrayList<>();
        // As with departments, roles come back in ascending id order.
        for (int i = 0; i < cachedRoles.size(); i++) {
            roles.add(cachedRoles.valueAt(i));
        }
        return roles;
    }


    public boolean hasMissingRoles(List<Integer> roleIds) {
        for (Integer roleId : roleIds) {
            if (getRole(roleId) == null) {
                return true;
            }
        }
        return false;
    }

    // endregion
}

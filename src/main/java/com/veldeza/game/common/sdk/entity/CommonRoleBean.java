/*
 * Plain holder of a role's id, name and level; AdReport.setRole copies all three into report
 * fields, and ToutiaoLogAdapter reports only the level.
 */
package com.veldeza.game.common.sdk.entity;

public class CommonRoleBean {

    private String roleId;
    private String roleName;
    private int roleLevel;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }
}

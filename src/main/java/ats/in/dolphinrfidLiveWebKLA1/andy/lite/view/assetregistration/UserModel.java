/*
 * Holds one user as a picker lists it: a numeric id, the name and other text fields, and an
 * enabled flag, with no logic beyond the accessors.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration;

/**
 * One user row of the user pickers.
 */
public class UserModel {
    /**
     * Stays 0 until setUserId is called.
     */
    private int userId;
    private String userName, tagId, empId, categoryNm, userTp;
    private boolean enabled;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getTagId() { return tagId; }
    public void setTagId(String tagId) { this.tagId = tagId; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public String getCategoryNm() { return categoryNm; }
    public void setCategoryNm(String categoryNm) { this.categoryNm = categoryNm; }
    public String getUserTp() { return userTp; }
    public void setUserTp(String userTp) { this.userTp = userTp; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}

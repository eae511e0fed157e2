/*
 * One parent row of the api/ParentLogin reply, filled by Gson.
 */
package dynamic.school.informatics.mvvm.model;

public class ParentLoginModel {

    private int parentId;
    private String userName;
    private String fullName;
    private int studentId;
}

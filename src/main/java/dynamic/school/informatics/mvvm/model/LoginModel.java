/*
 * Holds one user row of a login reply, filled by Gson.
 */
package dynamic.school.informatics.mvvm.model;

public class LoginModel {

    private int userId;
    private String userName;
    private String fullName;
}

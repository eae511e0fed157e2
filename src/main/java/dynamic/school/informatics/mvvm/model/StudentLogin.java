/*
 * One student row of the api/StudentLogin reply, filled by Gson.
 */
package dynamic.school.informatics.mvvm.model;

public class StudentLogin {

    private int studentId;
    private String fullName;
    private int classId;
    private int sectionId;
}

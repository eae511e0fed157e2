/*
 * Reply of api/Student/NewAdmission, carrying one url string.
 */
package dynamic.school.student.mvvm.model.newadmission;

public class NewAdmissionResponse {

    private String url;
}

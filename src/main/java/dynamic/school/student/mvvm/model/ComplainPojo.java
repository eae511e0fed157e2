/*
 * Complaint sent as sendComplain's JSON body; Gson writes studentId, subject and complain under
 * those names.
 */
package dynamic.school.student.mvvm.model;

public class ComplainPojo {

    private int studentId;
    private String subject;
    private String complain;

    public ComplainPojo(int studentId, String subject, String complain) {
        this.studentId = studentId;
        this.subject = subject;
        this.complain = complain;
    }
}

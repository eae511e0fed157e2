/*
 * One teacher remark of api/Student/Remarks; remarkDate can be read and replaced, for instance
 * with display text.
 */
package dynamic.school.student.mvvm.model;

public class RemarksReceivedModel {

    private String teacherName;
    private String remarks;
    private String remarkDate;

    public String getRemarkDate() {
        return remarkDate;
    }

    public void setRemarkDate(String remarkDate) {
        this.remarkDate = remarkDate;
    }
}

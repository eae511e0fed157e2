/*
 * One homework item of api/Student/Homework; fromDate and toDate have getters and setters, so a
 * server date can be read, turned into display text, for instance by FormatUtils.formatDate, and
 * written back.
 */
package dynamic.school.student.mvvm.model;

public class HomeworkModel {

    private int homeworkId;
    private String subjectName;
    private String homework;
    private String fromDate;
    private String toDate;

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}

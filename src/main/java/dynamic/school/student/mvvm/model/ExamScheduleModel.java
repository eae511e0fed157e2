/*
 * One exam of api/Student/ExamSchedule; the two date fields alone have setters, so their strings
 * can be rewritten after parsing.
 */
package dynamic.school.student.mvvm.model;

public class ExamScheduleModel {

    private String subjectName;
    private String examDate;
    private String englishDate;

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public void setEnglishDate(String englishDate) {
        this.englishDate = englishDate;
    }
}

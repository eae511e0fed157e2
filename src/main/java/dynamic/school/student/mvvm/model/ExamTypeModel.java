/*
 * One exam choice of api/Student/ExamType, filled by Gson.
 */
package dynamic.school.student.mvvm.model;

public class ExamTypeModel {

    private int examId;
    private String examName;
}

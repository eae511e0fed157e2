/*
 * One period of api/Student/ClassSchedule, with times kept as the server's strings.
 */
package dynamic.school.student.mvvm.model;

public class DailyScheduleModel {

    private String dayName;
    private String subjectName;
    private String startTime;
    private String endTime;
}

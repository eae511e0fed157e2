/*
 * One day's attendance row of api/Student/Attendance, filled by Gson.
 */
package dynamic.school.student.mvvm.model;

public class AttendanceModel {

    private String attendanceDate;
    private int attendanceType;

    public int getAttendanceType() {
        return attendanceType;
    }
}

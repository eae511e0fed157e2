/*
 * Marks for one exam from the ObtainedMarks calls, as doubles.
 */
package dynamic.school.student.mvvm.model;

public class ObtainedMarksPojo {

    private String examName;
    private double fullMarks;
    private double obtainedMarks;
}

/*
 * Mark-sheet reply filled by Gson; responseMSG is the only field with a getter.
 */
package dynamic.school.student.mvvm.model;

public class ReportCardModel {

    private String examName;
    private double percentage;
    private String grade;
    private String responseMSG;

    public String getResponseMSG() {
        return responseMSG;
    }
}

/*
 * Fee totals of api/Student/FeeDetails, as doubles filled by Gson.
 */
package dynamic.school.student.mvvm.model.feeDetails;

public class FeeDetailsModel {

    private double totalFee;
    private double paidAmount;
    private double dueAmount;
}

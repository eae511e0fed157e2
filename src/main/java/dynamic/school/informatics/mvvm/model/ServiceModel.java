/*
 * One facility of api/Facilities; list rows show its title through toString.
 */
package dynamic.school.informatics.mvvm.model;

public class ServiceModel {

    private int facilityId;
    private String title;
    private String description;

    @Override
    public String toString() {
        return title;
    }
}

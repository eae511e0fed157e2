/*
 * One e-library category of api/Student/ElibraryType, filled by Gson.
 */
package dynamic.school.student.mvvm.model;

public class ElibraryModel {

    private int eLibraryTypeId;
    private String typeName;
}

/*
 * One book of api/Student/ELibrary, with its url as sent.
 */
package dynamic.school.student.mvvm.model;

public class GetELibraryModel {

    private int bookId;
    private String title;
    private String url;
}

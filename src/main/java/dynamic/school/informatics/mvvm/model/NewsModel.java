/*
 * One item of the api/News reply; Gson fills fields by name.
 */
package dynamic.school.informatics.mvvm.model;

public class NewsModel {

    private int newsId;
    private String title;
    private String description;
    private String newsDate;
}

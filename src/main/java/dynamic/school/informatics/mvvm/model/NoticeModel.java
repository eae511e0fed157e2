/*
 * One notice of api/Notice; toString gives the title, which is what a list row shows.
 */
package dynamic.school.informatics.mvvm.model;

public class NoticeModel {

    private int noticeId;
    private String title;
    private String description;
    private String noticeDate;

    @Override
    public String toString() {
        return title;
    }
}

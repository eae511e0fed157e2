/*
 * Immutable menu entry: MainActivity draws each row from title and icon, a drawable resource id
 * where 0 means none, and passes the tapped entry back to MoreViewModel.createFragment.
 */
package dynamic.school.informatics.mvvm.model;

/**
 * An entry of the "more" menu: its title, its icon and the type of screen that it opens.
 */
public class MoreModel {

    private String title;
    private int icon;
    private int fragType;

    public MoreModel(String title, int icon, int fragType) {
        this.title = title;
        this.icon = icon;
        this.fragType = fragType;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getFragType() {
        return fragType;
    }
}

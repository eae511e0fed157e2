/*
 * Title-only screen from TitleFragment; its whole view is one TextView showing
 * MoreViewModel.galleryTitle.
 */
package dynamic.school.informatics.mvvm.view.fragment.gallery;

import dynamic.school.informatics.mvvm.view.fragment.TitleFragment;
import dynamic.school.viewmodel.MoreViewModel;

public class GalleryFragment extends TitleFragment {

    @Override
    protected String getTitle() {
        return MoreViewModel.galleryTitle;
    }
}

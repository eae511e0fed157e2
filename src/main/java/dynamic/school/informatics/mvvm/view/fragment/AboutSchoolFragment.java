/*
 * Title-only screen whose single TextView shows MoreViewModel.aboutUsTitle.
 */
package dynamic.school.informatics.mvvm.view.fragment;

import dynamic.school.viewmodel.MoreViewModel;

public class AboutSchoolFragment extends TitleFragment {

    @Override
    protected String getTitle() {
        return MoreViewModel.aboutUsTitle;
    }
}

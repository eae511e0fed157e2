/*
 * Title-only screen from TitleFragment; its whole view is one TextView showing
 * MoreViewModel.executivesTitle.
 */
package dynamic.school.informatics.mvvm.view.fragment.Executives;

import dynamic.school.informatics.mvvm.view.fragment.TitleFragment;
import dynamic.school.viewmodel.MoreViewModel;

public class ExecutivesFragment extends TitleFragment {

    @Override
    protected String getTitle() {
        return MoreViewModel.executivesTitle;
    }
}

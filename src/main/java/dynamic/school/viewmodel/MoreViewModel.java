/*
 * Builds the seven-entry menu of the More screen and turns a chosen entry into the fragment that
 * shows it. populateMenu picks English or Devanagari titles from FormatUtils.isEnglish(), stores
 * them in static fields, and posts a fresh list whose entries carry fragType codes 0 through 6.
 * createFragment maps those same codes back to fragments, so the codes in populateMenu and the
 * cases in the switch must stay in step.
 */
package dynamic.school.viewmodel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.MoreModel;
import dynamic.school.informatics.mvvm.view.fragment.AboutSchoolFragment;
import dynamic.school.informatics.mvvm.view.fragment.Executives.ExecutivesFragment;
import dynamic.school.informatics.mvvm.view.fragment.gallery.GalleryFragment;
import dynamic.school.informatics.mvvm.view.fragment.notice.NoticeFragment;
import dynamic.school.informatics.mvvm.view.fragment.service.ServiceFragment;
import dynamic.school.simaraPublicEs.R;
import dynamic.school.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MoreViewModel extends ViewModel {

    /**
     * Static, so the titles are shared by every instance and by any other class that reads them.
     * They stay null until populateMenu has run at least once.
     */
    public static String aboutUsTitle;
    public static String executivesTitle;
    private static String noticeTitle;
    private static String suggestionsTitle;
    public static String galleryTitle;
    public static String academicProgramsTitle;
    public static String servicesAndFacilitiesTitle;
    public static String facilitiesTitle;
    public static String servicesTitle;

    private MutableLiveData<List<MoreModel>> moreModels;

    public MoreViewModel() {
        moreModels = new MutableLiveData<>();
    }

    public Fragment createFragment(MoreModel moreModel) {
        Timber.d("we have %s", moreModel);
        // Codes 3 and 4 both open ServiceFragment, told apart by the string resource passed to its
        // constructor and by the frgType argument. Code 6, the suggestions entry, and any unknown
        // code return null, so callers must check for null before showing the result.
        switch (moreModel.getFragType()) {
            case 0:
                return new AboutSchoolFragment();
            case 1:
                return new ExecutivesFragment();
            case 2:
                return new NoticeFragment();
            case 3: {
                Bundle bundle = new Bundle();
                // The entry's own title, already localised by populateMenu, is passed to the
                // fragment under this key.
                bundle.putString("SF.bundle_extra", moreModel.getTitle());
                bundle.putInt("frgType", 3);
                Fragment fragment = new ServiceFragment(R.string.academic_programs);
                fragment.setArguments(bundle);
                return fragment;
            }
            case 4: {
                Bundle bundle = new Bundle();
                bundle.putString("SF.bundle_extra", moreModel.getTitle());
                bundle.putInt("frgType", 4);
                Fragment fragment = new ServiceFragment(R.string.title_services_and_facilities);
                fragment.setArguments(bundle);
                return fragment;
            }
            case 5:
                return new GalleryFragment();
            case 6:
            default:
                return null;
        }

    }

    public MutableLiveData<List<MoreModel>> getMoreModels() {
        return moreModels;
    }

    public void populateMenu() {
        // A new list is built on each call, so calling populateMenu twice posts a second, equal
        // list rather than adding to the first.
        List<MoreModel> moreModels = new ArrayList<>();

        if (FormatUtils.isEnglish()) {
            aboutUsTitle = "About Us";
            executivesTitle = "Executive Details";
            noticeTitle = "Notice Board";
            academicProgramsTitle = "Academic Programs";
            servicesAndFacilitiesTitle = "Services & Facilities";
            servicesTitle = "Services";
            facilitiesTitle = "Facilities";
            galleryTitle = "Gallery";
            suggestionsTitle = "Suggestions";

        } else {
            aboutUsTitle = "हाम्रो बारेमा";
            executivesTitle = "कार्यकारी विवरण";
            noticeTitle = "सूचना पाटी";
            academicProgramsTitle = "शैक्षिक कार्यक्रम";
            servicesAndFacilitiesTitle = "सेवा र सुविधा";
            servicesTitle = "सेवा";
            facilitiesTitle = "सुविधा";
            galleryTitle = "ग्यालरी";
            suggestionsTitle = "सुझावहरू";
        }

        moreModels.add(new MoreModel(aboutUsTitle, R.drawable.ic_about_us, 0));
        moreModels.add(new MoreModel(executivesTitle, R.drawable.ic_executive_details, 1));

        moreModels.add(new MoreModel(noticeTitle, R.drawable.ic_news_notices, 2));

        moreModels.add(new MoreModel(academicProgramsTitle, R.drawable.ic_academic_programs, 3));
        moreModels.add(new MoreModel(servicesAndFacilitiesTitle, R.drawable.ic_services_facilities, 4));
        moreModels.add(new MoreModel(galleryTitle, R.drawable.ic_gallery, 5));
        moreModels.add(new MoreModel(suggestionsTitle, R.drawable.ic_suggestion, 6));
        // postValue lets this run off the main thread. If it is called again before the main
        // thread handles the first post, observers see only the latest list.
        this.moreModels.postValue(moreModels);
    }
}

/*
 * Fetches the timetable for one exam, rewrites each exam date into the chosen calendar and
 * language, and publishes the list through a LiveData field. The AD or BS choice and the language
 * choice come from FormatUtils, and the formatting and digit conversion come from DateUtils. Every
 * outcome publishes a list: failures publish an empty one, so observers always get a value.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceFactory;
import dynamic.school.student.mvvm.model.ExamScheduleModel;
import dynamic.school.student.network.MyNetworkClient;
import dynamic.school.utils.DateUtils;
import dynamic.school.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamScheduleViewModel extends ViewModel {

    private MutableLiveData<List<ExamScheduleModel>> examSchedule = new MutableLiveData<>();

    /**
     * Returns the shared LiveData right away. Because setValue is used, the callback must arrive
     * on the main thread.
     */
    public LiveData<List<ExamScheduleModel>> loadExamSchedule(int examId) {
        MyNetworkClient myNetworkClient = ServiceFactory.create(MyNetworkClient.class);

        myNetworkClient.getExamSchedule("YOUR_API_KEY", examId).enqueue(new Callback<List<ExamScheduleModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ExamScheduleModel>> call,
                                   @NonNull Response<List<ExamScheduleModel>> response) {

                // A non-success status or a null body publishes an empty list instead of leaving
                // the old value.
                if (response.isSuccessful() && (response.body() != null)) {

                    List<ExamScheduleModel> examScheduleModels = response.body();

                    List<ExamScheduleModel> tmp = new ArrayList<>();

                    for (ExamScheduleModel m : examScheduleModels) {

                        // Keep the raw date before it is reformatted for display.
                        m.setEnglishDate(m.getExamDate());

                        // There are four cases: AD or BS, each in English or Nepali. The Nepali
                        // variants format with NEPALI_FORMAT and then convert the digits, so the
                        // conversion must follow the formatting.
                        String date;

                        if (FormatUtils.isAdFormat()) {
                            Timber.d("Ad format");

                            if (FormatUtils.isEnglish()) {
                                Timber.d("date format is AD, english");

                                date = DateUtils.formatAdDate(m.getExamDate(), DateUtils.ENGLISH_FORMAT);
                            } else {
                                Timber.d("date format is AD, nepali");

                                date = DateUtils.formatAdDate(m.getExamDate(), DateUtils.NEPALI_FORMAT);
                                date = DateUtils.toNepaliDigits(date);
                            }
                        } else {
                            Timber.d("BS format");
                            if (FormatUtils.isEnglish()) {
                                Timber.d("date format is BS, english");

                                date = DateUtils.formatBsDate(m.getExamDate(), DateUtils.ENGLISH_FORMAT);
                            } else {
                                Timber.d("date format is BS, nepali");

                                date = DateUtils.formatBsDate(m.getExamDate(), DateUtils.NEPALI_FORMAT);
                                date = DateUtils.toNepaliDigits(date);
                            }
                        }

                        // The model is changed in place, so the display date overwrites the server
                        // value and only the copy saved through setEnglishDate keeps it.
                        m.setExamDate(date);
                        tmp.add(m);
                    }

                    examSchedule.setValue(tmp);
                } else {
                    examSchedule.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ExamScheduleModel>> call,
                                  @NonNull Throwable t) {
                Timber.e(t, "Error while fetching exam list.");


                // An empty list instead of no update lets observers treat a failed fetch like an
                // exam with no schedule.
                examSchedule.setValue(new ArrayList<>());
            }
        });

        return examSchedule;
    }
}

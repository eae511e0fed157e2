/*
 * Loads a student's homework list, reformats each item's from and to dates for display, and posts
 * the result to a LiveData that getHomework creates lazily. loadHomework returns nothing, so
 * callers must get and observe that LiveData before loading; getting it also creates it.
 */
package dynamic.school.student.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.ServiceFactory;
import dynamic.school.student.mvvm.model.HomeworkModel;
import dynamic.school.student.network.MyNetworkClient;
import dynamic.school.utils.DateUtils;
import dynamic.school.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkViewModel extends AndroidViewModel {

    private MutableLiveData<List<HomeworkModel>> homework;

    public HomeworkViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Hands out the same instance on every call, so observers attached before and after a load
     * share its results.
     */
    public MutableLiveData<List<HomeworkModel>> getHomework() {
        if (homework == null) {
            homework = new MutableLiveData<>();
        }
        return homework;
    }

    /**
     * Runs asynchronously. An unsuccessful reply or a failure posts nothing.
     */
    public void loadHomework(long studentId) {
        MyNetworkClient myNetworkClient = ServiceFactory.create(MyNetworkClient.class);

        myNetworkClient.getStudentHomeworkList("YOUR_API_KEY", studentId).enqueue(new Callback<List<HomeworkModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<HomeworkModel>> call, @NonNull Response<List<HomeworkModel>> response) {

                if (response.isSuccessful()) {

                    // Called on each successful reply, before any date in it is formatted.
                    DateUtils.initDateFormat();
                    // A reply with no body, as when there is no homework, gives an empty list.
                    List<HomeworkModel> homeworkModels = response.body() != null ? response.body() : new ArrayList<>();
                    List<HomeworkModel> modifiedHomeworkModels = new ArrayList<>();

                    for (HomeworkModel h : homeworkModels) {
                        // Items are changed in place, so the raw dates are replaced by the
                        // formatted ones and are not kept.
                        h.setFromDate(FormatUtils.formatDate(h.getFromDate()));
                        h.setToDate(FormatUtils.formatDate(h.getToDate()));

                        modifiedHomeworkModels.add(h);
                    }

                    homework.postValue(modifiedHomeworkModels);
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<HomeworkModel>> call, @NonNull Throwable t) {

            }
        });
    }
}

/*
 * Loads the exam types for a class and the obtained marks for either one student or one group,
 * each into a LiveData field. Exam types use an eagerly created field that loadExamTypes returns.
 * Obtained marks share one lazily created field that both marks loaders write to, so observers see
 * whichever reply arrives last. Callers therefore call getObtainedMarks, observe it, and then call
 * a marks loader.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceFactory;
import dynamic.school.student.mvvm.model.ExamTypeModel;
import dynamic.school.student.mvvm.model.ObtainedMarksPojo;
import dynamic.school.student.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarksViewModel extends ViewModel {

    private MutableLiveData<List<ExamTypeModel>> examTypes = new MutableLiveData<>();
    /**
     * Stays null until getObtainedMarks is called. Both load methods write to it, so the getter
     * must be called first.
     */
    private MutableLiveData<ObtainedMarksPojo> obtainedMarks;

    /**
     * Enqueues the group request and returns nothing, so results reach observers of
     * getObtainedMarks. An unsuccessful reply or a failure publishes nothing.
     */
    public void loadGroupObtainedMarks(int examId, int groupId) {
        MyNetworkClient myNetworkClient = ServiceFactory.create(MyNetworkClient.class);

        myNetworkClient.getGroupObtainedMarks("YOUR_API_KEY", examId, groupId).enqueue(new Callback<ObtainedMarksPojo>() {
            @Override
            public void onResponse(@NonNull Call<ObtainedMarksPojo> call,
                                   @NonNull Response<ObtainedMarksPojo> response) {

                if (response.isSuccessful()) {
                    // setValue needs the main thread. A successful reply without a body publishes
                    // null.
                    obtainedMarks.setValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<ObtainedMarksPojo> call,
                                  @NonNull Throwable t) {

            }
        });
    }

    /**
     * Same flow as loadGroupObtainedMarks, but keyed by student. Both loaders feed the same
     * LiveData.
     */
    public void loadObtainedMarks(int examId, int studentId) {
        MyNetworkClient myNetworkClient = ServiceFactory.create(MyNetworkClient.class);

        myNetworkClient.getObtainedMarks("YOUR_API_KEY", examId, studentId).enqueue(new Callback<ObtainedMarksPojo>() {
            @Override
            public void onResponse(@NonNull Call<ObtainedMarksPojo> call,
                                   @NonNull Response<ObtainedMarksPojo> response) {

                if (response.isSuccessful()) {
                    obtainedMarks.setValue(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<ObtainedMarksPojo> call,
                                  @NonNull Throwable t) {

            }
        });
    }

    /**
     * Returns the eager field at once, and each call enqueues a new request. Only successful
     * replies replace the list, and they do it through postValue, so any callback thread works.
     */
    public LiveData<List<ExamTypeModel>> loadExamTypes(int classId) {
        ServiceFactory.create(MyNetworkClient.class).getExamType("YOUR_API_KEY", classId).enqueue(new Callback<List<ExamTypeModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ExamTypeModel>> call,
                                   @NonNull Response<List<ExamTypeModel>> response) {
                if (response.isSuccessful()) {
                    examTypes.postValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ExamTypeModel>> call,
                                  @NonNull Throwable t) {

            }
        });

        return examTypes;
    }

    /**
     * Creates the shared marks LiveData on first call and returns that same instance afterwards.
     */
    public MutableLiveData<ObtainedMarksPojo> getObtainedMarks() {
        if (obtainedMarks == null) {
            obtainedMarks = new MutableLiveData<>();
        }

        return obtainedMarks;
    }
}

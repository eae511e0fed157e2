/*
 * Requests the timetable for one class and section and publishes it through a LiveData field that
 * lives as long as the view model.
 */
package dynamic.school.student.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceFactory;
import dynamic.school.student.mvvm.model.DailyScheduleModel;
import dynamic.school.student.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassScheduleViewModel extends ViewModel {

    private MutableLiveData<List<DailyScheduleModel>> classSchedule = new MutableLiveData<>();

    /**
     * Returns the shared LiveData at once, and the reply fills it later. Each call enqueues a new
     * request. An unsuccessful reply or a failure leaves the previous schedule in place.
     */
    public LiveData<List<DailyScheduleModel>> loadClassSchedule(int classId, int sectionId) {
        MyNetworkClient myNetworkClient = ServiceFactory.create(MyNetworkClient.class);

        myNetworkClient.getClassSchedule("YOUR_API_KEY", classId, sectionId).enqueue(new Callback<List<DailyScheduleModel>>() {
            @Override
            public void onResponse(Call<List<DailyScheduleModel>> call, Response<List<DailyScheduleModel>> response) {
                if (response.isSuccessful()) {
                    // setValue requires the main thread. A successful reply with no body publishes
                    // null.
                    classSchedule.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<DailyScheduleModel>> call, Throwable t) {

            }
        });

        return classSchedule;
    }
}

/*
 * Fetches a student's monthly attendance into a LiveData held for the view model's life, and
 * separately tallies records per attendance type. Every load call returns the same LiveData, so
 * each successful reply replaces the last for all observers.
 */
package dynamic.school.student.viewmodel;

import android.util.SparseIntArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceFactory;
import dynamic.school.student.mvvm.model.AttendanceModel;
import dynamic.school.student.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceViewModel extends ViewModel {

    private MutableLiveData<List<AttendanceModel>> attendance = new MutableLiveData<>();

    /**
     * Enqueues an asynchronous request and returns at once, so the value arrives later.
     */
    public LiveData<List<AttendanceModel>> loadMonthlyAttendance(int classId, int sectionId, int studentId) {
        ServiceFactory.create(MyNetworkClient.class)
                .getMonthlyAttendance("YOUR_API_KEY", classId, sectionId, studentId, true)
                .enqueue(new Callback<List<AttendanceModel>>() {
                    @Override
                    public void onResponse(Call<List<AttendanceModel>> call, Response<List<AttendanceModel>> response) {
                        if (response.isSuccessful()) {
                            // setValue needs the main thread, so this relies on the callback
                            // arriving there. An unsuccessful reply or a failure leaves the old
                            // value in place.
                            attendance.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<AttendanceModel>> call, Throwable t) {

                    }
                });

        return attendance;
    }

    public SparseIntArray countAttendanceTypes(List<AttendanceModel> attendanceModels) {
        // Attendance types 1 to 4 always appear in the result, starting at zero.
        SparseIntArray typeCounts = new SparseIntArray();
        // The keys stay sorted despite this order.
        typeCounts.append(3, 0);
        typeCounts.append(4, 0);
        typeCounts.append(1, 0);
        typeCounts.append(2, 0);

        for (AttendanceModel am : attendanceModels) {

            int attendanceType = am.getAttendanceType();
            // get gives 0 for an absent key, so an unknown type adds its own entry: types 1, 1, 3,
            // 7 give {1:2, 2:0, 3:1, 4:0, 7:1}.
            int old = typeCounts.get(attendanceType);
            typeCounts.put(attendanceType, old + 1);
        }

        return typeCounts;
    }
}

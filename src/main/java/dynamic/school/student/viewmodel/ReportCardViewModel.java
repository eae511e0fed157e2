/*
 * Loads a mark sheet, either for one group in an exam or for one student in a class, into a new
 * LiveData on each call, and records the server's message in a field. Each loader returns its own
 * LiveData, so separate requests do not overwrite each other's results. They do share
 * responseMessage, which holds whatever the latest finished request set.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceFactory;
import dynamic.school.student.mvvm.model.ReportCardModel;
import dynamic.school.student.network.MyNetworkClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCardViewModel extends ViewModel {

    /**
     * Set to the body's message on a successful reply that has a body, and to an empty string in
     * every other case.
     */
    private String responseMessage;

    public LiveData<ReportCardModel> loadGroupMarkSheet(int examId, int groupId) {
        MutableLiveData<ReportCardModel> reportCard = new MutableLiveData<>();

        MyNetworkClient myNetworkClient = ServiceFactory.create(MyNetworkClient.class);
        myNetworkClient.getGroupMarkSheet("YOUR_API_KEY", examId, groupId).enqueue(new Callback<ReportCardModel>() {
            @Override
            public void onResponse(@NonNull Call<ReportCardModel> call,
                                   @NonNull Response<ReportCardModel> response) {

                if (response.isSuccessful()) {
                    // A successful reply publishes its body even when it is null. setValue
                    // requires the main thread.
                    reportCard.setValue(response.body());

                    if (response.body() != null) {
                        responseMessage = response.body().getResponseMSG();
                    } else {
                        responseMessage = "";
                    }
                } else {
                    responseMessage = "";
                    // Publishing null on failure gives observers a value to react to instead of
                    // leaving them waiting.
                    reportCard.setValue(null);
                }

            }

            @Override
            public void onFailure(@NonNull Call<ReportCardModel> call,
                                  @NonNull Throwable t) {
                responseMessage = "";
                reportCard.setValue(null);
            }
        });
        return reportCard;
    }

    public LiveData<ReportCardModel> loadMarkSheet(int classId, int studentId) {

        MutableLiveData<ReportCardModel> reportCard = new MutableLiveData<>();

        MyNetworkClient myNetworkClient = ServiceFactory.create(MyNetworkClient.class);
        myNetworkClient.getMarkSheet("YOUR_API_KEY", classId, studentId).enqueue(new Callback<ReportCardModel>() {
            @Override
            public void onResponse(@NonNull Call<ReportCardModel> call,
                                   @NonNull Response<ReportCardModel> response) {

                if (response.isSuccessful()) {
                    reportCard.setValue(response.body());

                    if (response.body() != null) {
                        responseMessage = response.body().getResponseMSG();
                        // Returning early skips the shared reset below. A null body and a failed
                        // reply both fall through to the empty message.
                        return;
                    }
                } else {
                    reportCard.setValue(null);
                }

                responseMessage = "";

            }

            @Override
            public void onFailure(@NonNull Call<ReportCardModel> call,
                                  @NonNull Throwable t) {
                responseMessage = "";
                // Same as the group loader: an empty message and a null report card.
                reportCard.setValue(null);
            }
        });

        return reportCard;
    }
}

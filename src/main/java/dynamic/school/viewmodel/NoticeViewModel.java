/*
 * Loads the notice list on demand: each loadNotices() call creates a new network client and a new
 * LiveData, enqueues the request and returns at once. A 2xx status posts the reply body, while an
 * error status or a failure posts an empty list, and a failure is also logged.
 */
package dynamic.school.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.NoticeModel;
import dynamic.school.informatics.network.MyNetworkClient;
import dynamic.school.network.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeViewModel extends ViewModel {

    /**
     * Nothing is cached in the ViewModel, so calling this again after a configuration change sends
     * a new request and returns a LiveData unrelated to the earlier one.
     */
    public LiveData<List<NoticeModel>> loadNotices() {
        MutableLiveData<List<NoticeModel>> newsList = new MutableLiveData<>();
        MyNetworkClient networkClient = ServiceFactory.create(MyNetworkClient.class);
        networkClient.getNoticeList("YOUR_API_KEY", "json")
                .enqueue(new Callback<List<NoticeModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<NoticeModel>> call, @NonNull Response<List<NoticeModel>> response) {
                        if (response.isSuccessful())
                            newsList.postValue(response.body());
                        else
                            newsList.postValue(new ArrayList<>());
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<NoticeModel>> call, @NonNull Throwable t) {
                        Timber.e("onFailure: %s", t.getMessage());
                        newsList.postValue(new ArrayList<>());
                    }
                });
        return newsList;
    }
}

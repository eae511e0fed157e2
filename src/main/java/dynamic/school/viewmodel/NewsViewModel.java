/*
 * Fetches the news list once, when the ViewModel is created, and exposes it read-only through
 * getNewsList(). A 2xx reply posts the response body, which may be null. An error status or a
 * network failure posts an empty list, so each instance delivers one value.
 */
package dynamic.school.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.NewsModel;
import dynamic.school.informatics.network.MyNetworkClient;
import dynamic.school.network.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsViewModel extends ViewModel {

    private MutableLiveData<List<NewsModel>> newsList;


    /**
     * The request starts once per ViewModel instance, so it is not repeated while that instance is
     * reused across configuration changes. getNewsList() only exposes the result.
     */
    public NewsViewModel() {
        newsList = new MutableLiveData<>();
        MyNetworkClient networkClient = ServiceFactory.create(MyNetworkClient.class);
        networkClient.getNewsList("YOUR_API_KEY", "json").
                enqueue(new Callback<List<NewsModel>>() {
                    @Override
                    public void onResponse(Call<List<NewsModel>> call, Response<List<NewsModel>> response) {
                        if (response.isSuccessful()) {
                            newsList.postValue(response.body());

                        } else {
                            newsList.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<NewsModel>> call, Throwable t) {
                        newsList.postValue(new ArrayList<>());
                    }
                });
    }

    /**
     * Returns the same LiveData every time. It has no value until the request finishes, so
     * observers attached earlier simply wait for the single post.
     */
    public LiveData<List<NewsModel>> getNewsList() {
        return newsList;
    }
}

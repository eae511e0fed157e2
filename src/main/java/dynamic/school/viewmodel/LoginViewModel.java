/*
 * Sends username and password logins to the remote service for four kinds of account and hands
 * each reply to the UI as LiveData. Each public entry point, or the private helper it delegates
 * to, builds a new MutableLiveData, enqueues an asynchronous Retrofit call through the one client
 * created in the constructor, and returns the LiveData at once, before any reply arrives. The
 * callbacks later post the reply list, or an empty list on an error status or a network failure.
 * Observers learn the outcome only through that one post.
 */
package dynamic.school.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.LoginModel;
import dynamic.school.informatics.mvvm.model.ParentLoginModel;
import dynamic.school.informatics.mvvm.model.StudentLogin;
import dynamic.school.informatics.network.MyNetworkClient;
import dynamic.school.network.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginViewModel extends ViewModel {

    /**
     * Created once per ViewModel and shared by every login call, but each call still builds and
     * enqueues its own request.
     */
    private MyNetworkClient networkClient;


    public LoginViewModel() {
        networkClient = ServiceFactory.create(MyNetworkClient.class);

    }

    /**
     * Returns before the request completes, so the LiveData holds no value until a callback posts
     * one. Retrofit calls exactly one of onResponse or onFailure, so each call produces exactly
     * one post.
     */
    private LiveData<List<LoginModel>> fetchLogin(String userName, String pass) {
        MutableLiveData<List<LoginModel>> loginList = new MutableLiveData<>();
        networkClient.getLogin("YOUR_API_KEY", userName, pass)
                .enqueue(new Callback<List<LoginModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<LoginModel>> call, @NonNull Response<List<LoginModel>> response) {
                        // A 2xx reply's body is posted, and Retrofit can return a 2xx with a null
                        // body, so observers may receive null instead of a list. Other replies and
                        // failures post an empty list.
                        if (response.isSuccessful()) {
                            loginList.postValue(response.body());

                        } else {
                            loginList.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<LoginModel>> call, @NonNull Throwable t) {
                        // A network failure and a non-2xx reply look the same to observers: both
                        // get an empty list, so observers cannot tell a failed request from an
                        // error status.
                        loginList.postValue(new ArrayList<>());
                    }
                });
        return loginList;
    }

    /**
     * Same shape as fetchLogin but calls the parent endpoint. A 2xx reply with a null body reaches
     * observers as null here too.
     */
    private LiveData<List<ParentLoginModel>> fetchParentLogin(String userName, String pass) {
        MutableLiveData<List<ParentLoginModel>> loginList = new MutableLiveData<>();
        networkClient.parentLogin("YOUR_API_KEY", userName, pass)
                .enqueue(new Callback<List<ParentLoginModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ParentLoginModel>> call, @NonNull Response<List<ParentLoginModel>> response) {
                        if (response.isSuccessful()) {
                            loginList.postValue(response.body());

                        } else {
                            loginList.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ParentLoginModel>> call, @NonNull Throwable t) {
                        loginList.postValue(new ArrayList<>());
                    }
                });
        return loginList;
    }

    private LiveData<List<StudentLogin>> fetchStudentLogin(String userName, String pass) {
        MutableLiveData<List<StudentLogin>> loginList = new MutableLiveData<>();
        networkClient.getStudentLogin("YOUR_API_KEY", userName, pass)
                .enqueue(new Callback<List<StudentLogin>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<StudentLogin>> call, @NonNull Response<List<StudentLogin>> response) {
                        // Logs only whether the status was 2xx; the body itself is not logged.
                        Timber.d("response was successful :: %s", response.isSuccessful());
                        if (response.isSuccessful()) {

                            loginList.postValue(response.body());

                        } else {
                            loginList.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<StudentLogin>> call, @NonNull Throwable t) {
                        loginList.postValue(new ArrayList<>());
                    }
                });
        return loginList;
    }

    /**
     * Unlike the other logins, this one is public and returns the MutableLiveData itself rather
     * than going through a wrapper that returns LiveData. A caller holding it could therefore post
     * values into it too.
     */
    public MutableLiveData<List<LoginModel>> fetchAdminLogin(String userName, String pass) {
        MutableLiveData<List<LoginModel>> loginList = new MutableLiveData<>();
        networkClient.adminLogin("YOUR_API_KEY", userName, pass)
                .enqueue(new Callback<List<LoginModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<LoginModel>> call, @NonNull Response<List<LoginModel>> response) {
                        if (response.isSuccessful()) {
                            loginList.postValue(response.body());
                        } else {
                            loginList.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<LoginModel>> call, @NonNull Throwable t) {
                        loginList.postValue(new ArrayList<>());
                    }
                });
        return loginList;
    }

    /**
     * Each call sends a new request and returns a new LiveData. If a login is repeated, for
     * example on a retry, observers of the earlier LiveData never see the later result.
     */
    public LiveData<List<LoginModel>> login(String username, String password) {
        return fetchLogin(username, password);
    }

    public LiveData<List<ParentLoginModel>> parentLogin(String username, String password) {
        return fetchParentLogin(username, password);
    }

    public LiveData<List<StudentLogin>> studentLogin(String username, String password) {
        return fetchStudentLogin(username, password);
    }

}

/*
 * Retrofit interface for the public calls; ServiceFactory turns it into an implementation whose
 * paths resolve against the base URL, since they have no leading slash. The four login calls post
 * key, userName and password as a form-encoded body; the read calls put their arguments in the
 * query string. Gson maps each element of the JSON array onto the model class by field name.
 */
package dynamic.school.informatics.network;

import dynamic.school.informatics.mvvm.model.LoginModel;
import dynamic.school.informatics.mvvm.model.NewsModel;
import dynamic.school.informatics.mvvm.model.NoticeModel;
import dynamic.school.informatics.mvvm.model.ParentLoginModel;
import dynamic.school.informatics.mvvm.model.ServiceModel;
import dynamic.school.informatics.mvvm.model.StudentLogin;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The school's public calls: the logins, news, notices and facilities.
 */
public interface MyNetworkClient {

    /**
     * The password travels in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("api/Login")
    Call<List<LoginModel>> getLogin(@Field("key") String key, @Field("userName") String userName, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/ParentLogin")
    Call<List<ParentLoginModel>> parentLogin(@Field("key") String key, @Field("userName") String userName, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/StudentLogin")
    Call<List<StudentLogin>> getStudentLogin(@Field("key") String key, @Field("userName") String userName, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/AdminLogin")
    Call<List<LoginModel>> adminLogin(@Field("key") String key, @Field("userName") String userName, @Field("password") String password);

    /**
     * For example getNoticeList("k", "f") requests api/Notice?key=k&format=f; a null String
     * argument is left out of the query.
     */
    @GET("api/News")
    Call<List<NewsModel>> getNewsList(@Query("key") String key, @Query("format") String format);

    @GET("api/Notice")
    Call<List<NoticeModel>> getNoticeList(@Query("key") String key, @Query("format") String format);

    @GET("api/Facilities")
    Call<List<ServiceModel>> getFacilitiesList(@Query("key") String key, @Query("facilityTypeId") int facilityTypeId, @Query("format") String format);
}

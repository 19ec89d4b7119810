/*
 * Declares the REST endpoints as a Retrofit interface. Each method returns a Call that does
 * nothing until executed or enqueued, and its relative path is resolved against the base URL of
 * the Retrofit instance that creates it. Path placeholders are filled from the @Path arguments.
 * Most calls take the session token as an Authorization header passed per call; Login, AddUser and
 * GetToken take none. Response bodies are converted into the named NO types, except the two
 * message calls, which return the raw body.
 */
package sollarex.com.lingmoim.core;

import sollarex.com.lingmoim.objects.AddContactNO;
import sollarex.com.lingmoim.objects.AddContactRO;
import sollarex.com.lingmoim.objects.AddGroupNO;
import sollarex.com.lingmoim.objects.AddGroupRO;
import sollarex.com.lingmoim.objects.AddUserNO;
import sollarex.com.lingmoim.objects.AddUserRO;
import sollarex.com.lingmoim.objects.AuthTokenNO;
import sollarex.com.lingmoim.objects.BaseNO;
import sollarex.com.lingmoim.objects.ChatGroupNO;
import sollarex.com.lingmoim.objects.ContactsNO;
import sollarex.com.lingmoim.objects.CouponNO;
import sollarex.com.lingmoim.objects.LanguageNO;
import sollarex.com.lingmoim.objects.LoginNO;
import sollarex.com.lingmoim.objects.LoginRO;
import sollarex.com.lingmoim.objects.PasswordRecoveryRO;
import sollarex.com.lingmoim.objects.SingleChatGroupNO;
import sollarex.com.lingmoim.presenters.ChangePasswordRO;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Simple REST client interface
 */
public interface APIService {
    /**
     * Authenticate
     * @param input input object
     * @return Call object to be executed.
     */

    @Headers("Accept: application/json")
    @POST("api/login")
    Call<LoginNO> Login(@Body LoginRO input);


    /**
     * Validate coupon input
     */
    @Headers("Accept: application/json")
    @GET("api/validatecoupon/{coupon}")
    Call<CouponNO> ValidateCoupon(@Header("Authorization") String token, @Path("coupon") String coupon);


    /**
     * Add User
     */
    @Headers("Accept: application/json")
    @POST("api/user")
    Call<AddUserNO> AddUser(@Body AddUserRO input);

    /**
     * Update User
     */
    @Headers("Accept: application/json")
    @PUT("api/user")
    Call<AddUserNO> UpdateUser(@Header("Authorization") String token, @Body AddUserRO input);

    /**
     * Add chat group
     */
    @Headers("Accept: application/json")
    @POST("api/chatgroups")
    Call<AddGroupNO> AddGroup(@Header("Authorization") String token, @Body AddGroupRO input);

    /**
     * Both ints are placed into the path, so GetMessages(token, 5, 20) requests GET
     * api/chatgroups/5/20.
     */
    @Headers("Accept: application/json")
    @GET("api/chatgroups/{groupId}/{num}")
    Call<SingleChatGroupNO> GetMessages(@Header("Authorization") String token, @Path("groupId") int groupId, @Path("num") int num);

    /**
     * The mode string is URL-encoded into the path as given, so mode "abc" gives GET
     * api/chatgroups/type/abc.
     */
    @Headers("Accept: application/json")
    @GET("api/chatgroups/type/{mode}")
    Call<ChatGroupNO> GetGroups(@Header("Authorization") String token, @Path("mode") String mode);

    /**
     * Add contact
     */
    @Headers("Accept: application/json")
    @POST("api/contacts")
    Call<AddContactNO> AddContact(@Header("Authorization") String token, @Body AddContactRO input);

    /**
     * Get User Contacts
     */
    @Headers("Accept: application/json")
    @GET("api/contacts")
    Call<ContactsNO> GetContacts(@Header("Authorization") String token);

    /**
     * Get auth token by username
     */
    @GET("api/token/get/{username}")
    @Headers("Accept: application/json")
    Call<AuthTokenNO> GetToken(@Path("username") String username);

    /**
     * Delete contact
     */
    @DELETE("api/contacts/{username}")
    @Headers("Accept: application/json")
    Call<AddContactNO> DeleteContact(@Header("Authorization") String token, @Path("username") String contact);

    /**
     * Get supported languages
     */
    @Headers("Accept: application/json")
    @GET("api/languages")
    Call<LanguageNO> GetLanguages(@Header("Authorization") String token);

    /**
     * Send password
     */
    @POST("api/forgotPassword")
    Call<BaseNO<Boolean>> SendPassword(@Header("Authorization") String token, @Body PasswordRecoveryRO ro);

    /**
     * Change password
     */
    @PUT("api/user/changePassword")
    Call<BaseNO<Boolean>> ChangePassword(@Header("Authorization") String token, @Body ChangePasswordRO ro);


    /**
     * Deletes one message by its id, passed as a string, so RemoveMessage(token, "42") sends
     * DELETE api/messages/42. Unlike most calls it sends no Accept header and returns the raw
     * response body, which the caller reads itself.
     */
    @DELETE("api/messages/{id}")
    Call<ResponseBody> RemoveMessage(@Header("Authorization") String token, @Path("id") String messageId);

    /**
     * This uses the same URL shape as RemoveMessage, with a GET instead of a DELETE. The response
     * is a raw body and is not converted.
     */
    @GET("api/messages/{id}")
    @Headers("Accept: application/json")
    Call<ResponseBody> GetAudio(@Header("Authorization") String token, @Path("id") String messageId);

}

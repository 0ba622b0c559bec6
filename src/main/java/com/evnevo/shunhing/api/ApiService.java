/*
 * Declares the backend HTTP endpoints as a Retrofit interface: each method maps to one path
 * relative to the base URL and returns an RxJava Observable that sends the request when subscribed
 * and emits the parsed BaseResponse wrapper. Many calls take the session token as an explicit
 * Authorization header argument, while login, registration, verification and several read calls
 * declare none. Request bodies arrive as prebuilt RequestBody objects, leaving their encoding to
 * callers. Query arguments travel as URL parameters under the exact, case-sensitive names given.
 */
package com.evnevo.shunhing.api;

import com.evnevo.shunhing.model.AboutThis;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.BrandList;
import com.evnevo.shunhing.model.CentreBean;
import com.evnevo.shunhing.model.CookingRecipesDetailVo;
import com.evnevo.shunhing.model.DistrictRegion;
import com.evnevo.shunhing.model.EManualDetailVo;
import com.evnevo.shunhing.model.EcertUrl;
import com.evnevo.shunhing.model.EnquiryDetails;
import com.evnevo.shunhing.model.EnquiryFromUrl;
import com.evnevo.shunhing.model.EnquiryList;
import com.evnevo.shunhing.model.HomePageBanner;
import com.evnevo.shunhing.model.MailingAddress;
import com.evnevo.shunhing.model.ModelNoList;
import com.evnevo.shunhing.model.MyAssetDetailBean;
import com.evnevo.shunhing.model.MyAssetListVo;
import com.evnevo.shunhing.model.NewsPromotionsDetailVo;
import com.evnevo.shunhing.model.NewsPromotionsVo;
import com.evnevo.shunhing.model.NewsSlideShowVo;
import com.evnevo.shunhing.model.NotificationBean;
import com.evnevo.shunhing.model.ProductInfoFromQRCode;
import com.evnevo.shunhing.model.ServiceAppointmentRecode;
import com.evnevo.shunhing.model.ServiceDetails;
import com.evnevo.shunhing.model.ServiceTypeList;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.model.SysConfigInfo;
import com.evnevo.shunhing.model.User;
import com.evnevo.shunhing.model.VerCodeModel;
import com.evnevo.shunhing.model.WarrantyDetail;
import com.evnevo.shunhing.model.WarrantyImageUpload;
import com.evnevo.shunhing.model.WarrantyRenewalExtension;
import com.evnevo.shunhing.model.WarrantyStatusList;
import com.evnevo.shunhing.model.WarrantyStatusListInvalid;
import com.evnevo.shunhing.model.WarrantyType;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {


    // ============================== API Calls ==============================================

    @POST("mobile_api/mobileUserLoginService/UserLogin")
    Observable<BaseResponse<User>> login(@Body RequestBody body);

    /**
     * Declares no Authorization argument, as do the sign-up and verification calls that follow.
     */
    @POST("mobile_api/mobileUserService/RegisterUser")
    Observable<BaseResponse<SuccessBoolean>> registerUser(@Body RequestBody body);

    /**
     * Replies carry a VerCodeModel, whereas the matching verify calls return only a
     * SuccessBoolean.
     */
    @POST("mobile_api/mobileSendService/SendRegisterEmail")
    Observable<BaseResponse<VerCodeModel>> sendRegisterEmail(@Body RequestBody body);

    @POST("mobile_api/mobileSendService/SendRegisterSMS")
    Observable<BaseResponse<VerCodeModel>> sendRegisterSms(@Body RequestBody body);

    @POST("mobile_api/mobileSendService/VerifySendRegisterSMS")
    Observable<BaseResponse<SuccessBoolean>> verifyRegisterSms(@Body RequestBody body);

    @POST("mobile_api/mobileSendService/VerificationSendRegisterEmail")
    Observable<BaseResponse<SuccessBoolean>> sendRegisterVerificationEmail(@Body RequestBody body);

    @POST("mobile_api/mobileSendService/SendResetPassWordEmail")
    Observable<BaseResponse<VerCodeModel>> sendResetPasswordEmail(@Body RequestBody body);

    @POST("mobile_api/mobileSendService/SendResetMobileNoSMS")
    Observable<BaseResponse<VerCodeModel>> sendResetMobileSms(@Body RequestBody body);

    @POST("mobile_api/mobileSendService/VerificationSendResetPassWordEmail")
    Observable<BaseResponse<SuccessBoolean>> sendResetPasswordVerificationEmail(@Body RequestBody body);

    @POST("mobile_api/mobileSendService/VerifySendResetMobileNoSMS")
    Observable<BaseResponse<SuccessBoolean>> verifyResetMobileSms(@Body RequestBody body);

    /**
     * A GET with no parameters, so this declaration attaches no session token to the sign-out
     * request.
     */
    @GET("mobile_api/mobileUserLoginService/UserSingOut")
    Observable<BaseResponse<SuccessBoolean>> signOut();

    /**
     * Each MultipartBody.Part in the list becomes one part of a single multipart request, and the
     * reply holds a list of WarrantyImageUpload; the list must not be empty, since OkHttp refuses
     * to build a multipart body with no parts.
     */
    @Multipart
    @POST("mobile_api/mobileFileStoreService/UploadFileList")
    Observable<BaseResponse<List<WarrantyImageUpload>>> uploadFileList(@Part List<MultipartBody.Part> file);

    /**
     * Declares no Authorization argument, unlike modifyPassword below.
     */
    @POST("mobile_api/mobileUserService/UpdatePassWord")
    Observable<BaseResponse<SuccessBoolean>> updatePassword(@Body RequestBody body);

    /**
     * Unlike updatePassword above, this variant requires the caller's session token as its
     * Authorization header.
     */
    @POST("mobile_api/mobileUserService/ModifyPassword")
    Observable<BaseResponse<SuccessBoolean>> modifyPassword(@Header("Authorization") String sessionToken,
                                                            @Body RequestBody body);

    /**
     * A null memberId drops the MemberId parameter entirely instead of sending an empty value.
     */
    @GET("mobile_api/mobileUserService/GetMembeBaseInfo?")
    Observable<BaseResponse<User>> getMemberBaseInfo(@Query("MemberId") Integer memberId);

    /**
     * Declares no session token; all input travels in the body.
     */
    @POST("mobile_api/mobileUserService/VerifySecurityCodeValue")
    Observable<BaseResponse<SuccessBoolean>> verifySecurityCode(@Body RequestBody body);


    @POST("mobile_api/mobileUserService/ModifyIsAgreeWarrantyClause")
    Observable<BaseResponse<SuccessBoolean>> modifyWarrantyClauseAgreement(@Header("Authorization") String sessionToken,
                                                                           @Body RequestBody body);

    @POST("mobile_api/mobileUserService/ModifyCCEmail")
    Observable<BaseResponse<SuccessBoolean>> modifyCcEmail(@Header("Authorization") String sessionToken,
                                                           @Body RequestBody body);

    /**
     * Returns BrandList elements; the product category calls below also parse their replies into
     * BrandList.
     */
    @GET("mobile_api/mobileProductInfoService/GetBrandList")
    Observable<BaseResponse<List<BrandList>>> getBrandList(@Header("Authorization") String sessionToken);

    // Warranty APIs
    @GET("mobile_api/mobileWarrantyService/ChekPaymentValidTo")
    Observable<BaseResponse<SuccessBoolean>> checkPaymentValidTo(@Header("Authorization") String sessionToken, @Query("warrantyId") Integer warrantyId);

    /**
     * The query names differ in case from checkPaymentValidTo's warrantyId; the server receives
     * exactly WarrantyId and MyAssetId as written.
     */
    @GET("mobile_api/mobileServiceAppointment/CheckInitiateService")
    Observable<BaseResponse<SuccessBoolean>> checkInitiateService(@Header("Authorization") String sessionToken, @Query("WarrantyId") Integer warrantyId, @Query("MyAssetId") Integer myAssetId);

    /**
     * The primitive boolean is always sent, as true or false, while a null productCategoryId is
     * left out.
     */
    @GET("mobile_api/mobileProductInfoService/GetModelNoListByProductCategoryId?")
    Observable<BaseResponse<List<ModelNoList>>> getModelNoListByProductCategoryId(@Header("Authorization") String sessionToken, @Query("ProductCategoryId") Integer productCategoryId, @Query("IsWarranty") boolean isWarranty);

    @GET("mobile_api/mobileServiceAppointment/GetServiceTypeList?")
    Observable<BaseResponse<List<ServiceTypeList>>> getServiceTypeList(@Header("Authorization") String sessionToken, @Query("modelNoId") Integer modelNoId);

    /**
     * Criteria travel in the request body rather than as query parameters.
     */
    @POST("mobile_api/mobileWarrantyService/GetWarrantyList")
    Observable<BaseResponse<List<WarrantyStatusList>>> getWarrantyList(@Header("Authorization") String sessionToken,
                                                                       @Body RequestBody body);

    @GET("mobile_api/mobileWarrantyService/GetWarrantyDetailByWarrantyID")
    Observable<BaseResponse<WarrantyDetail>> getWarrantyDetail(@Header("Authorization") String sessionToken, @Query("warrantyId") Integer warrantyId);

    /**
     * Parses into WarrantyStatusListInvalid rather than WarrantyDetail, though it is keyed by
     * warrantyId in the same way.
     */
    @GET("mobile_api/mobileWarrantyService/GetWarrantyInvalidDetailByWarrantyID?")
    Observable<BaseResponse<WarrantyStatusListInvalid>> getInvalidWarrantyDetail(@Header("Authorization") String sessionToken, @Query("warrantyId") Integer warrantyId);


    @GET("mobile_api/mobileWarrantyService/GetPaymentWarrantyDetailByWarrantyId?")
    Observable<BaseResponse<WarrantyRenewalExtension>> getPaymentWarrantyDetail(@Header("Authorization") String sessionToken, @Query("warrantyId") Integer warrantyId);

    @POST("mobile_api/mobileWarrantyService/DeleteWarranty")
    Observable<BaseResponse<SuccessBoolean>> deleteWarranty(@Header("Authorization") String sessionToken, @Query("warrantyId") Integer warrantyId);

    @POST("mobile_api/mobileWarrantyService/SubmitWarranty")
    Observable<BaseResponse<SuccessBoolean>> submitWarranty(@Header("Authorization") String sessionToken,
                                                            @Body RequestBody body);


    /**
     * Keyed by warrantyId, using the same lowercase parameter name as the detail calls above.
     */
    @GET("mobile_api/mobileWarrantyService/GetECertUrl")
    Observable<BaseResponse<EcertUrl>> getEcertUrl(@Header("Authorization") String sessionToken, @Query("warrantyId") Integer warrantyId);

    /**
     * The Common variants here and below add an Integer type parameter; a null type removes it
     * from the URL.
     */
    @GET("mobile_api/mobileProductInfoService/GetModelNoListCommon?")
    Observable<BaseResponse<List<ModelNoList>>> getModelNoListCommon(@Header("Authorization") String sessionToken, @Query("ProductCategoryId") Integer productCategoryId, @Query("type") Integer type);

    @GET("mobile_api/mobileProductInfoService/GetBrandListByCommon")
    Observable<BaseResponse<List<BrandList>>> getBrandListCommon(@Header("Authorization") String sessionToken, @Query("type") Integer type);

    @GET("mobile_api/mobileProductInfoService/GetProductCategoryListByBrandId?")
    Observable<BaseResponse<List<BrandList>>> getProductCategoryListByBrandId(@Header("Authorization") String sessionToken, @Query("BrandId") Integer brandId);

    @GET("mobile_api/mobileProductInfoService/GetProductCategoryListByBrandIdCommon?")
    Observable<BaseResponse<List<BrandList>>> getProductCategoryListByBrandIdCommon(@Header("Authorization") String sessionToken, @Query("BrandId") Integer brandId, @Query("type") Integer type);

    /**
     * Also a POST with no body; the model id and warranty flag go in the query string, and
     * isWarranty is always present.
     */
    @POST("mobile_api/mobileProductInfoService/GetSubModelNoList")
    Observable<BaseResponse<List<ModelNoList>>> getSubModelNoList(@Header("Authorization") String sessionToken, @Query("ModelNoId") Integer modelNoId, @Query("IsWarranty") boolean isWarranty);


    // Service APIs
    @GET("mobile_api/mobileUserService/GetMailingAddress")
    Observable<BaseResponse<MailingAddress>> getMailingAddress(@Header("Authorization") String sessionToken, @Query("MemberId") Integer memberId);

    /**
     * Changes are posted in the body together with the token, while getMailingAddress above reads
     * by MemberId instead.
     */
    @POST("mobile_api/mobileUserService/ModifyMailingAddress")
    Observable<BaseResponse<SuccessBoolean>> modifyMailingAddress(@Header("Authorization") String sessionToken,
                                                                  @Body RequestBody body);


    /**
     * Takes only the token; the reply is a plain list of strings.
     */
    @GET("mobile_api/mobileServiceAppointment/GetEnabledBookingDate")
    Observable<BaseResponse<List<String>>> getEnabledBookingDates(@Header("Authorization") String sessionToken);

    @POST("mobile_api/mobileServiceAppointment/SubmitService")
    Observable<BaseResponse<SuccessBoolean>> submitService(@Header("Authorization") String sessionToken,
                                                           @Body RequestBody body);

    /**
     * Shares its path with getWarrantyTypes below; the only difference is the element type the
     * reply is parsed into, so each caller picks the method whose model type fits the reply it
     * expects.
     */
    @POST("mobile_api/mobileSysConfigService/GetSysConfigInfo")
    Observable<BaseResponse<List<DistrictRegion>>> getSysConfigInfo(@Header("Authorization") String sessionToken,
                                                                    @Body RequestBody body);

    @POST("mobile_api/mobileSysConfigService/GetSysConfigInfo")
    Observable<BaseResponse<List<WarrantyType>>> getWarrantyTypes(@Header("Authorization") String sessionToken,
                                                                  @Body RequestBody body);

    /**
     * Uses the separate GetSysConfigInfoAll path and parses into SysConfigInfo elements.
     */
    @POST("mobile_api/mobileSysConfigService/GetSysConfigInfoAll")
    Observable<BaseResponse<List<SysConfigInfo>>> getAllSysConfigInfo(@Header("Authorization") String sessionToken,
                                                                      @Body RequestBody body);


    /**
     * Any paging or filtering input goes in the body; the reply is a list of
     * ServiceAppointmentRecode.
     */
    @POST("mobile_api/mobileServiceAppointment/GetServiceList")
    Observable<BaseResponse<List<ServiceAppointmentRecode>>> getServiceList(@Header("Authorization") String sessionToken,
                                                                            @Body RequestBody body);


    /**
     * Neither cancelService nor getServiceDetail below declares a session token, and cancelService
     * is a POST with no body, keyed by the serviceId query parameter.
     */
    @POST("mobile_api/mobileServiceAppointment/CancelService")
    Observable<BaseResponse<SuccessBoolean>> cancelService(@Query("serviceId") Integer serviceId);

    @GET("mobile_api/mobileServiceAppointment/GetServiceDetailByServiceId?")
    Observable<BaseResponse<ServiceDetails>> getServiceDetail(@Query("serviceId") Integer serviceId);


    // Enquiry APIs

    @POST("mobile_api/mobileEnquiryService/GetEnquiryList")
    Observable<BaseResponse<List<EnquiryList>>> getEnquiryList();

    /**
     * Like getEnquiryList just above, a POST with no arguments, so Retrofit sends an empty body
     * and no declared headers.
     */
    @POST("mobile_api/mobileEnquiryService/GetEnquiryFromUrl")
    Observable<BaseResponse<EnquiryFromUrl>> getEnquiryFromUrl();

    /**
     * Returns a list even though the lookup is by a single Id.
     */
    @GET("mobile_api/mobileEnquiryService/GetEnquiryDetailById?")
    Observable<BaseResponse<List<EnquiryDetails>>> getEnquiryDetail(@Query("Id") Integer enquiryId);

    /**
     * Parses its reply into the same EnquiryFromUrl model that getEnquiryFromUrl uses.
     */
    @POST("mobile_api/mobileSecurityCodeService/GetSecurityCode")
    Observable<BaseResponse<EnquiryFromUrl>> getSecurityCode();

    /**
     * statementCode is a String, so it is URL-encoded into the query; passing null omits it.
     */
    @GET("mobile_api/mobileAboutThis/GetAboutThisAppDetails?")
    Observable<BaseResponse<AboutThis>> getAboutThisAppDetails(@Query("statementCode") String statementCode);

    @POST("mobile_api/mobileAboutThis/GetAboutThisAppList")
    Observable<BaseResponse<List<AboutThis>>> getAboutThisAppList();

    /**
     * Looks up by the SONum string the caller passes and returns a ProductInfoFromQRCode.
     */
    @GET("mobile_api/mobileServiceAppointment/GetRetrieveServiceOrder")
    Observable<BaseResponse<ProductInfoFromQRCode>> retrieveServiceOrder(@Query("SONum") String soNum);

    @POST("mobile_api/moblieNewsAndPromotionsService/GetSlideshow")
    Observable<BaseResponse<List<NewsSlideShowVo>>> getNewsSlideshow();

    @POST("mobile_api/moblieHomePageSlideshowService/GetHomePageSlideshow")
    Observable<BaseResponse<List<HomePageBanner>>> getHomePageSlideshow();

    /**
     * Unlike the two slideshow calls above, which take no arguments, this list requires the token
     * and a body.
     */
    @POST("mobile_api/moblieNewsAndPromotionsService/GetNewsAndPromotionsList")
    Observable<BaseResponse<List<NewsPromotionsVo>>> getNewsPromotionList(@Header("Authorization") String sessionToken,
                                                                          @Body RequestBody body);

    /**
     * Looks up one item by the Id query parameter, with the token sent as Authorization.
     */
    @GET("mobile_api/moblieNewsAndPromotionsService/GetNewsAndPromotionsDetailById")
    Observable<BaseResponse<NewsPromotionsDetailVo>> getNewsPromotionDetail(@Header("Authorization") String sessionToken, @Query("Id") Integer promotionId);

    @GET("mobile_api/mobileNotificationsService/GetAppNotificationsDetailById")
    Observable<BaseResponse<NotificationBean>> getNotificationDetail(@Header("Authorization") String sessionToken, @Query("Id") Integer notificationId);

    /**
     * Listing, reading, deleting and marking notifications as read all pass the session token;
     * deletion describes its targets in the body rather than in the query.
     */
    @POST("mobile_api/mobileNotificationsService/AppNotificationsList")
    Observable<BaseResponse<List<NotificationBean>>> getNotificationList(@Header("Authorization") String sessionToken,
                                                                         @Body RequestBody body);


    @POST("mobile_api/mobileNotificationsService/DeleteAppNotifications")
    Observable<BaseResponse<SuccessBoolean>> deleteNotifications(@Header("Authorization") String sessionToken,
                                                                 @Body RequestBody body);

    @POST("mobile_api/mobileRecipesService/GetRecipesList")
    Observable<BaseResponse<List<CookingRecipesDetailVo>>> getRecipesList(@Header("Authorization") String sessionToken,
                                                                          @Body RequestBody body);


    /**
     * Bookmark changes for recipes and, below, for e-manuals use separate paths but the same
     * shape: a token header plus a body, with a SuccessBoolean reply.
     */
    @POST("mobile_api/mobileRecipesService/ModifyRecipesBookMarked")
    Observable<BaseResponse<SuccessBoolean>> modifyRecipesBookmark(@Header("Authorization") String sessionToken,
                                                                   @Body RequestBody body);


    @POST("mobile_api/mobileEManualService/GetEManualList")
    Observable<BaseResponse<List<EManualDetailVo>>> getEManualList(@Header("Authorization") String sessionToken,
                                                                   @Body RequestBody body);

    /**
     * Sends both EManualId and MemberId; either one is dropped from the URL when passed as null.
     */
    @GET("mobile_api/mobileEManualService/GetEManualDetail")
    Observable<BaseResponse<EManualDetailVo>> getEManualDetail(@Header("Authorization") String sessionToken, @Query("EManualId") Integer eManualId, @Query("MemberId") Integer memberId);


    @POST("mobile_api/mobileEManualService/ModifyEManualBookMarked")
    Observable<BaseResponse<SuccessBoolean>> modifyEManualBookmark(@Header("Authorization") String sessionToken,
                                                                   @Body RequestBody body);


    /**
     * Issued as a GET with the notification id in the Id query parameter and no body.
     */
    @GET("mobile_api/mobileNotificationsService/UpdateNotificationsIsRead")
    Observable<BaseResponse<SuccessBoolean>> markNotificationRead(@Header("Authorization") String sessionToken, @Query("Id") Integer notificationId);

    @POST("mobile_api/mobileOurCentreService/GetOurCentreList")
    Observable<BaseResponse<List<CentreBean>>> getOurCentreList(@Header("Authorization") String sessionToken,
                                                                @Body RequestBody body);

    /**
     * Unlike getOurCentreList above, this lookup declares no session token.
     */
    @GET("mobile_api/mobileOurCentreService/GetOurCentreById")
    Observable<BaseResponse<CentreBean>> getOurCentreById(@Query("Id") Integer centreId);

    @POST("mobile_api/mobileMyAssetService/GetMyAssetList")
    Observable<BaseResponse<List<MyAssetListVo>>> getMyAssetList(@Header("Authorization") String sessionToken,
                                                                 @Body RequestBody body);

    /**
     * The reply carries no asset data, only a SuccessBoolean.
     */
    @POST("mobile_api/mobileMyAssetService/SubmitMyAsset")
    Observable<BaseResponse<SuccessBoolean>> submitMyAsset(@Header("Authorization") String sessionToken,
                                                           @Body RequestBody body);

    /**
     * Location changes go through their own POST path, separate from submitMyAsset above.
     */
    @POST("mobile_api/mobileMyAssetService/ModifyMyAssetLocation")
    Observable<BaseResponse<SuccessBoolean>> modifyMyAssetLocation(@Header("Authorization") String sessionToken,
                                                                   @Body RequestBody body);

    /**
     * MyAssetId here and in deleteMyAsset below uses the same capitalized parameter name.
     */
    @GET("mobile_api/mobileMyAssetService/GetMyAssetDetailByMyAssetId")
    Observable<BaseResponse<MyAssetDetailBean>> getMyAssetDetail(@Header("Authorization") String sessionToken, @Query("MyAssetId") Integer myAssetId);

    /**
     * Deletion here is a GET carrying MyAssetId in the query, whereas deleteWarranty above uses a
     * POST with no body.
     */
    @GET("mobile_api/mobileMyAssetService/DeleteMyAsset")
    Observable<BaseResponse<SuccessBoolean>> deleteMyAsset(@Header("Authorization") String sessionToken,
                                                           @Query("MyAssetId") Integer myAssetId);


    // Device Info API
    @POST("mobile_api/mobileDeviceInfoService/UpdateDeviceInfo")
    Observable<BaseResponse<SuccessBoolean>> updateDeviceInfo(@Body RequestBody body);

}

/*
 * Wraps the backend endpoints of ApiService behind one lazily created shared instance. Its
 * Retrofit client is built once from OkHttpFactory's builder and ApiConfig's base URL. Each public
 * method takes a ResponseCallback typed to the expected BaseResponse payload, asks apiService for
 * the matching Observable and hands both to execute. execute runs the request on the RxJava IO
 * scheduler and delivers the outcome on the Android main thread through a ResponseObserver, which
 * turns non-OK status codes and transport failures into callback.onError. The methods return
 * nothing: results arrive only through the callback, and each call also replaces the stored
 * subscription.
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
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiManager {

    /**
     * Kept so that one client instance, with its cache, cookie jar and timeouts, serves every
     * request made through apiService.
     */
    private OkHttpClient httpClient;
    /**
     * Retrofit-generated implementation of ApiService, created once in the constructor, so every
     * wrapper shares the same base URL, client and converters.
     */
    private ApiService apiService;
    /**
     * Holds only the Subscription from the most recent execute call; each new request overwrites
     * the previous reference.
     */
    private Subscription subscription;
    /**
     * Null until the first getInstance call creates the shared manager.
     */
    private static ApiManager instance = null;

    /**
     * The first call creates the manager, which also builds the HTTP client and the Retrofit
     * service; later calls return that same object.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    private ApiManager() {
        // The factory calls SHApplication.getInstance().getCacheDir(), so the first getInstance
        // call needs that application object to be reachable.
        httpClient = OkHttpFactory.createClientBuilder().build();
        // The RxJava call adapter lets ApiService methods return rx Observables. Retrofit tries
        // converter factories in the order they were added, so the scalars converter handles
        // String and primitive bodies first and Gson handles every other type, including the
        // BaseResponse models.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        // Retrofit builds the ApiService implementation from its annotated interface methods and
        // resolves each request against the base URL.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * The raw Observable and ResponseCallback types mean the compiler does not check the emitted
     * type against the callback's type; each public wrapper's signature is what pairs them.
     * subscribeOn(Schedulers.io()) runs the network call off the main thread. observeOn moves
     * onNext and onError to the Android main thread, so callbacks may update views. unsubscribeOn
     * keeps disposal work on the IO scheduler.
     */
    private void execute(Observable observable, final ResponseCallback callback) {
        subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver(callback));
    }

    /**
     * Typical wrapper: the caller builds the RequestBody. A reply whose status code equals
     * AppConstants.httpOkCode reaches onSuccess with the whole BaseResponse<User>; any other code
     * reaches onError with the server's message and code.
     */
    public void login(ResponseCallback<BaseResponse<User>> callback, RequestBody body){
        execute(apiService.login(body), callback);
    }

    public void register(ResponseCallback<BaseResponse<SuccessBoolean>> callback, RequestBody body){
        execute(apiService.registerUser(body), callback);
    }

    /**
     * The string goes unchanged as the first argument of modifyPassword, ahead of the body;
     * wrappers below that take a String and a RequestBody forward them in this same order.
     */
    public void changeSetting(ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, RequestBody body){
        execute(apiService.modifyPassword(string, body), callback);
    }

    /**
     * Sends the caller's string and body to modifyMailingAddress; success carries a SuccessBoolean
     * payload.
     */
    public void deleteItem(ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, RequestBody body){
        execute(apiService.modifyMailingAddress(string, body), callback);
    }

    /**
     * Sends the caller's string and body to modifyWarrantyClauseAgreement; success carries a
     * SuccessBoolean.
     */
    public void updateItem(ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, RequestBody body){
        execute(apiService.modifyWarrantyClauseAgreement(string, body), callback);
    }

    /**
     * Posts the body to getSysConfigInfo and expects the reply's data to deserialize through Gson
     * into a list of DistrictRegion.
     */
    public void fetchDistricts(ResponseCallback<BaseResponse<List<DistrictRegion>>> callback, String string, RequestBody body){
        execute(apiService.getSysConfigInfo(string, body), callback);
    }

    /**
     * signOut takes no arguments, so nothing from the caller goes into this request.
     */
    public void logout(ResponseCallback<BaseResponse<SuccessBoolean>> callback){
        execute(apiService.signOut(), callback);
    }

    /**
     * The string is passed straight to getBrandList, and the reply is a list of BrandList.
     */
    public void fetchBrands(ResponseCallback<BaseResponse<List<BrandList>>> callback, String string){
        execute(apiService.getBrandList(string), callback);
    }

    /**
     * Forwards the string and index to getProductCategoryListByBrandId; the reply is still typed
     * as a BrandList list.
     */
    public void fetchBrandsFiltered(ResponseCallback<BaseResponse<List<BrandList>>> callback, String string, Integer index){
        execute(apiService.getProductCategoryListByBrandId(string, index), callback);
    }

    /**
     * The boolean follows the string and index as the third argument, unchanged.
     */
    public void fetchModelNumbers(ResponseCallback<BaseResponse<List<ModelNoList>>> callback, String string, Integer index, boolean b){
        execute(apiService.getModelNoListByProductCategoryId(string, index, b), callback);
    }

    public void fetchMailingAddress(ResponseCallback<BaseResponse<MailingAddress>> callback, String string, Integer index){
        execute(apiService.getMailingAddress(string, index), callback);
    }

    public void submitWarranty(ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, RequestBody body){
        execute(apiService.submitWarranty(string, body), callback);
    }

    /**
     * The caller builds each MultipartBody.Part; the list goes to uploadFileList, and the reply
     * lists WarrantyImageUpload entries.
     */
    public void uploadWarrantyImages(ResponseCallback<BaseResponse<List<WarrantyImageUpload>>> callback, List<MultipartBody.Part> partList){
        execute(apiService.uploadFileList(partList), callback);
    }

    public void fetchWarrantyStatuses(ResponseCallback<BaseResponse<List<WarrantyStatusList>>> callback, String string, RequestBody body){
        execute(apiService.getWarrantyList(string, body), callback);
    }

    public void fetchWarrantyDetail(ResponseCallback<BaseResponse<WarrantyDetail>> callback, String string, Integer index){
        execute(apiService.getWarrantyDetail(string, index), callback);
    }

    public void fetchInvalidWarrantyStatus(ResponseCallback<BaseResponse<WarrantyStatusListInvalid>> callback, String string, Integer index){
        execute(apiService.getInvalidWarrantyDetail(string, index), callback);
    }

    /**
     * Same argument shape as fetchModelNumbers, but routed to getSubModelNoList.
     */
    public void fetchModelNumbersByFlag(ResponseCallback<BaseResponse<List<ModelNoList>>> callback, String string, Integer index, boolean b){
        execute(apiService.getSubModelNoList(string, index, b), callback);
    }

    public void fetchWarrantyRenewal(ResponseCallback<BaseResponse<WarrantyRenewalExtension>> callback, String string, Integer index){
        execute(apiService.getPaymentWarrantyDetail(string, index), callback);
    }

    public void fetchServiceAppointments(ResponseCallback<BaseResponse<List<ServiceAppointmentRecode>>> callback, String string, RequestBody body){
        execute(apiService.getServiceList(string, body), callback);
    }

    public void fetchServiceTypes(ResponseCallback<BaseResponse<List<ServiceTypeList>>> callback, String string, Integer index){
        execute(apiService.getServiceTypeList(string, index), callback);
    }

    /**
     * The callback expects a BaseResponse whose data is a list of String from
     * getEnabledBookingDates.
     */
    public void fetchSuggestions(ResponseCallback<BaseResponse<List<String>>> callback, String string){
        execute(apiService.getEnabledBookingDates(string), callback);
    }

    /**
     * Sends the body to submitService; success carries only a SuccessBoolean.
     */
    public void cancelAppointment(ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, RequestBody body){
        execute(apiService.submitService(string, body), callback);
    }

    /**
     * Takes only an index; unlike the string-plus-index wrappers, no string goes into
     * getServiceDetail.
     */
    public void fetchServiceDetails(ResponseCallback<BaseResponse<ServiceDetails>> callback, Integer index){
        execute(apiService.getServiceDetail(index), callback);
    }

    /**
     * Calls cancelService with the index alone.
     */
    public void deleteById(ResponseCallback<BaseResponse<SuccessBoolean>> callback, Integer index){
        execute(apiService.cancelService(index), callback);
    }

    public void fetchAboutList(ResponseCallback<BaseResponse<List<AboutThis>>> callback){
        execute(apiService.getAboutThisAppList(), callback);
    }

    /**
     * Calls deleteWarranty with the string and index; success carries a SuccessBoolean.
     */
    public void setStatusById(ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, Integer index){
        execute(apiService.deleteWarranty(string, index), callback);
    }

    public void fetchAboutDetail(ResponseCallback<BaseResponse<AboutThis>> callback, String string){
        execute(apiService.getAboutThisAppDetails(string), callback);
    }

    public void fetchEnquiries(ResponseCallback<BaseResponse<List<EnquiryList>>> callback){
        execute(apiService.getEnquiryList(), callback);
    }

    public void fetchEnquiryFromUrl(ResponseCallback<BaseResponse<EnquiryFromUrl>> callback){
        execute(apiService.getEnquiryFromUrl(), callback);
    }

    /**
     * Calls getSecurityCode with no arguments; like fetchEnquiryFromUrl, the callback expects an
     * EnquiryFromUrl payload.
     */
    public void fetchEnquiryFromLink(ResponseCallback<BaseResponse<EnquiryFromUrl>> callback){
        execute(apiService.getSecurityCode(), callback);
    }

    public void submitForm(ResponseCallback<BaseResponse<SuccessBoolean>> callback, RequestBody body){
        execute(apiService.sendRegisterVerificationEmail(body), callback);
    }

    /**
     * Calls sendRegisterEmail with the body; the reply's data is read as a VerCodeModel.
     */
    public void requestVerificationCode(ResponseCallback<BaseResponse<VerCodeModel>> callback, RequestBody body){
        execute(apiService.sendRegisterEmail(body), callback);
    }

    /**
     * Calls sendRegisterSms with the body; the reply's data is also a VerCodeModel.
     */
    public void resendVerificationCode(ResponseCallback<BaseResponse<VerCodeModel>> callback, RequestBody body){
        execute(apiService.sendRegisterSms(body), callback);
    }

    /**
     * Calls verifyRegisterSms with the body; success carries a SuccessBoolean.
     */
    public void confirmCode(ResponseCallback<BaseResponse<SuccessBoolean>> callback, RequestBody body){
        execute(apiService.verifyRegisterSms(body), callback);
    }

    public void requestPasswordCode(ResponseCallback<BaseResponse<VerCodeModel>> callback, RequestBody body){
        execute(apiService.sendResetPasswordEmail(body), callback);
    }

    public void resetPassword(ResponseCallback<BaseResponse<SuccessBoolean>> callback, RequestBody body){
        execute(apiService.verifySecurityCode(body), callback);
    }

    public void changePassword(ResponseCallback<BaseResponse<SuccessBoolean>> callback, RequestBody body){
        execute(apiService.sendResetPasswordVerificationEmail(body), callback);
    }

    public void verifyEmail(ResponseCallback<BaseResponse<SuccessBoolean>> callback, RequestBody body){
        execute(apiService.updatePassword(body), callback);
    }

    public void requestEmailCode(ResponseCallback<BaseResponse<VerCodeModel>> callback, RequestBody body){
        execute(apiService.sendResetMobileSms(body), callback);
    }

    public void updateAccount(ResponseCallback<BaseResponse<SuccessBoolean>> callback, RequestBody body){
        execute(apiService.verifyResetMobileSms(body), callback);
    }

    /**
     * Looks the member up by index alone through getMemberBaseInfo and yields a User payload, the
     * same type that login yields.
     */
    public void fetchUserById(ResponseCallback<BaseResponse<User>> callback, Integer index){
        execute(apiService.getMemberBaseInfo(index), callback);
    }

    /**
     * Returns a list of EnquiryDetails for one index.
     */
    public void fetchEnquiryDetails(ResponseCallback<BaseResponse<List<EnquiryDetails>>> callback, Integer index){
        execute(apiService.getEnquiryDetail(index), callback);
    }

    public void submitFeedback(ResponseCallback<BaseResponse<SuccessBoolean>> callback, RequestBody body){
        execute(apiService.updateDeviceInfo(body), callback);
    }

    public void fetchHomeBanners(ResponseCallback<BaseResponse<List<HomePageBanner>>> callback){
        execute(apiService.getHomePageSlideshow(), callback);
    }

    /**
     * The string goes to retrieveServiceOrder, and the reply is read as ProductInfoFromQRCode.
     */
    public void fetchProductByQrCode(ResponseCallback<BaseResponse<ProductInfoFromQRCode>> callback, String string){
        execute(apiService.retrieveServiceOrder(string), callback);
    }

    public void changeSettingAlt(ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, RequestBody body){
        execute(apiService.modifyCcEmail(string, body), callback);
    }

    /**
     * Both integers follow the string in the order given, so swapping index and index2 at a call
     * site changes what checkInitiateService receives.
     */
    public void addItemQuantity(ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, Integer index, Integer index2){
        execute(apiService.checkInitiateService(string, index, index2), callback);
    }

    public void fetchMyAssets(ResponseCallback<BaseResponse<List<MyAssetListVo>>> callback, String string, RequestBody body){
        execute(apiService.getMyAssetList(string, body), callback);
    }

    public void removeAsset(ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, RequestBody body){
        execute(apiService.submitMyAsset(string, body), callback);
    }

    /**
     * Calls deleteMyAsset with the string and index.
     */
    public void setAssetFlag (ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, Integer index){
        execute(apiService.deleteMyAsset(string, index), callback);
    }

    public void fetchAssetDetail (ResponseCallback<BaseResponse<MyAssetDetailBean>> callback, String string, Integer index){
        execute(apiService.getMyAssetDetail(string, index), callback);
    }

    public void modifyAsset (ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, RequestBody body){
        execute(apiService.modifyMyAssetLocation(string, body), callback);
    }

    public void fetchWarrantyTypes (ResponseCallback<BaseResponse<List<WarrantyType>>> callback, String string, RequestBody body){
        execute(apiService.getWarrantyTypes(string, body), callback);
    }

    public void fetchEManuals (ResponseCallback<BaseResponse<List<EManualDetailVo>>> callback, String string, RequestBody body){
        execute(apiService.getEManualList(string, body), callback);
    }

    public void fetchRecipes (ResponseCallback<BaseResponse<List<CookingRecipesDetailVo>>> callback, String string, RequestBody body){
        execute(apiService.getRecipesList(string, body), callback);
    }

    public void toggleFavorite (ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, RequestBody body){
        execute(apiService.modifyEManualBookmark(string, body), callback);
    }

    public void rateItem (ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, RequestBody body){
        execute(apiService.modifyRecipesBookmark(string, body), callback);
    }

    /**
     * Takes a primitive int, so a caller cannot pass null here, unlike the Integer index
     * parameters elsewhere.
     */
    public void fetchBrandsByType (ResponseCallback<BaseResponse<List<BrandList>>> callback, String id, int index){
        execute(apiService.getBrandListCommon(id, index), callback);
    }

    /**
     * The trailing int val follows the string and Integer index into
     * getProductCategoryListByBrandIdCommon.
     */
    public void fetchBrandsByStatus (ResponseCallback<BaseResponse<List<BrandList>>> callback, String string, Integer index, int val){
        execute(apiService.getProductCategoryListByBrandIdCommon(string, index, val), callback);
    }

    public void fetchModelsByStatus (ResponseCallback<BaseResponse<List<ModelNoList>>> callback, String string, Integer index, int val){
        execute(apiService.getModelNoListCommon(string, index, val), callback);
    }

    /**
     * Passes the string and both indexes, in order, to getEManualDetail.
     */
    public void fetchEManualDetail (ResponseCallback<BaseResponse<EManualDetailVo>> callback, String string, Integer index, Integer index2){
        execute(apiService.getEManualDetail(string, index, index2), callback);
    }

    public void fetchNotifications (ResponseCallback<BaseResponse<List<NotificationBean>>> callback, String string, RequestBody body){
        execute(apiService.getNotificationList(string, body), callback);
    }

    /**
     * Calls deleteNotifications with the string and body.
     */
    public void markNotificationsRead (ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, RequestBody body){
        execute(apiService.deleteNotifications(string, body), callback);
    }

    public void fetchNotificationDetail (ResponseCallback<BaseResponse<NotificationBean>> callback, String string, Integer index){
        execute(apiService.getNotificationDetail(string, index), callback);
    }

    /**
     * Calls markNotificationRead with the string and index.
     */
    public void deleteNotification(ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, Integer index){
        execute(apiService.markNotificationRead(string, index), callback);
    }

    public void fetchNewsPromotions(ResponseCallback<BaseResponse<List<NewsPromotionsVo>>> callback, String string, RequestBody body){
        execute(apiService.getNewsPromotionList(string, body), callback);
    }

    public void fetchNewsSlides(ResponseCallback<BaseResponse<List<NewsSlideShowVo>>> callback){
        execute(apiService.getNewsSlideshow(), callback);
    }

    public void fetchSysConfig(ResponseCallback<BaseResponse<List<SysConfigInfo>>> callback, String string, RequestBody body){
        execute(apiService.getAllSysConfigInfo(string, body), callback);
    }

    public void fetchNewsDetail(ResponseCallback<BaseResponse<NewsPromotionsDetailVo>> callback, String string, Integer index){
        execute(apiService.getNewsPromotionDetail(string, index), callback);
    }

    public void fetchServiceCentres(ResponseCallback<BaseResponse<List<CentreBean>>> callback, String string, RequestBody body){
        execute(apiService.getOurCentreList(string, body), callback);
    }

    /**
     * Looks a centre up by index alone; the reply is a single CentreBean.
     */
    public void fetchServiceCentreById(ResponseCallback<BaseResponse<CentreBean>> callback, Integer index){
        execute(apiService.getOurCentreById(index), callback);
    }

    public void fetchEcertUrl(ResponseCallback<BaseResponse<EcertUrl>> callback, String string, Integer index){
        execute(apiService.getEcertUrl(string, index), callback);
    }

    /**
     * Calls checkPaymentValidTo with the string and index; the answer arrives as a SuccessBoolean.
     */
    public void setEcertFlag(ResponseCallback<BaseResponse<SuccessBoolean>> callback, String string, Integer index){
        execute(apiService.checkPaymentValidTo(string, index), callback);
    }
}

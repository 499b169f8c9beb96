/*
 * Declares the Retrofit interface through which the app reaches its backend. Each method maps to
 * one HTTP verb and one relative path, and Retrofit generates the implementation at runtime from
 * these annotations. Calling a method only builds a Call. Nothing is sent until the caller runs
 * execute() or enqueue(), and a Call can run only once, so a retry needs clone() or a fresh call.
 * Request objects from the Header model package are serialized as bodies, and replies are decoded
 * into Content model types by the converter the Retrofit instance was built with. The
 * Call<ResponseBody> methods hand back the raw body undecoded. Uploads either use @Multipart with
 * one parameter per field or take a MultipartBody built by the caller and send it whole.
 */
package app.listener;

import com.alveno.apps.model.Content.AddAdvertising;
import com.alveno.apps.model.Content.AdvertisingBannerPreview;
import com.alveno.apps.model.Content.AdvertisingEditInfo;
import com.alveno.apps.model.Content.EstateId.Result;
import com.alveno.apps.model.Content.HomeBox;
import com.alveno.apps.model.Content.MarketerCode;
import com.alveno.apps.model.Content.NearPlace;
import com.alveno.apps.model.Content.RegisterPackage;
import com.alveno.apps.model.Content.ResultAddInfo;
import com.alveno.apps.model.Content.ResultAddInfoEquipment;
import com.alveno.apps.model.Content.ResultAddInfoJob;
import com.alveno.apps.model.Content.ResultAddPrice;
import com.alveno.apps.model.Content.ResultAdvertising;
import com.alveno.apps.model.Content.ResultAdvertisingAddInfo;
import com.alveno.apps.model.Content.ResultAdvertisingChangeStatus;
import com.alveno.apps.model.Content.ResultAdvertisings;
import com.alveno.apps.model.Content.ResultAdvisorRealEstateAgencies;
import com.alveno.apps.model.Content.ResultApplyPrice;
import com.alveno.apps.model.Content.ResultApproveContract;
import com.alveno.apps.model.Content.ResultArchive;
import com.alveno.apps.model.Content.ResultArchiveDetails;
import com.alveno.apps.model.Content.ResultAreaBestSeller;
import com.alveno.apps.model.Content.ResultBuyPackage;
import com.alveno.apps.model.Content.ResultBuyPackageNew;
import com.alveno.apps.model.Content.ResultCategories;
import com.alveno.apps.model.Content.ResultCategoriesListing;
import com.alveno.apps.model.Content.ResultChart;
import com.alveno.apps.model.Content.ResultChat;
import com.alveno.apps.model.Content.ResultCities;
import com.alveno.apps.model.Content.ResultCloseTicket;
import com.alveno.apps.model.Content.ResultConditions;
import com.alveno.apps.model.Content.ResultContractInfo;
import com.alveno.apps.model.Content.ResultContractSetting;
import com.alveno.apps.model.Content.ResultCreditClear;
import com.alveno.apps.model.Content.ResultDetailsMessage;
import com.alveno.apps.model.Content.ResultDetailsTicket;
import com.alveno.apps.model.Content.ResultDiscount;
import com.alveno.apps.model.Content.ResultDiscountChangeStatus;
import com.alveno.apps.model.Content.ResultDiscountCode;
import com.alveno.apps.model.Content.ResultEditInfoEquipment;
import com.alveno.apps.model.Content.ResultEditInfoJob;
import com.alveno.apps.model.Content.ResultEditProfile;
import com.alveno.apps.model.Content.ResultEquipment;
import com.alveno.apps.model.Content.ResultEquipmentListing;
import com.alveno.apps.model.Content.ResultError;
import com.alveno.apps.model.Content.ResultEstate;
import com.alveno.apps.model.Content.ResultEstateInsert;
import com.alveno.apps.model.Content.ResultEstateInsertJson;
import com.alveno.apps.model.Content.ResultEstateLadder;
import com.alveno.apps.model.Content.ResultEstatePhone;
import com.alveno.apps.model.Content.ResultExtension;
import com.alveno.apps.model.Content.ResultFavoList;
import com.alveno.apps.model.Content.ResultFeatures;
import com.alveno.apps.model.Content.ResultFile;
import com.alveno.apps.model.Content.ResultGenerateLink;
import com.alveno.apps.model.Content.ResultHomeProfileSeller;
import com.alveno.apps.model.Content.ResultInfo;
import com.alveno.apps.model.Content.ResultJobs;
import com.alveno.apps.model.Content.ResultListCardBank;
import com.alveno.apps.model.Content.ResultListChat;
import com.alveno.apps.model.Content.ResultListTicket;
import com.alveno.apps.model.Content.ResultListings;
import com.alveno.apps.model.Content.ResultLogIn;
import com.alveno.apps.model.Content.ResultMarketerBuy;
import com.alveno.apps.model.Content.ResultMarketerCodePackage;
import com.alveno.apps.model.Content.ResultMessage;
import com.alveno.apps.model.Content.ResultMyAdvertising;
import com.alveno.apps.model.Content.ResultMyEstates;
import com.alveno.apps.model.Content.ResultMyIntroduction;
import com.alveno.apps.model.Content.ResultMyJobs;
import com.alveno.apps.model.Content.ResultNotification;
import com.alveno.apps.model.Content.ResultOrderMarketerPay;
import com.alveno.apps.model.Content.ResultPaymentGateway;
import com.alveno.apps.model.Content.ResultPaymentTypes;
import com.alveno.apps.model.Content.ResultPriceAdd;
import com.alveno.apps.model.Content.ResultPrice_Vip;
import com.alveno.apps.model.Content.ResultProvinces;
import com.alveno.apps.model.Content.ResultRealEstateAgencies;
import com.alveno.apps.model.Content.ResultRefreshToken;
import com.alveno.apps.model.Content.ResultRegister;
import com.alveno.apps.model.Content.ResultReplayTicket;
import com.alveno.apps.model.Content.ResultReportEstate;
import com.alveno.apps.model.Content.ResultReportFinancial;
import com.alveno.apps.model.Content.ResultRole;
import com.alveno.apps.model.Content.ResultSellerEstateTypes;
import com.alveno.apps.model.Content.ResultSellerTypes;
import com.alveno.apps.model.Content.ResultSendOtpEmta;
import com.alveno.apps.model.Content.ResultSendTicket;
import com.alveno.apps.model.Content.ResultSendVerification;
import com.alveno.apps.model.Content.ResultSettings;
import com.alveno.apps.model.Content.ResultStateDocument;
import com.alveno.apps.model.Content.ResultTransactions;
import com.alveno.apps.model.Content.ResultTransactionsDetails;
import com.alveno.apps.model.Content.ResultTypes;
import com.alveno.apps.model.Content.ResultUpdateFcmToken;
import com.alveno.apps.model.Content.ResultUploadImg;
import com.alveno.apps.model.Content.ResultUploadVideo;
import com.alveno.apps.model.Content.ResultUseDiscount;
import com.alveno.apps.model.Content.ResultUserAuthEmta;
import com.alveno.apps.model.Content.ResultVerify;
import com.alveno.apps.model.Content.ResultVerifyEmta;
import com.alveno.apps.model.Content.ResultVisited;
import com.alveno.apps.model.Content.appSettings;
import com.alveno.apps.model.Header.AdvertisingChangeStatus;
import com.alveno.apps.model.Header.HeaderAddEquipmentListing;
import com.alveno.apps.model.Header.HeaderAddListenBell;
import com.alveno.apps.model.Header.HeaderAddPriceWallet;
import com.alveno.apps.model.Header.HeaderAdvertising;
import com.alveno.apps.model.Header.HeaderApplyDiscountCodePrice;
import com.alveno.apps.model.Header.HeaderApproveInfo;
import com.alveno.apps.model.Header.HeaderCardBank;
import com.alveno.apps.model.Header.HeaderCheckPhoneNumber;
import com.alveno.apps.model.Header.HeaderClearCredit;
import com.alveno.apps.model.Header.HeaderCloseTicket;
import com.alveno.apps.model.Header.HeaderDeleteEstate;
import com.alveno.apps.model.Header.HeaderDiscountPackageChangeStatus;
import com.alveno.apps.model.Header.HeaderEditAdvertising;
import com.alveno.apps.model.Header.HeaderError;
import com.alveno.apps.model.Header.HeaderEstateInsert;
import com.alveno.apps.model.Header.HeaderEstateLadder;
import com.alveno.apps.model.Header.HeaderEstateReport;
import com.alveno.apps.model.Header.HeaderFavoListInsert;
import com.alveno.apps.model.Header.HeaderFcmNotification;
import com.alveno.apps.model.Header.HeaderJob;
import com.alveno.apps.model.Header.HeaderLogAdded;
import com.alveno.apps.model.Header.HeaderLogIn;
import com.alveno.apps.model.Header.HeaderMarketerRegisterNonFree;
import com.alveno.apps.model.Header.HeaderPackageShare;
import com.alveno.apps.model.Header.HeaderRefreshToken;
import com.alveno.apps.model.Header.HeaderRegister;
import com.alveno.apps.model.Header.HeaderSendMessage;
import com.alveno.apps.model.Header.HeaderSendVerification;
import com.alveno.apps.model.Header.HeaderVerify;
import com.alveno.apps.model.Header.HeaderVerifyEmta;

import app.estate.EstateDetail;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit API service for the backend endpoints.
 */
public interface ApiService {

    // =========================================================================
    // GET - Estates
    // =========================================================================

    @GET("Estate/{EstateId}")
    @Headers("Content-Type: application/json")
    Call<Result> getEstate(@Path("EstateId") String estateId);

    @GET("Estate")
    @Headers("Content-Type: application/json")
    Call<List<ResultEstate>> searchEstates(
            @Query("IsAll") Boolean isAll,
            @Query("Page") Integer page,
            @Query("PageSize") Integer pageSize,
            @Query("Key") String key,
            @Query("ProvinceId") Integer provinceId,
            @Query("CityId") Integer cityId,
            @Query("EstateUseId") String estateUseId,
            @Query("EstateTypeId") String estateTypeId,
            @Query("MinPrice") Long minPrice,
            @Query("MaxPrice") Long maxPrice,
            @Query("MinMetr") Long minMetr,
            @Query("MaxMetr") Long maxMetr,
            @Query("CountRoom") Integer countRoom,
            @Query("IsNewAge") Boolean isNewAge,
            @Query("FeatureIds") String[] featureIds,
            @Query("ConditionIds") String[] conditionIds,
            @Query("Provinces") Integer[] provinces,
            @Query("Cities") Integer[] cities,
            @Query("Type") Integer type,
            @Query("OrderBy") Integer orderBy,
            @Query("IsVip") Boolean isVip,
            @Query("IsLadder") Boolean isLadder,
            @Query("Code") Integer code,
            @Query("Age") Integer age
    );

    /**
     * The estate id travels as the Id query parameter here, not as a path segment. A null id
     * therefore drops the parameter and sends the bare path, instead of failing while the request
     * is built.
     */
    @GET("Estate/visitor-statistic-chart")
    @Headers("Content-Type: application/json")
    Call<ResultChart> getVisitorStatisticChart(@Query("Id") String estateId);

    /**
     * Path values are converted with toString() and percent-encoded before they are substituted,
     * so an id containing '/' stays inside one segment. A null id makes request building throw
     * IllegalArgumentException. That surfaces when the Call is executed or enqueued, before
     * anything is sent.
     */
    @GET("Estate/phone/{estateId}")
    @Headers("Content-Type: application/json")
    Call<ResultEstatePhone> getEstatePhone(@Path("estateId") String estateId);

    /**
     * Mixes both parameter kinds. categoryId is required in the path, while a null estateId only
     * drops the query. For example, getPriceAdd("5", null) requests Estate/price-add/5 with no
     * query string, and getPriceAdd("5", "e1") appends ?estateId=e1.
     */
    @GET("Estate/price-add/{categoryId}")
    @Headers("Content-Type: application/json")
    Call<ResultPriceAdd> getPriceAdd(@Path("categoryId") String categoryId, @Query("estateId") String estateId);

    /**
     * Same path rules as getPriceAdd: the category id must be non-null and is percent-encoded into
     * the last segment. There are no optional parameters.
     */
    @GET("Estate/price-extension/{categoryId}")
    @Headers("Content-Type: application/json")
    Call<ResultExtension> getPriceExtension(@Path("categoryId") String categoryId);

    /**
     * The query keys, including "eststeType", are sent exactly as spelled in the annotations.
     * Changing an annotation value changes what the server receives, while renaming the Java
     * parameter does not. Each of the three arguments is dropped from the URL when null.
     */
    @GET("Estate/estate/add-info")
    @Headers("Content-Type: application/json")
    Call<ResultAddInfo> getEstateAddInfo(
            @Query("eststeType") Integer eststeType,
            @Query("estateUseTypeId") String estateUseTypeId,
            @Query("province") String province
    );

    // =========================================================================
    // GET - User / Auth
    // =========================================================================

    @GET("User/info")
    @Headers("Content-Type: application/json")
    Call<ResultInfo> getUserInfo();

    /**
     * A null version omits the parameter entirely rather than sending an empty value. The same
     * holds for every boxed version query in this interface.
     */
    @GET("User/role")
    @Headers("Content-Type: application/json")
    Call<ResultRole> getRole(@Query("version") Integer version);

    /**
     * Has no parameters, so every call produces the same relative URL.
     */
    @GET("User/generate-link")
    @Headers("Content-Type: application/json")
    Call<ResultGenerateLink> generateLink();

    @GET("User/notification")
    @Headers("Content-Type: application/json")
    Call<ResultNotification> getNotifications();

    /**
     * Although it is a GET with no arguments, each run of a Call issues a new request. Retrofit
     * itself caches nothing.
     */
    @GET("User/send-otp-emta")
    @Headers("Content-Type: application/json")
    Call<ResultSendOtpEmta> sendOtpEmta();

    @GET("User/contract-info")
    @Headers("Content-Type: application/json")
    Call<ResultContractInfo> getContractInfo();

    @GET("User/document/status")
    @Headers("Content-Type: application/json")
    Call<ResultStateDocument> getDocumentStatus();

    /**
     * The name ties it to sendOtpEmta and verifyEmta, but nothing in this interface enforces an
     * order of calls among them.
     */
    @GET("User/auth-emta")
    @Headers("Content-Type: application/json")
    Call<ResultUserAuthEmta> getEmtaAuth();

    // =========================================================================
    // POST - User / Auth
    // =========================================================================

    @POST("Auth/register")
    @Headers("Content-Type: application/json")
    Call<ResultRegister> register(@Body HeaderRegister body);

    /**
     * The HeaderLogIn body is serialized by the configured converter. The static Content-Type
     * header replaces the media type the converter would otherwise put on that body.
     */
    @POST("Auth/login")
    @Headers("Content-Type: application/json")
    Call<ResultLogIn> login(@Body HeaderLogIn body);

    /**
     * Shares its HeaderVerify body and ResultVerify reply with changePhoneNumber below. A field
     * added to either type changes the JSON of both endpoints.
     */
    @POST("Auth/verify")
    @Headers("Content-Type: application/json")
    Call<ResultVerify> verify(@Body HeaderVerify body);

    /**
     * Like every Call here, a refresh Call can run only once. A caller retrying after a failure
     * must clone() it or call this method again.
     */
    @POST("Auth/refresh-token")
    @Headers("Content-Type: application/json")
    Call<ResultRefreshToken> refreshToken(@Body HeaderRefreshToken body);

    @POST("Auth/updateFcmToken")
    @Headers("Content-Type: application/json")
    Call<ResultUpdateFcmToken> updateFcmToken(@Body HeaderFcmNotification body);

    /**
     * On a non-2xx status Retrofit still delivers a Response, but body() is null and the payload
     * sits in errorBody(). Callers must check isSuccessful() before reading the
     * ResultSendVerification.
     */
    @POST("Auth/send-verification")
    @Headers("Content-Type: application/json")
    Call<ResultSendVerification> sendVerification(@Body HeaderSendVerification body);

    /**
     * The reply is decoded as ResultSendTicket, the result type shared by many action endpoints
     * below: deletes, chat, favourites, bank cards and marketer actions. A change to that class
     * affects all of them.
     */
    @POST("Auth/check-phonenumber-maketercode-pay")
    @Headers("Content-Type: application/json")
    Call<ResultSendTicket> checkPhoneNumberForMarketerPay(@Body HeaderCheckPhoneNumber body);

    /**
     * Posted under the Auth path rather than Marketer, and also answered with the shared
     * ResultSendTicket.
     */
    @POST("Auth/marketer-register-non-free")
    @Headers("Content-Type: application/json")
    Call<ResultSendTicket> registerMarketerNonFree(@Body HeaderMarketerRegisterNonFree body);

    /**
     * The body is HeaderVerifyEmta and the reply ResultVerifyEmta. Unlike the Auth endpoints
     * above, it is posted under the User path.
     */
    @POST("User/verify-emta")
    @Headers("Content-Type: application/json")
    Call<ResultVerifyEmta> verifyEmta(@Body HeaderVerifyEmta body);

    /**
     * Posts the HeaderApproveInfo body. The separate getContractInfo and getContractSetting calls
     * are plain GETs with no link to this one in the interface.
     */
    @POST("User/approve-contract")
    @Headers("Content-Type: application/json")
    Call<ResultApproveContract> approveContract(@Body HeaderApproveInfo body);

    /**
     * Reuses the HeaderVerify body and ResultVerify reply of verify, but posts to the mixed-case
     * path "User/Change-PhoneNumber". Paths are sent exactly as written, so the casing matters.
     */
    @POST("User/Change-PhoneNumber")
    @Headers("Content-Type: application/json")
    Call<ResultVerify> changePhoneNumber(@Body HeaderVerify body);

    // =========================================================================
    // POST / DELETE - File Upload / Delete
    // =========================================================================

    @Multipart
    @POST("file/upload")
    Call<ResultFile> uploadFile(
            @Part MultipartBody.Part file,
            @Part("Path") RequestBody path,
            @Part("FileName") RequestBody fileName,
            @Part("AccessToken") RequestBody accessToken
    );

    @POST("file/upload-img")
    Call<ResultUploadImg> uploadImage(@Body MultipartBody body);

    /**
     * Same rule as uploadImage: the caller assembles the MultipartBody, and the body's own content
     * type, with its boundary, is sent unchanged.
     */
    @POST("file/upload-video")
    Call<ResultUploadVideo> uploadVideo(@Body MultipartBody body);

    /**
     * Removes by id through the path and decodes the shared ResultSendTicket. A null id fails
     * while the request is built.
     */
    @DELETE("file/video-estate/{VideoId}")
    @Headers("Content-Type: application/json")
    Call<ResultSendTicket> deleteVideo(@Path("VideoId") String videoId);

    /**
     * Same shape as deleteVideo, but on the picture path.
     */
    @DELETE("file/picture-estate/{PicId}")
    @Headers("Content-Type: application/json")
    Call<ResultSendTicket> deleteEstatePicture(@Path("PicId") String picId);

    /**
     * A DELETE with neither a body nor parameters, so the request is just the fixed path.
     */
    @DELETE("user/delete-avatar")
    @Headers("Content-Type: application/json")
    Call<ResultSendTicket> deleteAvatar();

    /**
     * Another caller-built MultipartBody sent whole. There is no static header, so its multipart
     * type and boundary survive.
     */
    @POST("User/document/send")
    Call<ResultSendTicket> sendDocument(@Body MultipartBody body);

    // =========================================================================
    // GET - Common / Lookups
    // =========================================================================

    @GET("Common/provinces")
    @Headers("Content-Type: application/json")
    Call<List<ResultProvinces>> getProvinces();

    /**
     * provinceId is a boxed Integer but sits in the path, so null is not skipped the way a null
     * query would be. Request building throws IllegalArgumentException instead. A value such as 8
     * becomes Common/cities/8.
     */
    @GET("Common/cities/{provinceId}")
    @Headers("Content-Type: application/json")
    Call<List<ResultCities>> getCities(@Path("provinceId") Integer provinceId);

    /**
     * Unfiltered counterpart of getConditionsByType. Both decode into the same
     * List<ResultConditions>.
     */
    @GET("Common/conditions")
    @Headers("Content-Type: application/json")
    Call<List<ResultConditions>> getConditions();

    /**
     * The estate type is a path segment here, so unlike the eststeType query in getEstateAddInfo
     * it cannot be left null.
     */
    @GET("Common/conditions/{eststeType}")
    @Headers("Content-Type: application/json")
    Call<List<ResultConditions>> getConditionsByType(@Path("eststeType") Integer eststeType);

    @GET("Common/features")
    @Headers("Content-Type: application/json")
    Call<List<ResultFeatures>> getFeatures();

    @GET("Common/setting")
    @Headers("Content-Type: application/json")
    Call<ResultSettings> getSettings();

    /**
     * Decodes a List<ResultAdvertising>. This is a different element type from the
     * ResultAdvertisings list returned by getAdvertisings further down.
     */
    @GET("Common/advertising")
    @Headers("Content-Type: application/json")
    Call<List<ResultAdvertising>> getCommonAdvertising();

    @GET("Common/seller-types")
    @Headers("Content-Type: application/json")
    Call<List<ResultSellerTypes>> getSellerTypes();

    /**
     * The version query is optional. With null, the request is the bare Common/payment-gateway
     * path.
     */
    @GET("Common/payment-gateway")
    @Headers("Content-Type: application/json")
    Call<List<ResultPaymentGateway>> getPaymentGateways(@Query("version") Integer version);

    @GET("Common/payment-types")
    @Headers("Content-Type: application/json")
    Call<List<ResultPaymentTypes>> getPaymentTypes();

    /**
     * Decodes a single ResultCategoriesListing object, not a List like the neighbouring lookups.
     */
    @GET("Common/categories-listing")
    @Headers("Content-Type: application/json")
    Call<ResultCategoriesListing> getCategoriesListing();

    /**
     * Both filters are optional queries. With both null the request is plain
     * Common/categories/estate, and with categoryGroup 1 and estateType null it becomes
     * Common/categories/estate?categoryGroup=1.
     */
    @GET("Common/categories/estate")
    @Headers("Content-Type: application/json")
    Call<List<ResultCategories>> getEstateCategories(
            @Query("categoryGroup") Integer categoryGroup,
            @Query("estateType") Integer estateType
    );

    /**
     * categoryId is a String path value, while getCities takes an Integer. Each is converted with
     * toString() before encoding, so "12" and 12 yield the same segment.
     */
    @GET("Common/estate/types/{categoryId}")
    @Headers("Content-Type: application/json")
    Call<List<ResultTypes>> getEstateTypes(@Path("categoryId") String categoryId);

    /**
     * Decodes into the type named appSettings, which is distinct from the ResultSettings returned
     * by getSettings.
     */
    @GET("Common/app-setting")
    @Headers("Content-Type: application/json")
    Call<appSettings> getAppSettings();

    /**
     * getVipPrice and getPriceLadder both decode into ResultPrice_Vip. Both endpoints must
     * therefore produce JSON that fits that one class.
     */
    @GET("Common/price-vip")
    @Headers("Content-Type: application/json")
    Call<ResultPrice_Vip> getVipPrice();

    /**
     * Differs from getVipPrice only in path. The reply type is shared.
     */
    @GET("Common/price-ladder")
    @Headers("Content-Type: application/json")
    Call<ResultPrice_Vip> getPriceLadder();

    /**
     * No parameters. The reply decodes into ResultContractSetting.
     */
    @GET("Common/contract-setting")
    @Headers("Content-Type: application/json")
    Call<ResultContractSetting> getContractSetting();

    // =========================================================================
    // Wallet / Pay
    // =========================================================================

    @GET("Wallet/inventory")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> getInventory();

    @Headers("Content-Type: application/json")
    @POST("Wallet/inc-inventory")
    Call<ResultAddPrice> increaseInventory(
            @Query("version") Integer version,
            @Body HeaderAddPriceWallet body
    );

    /**
     * priceEnd is a boxed Long query. For example, 150000 is sent as PriceEnd=150000, and null
     * sends no parameter at all.
     */
    @GET("Pay/apply-taxes-price")
    @Headers("Content-Type: application/json")
    Call<ResultApplyPrice> getApplyTaxesPrice(@Query("PriceEnd") Long priceEnd);

    /**
     * A JSON POST answered with ResultDiscountCode. The priced amount it works with is whatever
     * the HeaderApplyDiscountCodePrice body carries.
     */
    @Headers("Content-Type: application/json")
    @POST("Pay/apply-discountcode-price")
    Call<ResultDiscountCode> applyDiscountCodePrice(@Body HeaderApplyDiscountCodePrice body);

    /**
     * The phone number is placed in the path and percent-encoded where needed. A null number fails
     * before sending.
     */
    @GET("Pay/order-marketer-pay/{phoneNumber}")
    @Headers("Content-Type: application/json")
    Call<ResultOrderMarketerPay> getOrderMarketerPay(@Path("phoneNumber") String phoneNumber);

    // =========================================================================
    // Estate / Job insert and update
    // =========================================================================

    @POST("Estate")
    @Headers("Content-Type: application/json")
    Call<ResultEstateInsertJson> insertEstate(@Body HeaderEstateInsert body);

    /**
     * Insert and update share HeaderEstateInsert but differ in verb and reply. The POST decodes
     * ResultEstateInsertJson, while this PUT decodes ResultEstateInsert.
     */
    @PUT("Estate")
    @Headers("Content-Type: application/json")
    Call<ResultEstateInsert> updateEstate(@Body HeaderEstateInsert body);

    /**
     * Mirrors updateEstate with a HeaderJob body and the same ResultEstateInsert reply. addJob
     * further down is its POST counterpart.
     */
    @PUT("Job")
    @Headers("Content-Type: application/json")
    Call<ResultEstateInsert> updateJob(@Body HeaderJob body);

    // =========================================================================
    // GET - Orders / Transactions
    // =========================================================================

    @GET("User/orders")
    @Headers("Content-Type: application/json")
    Call<List<ResultTransactions>> getOrders(
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize,
            @Query("isMobile") boolean isMobile,
            @Query("isWallet") boolean isWallet,
            @Query("minDate") String minDate,
            @Query("maxDate") String maxDate,
            @Query("trackingCode") String trackingCode,
            @Query("discountPackageUserId") String discountPackageUserId
    );

    /**
     * orderId is a required path value, while version is an optional query dropped when null.
     */
    @GET("User/order/detail/{orderId}")
    @Headers("Content-Type: application/json")
    Call<ResultTransactionsDetails> getOrderDetails(
            @Path("orderId") String orderId,
            @Query("version") Integer version
    );

    // =========================================================================
    // Marketer
    // =========================================================================

    @GET("Marketer/buy")
    @Headers("Content-Type: application/json")
    Call<List<ResultMarketerBuy>> getMarketerBuys(
            @Query("Key") String key,
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize
    );

    /**
     * Every filter is boxed, so with page 1, pageSize 20 and the rest null only page=1&pageSize=20
     * is sent. minDate and maxDate are passed through as strings without any date formatting by
     * Retrofit.
     */
    @GET("Marketer/deposit")
    @Headers("Content-Type: application/json")
    Call<List<ResultArchive>> getDeposits(
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize,
            @Query("code") Integer code,
            @Query("type") Integer type,
            @Query("minDate") String minDate,
            @Query("maxDate") String maxDate,
            @Query("status") Integer status,
            @Query("cardId") String cardId
    );

    /**
     * Path id required. It decodes one ResultArchiveDetails, where getDeposits returns a list of
     * ResultArchive.
     */
    @GET("Marketer/deposit/detail/{Id}")
    @Headers("Content-Type: application/json")
    Call<ResultArchiveDetails> getDepositDetails(@Path("Id") String depositId);

    @GET("Marketer/credit-inventory")
    @Headers("Content-Type: application/json")
    Call<ResultCreditClear> getCreditInventory();

    /**
     * No parameters. The reply is a list of ResultMyIntroduction, and deleteIntroduction removes
     * one entry by id.
     */
    @GET("Marketer/intro")
    @Headers("Content-Type: application/json")
    Call<List<ResultMyIntroduction>> getIntroductions();

    /**
     * Lists RegisterPackage items. activateRegisterPackage posts to the sibling path ending in
     * /active.
     */
    @GET("Marketer/register-package")
    @Headers("Content-Type: application/json")
    Call<List<RegisterPackage>> getRegisterPackages();

    /**
     * The id goes in the path of a DELETE, and the reply is the shared ResultSendTicket.
     */
    @DELETE("Marketer/delete-intro/{Id}")
    @Headers("Content-Type: application/json")
    Call<ResultSendTicket> deleteIntroduction(@Path("Id") String introId);

    /**
     * Body is HeaderPackageShare, and the reply is the shared ResultSendTicket.
     */
    @Headers("Content-Type: application/json")
    @POST("Marketer/register-package/active")
    Call<ResultSendTicket> activateRegisterPackage(@Body HeaderPackageShare body);

    /**
     * Posts a HeaderClearCredit body. getCreditInventory is the read-only GET in the same Marketer
     * group.
     */
    @Headers("Content-Type: application/json")
    @POST("Marketer/clear-credit")
    Call<ResultSendTicket> clearCredit(@Body HeaderClearCredit body);

    // =========================================================================
    // GET - Marketer Code
    // =========================================================================

    @GET("Auth/marketercode-package")
    @Headers("Content-Type: application/json")
    Call<List<ResultMarketerCodePackage>> getMarketerCodePackages();

    /**
     * The List<String> reply means the converter expects a JSON array of plain strings. The
     * package id is a required path value.
     */
    @GET("Auth/marketercode-package/codes/{marketerCodePackageId}")
    @Headers("Content-Type: application/json")
    Call<List<String>> getMarketerCodePackageCodes(@Path("marketerCodePackageId") String packageId);

    /**
     * Decodes a single MarketerCode object, not a List. The path segment
     * "search-markercode-popular" is sent exactly as spelled.
     */
    @GET("Auth/search-markercode-popular")
    @Headers("Content-Type: application/json")
    Call<MarketerCode> getPopularMarketerCodes();

    // =========================================================================
    // GET - Home / Reports / Profile
    // =========================================================================

    @GET("Home/area-best-seller")
    @Headers("Content-Type: application/json")
    Call<List<ResultAreaBestSeller>> getAreaBestSellers(
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize,
            @Query("provinceId") Integer provinceId
    );

    /**
     * Seven optional filters, each omitted when null. IsTop is a Boolean, so null and false
     * differ: null sends nothing, while false sends IsTop=false.
     */
    @GET("Home/real-estate-agencies")
    @Headers("Content-Type: application/json")
    Call<ResultRealEstateAgencies> getRealEstateAgencies(
            @Query("Page") Integer page,
            @Query("Key") String key,
            @Query("ProvinceId") Integer provinceId,
            @Query("CityId") Integer cityId,
            @Query("JobType") String jobType,
            @Query("SellerGroup") Integer sellerGroup,
            @Query("IsTop") Boolean isTop
    );

    /**
     * Same parameters and reply type as getRealEstateAgencies, differing only in the path.
     */
    @GET("Home/top-sellers")
    @Headers("Content-Type: application/json")
    Call<ResultRealEstateAgencies> getTopSellers(
            @Query("Page") Integer page,
            @Query("Key") String key,
            @Query("ProvinceId") Integer provinceId,
            @Query("CityId") Integer cityId,
            @Query("JobType") String jobType,
            @Query("SellerGroup") Integer sellerGroup,
            @Query("IsTop") Boolean isTop
    );

    /**
     * Like getTopSellers but without the IsTop filter. The reply is the same
     * ResultRealEstateAgencies.
     */
    @GET("Home/top-jobs")
    @Headers("Content-Type: application/json")
    Call<ResultRealEstateAgencies> getTopJobs(
            @Query("Page") Integer page,
            @Query("Key") String key,
            @Query("ProvinceId") Integer provinceId,
            @Query("CityId") Integer cityId,
            @Query("JobType") String jobType,
            @Query("SellerGroup") Integer sellerGroup
    );

    /**
     * No parameters. The reply decodes into ResultReportFinancial.
     */
    @GET("Home/report")
    @Headers("Content-Type: application/json")
    Call<ResultReportFinancial> getFinancialReport();

    /**
     * userId is required in the path, and page is an optional query. For example, ("u1", 2)
     * requests Home/profile-seller/u1?page=2.
     */
    @GET("Home/profile-seller/{userId}")
    @Headers("Content-Type: application/json")
    Call<ResultHomeProfileSeller> getSellerProfile(
            @Path("userId") String userId,
            @Query("page") Integer page
    );

    /**
     * The estate id fills the path, and the reply is a JSON array decoded into NearPlace items.
     */
    @GET("Home/near-place/{estateId}")
    @Headers("Content-Type: application/json")
    Call<List<NearPlace>> getNearPlaces(@Path("estateId") String estateId);

    /**
     * Decodes into EstateDetail from the app.estate package. It is the only reply type in this
     * interface taken from outside the Content model package, apart from ResponseBody and String.
     */
    @GET("Home/estate/detail/{Id}")
    @Headers("Content-Type: application/json")
    Call<EstateDetail> getHomeEstateDetail(@Path("Id") String estateId);

    /**
     * Four optional queries appended in parameter order. For example, provinceId 8, Type null,
     * IsEstate true and SliderPage 2 give Home?provinceId=8&IsEstate=true&SliderPage=2.
     */
    @GET("Home")
    @Headers("Content-Type: application/json")
    Call<HomeBox> getHome(
            @Query("provinceId") Integer provinceId,
            @Query("Type") Integer type,
            @Query("IsEstate") Boolean isEstate,
            @Query("SliderPage") Integer sliderPage
    );

    // =========================================================================
    // Jobs / Equipment / Listings
    // =========================================================================

    @GET("Job")
    @Headers("Content-Type: application/json")
    Call<ResultJobs> searchJobs(
            @Query("Type") Integer type,
            @Query("NoBox") Boolean noBox,
            @Query("Page") Integer page,
            @Query("PageSize") Integer pageSize,
            @Query("Key") String key,
            @Query("Province") Integer province,
            @Query("City") Integer city,
            @Query("Provinces") Integer[] provinces,
            @Query("Cities") Integer[] cities,
            @Query("Category") Integer category,
            @Query("SubCategory") Integer subCategory,
            @Query("MinPrice") Long minPrice,
            @Query("MaxPrice") Long maxPrice,
            @Query("OrderBy") Integer orderBy,
            @Query("IsLadder") Boolean isLadder,
            @Query("IsVip") Boolean isVip,
            @Query("Code") Integer code,
            @Query("PaymentType") Integer paymentType,
            @Query("WorkType") Integer workType
    );

    /**
     * isAll is a primitive boolean, so it is always present: false sends isAll=false and is never
     * omitted, unlike the boxed filters that vanish on null.
     */
    @GET("Job/my")
    @Headers("Content-Type: application/json")
    Call<List<ResultMyJobs>> getMyJobs(
            @Query("userId") String userId,
            @Query("type") Integer type,
            @Query("key") String key,
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize,
            @Query("isAll") boolean isAll
    );

    /**
     * Fetches by path id and decodes one ResultEditInfoJob, for use before updateJob.
     */
    @GET("Job/edit-info/{Id}")
    @Headers("Content-Type: application/json")
    Call<ResultEditInfoJob> getJobEditInfo(@Path("Id") String jobId);

    /**
     * CategoryId is an optional query here, not a path segment as in getEstateTypes.
     */
    @GET("Job/add-info")
    @Headers("Content-Type: application/json")
    Call<ResultAddInfoJob> getJobAddInfo(@Query("CategoryId") String categoryId);

    /**
     * POST counterpart of updateJob. It decodes the same ResultEstateInsertJson reply as
     * insertEstate.
     */
    @Headers("Content-Type: application/json")
    @POST("Job")
    Call<ResultEstateInsertJson> addJob(@Body HeaderJob body);

    /**
     * Same shape as searchJobs, except SellType and SendType replace PaymentType and WorkType. The
     * singular Province/City and the plural Provinces/Cities are separate parameters, and both can
     * be sent in one request.
     */
    @GET("Equipment")
    @Headers("Content-Type: application/json")
    Call<ResultEquipment> searchEquipment(
            @Query("Type") Integer type,
            @Query("NoBox") Boolean noBox,
            @Query("Page") Integer page,
            @Query("PageSize") Integer pageSize,
            @Query("Key") String key,
            @Query("Province") Integer province,
            @Query("City") Integer city,
            @Query("Provinces") Integer[] provinces,
            @Query("Cities") Integer[] cities,
            @Query("Category") Integer category,
            @Query("SubCategory") Integer subCategory,
            @Query("MinPrice") Long minPrice,
            @Query("MaxPrice") Long maxPrice,
            @Query("OrderBy") Integer orderBy,
            @Query("IsLadder") Boolean isLadder,
            @Query("IsVip") Boolean isVip,
            @Query("Code") Integer code,
            @Query("SellType") Integer sellType,
            @Query("SendType") Integer sendType
    );

    /**
     * Same parameter list as getMyJobs and getMyEstates, including the always-sent primitive
     * isAll.
     */
    @GET("Seller/equipment-listing")
    @Headers("Content-Type: application/json")
    Call<List<ResultEquipmentListing>> getEquipmentListing(
            @Query("userId") String userId,
            @Query("type") Integer type,
            @Query("key") String key,
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize,
            @Query("isAll") boolean isAll
    );

    /**
     * The equipment id is a required path value. The reply is a single ResultEditInfoEquipment.
     */
    @GET("Seller/edit-info-equipment/{Id}")
    @Headers("Content-Type: application/json")
    Call<ResultEditInfoEquipment> getEditInfoEquipment(@Path("Id") String equipmentId);

    @GET("Seller/add-info-equipment")
    @Headers("Content-Type: application/json")
    Call<ResultAddInfoEquipment> getEquipmentAddInfo();

    /**
     * No parameters. The reply decodes into ResultSellerEstateTypes.
     */
    @GET("Seller/estate-type")
    @Headers("Content-Type: application/json")
    Call<ResultSellerEstateTypes> getSellerEstateTypes();

    /**
     * Add and edit share HeaderAddEquipmentListing. This POST decodes ResultEstateInsertJson, and
     * the PUT below decodes ResultEstateInsert.
     */
    @Headers("Content-Type: application/json")
    @POST("Seller/add-equipment-listing")
    Call<ResultEstateInsertJson> addEquipmentListing(@Body HeaderAddEquipmentListing body);

    /**
     * Same body as addEquipmentListing. Only the verb and the reply type differ.
     */
    @Headers("Content-Type: application/json")
    @PUT("Seller/edit-equipment-listing")
    Call<ResultEstateInsert> editEquipmentListing(@Body HeaderAddEquipmentListing body);

    /**
     * All sixteen parameters are reference types, so any of them may be null and is then omitted.
     * Array filters repeat per element, so Cities {3,7} becomes Cities=3&Cities=7.
     */
    @GET("Listings")
    @Headers("Content-Type: application/json")
    Call<List<ResultListings>> getListings(
            @Query("Page") Integer page,
            @Query("PageSize") Integer pageSize,
            @Query("Key") String key,
            @Query("Province") Integer province,
            @Query("City") Integer city,
            @Query("Provinces") Integer[] provinces,
            @Query("Cities") Integer[] cities,
            @Query("Category") Integer category,
            @Query("SubCategory") Integer subCategory,
            @Query("Type") Integer type,
            @Query("OrderBy") Integer orderBy,
            @Query("IsLadder") Boolean isLadder,
            @Query("IsVip") Boolean isVip,
            @Query("Code") Integer code,
            @Query("IsEstate") Boolean isEstate,
            @Query("UserId") String userId
    );

    /**
     * Posts HeaderAddListenBell and decodes the same ResultEstateInsertJson type as the insert
     * endpoints.
     */
    @Headers("Content-Type: application/json")
    @POST("Listings/Add-Listen-Bell")
    Call<ResultEstateInsertJson> addListenBell(@Body HeaderAddListenBell body);

    /**
     * Listed in this group but posted under the Estate path. The reply is ResultReportEstate.
     */
    @Headers("Content-Type: application/json")
    @POST("Estate/report")
    Call<ResultReportEstate> reportEstate(@Body HeaderEstateReport body);

    // =========================================================================
    // Advisor
    // =========================================================================

    @GET("Advisor/agency-realestate")
    @Headers("Content-Type: application/json")
    Call<List<ResultAdvisorRealEstateAgencies>> getAdvisorRealEstateAgencies();

    /**
     * Mixes named RequestBody parts with two unnamed MultipartBody.Part parameters, each of which
     * must carry its own form name. Retrofit skips any part passed as null, so photo or attachment
     * can be left out. Every text field must already be wrapped as a RequestBody by the caller.
     */
    @Multipart
    @PUT("Advisor/edit-profile")
    Call<ResultEditProfile> editAdvisorProfile(
            @Part("FirstName") RequestBody firstName,
            @Part("LastName") RequestBody lastName,
            @Part MultipartBody.Part photo,
            @Part("Email") RequestBody email,
            @Part("CompanyName") RequestBody companyName,
            @Part("PhoneCenter") RequestBody phoneCenter,
            @Part("ProvinceId") RequestBody provinceId,
            @Part("CityId") RequestBody cityId,
            @Part("IdentifierCode") RequestBody identifierCode,
            @Part("Address") RequestBody address,
            @Part("Description") RequestBody description,
            @Part("EmployeeCount") RequestBody employeeCount,
            @Part("AgencyCode") RequestBody agencyCode,
            @Part MultipartBody.Part attachment
    );

    // =========================================================================
    // Advertising / Profile
    // =========================================================================

    @GET("Advertising")
    @Headers("Content-Type: application/json")
    Call<List<ResultAdvertisings>> getAdvertisings();

    /**
     * No parameters. The reply is a list of ResultMyAdvertising.
     */
    @GET("Advertising/my-advertisings")
    @Headers("Content-Type: application/json")
    Call<List<ResultMyAdvertising>> getMyAdvertisings();

    @GET("Advertising/add-info")
    @Headers("Content-Type: application/json")
    Call<ResultAdvertisingAddInfo> getAdvertisingAddInfo();

    /**
     * The advertising id is a path value, while getBannerPreview below takes it as the lowercase
     * "id" query.
     */
    @GET("Advertising/edit-info/{Id}")
    @Headers("Content-Type: application/json")
    Call<AdvertisingEditInfo> getAdvertisingEditInfo(@Path("Id") String advertisingId);

    /**
     * A null id drops the query and sends the bare path.
     */
    @GET("Advertising/banner-preview")
    @Headers("Content-Type: application/json")
    Call<AdvertisingBannerPreview> getBannerPreview(@Query("id") String advertisingId);

    /**
     * Returns the raw ResponseBody without conversion. The caller must read it and close it, or
     * the underlying connection is not released.
     */
    @GET("Advertising/computing-advertisings")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> getComputingAdvertisings();

    /**
     * Add uses HeaderAdvertising and edit uses HeaderEditAdvertising. Both decode AddAdvertising.
     */
    @Headers("Content-Type: application/json")
    @POST("Advertising")
    Call<AddAdvertising> addAdvertising(@Body HeaderAdvertising body);

    /**
     * PUT counterpart of addAdvertising, sharing its AddAdvertising reply type.
     */
    @Headers("Content-Type: application/json")
    @PUT("Advertising")
    Call<AddAdvertising> editAdvertising(@Body HeaderEditAdvertising body);

    /**
     * A PATCH with a JSON AdvertisingChangeStatus body. The reply is
     * ResultAdvertisingChangeStatus.
     */
    @Headers("Content-Type: application/json")
    @PATCH("Advertising/change-status")
    Call<ResultAdvertisingChangeStatus> changeAdvertisingStatus(@Body AdvertisingChangeStatus body);

    /**
     * Carries the same fields as editAdvisorProfile minus EmployeeCount and AgencyCode, in a
     * different order. Parts are written in parameter order, so the field order inside the two
     * multipart requests differs. Null parts are skipped.
     */
    @Multipart
    @PUT("User/edit-profile")
    Call<ResultEditProfile> editProfile(
            @Part("FirstName") RequestBody firstName,
            @Part("LastName") RequestBody lastName,
            @Part MultipartBody.Part photo,
            @Part MultipartBody.Part attachment,
            @Part("Email") RequestBody email,
            @Part("ProvinceId") RequestBody provinceId,
            @Part("CityId") RequestBody cityId,
            @Part("IdentifierCode") RequestBody identifierCode,
            @Part("Address") RequestBody address,
            @Part("Description") RequestBody description,
            @Part("CompanyName") RequestBody companyName,
            @Part("PhoneCenter") RequestBody phoneCenter
    );

    // =========================================================================
    // Messaging / Chat / Tickets
    // =========================================================================

    @GET("Chat")
    @Headers("Content-Type: application/json")
    Call<List<ResultListChat>> getChats(
            @Query("Page") Integer page,
            @Query("PageSize") Integer pageSize
    );

    /**
     * Uses GET with the chat id in the path and decodes the shared ResultSendTicket.
     */
    @GET("Chat/read/{chatId}")
    @Headers("Content-Type: application/json")
    Call<ResultSendTicket> markChatRead(@Path("chatId") String chatId);

    /**
     * Paged with capitalized Page and PageSize, like getChats. A null ChatOrReceiverId is omitted.
     */
    @GET("Chat/message")
    @Headers("Content-Type: application/json")
    Call<List<ResultChat>> getChatMessages(
            @Query("Page") Integer page,
            @Query("PageSize") Integer pageSize,
            @Query("ChatOrReceiverId") String chatOrReceiverId
    );

    /**
     * The message travels as a JSON HeaderSendMessage body. The reply is the shared
     * ResultSendTicket.
     */
    @Headers("Content-Type: application/json")
    @POST("Chat")
    Call<ResultSendTicket> sendChatMessage(@Body HeaderSendMessage body);

    /**
     * A DELETE whose inputs are queries. ChatId is dropped when null, while the primitive
     * isDelChat is always sent, as true or false.
     */
    @DELETE("Chat/delete-history")
    @Headers("Content-Type: application/json")
    Call<ResultSendTicket> deleteChatHistory(
            @Query("ChatId") String chatId,
            @Query("isDelChat") boolean isDelChat
    );

    /**
     * Both queries are optional, so null status and version give the bare Ticket path.
     */
    @GET("Ticket")
    @Headers("Content-Type: application/json")
    Call<List<ResultListTicket>> getTickets(
            @Query("status") Integer status,
            @Query("version") Integer version
    );

    /**
     * ticketNum is a primitive long in the path, so it can never be null. For example, 1024
     * becomes Ticket/detail/1024.
     */
    @GET("Ticket/detail/{ticketnum}")
    @Headers("Content-Type: application/json")
    Call<ResultDetailsTicket> getTicketDetail(@Path("ticketnum") long ticketNum);

    /**
     * A PATCH carrying a JSON HeaderCloseTicket body.
     */
    @Headers("Content-Type: application/json")
    @PATCH("Ticket/close")
    Call<ResultCloseTicket> closeTicket(@Body HeaderCloseTicket body);

    /**
     * Takes a caller-built MultipartBody with no static header, so the body's own multipart type
     * is sent.
     */
    @POST("Ticket/reply")
    Call<ResultReplayTicket> replyTicket(@Body MultipartBody body);

    /**
     * Same multipart rule as replyTicket, posted to the bare Ticket path.
     */
    @POST("Ticket")
    Call<ResultSendTicket> createTicket(@Body MultipartBody body);

    /**
     * Decodes one ResultMessage object rather than a List, even though it is paged.
     */
    @GET("Message/messages")
    @Headers("Content-Type: application/json")
    Call<ResultMessage> getMessages(
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize
    );

    /**
     * messageId is required in the path, and version is optional.
     */
    @GET("Message/{MessageId}")
    @Headers("Content-Type: application/json")
    Call<ResultDetailsMessage> getMessageDetails(
            @Path("MessageId") String messageId,
            @Query("version") Integer version
    );

    // =========================================================================
    // FavoList / History
    // =========================================================================

    @GET("FavoList")
    @Headers("Content-Type: application/json")
    Call<List<ResultFavoList>> getFavorites(
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize
    );

    /**
     * Posts a JSON HeaderFavoListInsert body. The reply is the shared ResultSendTicket.
     */
    @Headers("Content-Type: application/json")
    @POST("FavoList")
    Call<ResultSendTicket> addFavorite(@Body HeaderFavoListInsert body);

    /**
     * A DELETE with no arguments, so it always targets the same fixed path.
     */
    @DELETE("FavoList/delete-all")
    @Headers("Content-Type: application/json")
    Call<ResultSendTicket> deleteAllFavorites();

    /**
     * version, Page and PageSize are all optional and appear in that order when present.
     */
    @GET("User/estate/visited")
    @Headers("Content-Type: application/json")
    Call<List<ResultVisited>> getVisitedEstates(
            @Query("version") Integer version,
            @Query("Page") Integer page,
            @Query("PageSize") Integer pageSize
    );

    /**
     * Like deleteAllFavorites, a DELETE with no arguments on a fixed path.
     */
    @DELETE("User/estate/visited/deleteall")
    @Headers("Content-Type: application/json")
    Call<ResultSendTicket> deleteAllVisited();

    // =========================================================================
    // Discount Package
    // =========================================================================

    @GET("DiscountPackage/packages-new")
    @Headers("Content-Type: application/json")
    Call<List<ResultDiscount>> getDiscountPackages();

    /**
     * No parameters. The reply is a list of ResultBuyPackageNew.
     */
    @GET("DiscountPackage/user-buy-new")
    @Headers("Content-Type: application/json")
    Call<List<ResultBuyPackageNew>> getUserBoughtPackages();

    /**
     * Uses GET on a buy path, with the package id required in the path.
     */
    @GET("DiscountPackage/buy/{Id}")
    @Headers("Content-Type: application/json")
    Call<ResultBuyPackage> buyPackage(@Path("Id") String packageId);

    /**
     * payType is a boxed Integer in the path, so null fails during request building instead of
     * being omitted.
     */
    @GET("DiscountPackage/use-pay/{payType}")
    @Headers("Content-Type: application/json")
    Call<List<ResultUseDiscount>> getUsableDiscounts(@Path("payType") Integer payType);

    /**
     * A PATCH with a JSON body. The reply is ResultDiscountChangeStatus.
     */
    @Headers("Content-Type: application/json")
    @PATCH("DiscountPackage/change-status")
    Call<ResultDiscountChangeStatus> changeDiscountPackageStatus(@Body HeaderDiscountPackageChangeStatus body);

    // =========================================================================
    // Bank Card
    // =========================================================================

    @GET("BankCard")
    @Headers("Content-Type: application/json")
    Call<List<ResultListCardBank>> getBankCards();

    /**
     * Add and update send the same HeaderCardBank body. Only the verb, POST or PUT, separates
     * them.
     */
    @Headers("Content-Type: application/json")
    @POST("BankCard")
    Call<ResultSendTicket> addBankCard(@Body HeaderCardBank body);

    /**
     * PUT counterpart of addBankCard, sharing its body and reply types.
     */
    @Headers("Content-Type: application/json")
    @PUT("BankCard")
    Call<ResultSendTicket> updateBankCard(@Body HeaderCardBank body);

    /**
     * The card id goes in the path of a DELETE.
     */
    @DELETE("BankCard/{Id}")
    @Headers("Content-Type: application/json")
    Call<ResultSendTicket> deleteBankCard(@Path("Id") String bankCardId);

    // =========================================================================
    // My Estates / Ladder
    // =========================================================================

    @GET("User/estates-new")
    @Headers("Content-Type: application/json")
    Call<List<ResultMyEstates>> getMyEstates(
            @Query("userId") String userId,
            @Query("type") Integer type,
            @Query("key") String key,
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize,
            @Query("isAll") boolean isAll
    );

    /**
     * A PATCH carrying a HeaderEstateLadder JSON body.
     */
    @Headers("Content-Type: application/json")
    @PATCH("Estate/Extension")
    Call<ResultEstateLadder> extendEstateLadder(@Body HeaderEstateLadder body);

    /**
     * Shares HeaderEstateLadder with extendEstateLadder and adds an optional version query. A null
     * version still sends the body.
     */
    @Headers("Content-Type: application/json")
    @PATCH("Estate/sold")
    Call<ResultEstateLadder> markEstateSold(
            @Query("version") Integer version,
            @Body HeaderEstateLadder body
    );

    @HTTP(method = "DELETE", path = "Estate", hasBody = true)
    @Headers("Content-Type: application/json")
    Call<ResultEstateLadder> deleteEstate(@Body HeaderDeleteEstate body);

    // =========================================================================
    // Logging / Errors
    // =========================================================================

    @Headers("Content-Type: application/json")
    @POST("Report/log-added")
    Call<ResponseBody> logAdded(@Body HeaderLogAdded body);

    /**
     * Posts to the bare "error" path and decodes a ResultError.
     */
    @Headers("Content-Type: application/json")
    @POST("error")
    Call<ResultError> sendError(@Body HeaderError body);
}

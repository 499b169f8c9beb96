/*
 * Wraps the app's backend calls. Its public methods build a request from their arguments or from
 * shared AppState values, hand the Retrofit call to send, and map the typed reply onto their
 * callback's arguments. send stores any X-Pagination header in AppState.pagingInfo before the
 * reply is handled, so list screens read the paging of the page they just received. A failed reply
 * reaches the lambdas with a null body, so every lambda reads the body only behind ok. The login
 * lives in PreferenceStore under "dataVerify"; the verify and refresh methods write it.
 */
package app.remote;

import android.content.Context;

import com.alveno.apps.model.Content.AddAdvertising;
import com.alveno.apps.model.Content.AdvertisingBannerPreview;
import com.alveno.apps.model.Content.AdvertisingEditInfo;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Content.EstateId.Result;
import com.alveno.apps.model.Content.HomeBox;
import com.alveno.apps.model.Content.MarketerCode;
import com.alveno.apps.model.Content.NearPlace;
import com.alveno.apps.model.Content.RegisterPackage;
import com.alveno.apps.model.Content.ResultAddInfo;
import com.alveno.apps.model.Content.ResultAddInfoEquipment;
import com.alveno.apps.model.Content.ResultAddInfoJob;
import com.alveno.apps.model.Content.ResultAdvertising;
import com.alveno.apps.model.Content.ResultAdvertisingAddInfo;
import com.alveno.apps.model.Content.ResultAdvertisingChangeStatus;
import com.alveno.apps.model.Content.ResultAdvertisings;
import com.alveno.apps.model.Content.ResultAdvisorRealEstateAgencies;
import com.alveno.apps.model.Content.ResultApproveContract;
import com.alveno.apps.model.Content.ResultArchive;
import com.alveno.apps.model.Content.ResultArchiveDetails;
import com.alveno.apps.model.Content.ResultAreaBestSeller;
import com.alveno.apps.model.Content.ResultBuyPackageNew;
import com.alveno.apps.model.Content.ResultCategories;
import com.alveno.apps.model.Content.ResultCategoriesListing;
import com.alveno.apps.model.Content.ResultChart;
import com.alveno.apps.model.Content.ResultChat;
import com.alveno.apps.model.Content.ResultCities;
import com.alveno.apps.model.Content.ResultConditions;
import com.alveno.apps.model.Content.ResultContractInfo;
import com.alveno.apps.model.Content.ResultDetailsMessage;
import com.alveno.apps.model.Content.ResultDetailsTicket;
import com.alveno.apps.model.Content.ResultDiscount;
import com.alveno.apps.model.Content.ResultEditInfoEquipment;
import com.alveno.apps.model.Content.ResultEditInfoJob;
import com.alveno.apps.model.Content.ResultEquipment;
import com.alveno.apps.model.Content.ResultEquipmentListing;
import com.alveno.apps.model.Content.ResultEstate;
import com.alveno.apps.model.Content.ResultEstatePhone;
import com.alveno.apps.model.Content.ResultFavoList;
import com.alveno.apps.model.Content.ResultFeatures;
import com.alveno.apps.model.Content.ResultGenerateLink;
import com.alveno.apps.model.Content.ResultHomeProfileSeller;
import com.alveno.apps.model.Content.ResultInfo;
import com.alveno.apps.model.Content.ResultJobs;
import com.alveno.apps.model.Content.ResultListCardBank;
import com.alveno.apps.model.Content.ResultListChat;
import com.alveno.apps.model.Content.ResultListTicket;
import com.alveno.apps.model.Content.ResultListings;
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
import com.alveno.apps.model.Content.ResultPrice_Vip;
import com.alveno.apps.model.Content.ResultProvinces;
import com.alveno.apps.model.Content.ResultRealEstateAgencies;
import com.alveno.apps.model.Content.ResultReportFinancial;
import com.alveno.apps.model.Content.ResultSellerEstateTypes;
import com.alveno.apps.model.Content.ResultSellerTypes;
import com.alveno.apps.model.Content.ResultSendOtpEmta;
import com.alveno.apps.model.Content.ResultSendTicket;
import com.alveno.apps.model.Content.ResultSettings;
import com.alveno.apps.model.Content.ResultStateDocument;
import com.alveno.apps.model.Content.ResultTransactions;
import com.alveno.apps.model.Content.ResultTransactionsDetails;
import com.alveno.apps.model.Content.ResultTypes;
import com.alveno.apps.model.Content.ResultUseDiscount;
import com.alveno.apps.model.Content.ResultUserAuthEmta;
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.cache.AppState;
import app.cache.Pagination;
import app.estate.EstateDetail;
import app.listener.ApiService;
import app.net.ExtraPayload;
import app.prefs.PreferenceStore;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's requests to the backend. Each method sends one ApiService request and reports to its
 * callback on the main thread: success, the HTTP status (callers compare it with 200; NO_REPLY when
 * no reply came) and what the caller reads. Where a reply carries isSuccess, success also needs the
 * server not to have refused the request, and the message is the server's msg. On an error reply
 * the message is the server's error text.
 */
public class ApiRepository {

    /** The status reported when the request got no reply at all (no network, server down). */
    private static final int NO_REPLY = 0;
    /**
     * The message passed with NO_REPLY whenever onFailure fires, so every request shows the same
     * connection hint when no reply came.
     */
    private static final String NO_REPLY_MESSAGE = "خطا در ارتباط با سرور، لطفا اتصال اینترنت خود را بررسی نمایید.";

    // Callbacks, named as the callers name them.
    public interface AddInfoCallback { void onResult(boolean success, int code, ResultAddInfo result); }
    public interface AddJobInfoCallback { void onResult(boolean success, int code, ResultAddInfoJob result); }
    /**
     * In callbacks that carry both a message and a result, methods that pass send's error text as
     * the message give null there on success. send sets error only for failed replies.
     */
    public interface AdvertisingAddInfoCallback { void onResult(boolean success, int code, String message, ResultAdvertisingAddInfo result); }
    public interface AdvertisingCallback { void onResult(boolean success, int code, List<ResultAdvertising> result); }
    /**
     * Both addAdvertising and editAdvisorProfile-style editing of banners report through this
     * shape. The body is passed even when the server's own flag refused the request.
     */
    public interface AdvertisingCallback2 { void onResult(boolean success, int code, String message, AddAdvertising result); }
    public interface AdvertisingCallback3 { void onResult(boolean success, int code, String message, List<ResultMyAdvertising> result); }
    public interface AdvertisingChangeListener { void onResult(boolean success, int code, String message, ResultAdvertisingChangeStatus result); }
    public interface AdvertisingEditInfoCallback { void onResult(boolean success, int code, String message, AdvertisingEditInfo result); }
    public interface AdvertisingsCallback { void onResult(boolean success, int code, String message, List<ResultAdvertisings> result); }
    public interface AdvisorAgenciesCallback { void onResult(boolean success, int code, String message, List<ResultAdvisorRealEstateAgencies> result); }
    public interface AppSettingsCallback { void onResult(boolean success, int code, appSettings result); }
    public interface ApproveContractCallback { void onResult(boolean success, int code, String message, ResultApproveContract result); }
    public interface ArchiveCallback { void onResult(boolean success, int code, List<ResultArchive> result); }
    /**
     * sendMessage also uses this callback and always passes a null result.
     */
    public interface ArchiveDetailsCallback { void onArchiveResult(boolean success, int code, ResultArchiveDetails result); }
    public interface AreaBestSellerListener { void onResult(boolean success, int code, String message, List<ResultAreaBestSeller> result); }
    public interface BannerPreviewCallback { void onResult(boolean success, int code, String message, AdvertisingBannerPreview result); }
    public interface BuyPackageCallback { void onResult(boolean success, int code, List<ResultBuyPackageNew> result); }
    public interface CardBankListCallback { void onResult(boolean success, int code, List<ResultListCardBank> result); }
    public interface CategoriesCallback { void onResult(boolean success, int code, List<ResultCategories> result); }
    public interface CategoriesCallback2 { void onResult(boolean success, int code, ResultCategoriesListing result); }
    public interface ChartCallback { void onResult(boolean success, int code, String message, ResultChart result); }
    public interface ChatHistoryListListener { void onResult(boolean success, int code, List<ResultListChat> result); }
    public interface ChatListListener { void onResult(boolean success, int code, List<ResultChat> result); }
    public interface CitiesCallback { void onResult(boolean success, int code, List<ResultCities> result); }
    public interface ConditionsCallback { void onResult(boolean success, int code, List<ResultConditions> result); }
    public interface ContractInfoCallback { void onResult(boolean success, int code, String message, ResultContractInfo result); }
    /**
     * isHidden is false whenever no good reply came, so a failed request reads as "not hidden".
     */
    public interface ContractSettingCallback { void onResult(boolean success, int code, boolean isHidden); }
    /**
     * Both values are null when the request failed.
     */
    public interface CreditCallback { void onResult(boolean success, int code, Long deposit, Long credit); }
    public interface DetailsCallback { void onDetailsResult(boolean success, int code, EstateDetail result); }
    public interface DiscountListCallback { void onResult(boolean success, int code, List<ResultDiscount> result); }
    public interface DiscountStatusCallback { void onResult(boolean success, int code, String message); }
    public interface EditEquipmentCallback { void onResult(boolean success, int code, ResultEditInfoEquipment result); }
    public interface EditJobCallback { void onResult(boolean success, int code, ResultEditInfoJob result); }
    public interface EquipmentCallback { void onResult(boolean success, int code, ResultEquipment result); }
    public interface EquipmentInfoCallback { void onResult(boolean success, int code, ResultAddInfoEquipment result); }
    public interface EquipmentListingCallback { void onResult(boolean success, int code, List<ResultEquipmentListing> result); }
    public interface EstateIdCallback { void onResult(boolean success, int code, Result result); }
    public interface EstateListCallback { void onResult(boolean success, int code, List<ResultEstate> result); }
    public interface EstateListListener { void onResult(boolean success, int code, List<ResultMyEstates> result); }
    public interface EstatePhoneCallback { void onResult(boolean success, int code, ResultEstatePhone result); }
    public interface ExtraPayloadCallback { void onResult(boolean success, int code, String message, ExtraPayload result); }
    public interface FavoListCallback { void onResult(boolean success, int code, List<ResultFavoList> result); }
    public interface FeaturesCallback { void onResult(boolean success, int code, List<ResultFeatures> result); }
    public interface FinancialReportCallback { void onFinancialResult(boolean success, int code, String message, ResultReportFinancial result); }
    public interface GenerateLinkCallback { void onResult(boolean success, int code, String message, ResultGenerateLink result); }
    public interface HomeBoxCallback { void onResult(boolean success, int code, HomeBox result); }
    public interface HomeProfileSellerCallback { void onResult(boolean success, int code, String message, ResultHomeProfileSeller result); }
    /**
     * getApplyPrice and applyDiscountCode use this callback. The value is set whenever a reply
     * body came, even when success is false because the server refused.
     */
    public interface IdCallback { void onResult(boolean success, int code, Long result); }
    public interface InfoCallback { void onResult(boolean success, int code, ResultInfo result); }
    /** result is the server's isSuccess; message is what the reply carries (an id on some successes). */
    public interface InsertCallback { void onResult(boolean success, int code, boolean result, String message); }
    public interface IntroductionCallback { void onResult(boolean success, int code, List<ResultMyIntroduction> result); }
    public interface JobCallback { void onResult(boolean success, int code, ResultJobs result); }
    public interface JobsCallback { void onResult(boolean success, int code, List<ResultMyJobs> result); }
    public interface ListingsCallback { void onResult(boolean success, int code, List<ResultListings> result); }
    /**
     * getInventory uses this callback. It can report success false together with code 200 when the
     * body is not a number.
     */
    public interface LongCallback { void onResult(boolean success, int code, Long result); }
    /**
     * The full price comes first and the discounted price second. Both are null on failure.
     */
    public interface LongPairCallback { void onResult(boolean success, int code, Long price, Long discount); }
    public interface MarketerBuyListCallback { void onResult(boolean success, int code, List<ResultMarketerBuy> result); }
    public interface MarketerCodeCallback { void onResult(boolean success, int code, String message, MarketerCode result); }
    public interface MarketerCodeCallback2 { void onResult(boolean success, int code, List<ResultMarketerCodePackage> result); }
    public interface MessageCallback { void onResult(boolean success, int code, String message); }
    /**
     * Has the same shape as MessageCallback. message accepts only this type, so callers holding a
     * MessageCallback pass callback::onResult.
     */
    public interface MessageCallback3 { void onResult(boolean success, int code, String message); }
    public interface MessageDetailsCallback { void onResult(boolean success, int code, ResultDetailsMessage result); }
    public interface MessageListener { void onResult(boolean success, int code, ResultMessage result); }
    public interface NearPlaceCallback { void onResult(boolean success, int code, String message, List<NearPlace> result); }
    public interface NotificationCallback { void onResult(boolean success, int code, ResultNotification result); }
    public interface OrderMarketerPayCallback { void onResult(boolean success, int code, String message, ResultOrderMarketerPay result); }
    public interface PackageListCallback { void onPackagesResult(boolean success, int code, String message, List<RegisterPackage> result); }
    public interface PaymentGatewayCallback { void onResult(boolean success, int code, List<ResultPaymentGateway> result); }
    public interface PaymentTypeCallback { void onResult(boolean success, int code, List<ResultPaymentTypes> result); }
    public interface ProvincesCallback { void onResult(boolean success, int code, List<ResultProvinces> result); }
    public interface RealEstateAgenciesCallback { void onResult(boolean success, int code, String message, ResultRealEstateAgencies result); }
    public interface SellerEstateTypesCallback { void onEstateTypesResult(boolean success, int code, ResultSellerEstateTypes result); }
    public interface SellerTypesCallback { void onSellerTypesResult(boolean success, int code, List<ResultSellerTypes> result); }
    public interface SendOtpCallback { void onResult(boolean success, int code, String message, ResultSendOtpEmta result); }
    public interface SettingsCallback { void onResult(boolean success, int code, ResultSettings result); }
    public interface StateDocumentCallback { void onResult(boolean success, int code, ResultStateDocument result); }
    /**
     * refreshToken reports code 1 here on success instead of an HTTP status.
     */
    public interface StatusCallback { void onResult(boolean success, int code); }
    public interface StatusMessageCallback { void onResult(boolean success, int code, String message); }
    /**
     * getRoles puts the role here on success and the error message on failure, so read the text
     * only after checking success.
     */
    public interface TextCallback { void onResult(boolean success, int code, String text); }
    public interface TicketDetailsCallback { void onResult(boolean success, int code, ResultDetailsTicket result); }
    public interface TicketListCallback { void onResult(boolean success, int code, List<ResultListTicket> result); }
    public interface TransactionDetailsCallback { void onResult(boolean success, int code, ResultTransactionsDetails result); }
    public interface TransactionListCallback { void onResult(boolean success, int code, List<ResultTransactions> result); }
    public interface TypesCallback { void onResult(boolean success, int code, List<ResultTypes> result); }
    public interface UseDiscountCallback { void onResult(boolean success, int code, List<ResultUseDiscount> result); }
    public interface UserAuthCallback { void onResult(boolean success, int code, String message, ResultUserAuthEmta result); }
    public interface VerifyEmtaCallback { void onResult(boolean success, int code, String message, ResultVerifyEmta result); }
    public interface VipPriceCallback { void onResult(boolean success, int code, ResultPrice_Vip result); }
    public interface VisitedCallback { void onResult(boolean success, int code, List<ResultVisited> result); }

    // ---------------------------------------------------------------------------------------------
    // Account and login
    // ---------------------------------------------------------------------------------------------

    public void getAppSettings(Context context, AppSettingsCallback callback) {
        // None of the methods in this class read their Context argument; the request depends only
        // on the other arguments and AppState.
        send(api().getAppSettings(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** Asks for a login code to be sent to the mobile number. */
    public void logIn(Context context, String mobile, MessageCallback3 callback) {
        // Builds the login header from the mobile number alone.
        HeaderLogIn header = new HeaderLogIn();
        header.setPhoneNumber(mobile);
        // Example: a 200 reply with isSuccess false gives success false, code 200 and the server's
        // msg. No network gives false, 0 and NO_REPLY_MESSAGE.
        send(api().login(header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error));
    }

    /** Checks the SMS code and, when the server accepts it, stores the returned login as "dataVerify". */
    public void verifyLoginCode(Context context, String mobile, String verifyCode, StatusMessageCallback callback) {
        send(api().verify(verifyHeader(mobile, verifyCode)), (ok, code, body, error) -> {
            // data must also be present. A 200 reply that accepts the code but carries no login is
            // reported as a failure.
            boolean verified = ok && accepted(body.getIsSuccess()) && body.getData() != null;
            // The login is stored before the callback runs, so code inside onResult can already
            // read it from PreferenceStore.
            if (verified)
                PreferenceStore.getInstance().put("dataVerify", body.getData());
            callback.onResult(verified, code, ok ? body.getMsg() : error);
        });
    }

    /** Checks the SMS code sent to a new mobile number; the returned login replaces the stored one. */
    public void verifyChangeMobileCode(Context context, String mobile, String verifyCode, StatusCallback callback) {
        send(api().changePhoneNumber(verifyHeader(mobile, verifyCode)), (ok, code, body, error) -> {
            // Unlike verifyLoginCode, success here does not need data. A missing data object
            // leaves the stored login as it was.
            boolean changed = ok && accepted(body.getIsSuccess());
            if (changed && body.getData() != null)
                PreferenceStore.getInstance().put("dataVerify", body.getData());
            // Only success and the status reach the caller; the server's msg is dropped.
            callback.onResult(changed, code);
        });
    }

    public void resendCode(Context context, String mobile, StatusCallback callback) {
        HeaderSendVerification header = new HeaderSendVerification();
        header.setPhoneNumber(mobile);
        // Only success and the status reach the caller; the server's msg is dropped.
        send(api().sendVerification(header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code));
    }

    /**
     * Renews the stored login with its refresh token. Reports success with code 1 (not the HTTP
     * status) once the new tokens are stored; otherwise failure with the HTTP status.
     */
    public void refreshToken(Context context, StatusCallback callback) {
        // Needs a login already saved under "dataVerify" by verifyLoginCode or
        // verifyChangeMobileCode, because its refresh token is sent.
        Data login = PreferenceStore.getInstance().getObject("dataVerify", Data.class);
        HeaderRefreshToken header = new HeaderRefreshToken();
        header.setRefreshToken(login.getRefreshToken());
        send(api().refreshToken(header), (ok, code, body, error) -> {
            // An accepted reply without accessToken still counts as a failure.
            boolean renewed = ok && accepted(body.getIsSuccess()) && body.getAccessToken() != null;
            if (renewed) {
                // The stored Data object is updated in place and written back whole, so its other
                // fields survive the renewal.
                login.setAccessToken(body.getAccessToken());
                // A reply without a new refresh token keeps the old one.
                if (body.getRefreshToken() != null)
                    login.setRefreshToken(body.getRefreshToken());
                PreferenceStore.getInstance().put("dataVerify", login);
            }
            // Example: a renewal reports (true, 1), a 401 reply reports (false, 401), and no
            // network reports (false, 0).
            callback.onResult(renewed, renewed ? 1 : code);
        });
    }

    /** result is the server's isSuccess and message its msg. */
    public void register(Context context, HeaderRegister header, InsertCallback callback) {
        // success here is only the HTTP outcome. A 200 reply that refuses gives success true,
        // result false and the server's msg.
        send(api().register(header), (ok, code, body, error) ->
                callback.onResult(ok, code, ok && accepted(body.getIsSuccess()), ok ? body.getMsg() : error));
    }

    public void registerMarketer(Context context, HeaderMarketerRegisterNonFree header, MessageCallback3 callback) {
        // Goes through message, so success also needs the reply's isSuccess not to be false.
        message(api().registerMarketerNonFree(header), callback);
    }

    /** Fetches the most popular marketer code, offered on the sign-up form. */
    public void getMarketerCode(Context context, MarketerCodeCallback callback) {
        // The message slot gets send's error text, which is null on success. On success the caller
        // reads the MarketerCode body instead.
        send(api().getPopularMarketerCodes(), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    public void getMarketerCodePackages(Context context, MarketerCodeCallback2 callback) {
        send(api().getMarketerCodePackages(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getOrderMarketerPay(Context context, String phoneNumber, OrderMarketerPayCallback callback) {
        // The phone number is the only request argument. On failure the result is null and the
        // message holds the error text.
        send(api().getOrderMarketerPay(phoneNumber), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    public void updateFcmToken(Context context, HeaderFcmNotification header, MessageCallback callback) {
        // Same pattern as logIn: success needs isSuccess not false, and the message is msg or the
        // error text.
        send(api().updateFcmToken(header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error));
    }

    public void getNotifications(Context context, NotificationCallback callback) {
        send(api().getNotifications(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** Reports the user's role name (e.g. "Marketer", "Seller"). */
    public void getRoles(Context context, TextCallback callback) {
        // getRole takes one argument, passed as null here.
        send(api().getRole(null), (ok, code, body, error) -> callback.onResult(ok, code, ok ? body.getRole() : error));
    }

    public void getInfo(Context context, InfoCallback callback) {
        // The user info body is passed as is; it is null whenever success is false.
        send(api().getUserInfo(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getStateDocument(Context context, StateDocumentCallback callback) {
        send(api().getDocumentStatus(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** Sends one identity document; a file from the file picker goes as a file, a picked image as an image. */
    public void uploadDocument(Context context, String documentId, String path, boolean isLocalFile, MessageCallback callback) {
        // documentId is added before the file part, so the form carries them in that order.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("documentId", documentId);
        addFile(body, "doc", path, isLocalFile ? "application/octet-stream" : "image/*");
        // message takes a MessageCallback3, and the method reference adapts this MessageCallback
        // to it.
        message(api().sendDocument(body.build()), callback::onResult);
    }

    public void getContractInfo(Context context, ContractInfoCallback callback) {
        send(api().getContractInfo(), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    public void approveContract(Context context, HeaderApproveInfo header, ApproveContractCallback callback) {
        // The reply body is passed even when isSuccess refused the request, so the caller can
        // still read its fields.
        send(api().approveContract(header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error, body));
    }

    /** Reports whether the contract link is hidden (the server's isDisableContractLinkApp). */
    public void getContractSetting(Context context, ContractSettingCallback callback) {
        // When the request fails, isHidden is reported as false.
        send(api().getContractSetting(), (ok, code, body, error) -> callback.onResult(ok, code, ok && body.isDisableContractLinkApp()));
    }

    public void getUserAuthEmta(Context context, UserAuthCallback callback) {
        send(api().getEmtaAuth(), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    public void generateLink(Context context, GenerateLinkCallback callback) {
        // This reply names its flag getSuccess rather than getIsSuccess. A null flag still counts
        // as accepted.
        send(api().generateLink(), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getSuccess()), code, ok ? body.getMsg() : error, body));
    }

    public void sendOtpEmta(Context context, SendOtpCallback callback) {
        send(api().sendOtpEmta(), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error, body));
    }

    public void verifyEmta(Context context, HeaderVerifyEmta header, VerifyEmtaCallback callback) {
        send(api().verifyEmta(header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error, body));
    }

    public void getFinancialReport(Context context, FinancialReportCallback callback) {
        // On failure the report is null and the message carries the error text.
        send(api().getFinancialReport(), (ok, code, body, error) -> callback.onFinancialResult(ok, code, error, body));
    }

    public void addLog(Context context, HeaderLogAdded header, MessageCallback callback) {
        // The reply is read as raw text. text consumes the body, so it cannot be read a second
        // time.
        send(api().logAdded(header), (ok, code, body, error) -> callback.onResult(ok, code, ok ? text(body) : error));
    }

    public void reportError(Context context, HeaderError header, MessageCallback callback) {
        // The error report uses the same isSuccess and msg handling as logIn.
        send(api().sendError(header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error));
    }

    // ---------------------------------------------------------------------------------------------
    // Lookups
    // ---------------------------------------------------------------------------------------------

    public void getSettings(Context context, SettingsCallback callback) {
        send(api().getSettings(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void loadProvinces(Context context, ProvincesCallback callback) {
        send(api().getProvinces(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void loadCities(Context context, Integer provinceId, CitiesCallback callback) {
        // provinceId is forwarded as given, null included.
        send(api().getCities(provinceId), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getConditions(Context context, ConditionsCallback callback) {
        send(api().getConditions(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** The conditions for one estate type (1 sale, 2 rent). */
    public void loadConditions(Context context, int estateType, ConditionsCallback callback) {
        // Unlike getConditions, this asks for one estate type's conditions.
        send(api().getConditionsByType(estateType), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getFeatures(Context context, FeaturesCallback callback) {
        send(api().getFeatures(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getCategories(Context context, Integer categoryGroup, Integer estateType, CategoriesCallback callback) {
        // Both the group and the estate type are forwarded as given, null included.
        send(api().getEstateCategories(categoryGroup, estateType), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getCategoriesListing(Context context, CategoriesCallback2 callback) {
        send(api().getCategoriesListing(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** The estate types of one category. */
    public void getTypes(Context context, String categoryId, TypesCallback callback) {
        // categoryId is passed as text, in the form the category lists give it.
        send(api().getEstateTypes(categoryId), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getPaymentTypes(Context context, PaymentTypeCallback callback) {
        send(api().getPaymentTypes(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getSellerTypes(Context context, SellerTypesCallback callback) {
        send(api().getSellerTypes(), (ok, code, body, error) -> callback.onSellerTypesResult(ok, code, body));
    }

    public void getSellerEstateTypes(Context context, SellerEstateTypesCallback callback) {
        send(api().getSellerEstateTypes(), (ok, code, body, error) -> callback.onEstateTypesResult(ok, code, body));
    }

    // ---------------------------------------------------------------------------------------------
    // Home, search and details
    // ---------------------------------------------------------------------------------------------

    public void getHomeBox(Context context, HomeBoxCallback callback, Integer provinceId, Integer type, Boolean isEstate) {
        // getHome's fourth argument is not set by this method and goes as null.
        send(api().getHome(provinceId, type, isEstate, null), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** Asks the server to compute the advertising charges; its reply is read as an ExtraPayload. */
    public void loadExtraInfo(Context context, ExtraPayloadCallback callback) {
        send(api().getComputingAdvertisings(), (ok, code, body, error) -> {
            ExtraPayload payload = null;
            // Parsing is tried only for a good reply, and the body is read once through text.
            if (ok) {
                try {
                    // ExtraPayload declares no fields, so any JSON object parses to an empty
                    // instance. Gson returns null for an empty body.
                    payload = new Gson().fromJson(text(body), ExtraPayload.class);
                } catch (RuntimeException e) {
                    // A reply that is not a JSON object leaves the payload empty.
                }
            }
            // ok stays true even when parsing failed and the payload is null, so callers must
            // accept a null payload from a good reply.
            callback.onResult(ok, code, error, payload);
        });
    }

    public void getAdvertisings(Context context, AdvertisingsCallback callback) {
        send(api().getAdvertisings(), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    public void getAdvertising(Context context, AdvertisingCallback callback) {
        send(api().getCommonAdvertising(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /**
     * Searches estates (GET Estate) with the estate list filter; the features and conditions
     * ticked in the filter screen are sent too. category, region, documentType and floorCount
     * have no parameter on this endpoint and are not sent.
     */
    public void searchEstates(Context context, Boolean isAll, Integer page, Integer pageSize, String typeEstate,
                              Integer typeDeal, Integer province, Integer category, Integer city, Integer region,
                              String typeUse, Integer roomCount, Long maxArea, Long maxPrice, Integer documentType,
                              Long minArea, Long minPrice, Integer buildingAge, String searchText, Integer floorCount,
                              Integer sortOrder, Boolean isVip, Boolean isLadder, EstateListCallback callback) {
        // Arguments are matched by position to ApiService.searchEstates, whose order differs from
        // this method's (searchText is fourth, buildingAge last). The nulls fill slots this method
        // has no value for. ids turns an empty feature or condition selection into null; for
        // example, ["a","b"] becomes {"a","b"}.
        send(api().searchEstates(isAll, page, pageSize, searchText, province, city, typeUse, typeEstate, minPrice,
                maxPrice, minArea, maxArea, roomCount, null, ids(AppState.filterFeatureIds), ids(AppState.filterConditionIds),
                null, null, typeDeal, sortOrder, isVip, isLadder, null, buildingAge),
                (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /**
     * Searches listings (GET Listings) with the listing filter. categoryId, regionId, the price,
     * area and room filters have no parameter on this endpoint and are not sent.
     */
    public void getListings(Context context, Integer page, Integer pageSize, String categoryId, Integer typeListing,
                            Integer cityId, Integer regionId, Long minPrice, Long maxPrice, Long minArea, Long maxArea,
                            Integer roomCount, String searchText, Boolean isVip, Integer provinceId, Boolean isEstate,
                            Integer sortOrder, ListingsCallback callback) {
        // The nulls sit in getListings slots this method does not fill. searchListings uses the
        // same endpoint and fills more of them, so keep both argument lists aligned with
        // ApiService.getListings.
        send(api().getListings(page, pageSize, searchText, provinceId, cityId, null, null, typeListing, null, null,
                sortOrder, null, isVip, null, isEstate, null), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /**
     * Searches listings (GET Listings): by area, by a seller (userId) or with the listing filter.
     * marketingNumber and ownerId have no parameter on this endpoint and are not sent.
     */
    public void searchListings(Context context, Integer page, Integer pageSize, String key, Integer province,
                               Integer city, Integer type, String marketingNumber, Integer listingCode,
                               Integer typeListing, Integer subCategory, Integer sortOrder, Boolean isLadder,
                               Boolean isVip, String ownerId, Boolean isEstate, String userId, ListingsCallback callback) {
        // Positions: key third, then province and city, typeListing eighth, subCategory and type
        // after it, and userId last, as ApiService.getListings orders them.
        send(api().getListings(page, pageSize, key, province, city, null, null, typeListing, subCategory, type,
                sortOrder, isLadder, isVip, listingCode, isEstate, userId),
                (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** One page of job listings (GET Job) of the category and sub category in AppState.jobCategory. */
    public void searchJobs(Context context, Integer page, int pageSize, JobCallback callback) {
        // AppState.jobCategory must be set before this call. Its category and sub category go
        // tenth and eleventh, and the second argument is always true here.
        send(api().searchJobs(null, true, page, pageSize, null, null, null, null, null,
                AppState.jobCategory.getCategory(), AppState.jobCategory.getSubCategory(), null, null,
                null, null, null, null, null, null), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /**
     * One page of equipment (3) or building materials (4), the listing group in
     * AppState.estateListFilter, of the category and sub category in AppState.equipmentCategory.
     */
    public void searchEquipment(Context context, Integer page, int pageSize, EquipmentCallback callback) {
        // Needs AppState.estateListFilter and AppState.equipmentCategory to be set. The listing
        // group goes first and the category and sub category tenth and eleventh.
        send(api().searchEquipment(AppState.estateListFilter.getTypeListing(), true, page, pageSize, null, null, null, null,
                null, AppState.equipmentCategory.getCategory(), AppState.equipmentCategory.getSubCategory(), null, null, null, null,
                null, null, null, null), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** Real-estate agencies (GET Home/real-estate-agencies); isTop asks for the favourite ones. */
    public void fetchRealEstateAgencies(Context context, Integer page, String key, Integer cityId, Integer provinceId,
                                        String jobType, Integer sellerGroup, Boolean isTop, RealEstateAgenciesCallback callback) {
        // The request takes provinceId before cityId, while this method's parameters list cityId
        // first.
        send(api().getRealEstateAgencies(page, key, provinceId, cityId, jobType, sellerGroup, isTop),
                (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    /** The top sellers (GET Home/top-sellers). */
    public void getTopSellers(Context context, Integer page, String key, Integer provinceId, Integer cityId,
                                         String jobType, Integer sellerGroup, RealEstateAgenciesCallback callback) {
        // getTopSellers' last argument is not set here and goes as null.
        send(api().getTopSellers(page, key, provinceId, cityId, jobType, sellerGroup, null),
                (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    public void getAgencies(Context context, AdvisorAgenciesCallback callback) {
        send(api().getAdvisorRealEstateAgencies(), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    public void getAreaBestSellers(Context context, Integer page, int pageSize, Integer provinceId, AreaBestSellerListener callback) {
        // The page, page size and province are forwarded as given.
        send(api().getAreaBestSellers(page, pageSize, provinceId), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    public void getSellerProfile(Context context, String userId, Integer page, HomeProfileSellerCallback callback) {
        // The seller profile is fetched by user id and page, and the message slot carries the
        // error text on failure.
        send(api().getSellerProfile(userId, page), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    /** Fetches an estate's details (GET Home/estate/detail). */
    public void getEstateDetails(Context context, String estateId, DetailsCallback callback) {
        // The detail body goes to onDetailsResult; it is null whenever success is false.
        send(api().getHomeEstateDetail(estateId), (ok, code, body, error) -> callback.onDetailsResult(ok, code, body));
    }

    /** The seller's phone and address. fromClick (a tap on the call button) does not change the request. */
    public void loadEstatePhone(Context context, String estateId, boolean fromClick, EstatePhoneCallback callback) {
        send(api().getEstatePhone(estateId), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getNearPlaces(Context context, String estateId, NearPlaceCallback callback) {
        // The near places list is null on failure, with the error text as the message.
        send(api().getNearPlaces(estateId), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    /** Adds the estate to the favourites, or removes it when it is there already (POST FavoList). */
    public void addFavorite(Context context, HeaderFavoListInsert header, MessageCallback3 callback) {
        message(api().addFavorite(header), callback);
    }

    public void getFavoList(Context context, int page, int pageSize, FavoListCallback callback) {
        // The page and page size are sent as given; AppState.pagingInfo is refreshed from the
        // reply's header.
        send(api().getFavorites(page, pageSize), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** Empties the favourites (DELETE FavoList/delete-all). */
    public void deleteAllFavorites(Context context, MessageCallback3 callback) {
        message(api().deleteAllFavorites(), callback);
    }

    public void getVisited(Context context, VisitedCallback callback) {
        // All three arguments of getVisitedEstates are left null.
        send(api().getVisitedEstates(null, null, null), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** Empties the recently visited estates (DELETE User/estate/visited/deleteall). */
    public void deleteAllVisited(Context context, MessageCallback3 callback) {
        message(api().deleteAllVisited(), callback);
    }

    // ---------------------------------------------------------------------------------------------
    // Messages, chat and tickets
    // ---------------------------------------------------------------------------------------------

    public void loadMessages(Context context, int page, int pageSize, MessageListener callback) {
        // The page and page size are sent as given, and AppState.pagingInfo follows any
        // X-Pagination header on the reply.
        send(api().getMessages(page, pageSize), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getMessageDetails(Context context, String messageId, MessageDetailsCallback callback) {
        // getMessageDetails' second argument is left null.
        send(api().getMessageDetails(messageId, null), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void listChatHistory(Context context, ChatHistoryListListener callback) {
        // Both arguments of getChats are left null.
        send(api().getChats(null, null), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void listChats(Context context, String chatOrReceiverId, ChatListListener callback) {
        // The single id is sent as the third argument; the first two are left null.
        send(api().getChatMessages(null, null, chatOrReceiverId), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void markChatAsRead(Context context, String chatId, MessageCallback callback) {
        // The method reference adapts the MessageCallback to the MessageCallback3 that message
        // takes.
        message(api().markChatRead(chatId), callback::onResult);
    }

    /** Sends a chat message (POST Chat). Its reply has no ResultArchiveDetails, so none is passed on. */
    public void sendMessage(Context context, HeaderSendMessage header, ArchiveDetailsCallback callback) {
        // The server's message is dropped, so callers learn only success and the status.
        message(api().sendChatMessage(header), (success, code, message) -> callback.onArchiveResult(success, code, null));
    }

    /** Deletes a chat and its history. */
    public void deleteChatHistory(Context context, String chatId, MessageCallback3 callback) {
        message(api().deleteChatHistory(chatId, true), callback);
    }

    public void listTickets(Context context, TicketListCallback callback) {
        // Both arguments of getTickets are left null.
        send(api().getTickets(null, null), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getTicketDetails(Context context, long ticketNumber, TicketDetailsCallback callback) {
        // The ticket number goes as a long, unlike the text ids used elsewhere.
        send(api().getTicketDetail(ticketNumber), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** Opens a ticket with its attachments; result is the server's isSuccess. */
    public void sendTicketWithAttachments(Context context, String title, int department, int level, String description,
                                          List<String> paths, InsertCallback callback) {
        // department and level go as decimal text; for example, 2 becomes "2".
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", title)
                .addFormDataPart("department", String.valueOf(department))
                .addFormDataPart("level", String.valueOf(level))
                .addFormDataPart("description", description);
        // Each path becomes its own part under the shared name "files". An empty list sends the
        // ticket with no attachment.
        for (String path : paths)
            addFile(body, "files", path, "application/octet-stream");
        // result carries the server's isSuccess while success is only the HTTP outcome, as
        // InsertCallback expects.
        send(api().createTicket(body.build()), (ok, code, reply, error) ->
                callback.onResult(ok, code, ok && accepted(reply.getIsSuccess()), ok ? reply.getMsg() : error));
    }

    public void replyTicket(Context context, String ticketId, String description, List<String> paths, MessageCallback3 callback) {
        // The ticket id and description come before the file parts in the form.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("ticketId", ticketId)
                .addFormDataPart("description", description);
        // Each path becomes its own "files" part; an empty list sends a reply with no attachment.
        for (String path : paths)
            addFile(body, "files", path, "application/octet-stream");
        send(api().replyTicket(body.build()), (ok, code, reply, error) ->
                callback.onResult(ok && accepted(reply.getIsSuccess()), code, ok ? reply.getMsg() : error));
    }

    /** Closes a ticket (PATCH Ticket/close). */
    public void closeTicket(Context context, String ticketId, MessageCallback3 callback) {
        HeaderCloseTicket header = new HeaderCloseTicket();
        header.setTicketId(ticketId);
        // The header carries only the ticket id.
        send(api().closeTicket(header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error));
    }

    // ---------------------------------------------------------------------------------------------
    // Adding and editing listings
    // ---------------------------------------------------------------------------------------------

    /**
     * Uploads a listing photo (POST file/upload-img). When editing, the estate being edited
     * (AppState.estateIdResult) is sent too. On success the message is the new picture's id.
     */
    public void uploadImage(Context context, String path, boolean edited, InsertCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addFile(body, "file", path, "image/*");
        // When edited is true, AppState.estateIdResult must already hold the estate. Its id is
        // added after the file part.
        if (edited)
            body.addFormDataPart("estateId", AppState.estateIdResult.getId());
        uploadImage(body.build(), callback);
    }

    /** Uploads an image (a banner, a signature). On success the message is the image's path on the server. */
    public void uploadImage(Context context, File file, InsertCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The part takes the file's own name, and its body is read from that path when the request
        // is sent.
        addFile(body, "file", file.getPath(), "image/*");
        uploadImage(body.build(), callback);
    }

    private void uploadImage(MultipartBody body, InsertCallback callback) {
        send(api().uploadImage(body), (ok, code, reply, error) -> {
            boolean stored = ok && accepted(reply.getIsSuccess());
            // The message is one of three things: data when stored, msg when a reply came but
            // refused, or send's error text otherwise. For example, a 200 reply with isSuccess
            // false gives (true, 200, false, msg).
            callback.onResult(ok, code, stored, stored ? reply.getData() : ok ? reply.getMsg() : error);
        });
    }

    /** Deletes a listing photo. */
    public void deleteEstatePicture(Context context, String pictureId, MessageCallback3 callback) {
        message(api().deleteEstatePicture(pictureId), callback);
    }

    /** Deletes a listing's video. */
    public void deleteVideo(Context context, String videoId, MessageCallback3 callback) {
        message(api().deleteVideo(videoId), callback);
    }

    /** The add-info of an estate form (1 sale, 2 rent), for the estate being added. */
    public void getAddInfo(Context context, int estateType, AddInfoCallback callback) {
        // AppState.estateInsertHeader must already carry the use id chosen in the form. The third
        // argument is left null.
        send(api().getEstateAddInfo(estateType, AppState.estateInsertHeader.getEstateUseId(), null),
                (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void loadJobInfo(Context context, String categoryId, AddJobInfoCallback callback) {
        send(api().getJobAddInfo(categoryId), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** The units of measure for the equipment form (GET Seller/add-info-equipment). */
    public void loadEquipment(Context context, EquipmentInfoCallback callback) {
        send(api().getEquipmentAddInfo(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** Adds the estate in AppState.estateInsertHeader (POST Estate). On success the message is its id. */
    public void insertEstate(Context context, InsertCallback callback) {
        send(api().insertEstate(AppState.estateInsertHeader), (ok, code, body, error) -> {
            boolean added = ok && accepted(body.getIsSuccess());
            // Same three-way message as the private uploadImage: the new id on success, msg on a
            // refusal, the error text with no good reply.
            callback.onResult(ok, code, added, added ? body.getData() : ok ? body.getMsg() : error);
        });
    }

    /** Saves the edited estate, AppState.estateIdResult, as the form left AppState.estateInsertHeader (PUT Estate). */
    public void updateEstate(Context context, InsertCallback callback) {
        // The id is written into the shared header before sending. The header keeps that id after
        // this call, so a later insertEstate with the same header would carry it too.
        AppState.estateInsertHeader.setId(AppState.estateIdResult.getId());
        send(api().updateEstate(AppState.estateInsertHeader), (ok, code, body, error) ->
                callback.onResult(ok, code, ok && accepted(body.getIsSuccess()), ok ? body.getMsg() : error));
    }

    /** Adds a job listing (POST Job). On success the message is its id. */
    public void insertJob(Context context, HeaderJob header, InsertCallback callback) {
        send(api().addJob(header), (ok, code, body, error) -> {
            boolean added = ok && accepted(body.getIsSuccess());
            // Same three-way message: the new id, the server's msg, or the error text.
            callback.onResult(ok, code, added, added ? body.getData() : ok ? body.getMsg() : error);
        });
    }

    /** Saves an edited job listing (PUT Job). */
    public void updateJob(Context context, HeaderJob header, InsertCallback callback) {
        send(api().updateJob(header), (ok, code, body, error) ->
                callback.onResult(ok, code, ok && accepted(body.getIsSuccess()), ok ? body.getMsg() : error));
    }

    /**
     * Adds an equipment listing, or saves it when it has an id already (an edit). On success the
     * message is the listing's id, so the form goes on to its price either way.
     */
    public void addEquipmentListing(Context context, HeaderAddEquipmentListing header, InsertCallback callback) {
        // An empty id counts as none, so a header with "" is added rather than edited.
        if (header.getId() != null && !header.getId().isEmpty()) {
            send(api().editEquipmentListing(header), (ok, code, body, error) -> {
                boolean saved = ok && accepted(body.getIsSuccess());
                // The edit reply's data is not read. The header's own id is reported instead,
                // matching what an add reports.
                callback.onResult(ok, code, saved, saved ? header.getId() : ok ? body.getMsg() : error);
            });
            // Without this return the edited listing would also be sent as a new one.
            return;
        }
        send(api().addEquipmentListing(header), (ok, code, body, error) -> {
            boolean added = ok && accepted(body.getIsSuccess());
            // A new listing's id comes from the reply's data.
            callback.onResult(ok, code, added, added ? body.getData() : ok ? body.getMsg() : error);
        });
    }

    /** The price of publishing a listing of the category: the price and the discounted price. */
    public void getAddPriceInfo(Context context, String categoryId, String estateId, LongPairCallback callback) {
        // Both the category and the estate are sent. Both prices are null when the request failed.
        send(api().getPriceAdd(categoryId, estateId), (ok, code, body, error) ->
                callback.onResult(ok, code, ok ? body.getAddEstatePrice() : null, ok ? body.getDiscountPrice() : null));
    }

    // ---------------------------------------------------------------------------------------------
    // Own listings
    // ---------------------------------------------------------------------------------------------

    /** One page of the user's estates, filtered as in AppState.myEstatesFilter. */
    public void listMyEstates(Context context, int page, int pageSize, EstateListListener callback) {
        // filterType and filterText read AppState.myEstatesFilter at call time. The first argument
        // is null and the last is false.
        send(api().getMyEstates(null, filterType(), filterText(), page, pageSize, false),
                (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** One page of the user's job listings, filtered as in AppState.myEstatesFilter. */
    public void getMyJobs(Context context, int page, int pageSize, JobsCallback callback) {
        // Uses the same filter helpers and fixed first and last arguments as listMyEstates.
        send(api().getMyJobs(null, filterType(), filterText(), page, pageSize, false),
                (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** One page of the user's equipment listings, filtered as in AppState.myEstatesFilter. */
    public void getEquipmentListings(Context context, int page, int pageSize, EquipmentListingCallback callback) {
        // Uses the same filter helpers and fixed first and last arguments as listMyEstates.
        send(api().getEquipmentListing(null, filterType(), filterText(), page, pageSize, false),
                (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** Loads an estate's full record (GET Estate/{id}) for editing. */
    public void loadEstateId(Context context, String estateId, EstateIdCallback callback) {
        // The Result body is passed on for the edit form; it is null on failure.
        send(api().getEstate(estateId), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getJobEditInfo(Context context, String jobId, EditJobCallback callback) {
        send(api().getJobEditInfo(jobId), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getEquipmentEditInfo(Context context, String equipmentId, EditEquipmentCallback callback) {
        send(api().getEditInfoEquipment(equipmentId), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** Deletes a listing, giving the reason chosen by the user. */
    public void deleteEstate(Context context, String estateId, String reason, MessageCallback3 callback) {
        HeaderDeleteEstate header = new HeaderDeleteEstate();
        header.setId(estateId);
        header.setReasonForDeleted(reason);
        // The header carries the id and the reason; success needs isSuccess not false.
        send(api().deleteEstate(header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error));
    }

    /** Marks a listing as sold or not sold. */
    public void updateEstateSoldState(Context context, String estateId, boolean sold, StatusCallback callback) {
        HeaderEstateLadder header = new HeaderEstateLadder();
        header.setId(estateId);
        header.setIsSold(sold);
        // markEstateSold's first argument is null, and the sold flag travels in a
        // HeaderEstateLadder.
        send(api().markEstateSold(null, header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code));
    }

    /** Extends a listing (PATCH Estate/Extension), used when the extension costs nothing. */
    public void setEstateLadder(Context context, String estateId, StatusCallback callback) {
        HeaderEstateLadder header = new HeaderEstateLadder();
        header.setId(estateId);
        // The same header type as updateEstateSoldState, here with only the id set.
        send(api().extendEstateLadder(header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code));
    }

    /** The price of extending a listing of the category: the price and the discounted price. */
    public void getExtensionPrice(Context context, String categoryId, LongPairCallback callback) {
        // Both prices are null when the request failed.
        send(api().getPriceExtension(categoryId), (ok, code, body, error) ->
                callback.onResult(ok, code, ok ? body.getExtensionPrice() : null, ok ? body.getDiscountPrice() : null));
    }

    /** The ladder price (GET Common/price-ladder). */
    public void getLadderPrice(Context context, VipPriceCallback callback) {
        send(api().getPriceLadder(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** The VIP price (GET Common/price-vip). */
    public void getVipPrice(Context context, VipPriceCallback callback) {
        send(api().getVipPrice(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** The visits chart of a listing. */
    public void loadChart(Context context, String estateId, ChartCallback callback) {
        send(api().getVisitorStatisticChart(estateId), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    // ---------------------------------------------------------------------------------------------
    // Banner advertisements
    // ---------------------------------------------------------------------------------------------

    /** The user's advertisements. The endpoint is not paged, so every page is the whole list. */
    public void getMyAdvertising(Context context, Integer page, AdvertisingCallback3 callback) {
        // page is not sent, so repeated calls return the same list.
        send(api().getMyAdvertisings(), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    public void getAdvertisingAddInfo(Context context, AdvertisingAddInfoCallback callback) {
        send(api().getAdvertisingAddInfo(), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    public void getAdvertisingEditInfo(Context context, String advertisingId, AdvertisingEditInfoCallback callback) {
        // On failure the edit info is null and the message holds the error text.
        send(api().getAdvertisingEditInfo(advertisingId), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    public void addAdvertising(Context context, HeaderAdvertising header, AdvertisingCallback2 callback) {
        // The server's reply body is passed even when its own flag refused the banner; the message
        // is null on success.
        send(api().addAdvertising(header), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    public void editAdvertising(Context context, HeaderEditAdvertising header, AdvertisingCallback2 callback) {
        send(api().editAdvertising(header), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    /** Switches an advertisement on or off; the caller reads the server's isSuccess from the result. */
    public void changeAdvertisingStatus(Context context, AdvertisingChangeStatus header, AdvertisingChangeListener callback) {
        send(api().changeAdvertisingStatus(header), (ok, code, body, error) ->
                callback.onResult(ok, code, ok ? body.getMsg() : error, body));
    }

    public void getBannerPreview(Context context, String advertisingId, BannerPreviewCallback callback) {
        send(api().getBannerPreview(advertisingId), (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    // ---------------------------------------------------------------------------------------------
    // Payments, packages and the wallet
    // ---------------------------------------------------------------------------------------------

    /** The tax to add to a price. */
    public void getApplyPrice(Context context, Long price, IdCallback callback) {
        // The tax value is passed whenever a body came, even when isSuccess refused it.
        send(api().getApplyTaxesPrice(price), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getData() : null));
    }

    /** The discount a code gives on a price; fails when the server refuses the code. */
    public void applyDiscountCode(Context context, HeaderApplyDiscountCodePrice header, IdCallback callback) {
        // The discount is passed whenever a body came, even when the code was refused, so check
        // success before using it.
        send(api().applyDiscountCodePrice(header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getPriceDiscount() : null));
    }

    public void getPaymentGateways(Context context, PaymentGatewayCallback callback) {
        // getPaymentGateways' only argument is left null.
        send(api().getPaymentGateways(null), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** The user's discount packages usable for a payment of the given type. */
    public void getUseDiscounts(Context context, Integer payType, UseDiscountCallback callback) {
        // payType is forwarded as given, null included.
        send(api().getUsableDiscounts(payType), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** The wallet balance (GET Wallet/inventory, whose reply is the bare number). */
    public void getInventory(Context context, LongCallback callback) {
        send(api().getInventory(), (ok, code, body, error) -> {
            Long balance = null;
            if (ok) {
                try {
                    // For example, "250000\n" trims to 250000, while a quoted "\"5\"" throws
                    // NumberFormatException.
                    balance = Long.valueOf(text(body).trim());
                } catch (NumberFormatException e) {
                    // Not a number: reported as a failure below.
                }
            }
            // Success depends on whether a number was read, not on ok alone. A 200 reply whose
            // text is not a number gives (false, 200, null).
            callback.onResult(balance != null, code, balance);
        });
    }

    public void getDiscounts(Context context, DiscountListCallback callback) {
        send(api().getDiscountPackages(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getBuyPackages(Context context, BuyPackageCallback callback) {
        send(api().getUserBoughtPackages(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void buyPackage(Context context, String packageId, StatusCallback callback) {
        // Only success and the status reach the caller.
        send(api().buyPackage(packageId), (ok, code, body, error) -> callback.onResult(ok && accepted(body.getIsSuccess()), code));
    }

    /** Switches a bought discount package on or off. */
    public void changeDiscountStatus(Context context, String packageId, boolean isActive, DiscountStatusCallback callback) {
        HeaderDiscountPackageChangeStatus header = new HeaderDiscountPackageChangeStatus();
        header.setId(packageId);
        header.setActive(isActive);
        // The header carries the package id and the wanted state. The message is msg or the error
        // text.
        send(api().changeDiscountPackageStatus(header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error));
    }

    /** One page of the user's payments, filtered as in AppState.transactionFilter. */
    public void listTransactions(Context context, int page, int pageSize, TransactionListCallback callback) {
        // A null transactionFilter means no filter: both flags go as false, and the dates and pay
        // code as null. The timestamps, not the display dates, are sent. The last argument is
        // null, unlike in listPackageTransactions.
        boolean filtered = AppState.transactionFilter != null;
        send(api().getOrders(page, pageSize, filtered && AppState.transactionFilter.isMobile(),
                filtered && AppState.transactionFilter.isWallet(),
                filtered ? AppState.transactionFilter.getStartTimestamp() : null,
                filtered ? AppState.transactionFilter.getEndTimestamp() : null,
                filtered ? AppState.transactionFilter.getCodePay() : null, null),
                (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getTransactionDetails(Context context, String orderId, TransactionDetailsCallback callback) {
        send(api().getOrderDetails(orderId, null), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    // ---------------------------------------------------------------------------------------------
    // Marketers
    // ---------------------------------------------------------------------------------------------

    public void listMarketerBuys(Context context, String key, int page, int pageSize, MarketerBuyListCallback callback) {
        // The search key, page and page size are forwarded as given.
        send(api().getMarketerBuys(key, page, pageSize), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getMyIntroductions(Context context, IntroductionCallback callback) {
        send(api().getIntroductions(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** Deletes one of the marketer's introductions. */
    public void deleteIntroduction(Context context, String introductionId, MessageCallback3 callback) {
        message(api().deleteIntroduction(introductionId), callback);
    }

    /** One page of deposits paid to the given bank card, filtered as in AppState.archiveFilter. */
    public void getArchive(Context context, int page, int pageSize, String cardId, ArchiveCallback callback) {
        // A null archiveFilter sends every filter value as null; cardId is sent either way. The
        // order is trace code, deposit type, start, end, status, then card.
        boolean filtered = AppState.archiveFilter != null;
        send(api().getDeposits(page, pageSize,
                filtered ? AppState.archiveFilter.getTraceCode() : null,
                filtered ? AppState.archiveFilter.getDepositType() : null,
                filtered ? AppState.archiveFilter.getStartDate() : null,
                filtered ? AppState.archiveFilter.getEndDate() : null,
                filtered ? AppState.archiveFilter.getStatus() : null, cardId),
                (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    public void getArchiveDetails(Context context, String depositId, ArchiveDetailsCallback callback) {
        // The details go to onArchiveResult; they are null on failure.
        send(api().getDepositDetails(depositId), (ok, code, body, error) -> callback.onArchiveResult(ok, code, body));
    }

    /** The marketer's deposit paid today and current credit. */
    public void getCreditClear(Context context, CreditCallback callback) {
        // Both values are null when the request failed.
        send(api().getCreditInventory(), (ok, code, body, error) ->
                callback.onResult(ok, code, ok ? body.getDepositPayToday() : null, ok ? body.getCredit() : null));
    }

    public void sendCreditClear(Context context, HeaderClearCredit header, MessageCallback3 callback) {
        message(api().clearCredit(header), callback);
    }

    public void listCardBanks(Context context, CardBankListCallback callback) {
        // The card list is null on failure.
        send(api().getBankCards(), (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** Deletes a bank card. */
    public void deleteBankCard(Context context, String cardId, MessageCallback3 callback) {
        message(api().deleteBankCard(cardId), callback);
    }

    public void getRegisterPackages(Context context, PackageListCallback callback) {
        // On failure the packages are null and the message carries the error text.
        send(api().getRegisterPackages(), (ok, code, body, error) -> callback.onPackagesResult(ok, code, error, body));
    }

    // ---------------------------------------------------------------------------------------------
    // Search alerts, reports, wallet top-up, bank cards, marketer packages (the shared dialogs)
    // ---------------------------------------------------------------------------------------------

    /** Success, the status, the server's message and the value the reply names (a page, an id). */
    public interface ValueCallback { void onResult(boolean success, int code, String message, String value); }

    /** Saves a search as an alert for new listings (POST Listings/Add-Listen-Bell). */
    public void addListenBell(Context context, HeaderAddListenBell header, MessageCallback3 callback) {
        // Success needs isSuccess not false; the message is msg or the error text.
        send(api().addListenBell(header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error));
    }

    /** Reports a listing to the staff (POST Estate/report). */
    public void reportEstate(Context context, HeaderEstateReport header, MessageCallback3 callback) {
        send(api().reportEstate(header), (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error));
    }

    /** Opens a wallet top-up order through a gateway (POST Wallet/inc-inventory); the value is the gateway page. */
    public void increaseInventory(Context context, long amount, int gateway, ValueCallback callback) {
        HeaderAddPriceWallet header = new HeaderAddPriceWallet();
        header.setInventory(amount);
        header.setGate(gateway);
        // increaseInventory's first argument is null. The value is the reply's data whenever a
        // body came, even on a refusal.
        send(api().increaseInventory(null, header), (ok, code, body, error) -> callback.onResult(
                ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error, ok ? body.getData() : null));
    }

    public void addBankCard(Context context, HeaderCardBank header, MessageCallback3 callback) {
        // Adding and updating send the same HeaderCardBank type through message.
        message(api().addBankCard(header), callback);
    }

    public void updateBankCard(Context context, HeaderCardBank header, MessageCallback3 callback) {
        message(api().updateBankCard(header), callback);
    }

    /** Activates a free marketer registration package (POST Marketer/register-package/active). */
    public void activateRegisterPackage(Context context, String packageId, MessageCallback3 callback) {
        HeaderPackageShare header = new HeaderPackageShare();
        header.setRegisterPackageId(packageId);
        // The header carries only the package id.
        message(api().activateRegisterPackage(header), callback);
    }

    /**
     * Opens the registration order of a would-be marketer's mobile number, refused when the number
     * is registered (POST Auth/check-phonenumber-maketercode-pay); the value is the order id.
     */
    public void checkMarketerPhone(Context context, String phoneNumber, ValueCallback callback) {
        HeaderCheckPhoneNumber header = new HeaderCheckPhoneNumber();
        header.setPhoneNumber(phoneNumber);
        // data may not be text. String.valueOf turns, for example, 42 into "42", and a null data
        // gives a null value rather than "null".
        send(api().checkPhoneNumberForMarketerPay(header), (ok, code, body, error) -> callback.onResult(
                ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error,
                ok && body.getData() != null ? String.valueOf(body.getData()) : null));
    }

    // ---------------------------------------------------------------------------------------------
    // Profile, top job owners, a package's payments
    // ---------------------------------------------------------------------------------------------

    /**
     * Saves the profile: PUT User/edit-profile, or PUT Advisor/edit-profile for an adviser, which
     * also takes the employee count and the agency code. Blank fields are left out, and a null
     * photo path keeps the current photo.
     */
    public void editProfile(Context context, boolean advisor, String firstName, String lastName, String email,
                            Integer provinceId, Integer cityId, String address, String description,
                            String companyName, String phoneCenter, String employeeCount, String agencyCode,
                            String photoPath, MessageCallback3 callback) {
        MultipartBody.Part photo = null;
        if (photoPath != null) {
            File file = new File(photoPath);
            // The part is built only from a non-null path, under the name "Photo". The file is
            // read when the request is sent.
            photo = MultipartBody.Part.createFormData("Photo", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
        }
        // The two endpoints take their parts in different orders, so each argument list follows
        // its own ApiService method, and the nulls fill parts this form does not send. provinceId
        // and cityId go as text through formPart; for example, 8 becomes "8".
        send(advisor
                        ? api().editAdvisorProfile(formPart(firstName), formPart(lastName), photo, formPart(email),
                        formPart(companyName), formPart(phoneCenter), formPart(provinceId), formPart(cityId), null,
                        formPart(address), formPart(description), formPart(employeeCount), formPart(agencyCode), null)
                        : api().editProfile(formPart(firstName), formPart(lastName), photo, null, formPart(email),
                        formPart(provinceId), formPart(cityId), null, formPart(address), formPart(description),
                        formPart(companyName), formPart(phoneCenter)),
                (ok, code, body, error) ->
                        callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error));
    }

    /** Removes the profile photo (DELETE user/delete-avatar). */
    public void deleteAvatar(Context context, MessageCallback3 callback) {
        message(api().deleteAvatar(), callback);
    }

    /** The top job owners (GET Home/top-jobs). */
    public void getTopJobs(Context context, Integer page, String key, Integer provinceId, Integer cityId,
                           RealEstateAgenciesCallback callback) {
        // getTopJobs' last two arguments are left null.
        send(api().getTopJobs(page, key, provinceId, cityId, null, null),
                (ok, code, body, error) -> callback.onResult(ok, code, error, body));
    }

    /** One page of the payments made with a bought discount package (GET User/orders). */
    public void listPackageTransactions(Context context, String packageUserId, int page, int pageSize,
                                        TransactionListCallback callback) {
        // Both flags go as false and the dates and pay code as null, so only packageUserId narrows
        // the list.
        send(api().getOrders(page, pageSize, false, false, null, null, null, packageUserId),
                (ok, code, body, error) -> callback.onResult(ok, code, body));
    }

    /** A form field as a text part, or null (the part is left out) when it is blank. */
    private static RequestBody formPart(Object value) {
        // For example, null or "  " gives null, and the number 12 gives the text part "12".
        return value == null || value.toString().trim().isEmpty() ? null
                : RequestBody.create(MediaType.parse("text/plain"), value.toString());
    }

    // ---------------------------------------------------------------------------------------------
    // Plumbing
    // ---------------------------------------------------------------------------------------------

    /** A finished request: ok for a 2xx reply with a body (then body is set), else error is the message to show. */
    private interface Reply<T> {
        /**
         * body is set only when ok is true, and error only when it is false.
         */
        void on(boolean ok, int code, T body, String error);
    }

    private static ApiService api() {
        // A new ApiService is created from RetrofitClient's client on every request.
        return RetrofitClient.getClient().create(ApiService.class);
    }

    /**
     * Enqueues the call; Retrofit delivers the reply on the main thread. A list page's paging (its
     * page and the number of pages, header X-Pagination) goes to AppState.pagingInfo first.
     */
    private static <T> void send(Call<T> call, Reply<T> reply) {
        // enqueue returns at once; the reply arrives later through onResponse or onFailure.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Paging is read from any response, good or not, before the reply is handled, so a
                // list callback finds pagingInfo matching the page it got. A reply without the
                // header leaves the previous value in place.
                String paging = response.headers().get("X-Pagination");
                if (paging != null)
                    AppState.pagingInfo = new Gson().fromJson(paging, Pagination.class);
                // A 2xx reply with an empty body counts as a failure, so lambdas can rely on body
                // whenever ok is true.
                boolean ok = response.isSuccessful() && response.body() != null;
                // body is null whenever ok is false, which is why every lambda guards its body
                // reads with ok.
                reply.on(ok, response.code(), ok ? response.body() : null, ok ? null : errorText(response));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // I/O errors and failures to convert the reply both land here. The Throwable is
                // not passed on, so callers see only NO_REPLY and the fixed message.
                reply.on(false, NO_REPLY, null, NO_REPLY_MESSAGE);
            }
        });
    }

    /** Reports a ResultSendTicket reply: success, the status and the server's message. */
    private static void message(Call<ResultSendTicket> call, MessageCallback3 callback) {
        // Shared by the calls whose reply is a ResultSendTicket: success needs isSuccess not
        // false, and the message is msg or the error text.
        send(call, (ok, code, body, error) ->
                callback.onResult(ok && accepted(body.getIsSuccess()), code, ok ? body.getMsg() : error));
    }

    /** A reply's isSuccess: only an explicit false refuses. */
    private static boolean accepted(Boolean isSuccess) {
        // Examples: null gives true, TRUE gives true, and FALSE gives false.
        return !Boolean.FALSE.equals(isSuccess);
    }

    /** The server's message in an error reply: its "msg" when the body is JSON, else the body text. */
    private static String errorText(Response<?> response) {
        // A missing error body is treated as empty text.
        String body = response.errorBody() == null ? "" : text(response.errorBody());
        try {
            // Gson throws a RuntimeException on text that is not a JSON object and returns null on
            // empty text; both fall through to the raw body.
            JsonObject json = new Gson().fromJson(body, JsonObject.class);
            // A "msg" that is JSON null is skipped, so the raw body is used instead.
            if (json != null && json.has("msg") && !json.get("msg").isJsonNull())
                return json.get("msg").getAsString();
        } catch (RuntimeException e) {
            // Not JSON: the text itself is the message.
        }
        // For example, an empty body gives the HTTP reason phrase, a body of plain text gives that
        // text, and {"msg":"x"} gives "x" above.
        return body.isEmpty() ? response.message() : body;
    }

    private static String text(ResponseBody body) {
        try {
            // string() reads the whole body and closes it, so each body can be read only once.
            return body.string();
        } catch (IOException e) {
            // A read failure yields empty text rather than an exception.
            return "";
        }
    }

    private static void addFile(MultipartBody.Builder body, String name, String path, String type) {
        File file = new File(path);
        // The part takes the file's own name, and its content is read from disk when the request
        // is written.
        body.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse(type), file));
    }

    private static HeaderVerify verifyHeader(String mobile, String verifyCode) {
        // Shared by verifyLoginCode and verifyChangeMobileCode, which send the same phone-and-code
        // header to different endpoints.
        HeaderVerify header = new HeaderVerify();
        header.setPhoneNumber(mobile);
        header.setCode(verifyCode);
        return header;
    }

    /** The selected ids as an array, or null when none is selected. */
    private static String[] ids(List<String> selected) {
        // For example, null or [] gives null, and ["7"] gives {"7"}.
        return selected == null || selected.isEmpty() ? null : selected.toArray(new String[0]);
    }

    /** The search text of the own-listings filter. */
    private static String filterText() {
        // With no filter set, no search text is sent.
        return AppState.myEstatesFilter == null ? null : AppState.myEstatesFilter.getSearchText();
    }

    /** The type chosen in the own-listings filter: the stored index is 1 for buy, 2 for rent; both (0) or none (-1) send none. */
    private static Integer filterType() {
        Integer index = AppState.myEstatesFilter == null ? null : AppState.myEstatesFilter.getTypeIndex();
        // For example, index 1 gives 1, index 2 gives 2, and 0, -1 or null give null.
        return index == null || index < 1 ? null : index;
    }
}

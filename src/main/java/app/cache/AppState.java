package app.cache;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import app.estate.EstateDetail;
import app.model.AgencyFragment;
import app.model.ArchiveFilter;
import app.model.CallbackHolder;
import app.model.EstateFilter;
import app.model.SearchFilter;
import app.params.CodeSearchService;
import app.params.WizardStep;

import com.alveno.apps.model.Content.BuildingJob;
import com.alveno.apps.model.Content.EquipmentAndBuildingMaterial;
import com.alveno.apps.model.Content.EstateId.Result;
import com.alveno.apps.model.Content.ResultConditions;
import com.alveno.apps.model.Content.ResultEditInfoEquipment;
import com.alveno.apps.model.Content.ResultEditInfoJob;
import com.alveno.apps.model.Content.ResultFeatures;
import com.alveno.apps.model.Header.HeaderAddEquipmentListing;
import com.alveno.apps.model.Header.HeaderEstateInsert;
import com.alveno.apps.model.Header.HeaderJob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * State shared between screens, kept in static fields, and small text and device helpers. The
 * filter holders that screens read without a null check are created by BaseApplication.
 */
public class AppState {
    public static Typeface appTypeface;
    public static Typeface iconTypeface;

    /**
     * The listing a details or edit screen shows; list adapters set it before opening the screen.
     */
    public static EstateDetail currentEstate;
    public static Result estateIdResult;
    public static HeaderEstateInsert estateInsertHeader;
    public static HeaderJob jobHeader;
    public static BuildingJob buildingJob;
    public static HeaderAddEquipmentListing equipmentHeader;
    public static EquipmentAndBuildingMaterial equipmentMaterial;
    public static ResultEditInfoEquipment editEquipmentInfo;
    public static ResultEditInfoJob editJobInfo;

    public static AgencyFragment listingFilter;
    public static CodeSearchService estateListFilter;
    public static WizardStep equipmentCategory;
    public static WizardStep jobCategory;
    public static CallbackHolder transactionFilter;
    public static CallbackHolder selectedPackage;
    public static ArchiveFilter archiveFilter;
    public static EstateFilter myEstatesFilter;
    public static SearchFilter sellerFilter;
    public static Pagination pagingInfo;
    public static Pagination searchPaging;

    /** Home spinner lists: names and ids are filled in step. */
    public static List<String> provinceNames, cityNames, conditionNames, categoryNames, featureNames;
    public static List<Integer> provinceIds, cityIds, conditionIds, featureIds;
    public static List<ResultFeatures> features;
    public static List<ResultConditions> conditions;
    /** Ids checked in the filter and insert screens. */
    public static List<String> filterFeatureIds, filterConditionIds, checkedFeatureIds, checkedConditionIds, checkedPositionIds, checkedViewTypeIds;
    /** Uploaded picture names of the listing being inserted. */
    public static List<String> uploadedPictures;

    /** Unread support tickets and unread messages, as MainActivity last polled them. */
    public static int unreadTickets, unreadMessages;
    public static int unitIndex, paymentTypeIndex;
    public static int paymentGatewayKey;
    /** Location picked in the address search: latitude, longitude and its address text. */
    public static double searchedLatitude, searchedLongitude;
    public static String searchedAddress = "";
    /** The picked video's path. */
    public static String videoPath = "";
    public static String selectedCardId, tempString;
    /** True once the login code's (and the identity check's) resend countdown has finished. */
    public static boolean codeCountdownDone, emtaCountdownDone;

    /** Groups thousands with commas as the app shows prices: 1250000 gives "1,250,000". */
    public static String formatPrice(long price) {
        return String.format(Locale.US, "%,d", price);
    }

    /** Keeps only the ASCII digits, e.g. to read back a price typed with separators. */
    public static String digitsOnly(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    /** Maps Persian (۰-۹) and Arabic (٠-٩) digits to ASCII digits. */
    public static String toEnglishDigits(String text) {
        StringBuilder out = new StringBuilder(text);
        for (int i = 0; i < out.length(); i++) {
            char c = out.charAt(i);
            if (c >= '۰' && c <= '۹') out.setCharAt(i, (char) ('0' + c - '۰'));
            else if (c >= '٠' && c <= '٩') out.setCharAt(i, (char) ('0' + c - '٠'));
        }
        return out.toString();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void setFarsiLocale() {
        Locale.setDefault(new Locale("fa"));
    }

    /** The text of an HTML fragment, without its tags. */
    public static String stripHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /** A picked date as the server takes it, e.g. "2021-03-21". */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    public static SpannableString createBoldText(String text) {
        SpannableString bold = new SpannableString(text);
        bold.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return bold;
    }

    /**
     * Copies a picked picture that has no file path of its own (a camera shot behind a file
     * provider, or a document provider's picture) into the cache, and returns the copy's path, or
     * "" when it cannot be read.
     */
    public static String copyToCache(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            File copy = File.createTempFile("picked", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; )
                    out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            return "";
        }
    }
}

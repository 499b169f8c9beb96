/*
 * Holds one settings record that Gson fills from JSON and that the rest of the program reads back
 * through plain getters. Each field carries @SerializedName, so the JSON key, not the Java field
 * name, decides where a value lands. @Expose on every field keeps them all in play when Gson is
 * built to skip unannotated fields. Gson writes the fields directly by reflection, so the setters
 * serve only code that builds or edits an instance by hand. No field has an initializer and no
 * method checks its input, so a key that is missing from the JSON, or sent as null, reads back as
 * null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A mutable holder with no constructor of its own, so Gson and callers both use the implicit
 * no-argument one and start from all-null fields. Each getter returns exactly what was last
 * stored; nothing is cached, derived or validated between a set and a get.
 */
public class ResultSettings {
// Detail Information
    @Expose
    @SerializedName("id")
    private String Id;

    @Expose
    @SerializedName("email")
    private String Email;

    @Expose
    @SerializedName("phone")
    private String Phone;

    @Expose
    @SerializedName("address")
    private String Address;

    @Expose
    @SerializedName("aboutUs")
    private String AboutUs;

    @Expose
    @SerializedName("policy")
    private String Policy;

    @Expose
    @SerializedName("description")
    private String Description;

    /**
     * The key is "logUrl" and the field is LogUrl, spelled as it stands; renaming the field is
     * harmless for JSON, but changing the annotation value would stop it from being filled.
     */
    @Expose
    @SerializedName("logUrl")
    private String LogUrl;

    /**
     * The three Android install values and their three iOS counterparts below are Strings, so any
     * ordering needs parsing by the reader. Compared as text, "10" sorts before "9".
     */
    @Expose
    @SerializedName("maximumAndroidInstall")
    private String MaximumAndroidInstall;

    @Expose
    @SerializedName("minimumAndroidInstall")
    private String MinimumAndroidInstall;

    @Expose
    @SerializedName("currentAndroidInstall")
    private String CurrentAndroidInstall;

    @Expose
    @SerializedName("maximumIosInstall")
    private String MaximumIosInstall;

    @Expose
    @SerializedName("minimumIosInstall")
    private String MinimumIosInstall;

    @Expose
    @SerializedName("currentIosInstall")
    private String CurrentIosInstall;

    @Expose
    @SerializedName("enemad")
    private String Enemad;

    @Expose
    @SerializedName("rules")
    private String Rules;
    @Expose
    @SerializedName("marketerRules")
    private String marketerRules;

    @Expose
    @SerializedName("advisorRules")
    private String advisorRules;

    @Expose
    @SerializedName("userRules")
    private String UserRules;

    @Expose
    @SerializedName("registerInfoAdvisor")
    private String RegisterInfoAdvisor;
    @Expose
    @SerializedName("baseConversionRateRent")
    private Long BaseConversionRateRent;
    @Expose
    @SerializedName("registerInfoMarketer")
    private String registerInfoMarketer;

    @Expose
    @SerializedName("registerInfo")
    private String RegisterInfo;

    @Expose
    @SerializedName("registerInfoUser")
    private String RegisterInfoUser;

    /**
     * CreateDate and ModifiedDate are kept as raw Strings with no date parsing, so the text comes
     * back exactly as received, and comparing or formatting them as dates needs parsing first.
     */
    @Expose
    @SerializedName("createDate")
    private String CreateDate;

    @Expose
    @SerializedName("modifiedDate")
    private String ModifiedDate;

    /**
     * Boolean flags are boxed, so an absent key leaves null, and unboxing it, as in if
     * (getDisableFreeMarketerRegistration()), throws NullPointerException.
     * Boolean.TRUE.equals(...) treats null as false instead.
     */
    @Expose
    @SerializedName("isDisableFreeMarketerRegistration")
    private Boolean isDisableFreeMarketerRegistration;

    @Expose
    @SerializedName("registerMarketerPackageFreeId")
    private String registerMarketerPackageFreeId;

    @Expose
    @SerializedName("marketerPopularDescription")
    private String MarketerPopularDescription;

    @Expose
    @SerializedName("marketerAgentDescription")
    private String MarketerAgentDescription;

    /**
     * The three bid values are separate fields rather than a list, so a fourth one needs its own
     * key, field, getter and setter added in the same pattern.
     */
    @Expose
    @SerializedName("increaseInventoryPriceBid1")
    private Long IncreaseInventoryPriceBid1;

    @Expose
    @SerializedName("increaseInventoryPriceBid2")
    private Long IncreaseInventoryPriceBid2;

    @Expose
    @SerializedName("increaseInventoryPriceBid3")
    private Long IncreaseInventoryPriceBid3;

    @Expose
    @SerializedName("minClearingMarketer")
    private Long minClearingMarketer;

    @Expose
    @SerializedName("minIncInventory")
    private Long minIncInventory;

    @Expose
    @SerializedName("minPriceProfitMarketer")
    private Long minPriceProfitMarketer;

    /**
     * This is a Long, while PercentTax further down is an Integer. The Integer fields reject
     * numbers outside -2147483648 to 2147483647 with JsonSyntaxException, so 3000000000 fits here
     * but would fail under "percentTax".
     */
    @Expose
    @SerializedName("percentageOfMarketerProfits")
    private Long PercentageOfMarketerProfits;

    @Expose
    @SerializedName("priceLadder")
    private Long PriceLadder;

    @Expose
    @SerializedName("priceVip")
    private Long PriceVip;

    /**
     * VipExpire, LadderExpire and EstateExpire are Integers holding whatever number the JSON
     * carries; no unit or conversion is applied in this class.
     */
    @Expose
    @SerializedName("vipExpire")
    private Integer VipExpire;

    @Expose
    @SerializedName("ladderExpire")
    private Integer LadderExpire;

    @Expose
    @SerializedName("estateExpire")
    private Integer EstateExpire;

    /**
     * The field and key are named CupenAdvisor and "cupenAdvisor" as they stand; its value is an
     * Integer, distinct from the Boolean flag that follows.
     */
    @Expose
    @SerializedName("cupenAdvisor")
    private Integer CupenAdvisor;

    @Expose
    @SerializedName("isDisabledDiscountCodeAdvisor")
    private Boolean IsDisabledDiscountCodeAdvisor;

    @Expose
    @SerializedName("isEnabledSearchMarketerCodeTop")
    private Boolean isEnabledSearchMarketerCodeTop;

    /**
     * IsTax and PercentTax are stored independently, and nothing here links them. A record can
     * carry a PercentTax of 9 while IsTax is false or null, and each getter still returns its own
     * field unchanged.
     */
    @Expose
    @SerializedName("isTax")
    private Boolean IsTax;

    @Expose
    @SerializedName("percentTax")
    private Integer PercentTax;

    /**
     * Held as one String even though the key reads as plural. A JSON array or object under
     * "socialNetworkLinks" cannot become a String, so Gson throws JsonSyntaxException for the
     * whole record.
     */
    @Expose
    @SerializedName("socialNetworkLinks")
    private String SocialNetworkLinks;

    @Expose
    @SerializedName("isDisableRegisterSeller")
    private Boolean IsDisableRegisterSeller;

    @Expose
    @SerializedName("registerInfoSeller")
    private String RegisterInfoSeller;

    @Expose
    @SerializedName("isDisableRegisterJob")
    private Boolean IsDisableRegisterJob;

    @Expose
    @SerializedName("registerInfoJob")
    private String RegisterInfoJob;

    /**
     * Field names mix lower and upper initial letters, as with isDisableRegisterEmployee and
     * IsDisableRegisterSeller. JSON mapping goes only through the annotation, but reflection by
     * Java field name must match the exact spelling.
     */
    @Expose
    @SerializedName("isDisableRegisterEmployee")
    private Boolean isDisableRegisterEmployee;

    /**
     * The register flags come in pairs by role, such as isDisableRegisterInfo and
     * isDisableRegisterInfoSeller, each with its own key. Setting one never changes another, so a
     * caller checking a role must read the specific flag.
     */
    @Expose
    @SerializedName("isDisableRegisterInfo")
    private Boolean isDisableRegisterInfo;

    @Expose
    @SerializedName("isDisableRegisterInfoSeller")
    private Boolean IsDisableRegisterInfoSeller;

    @Expose
    @SerializedName("isDisableRegisterInfoUser")
    private Boolean IsDisableRegisterInfoUser;

    @Expose
    @SerializedName("isDisableRegisterInfoJob")
    private Boolean IsDisableRegisterInfoJob;

    @Expose
    @SerializedName("isDisableRegisterAdvisor")
    private Boolean isDisableRegisterAdvisor;

    @Expose
    @SerializedName("isDisableRegisterMarketer")
    private Boolean isDisableRegisterMarketer;

    @Expose
    @SerializedName("isDisableRegisterInfoMarketer")
    private Boolean isDisableRegisterInfoMarketer;

    /**
     * The three video upload flags are independent, and each is null when its key is absent, so a
     * missing key and an explicit false look the same only after a null-safe check.
     */
    @Expose
    @SerializedName("isAllowUploadVideoEstate")
    private Boolean isAllowUploadVideoEstate;

    @Expose
    @SerializedName("isAllowUploadVideoVipEstate")
    private Boolean isAllowUploadVideoVipEstate;

    @Expose
    @SerializedName("isAllowUploadVideoLadderEstate")
    private Boolean isAllowUploadVideoLadderEstate;

    @Expose
    @SerializedName("iconProvinceCityUrl")
    private String iconProvinceCityUrl;

    @Expose
    @SerializedName("isShowIconDownloadApplication")
    private Boolean IsShowIconDownloadApplication;

    /**
     * The field is named WatsupPhones as it stands. Like SocialNetworkLinks, it is a single
     * String, so an array under "watsupPhones" fails deserialization.
     */
    @Expose
    @SerializedName("watsupPhones")
    private String WatsupPhones;

    /**
     * PhoneNumber and Phone above are separate keys and fields; neither falls back to the other
     * when one is missing.
     */
    @Expose
    @SerializedName("phoneNumber")
    private String PhoneNumber;

    @Expose
    @SerializedName("instagramUrl")
    private String InstagramUrl;

    @Expose
    @SerializedName("androidLinkUrl")
    private String AndroidLinkUrl;

    @Expose
    @SerializedName("iosLinkUrl")
    private String IosLinkUrl;

    @Expose
    @SerializedName("favoIconUrl")
    private String FavoIconUrl;

    @Expose
    @SerializedName("headerText")
    private String HeaderText;

    @Expose
    @SerializedName("headerImageUrl")
    private String HeaderImageUrl;

    @Expose
    @SerializedName("aboutUsReportNumber")
    private String AboutUsReportNumber;

    @Expose
    @SerializedName("aboutUsReportNumberMobile")
    private String AboutUsReportNumberMobile;

    @Expose
    @SerializedName("aboutUsTarget")
    private String AboutUsTarget;

    @Expose
    @SerializedName("aboutUsTargetMobile")
    private String AboutUsTargetMobile;

    @Expose
    @SerializedName("aboutUsMobile")
    private String AboutUsMobile;

    @Expose
    @SerializedName("sharing")
    private String Sharing;

    /**
     * The header page image URLs follow one key pattern, header plus a page name plus
     * PageImageUrl, with one field per page. A new page needs a new field, key and accessor pair,
     * because nothing here is looked up by name.
     */
    @Expose
    @SerializedName("headerAboutUsPageImageUrl")
    private String HeaderAboutUsPageImageUrl;
    @Expose
    @SerializedName("headerContactUsPageImageUrl")
    private String HeaderContactUsPageImageUrl;
    @Expose
    @SerializedName("headerFaqPageImageUrl")
    private String HeaderFaqPageImageUrl;
    @Expose
    @SerializedName("headerFormPageImageUrl")
    private String HeaderFormPageImageUrl;
    @Expose
    @SerializedName("headerLoginAdminPageImageUrl")
    private String HeaderLoginAdminPageImageUrl;
    @Expose
    @SerializedName("headerLoginPageImageUrl")
    private String HeaderLoginPageImageUrl;
    @Expose
    @SerializedName("headerPolicyPageImageUrl")
    private String HeaderPolicyPageImageUrl;
    @Expose
    @SerializedName("headerRegisterPageImageUrl")
    private String HeaderRegisterPageImageUrl;
    @Expose
    @SerializedName("headerTermsPageImageUrl")
    private String HeaderTermsPageImageUrl;
    @Expose
    @SerializedName("headerWorkWithUsPageImageUrl")
    private String HeaderWorkWithUsPageImageUrl;

    /**
     * Getters hand back the stored reference with no copy. String and the boxed number and Boolean
     * types are immutable, so a caller cannot change the stored value through what it receives.
     */
    public String getAboutUs() {
        return AboutUs;
    }

    public String getAboutUsMobile() {
        return AboutUsMobile;
    }

    /**
     * Reads AboutUsPicUrl, which is declared at the bottom of the class. Java allows a method to
     * use a field declared later, so its position has no effect here.
     */
    public String getAboutUsPicUrl() {
        return AboutUsPicUrl;
    }

    public String getAboutUsReportNumber() {
        return AboutUsReportNumber;
    }

    public String getAboutUsReportNumberMobile() {
        return AboutUsReportNumberMobile;
    }

    public String getAboutUsTarget() {
        return AboutUsTarget;
    }

    public String getAboutUsTargetMobile() {
        return AboutUsTargetMobile;
    }

    public String getAddress() {
        return Address;
    }

    public String getAdvisorRules() {
        return advisorRules;
    }

    public String getAndroidLinkUrl() {
        return AndroidLinkUrl;
    }

    /**
     * Returns the boxed Long, so arithmetic such as getBaseConversionRateRent() * 2 throws
     * NullPointerException when "baseConversionRateRent" was absent from the JSON.
     */
    public Long getBaseConversionRateRent() {
        return BaseConversionRateRent;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public Integer getCupenAdvisor() {
        return CupenAdvisor;
    }

    public String getCurrentAndroidInstall() {
        return CurrentAndroidInstall;
    }

    public String getCurrentIosInstall() {
        return CurrentIosInstall;
    }

    public String getDescription() {
        return Description;
    }

    /**
     * The accessor drops the "is" prefix of the field isDisableFreeMarketerRegistration, while
     * getIsDisableRegisterAdvisor further down keeps it. When tracing a flag, match the field
     * named in the return statement rather than the getter name.
     */
    public Boolean getDisableFreeMarketerRegistration() {
        return isDisableFreeMarketerRegistration;
    }

    public Boolean getDisableRegisterInfoJob() {
        return IsDisableRegisterInfoJob;
    }

    public Boolean getDisableRegisterInfoMarketer() {
        return isDisableRegisterInfoMarketer;
    }

    public Boolean getDisableRegisterInfoSeller() {
        return IsDisableRegisterInfoSeller;
    }

    public Boolean getDisableRegisterInfoUser() {
        return IsDisableRegisterInfoUser;
    }

    public Boolean getDisableRegisterJob() {
        return IsDisableRegisterJob;
    }

    public Boolean getDisableRegisterSeller() {
        return IsDisableRegisterSeller;
    }

    public String getEmail() {
        return Email;
    }

    /**
     * Returns isEnabledSearchMarketerCodeTop; unlike most neighbouring flags, true here means
     * enabled, so the sense of the check is the reverse of the Disable flags.
     */
    public Boolean getEnabledSearchMarketerCodeTop() {
        return isEnabledSearchMarketerCodeTop;
    }

    public String getEnemad() {
        return Enemad;
    }

    public Integer getEstateExpire() {
        return EstateExpire;
    }

    public String getFavoIconUrl() {
        return FavoIconUrl;
    }

    public String getHeaderAboutUsPageImageUrl() {
        return HeaderAboutUsPageImageUrl;
    }

    public String getHeaderContactUsPageImageUrl() {
        return HeaderContactUsPageImageUrl;
    }

    public String getHeaderFaqPageImageUrl() {
        return HeaderFaqPageImageUrl;
    }

    public String getHeaderFormPageImageUrl() {
        return HeaderFormPageImageUrl;
    }

    public String getHeaderImageUrl() {
        return HeaderImageUrl;
    }

    public String getHeaderLoginAdminPageImageUrl() {
        return HeaderLoginAdminPageImageUrl;
    }

    public String getHeaderLoginPageImageUrl() {
        return HeaderLoginPageImageUrl;
    }

    public String getHeaderPolicyPageImageUrl() {
        return HeaderPolicyPageImageUrl;
    }

    public String getHeaderRegisterPageImageUrl() {
        return HeaderRegisterPageImageUrl;
    }

    public String getHeaderTermsPageImageUrl() {
        return HeaderTermsPageImageUrl;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public String getHeaderWorkWithUsPageImageUrl() {
        return HeaderWorkWithUsPageImageUrl;
    }

    public String getIconProvinceCityUrl() {
        return iconProvinceCityUrl;
    }

    public String getId() {
        return Id;
    }

    public Long getIncreaseInventoryPriceBid1() {
        return IncreaseInventoryPriceBid1;
    }

    public Long getIncreaseInventoryPriceBid2() {
        return IncreaseInventoryPriceBid2;
    }

    public Long getIncreaseInventoryPriceBid3() {
        return IncreaseInventoryPriceBid3;
    }

    public String getInstagramUrl() {
        return InstagramUrl;
    }

    public String getIosLinkUrl() {
        return IosLinkUrl;
    }

    /**
     * Returns null, not false, when "isAllowUploadVideoEstate" was missing, so callers deciding
     * whether to allow an upload must choose what null means.
     */
    public Boolean getIsAllowUploadVideoEstate() {
        return isAllowUploadVideoEstate;
    }

    public Boolean getIsAllowUploadVideoLadderEstate() {
        return isAllowUploadVideoLadderEstate;
    }

    public Boolean getIsAllowUploadVideoVipEstate() {
        return isAllowUploadVideoVipEstate;
    }

    public Boolean getIsDisableRegisterAdvisor() {
        return isDisableRegisterAdvisor;
    }

    public Boolean getIsDisableRegisterEmployee() {
        return isDisableRegisterEmployee;
    }

    public Boolean getIsDisableRegisterInfo() {
        return isDisableRegisterInfo;
    }

    public Boolean getIsDisableRegisterMarketer() {
        return isDisableRegisterMarketer;
    }

    /**
     * Field IsDisabledDiscountCodeAdvisor has "Disabled" with a d, unlike the other Disable flags;
     * its key is "isDisabledDiscountCodeAdvisor", so the spelling must be kept for the JSON to
     * bind.
     */
    public Boolean getIsDisabledDiscountCodeAdvisor() {
        return IsDisabledDiscountCodeAdvisor;
    }

    public Boolean getIsShowIconDownloadApplication() {
        return IsShowIconDownloadApplication;
    }

    /**
     * Boxed like every flag here; if (getIsTax()) throws NullPointerException when the key was
     * absent.
     */
    public Boolean getIsTax() {
        return IsTax;
    }

    public Integer getLadderExpire() {
        return LadderExpire;
    }

    public String getLogUrl() {
        return LogUrl;
    }

    public String getMarketerAgentDescription() {
        return MarketerAgentDescription;
    }

    public String getMarketerPopularDescription() {
        return MarketerPopularDescription;
    }

    public String getMarketerRules() {
        return marketerRules;
    }

    public String getMaximumAndroidInstall() {
        return MaximumAndroidInstall;
    }

    public String getMaximumIosInstall() {
        return MaximumIosInstall;
    }

    public Long getMinClearingMarketer() {
        return minClearingMarketer;
    }

    public Long getMinIncInventory() {
        return minIncInventory;
    }

    public Long getMinPriceProfitMarketer() {
        return minPriceProfitMarketer;
    }

    public String getMinimumAndroidInstall() {
        return MinimumAndroidInstall;
    }

    public String getMinimumIosInstall() {
        return MinimumIosInstall;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    /**
     * Returns an Integer, so PercentTax and PercentageOfMarketerProfits, a Long, differ in type.
     * Mixing them in one expression widens to long after both are unboxed, and either being null
     * throws NullPointerException.
     */
    public Integer getPercentTax() {
        return PercentTax;
    }

    public Long getPercentageOfMarketerProfits() {
        return PercentageOfMarketerProfits;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getPolicy() {
        return Policy;
    }

    public Long getPriceLadder() {
        return PriceLadder;
    }

    public Long getPriceVip() {
        return PriceVip;
    }

    public String getRegisterInfo() {
        return RegisterInfo;
    }

    public String getRegisterInfoAdvisor() {
        return RegisterInfoAdvisor;
    }

    public String getRegisterInfoJob() {
        return RegisterInfoJob;
    }

    public String getRegisterInfoMarketer() {
        return registerInfoMarketer;
    }

    public String getRegisterInfoSeller() {
        return RegisterInfoSeller;
    }

    public String getRegisterInfoUser() {
        return RegisterInfoUser;
    }

    public String getRegisterMarketerPackageFreeId() {
        return registerMarketerPackageFreeId;
    }

    public String getRules() {
        return Rules;
    }

    public String getSharing() {
        return Sharing;
    }

    public String getSocialNetworkLinks() {
        return SocialNetworkLinks;
    }

    public String getUserRules() {
        return UserRules;
    }

    public Integer getVipExpire() {
        return VipExpire;
    }

    public String getWatsupPhones() {
        return WatsupPhones;
    }

    /**
     * Setters store the argument as given, with no null check, trimming or range check. Gson fills
     * fields by reflection and never calls these setters, so logic added here would not run when
     * an instance is read from JSON.
     */
    public void setAboutUs(String aboutUs) {
        AboutUs = aboutUs;
    }

    public void setAboutUsMobile(String aboutUsMobile) {
        AboutUsMobile = aboutUsMobile;
    }

    /**
     * Writes the field declared at the bottom of the class, the same one getAboutUsPicUrl returns.
     */
    public void setAboutUsPicUrl(String aboutUsPicUrl) {
        AboutUsPicUrl = aboutUsPicUrl;
    }

    public void setAboutUsReportNumber(String aboutUsReportNumber) {
        AboutUsReportNumber = aboutUsReportNumber;
    }

    public void setAboutUsReportNumberMobile(String aboutUsReportNumberMobile) {
        AboutUsReportNumberMobile = aboutUsReportNumberMobile;
    }

    public void setAboutUsTarget(String aboutUsTarget) {
        AboutUsTarget = aboutUsTarget;
    }

    public void setAboutUsTargetMobile(String aboutUsTargetMobile) {
        AboutUsTargetMobile = aboutUsTargetMobile;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setAdvisorRules(String advisorRules) {
        this.advisorRules = advisorRules;
    }

    public void setAndroidLinkUrl(String androidLinkUrl) {
        AndroidLinkUrl = androidLinkUrl;
    }

    public void setBaseConversionRateRent(Long baseConversionRateRent) {
        BaseConversionRateRent = baseConversionRateRent;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setCupenAdvisor(Integer cupenAdvisor) {
        CupenAdvisor = cupenAdvisor;
    }

    public void setCurrentAndroidInstall(String currentAndroidInstall) {
        CurrentAndroidInstall = currentAndroidInstall;
    }

    public void setCurrentIosInstall(String currentIosInstall) {
        CurrentIosInstall = currentIosInstall;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * The parameter name lacks the "is" prefix, so plain assignment reaches the field without
     * this; the same holds for the other setters whose parameter and field names differ.
     */
    public void setDisableFreeMarketerRegistration(Boolean disableFreeMarketerRegistration) {
        isDisableFreeMarketerRegistration = disableFreeMarketerRegistration;
    }

    public void setDisableRegisterInfoJob(Boolean disableRegisterInfoJob) {
        IsDisableRegisterInfoJob = disableRegisterInfoJob;
    }

    public void setDisableRegisterInfoMarketer(Boolean disableRegisterInfoMarketer) {
        isDisableRegisterInfoMarketer = disableRegisterInfoMarketer;
    }

    public void setDisableRegisterInfoSeller(Boolean disableRegisterInfoSeller) {
        IsDisableRegisterInfoSeller = disableRegisterInfoSeller;
    }

    public void setDisableRegisterInfoUser(Boolean disableRegisterInfoUser) {
        IsDisableRegisterInfoUser = disableRegisterInfoUser;
    }

    public void setDisableRegisterJob(Boolean disableRegisterJob) {
        IsDisableRegisterJob = disableRegisterJob;
    }

    public void setDisableRegisterSeller(Boolean disableRegisterSeller) {
        IsDisableRegisterSeller = disableRegisterSeller;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setEnabledSearchMarketerCodeTop(Boolean enabledSearchMarketerCodeTop) {
        isEnabledSearchMarketerCodeTop = enabledSearchMarketerCodeTop;
    }

    public void setEnemad(String enemad) {
        Enemad = enemad;
    }

    public void setEstateExpire(Integer estateExpire) {
        EstateExpire = estateExpire;
    }

    public void setFavoIconUrl(String favoIconUrl) {
        FavoIconUrl = favoIconUrl;
    }

    public void setHeaderAboutUsPageImageUrl(String headerAboutUsPageImageUrl) {
        HeaderAboutUsPageImageUrl = headerAboutUsPageImageUrl;
    }

    public void setHeaderContactUsPageImageUrl(String headerContactUsPageImageUrl) {
        HeaderContactUsPageImageUrl = headerContactUsPageImageUrl;
    }

    public void setHeaderFaqPageImageUrl(String headerFaqPageImageUrl) {
        HeaderFaqPageImageUrl = headerFaqPageImageUrl;
    }

    public void setHeaderFormPageImageUrl(String headerFormPageImageUrl) {
        HeaderFormPageImageUrl = headerFormPageImageUrl;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        HeaderImageUrl = headerImageUrl;
    }

    public void setHeaderLoginAdminPageImageUrl(String headerLoginAdminPageImageUrl) {
        HeaderLoginAdminPageImageUrl = headerLoginAdminPageImageUrl;
    }

    public void setHeaderLoginPageImageUrl(String headerLoginPageImageUrl) {
        HeaderLoginPageImageUrl = headerLoginPageImageUrl;
    }

    public void setHeaderPolicyPageImageUrl(String headerPolicyPageImageUrl) {
        HeaderPolicyPageImageUrl = headerPolicyPageImageUrl;
    }

    public void setHeaderRegisterPageImageUrl(String headerRegisterPageImageUrl) {
        HeaderRegisterPageImageUrl = headerRegisterPageImageUrl;
    }

    public void setHeaderTermsPageImageUrl(String headerTermsPageImageUrl) {
        HeaderTermsPageImageUrl = headerTermsPageImageUrl;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    public void setHeaderWorkWithUsPageImageUrl(String headerWorkWithUsPageImageUrl) {
        HeaderWorkWithUsPageImageUrl = headerWorkWithUsPageImageUrl;
    }

    public void setIconProvinceCityUrl(String iconProvinceCityUrl) {
        this.iconProvinceCityUrl = iconProvinceCityUrl;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIncreaseInventoryPriceBid1(Long increaseInventoryPriceBid1) {
        IncreaseInventoryPriceBid1 = increaseInventoryPriceBid1;
    }

    public void setIncreaseInventoryPriceBid2(Long increaseInventoryPriceBid2) {
        IncreaseInventoryPriceBid2 = increaseInventoryPriceBid2;
    }

    public void setIncreaseInventoryPriceBid3(Long increaseInventoryPriceBid3) {
        IncreaseInventoryPriceBid3 = increaseInventoryPriceBid3;
    }

    public void setInstagramUrl(String instagramUrl) {
        InstagramUrl = instagramUrl;
    }

    public void setIosLinkUrl(String iosLinkUrl) {
        IosLinkUrl = iosLinkUrl;
    }

    /**
     * Here the parameter has the same name as the field, so this. is required. Without it, the
     * assignment would set the parameter to itself and leave the field unchanged.
     */
    public void setIsAllowUploadVideoEstate(Boolean isAllowUploadVideoEstate) {
        this.isAllowUploadVideoEstate = isAllowUploadVideoEstate;
    }

    public void setIsAllowUploadVideoLadderEstate(Boolean isAllowUploadVideoLadderEstate) {
        this.isAllowUploadVideoLadderEstate = isAllowUploadVideoLadderEstate;
    }

    public void setIsAllowUploadVideoVipEstate(Boolean isAllowUploadVideoVipEstate) {
        this.isAllowUploadVideoVipEstate = isAllowUploadVideoVipEstate;
    }

    public void setIsDisableRegisterAdvisor(Boolean isDisableRegisterAdvisor) {
        this.isDisableRegisterAdvisor = isDisableRegisterAdvisor;
    }

    public void setIsDisableRegisterEmployee(Boolean isDisableRegisterEmployee) {
        this.isDisableRegisterEmployee = isDisableRegisterEmployee;
    }

    public void setIsDisableRegisterInfo(Boolean isDisableRegisterInfo) {
        this.isDisableRegisterInfo = isDisableRegisterInfo;
    }

    /**
     * Named setIsDisableRegisterMarketer, but its parameter is disableRegisterMarketer, so the
     * field is assigned without this; the matching getter is getIsDisableRegisterMarketer.
     */
    public void setIsDisableRegisterMarketer(Boolean disableRegisterMarketer) {
        isDisableRegisterMarketer = disableRegisterMarketer;
    }

    public void setIsDisabledDiscountCodeAdvisor(Boolean isDisabledDiscountCodeAdvisor) {
        IsDisabledDiscountCodeAdvisor = isDisabledDiscountCodeAdvisor;
    }

    public void setIsShowIconDownloadApplication(Boolean isShowIconDownloadApplication) {
        IsShowIconDownloadApplication = isShowIconDownloadApplication;
    }

    public void setIsTax(Boolean isTax) {
        IsTax = isTax;
    }

    public void setLadderExpire(Integer ladderExpire) {
        LadderExpire = ladderExpire;
    }

    public void setLogUrl(String logUrl) {
        LogUrl = logUrl;
    }

    public void setMarketerAgentDescription(String marketerAgentDescription) {
        MarketerAgentDescription = marketerAgentDescription;
    }

    public void setMarketerPopularDescription(String marketerPopularDescription) {
        MarketerPopularDescription = marketerPopularDescription;
    }

    public void setMarketerRules(String marketerRules) {
        this.marketerRules = marketerRules;
    }

    public void setMaximumAndroidInstall(String maximumAndroidInstall) {
        MaximumAndroidInstall = maximumAndroidInstall;
    }

    public void setMaximumIosInstall(String maximumIosInstall) {
        MaximumIosInstall = maximumIosInstall;
    }

    public void setMinClearingMarketer(Long minClearingMarketer) {
        this.minClearingMarketer = minClearingMarketer;
    }

    public void setMinIncInventory(Long minIncInventory) {
        this.minIncInventory = minIncInventory;
    }

    public void setMinPriceProfitMarketer(Long minPriceProfitMarketer) {
        this.minPriceProfitMarketer = minPriceProfitMarketer;
    }

    public void setMinimumAndroidInstall(String minimumAndroidInstall) {
        MinimumAndroidInstall = minimumAndroidInstall;
    }

    public void setMinimumIosInstall(String minimumIosInstall) {
        MinimumIosInstall = minimumIosInstall;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    /**
     * Accepts any Integer, including null or a negative number; no bound is enforced here, so a
     * range check belongs to whoever calls this.
     */
    public void setPercentTax(Integer percentTax) {
        PercentTax = percentTax;
    }

    public void setPercentageOfMarketerProfits(Long percentageOfMarketerProfits) {
        PercentageOfMarketerProfits = percentageOfMarketerProfits;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setPolicy(String policy) {
        Policy = policy;
    }

    public void setPriceLadder(Long priceLadder) {
        PriceLadder = priceLadder;
    }

    public void setPriceVip(Long priceVip) {
        PriceVip = priceVip;
    }

    public void setRegisterInfo(String registerInfo) {
        RegisterInfo = registerInfo;
    }

    public void setRegisterInfoAdvisor(String registerInfoAdvisor) {
        RegisterInfoAdvisor = registerInfoAdvisor;
    }

    public void setRegisterInfoJob(String registerInfoJob) {
        RegisterInfoJob = registerInfoJob;
    }

    public void setRegisterInfoMarketer(String registerInfoMarketer) {
        this.registerInfoMarketer = registerInfoMarketer;
    }

    public void setRegisterInfoSeller(String registerInfoSeller) {
        RegisterInfoSeller = registerInfoSeller;
    }

    public void setRegisterInfoUser(String registerInfoUser) {
        RegisterInfoUser = registerInfoUser;
    }

    /**
     * Stores the id as a String with no lookup, so a value that matches nothing elsewhere is kept
     * as is.
     */
    public void setRegisterMarketerPackageFreeId(String registerMarketerPackageFreeId) {
        this.registerMarketerPackageFreeId = registerMarketerPackageFreeId;
    }

    public void setRules(String rules) {
        Rules = rules;
    }

    public void setSharing(String sharing) {
        Sharing = sharing;
    }

    public void setSocialNetworkLinks(String socialNetworkLinks) {
        SocialNetworkLinks = socialNetworkLinks;
    }

    public void setUserRules(String userRules) {
        UserRules = userRules;
    }

    public void setVipExpire(Integer vipExpire) {
        VipExpire = vipExpire;
    }

    /**
     * The last setter; its field, like every other, is written straight through with no side
     * effects. A setter for AboutUsPicUrl exists further up, even though the field is declared
     * after this point.
     */
    public void setWatsupPhones(String watsupPhones) {
        WatsupPhones = watsupPhones;
    }

    /**
     * Declared last, yet annotated and mapped like every other field. Gson binds the
     * "aboutUsPicUrl" key to it whatever its position in the class.
     */
    @Expose
    @SerializedName("aboutUsPicUrl")
    private String AboutUsPicUrl;

}

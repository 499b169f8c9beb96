/*
 * Holds an account record read from JSON: identity fields, names, phone and national code,
 * confirmation and lockout flags, stamps, and many related items whose shape is left open. Gson
 * fills each field from the key in its @SerializedName annotation. Fields typed Object receive
 * whatever generic form Gson builds for the JSON value, so callers must check the runtime type
 * before casting. No rule links the fields: each setter replaces a single value and each getter
 * returns it unchanged.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User {


    @Expose
    @SerializedName("PaymentMethodEnum")
    private Integer PaymentMethodEnum;

    /**
     * Integer, so an absent key leaves null, and auto-unboxing it into an int, as in
     * accessFailedCount + 1, then throws NullPointerException.
     */
    @Expose
    @SerializedName("accessFailedCount")
    private Integer accessFailedCount;

    @Expose
    @SerializedName("approveRules")
    private Boolean approveRules;

    /**
     * Because this is typed Object, Gson stores a JSON string as String, a number as Double, an
     * object as LinkedTreeMap, an array as ArrayList and JSON null as null. A numeric value 3
     * therefore arrives as 3.0.
     */
    @Expose
    @SerializedName("commentContent")
    private Object commentContent;

    @Expose
    @SerializedName("companyName")
    private Object companyName;

    @Expose
    @SerializedName("concurrencyStamp")
    private String concurrencyStamp;

    @Expose
    @SerializedName("content")
    private Object content;

    @Expose
    @SerializedName("document")
    private Object document;

    @Expose
    @SerializedName("documentUser")
    private Object documentUser;

    /**
     * Declared as Object, unlike the String text fields, so a JSON string still arrives as a
     * String but must be cast, and a non-string value is kept in its generic form.
     */
    @Expose
    @SerializedName("email")
    private Object email;

    @Expose
    @SerializedName("emailConfirmed")
    private Boolean emailConfirmed;

    @Expose
    @SerializedName("estatePayUsers")
    private Object estatePayUsers;

    @Expose
    @SerializedName("favo")
    private Object favo;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("isActive")
    private Boolean isActive;

    @Expose
    @SerializedName("isAdvisor")
    private Boolean isAdvisor;

    @Expose
    @SerializedName("isDocument")
    private Boolean isDocument;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("lockoutEnabled")
    private Boolean lockoutEnabled;

    @Expose
    @SerializedName("lockoutEnd")
    private Object lockoutEnd;

    @Expose
    @SerializedName("message")
    private Object message;

    /**
     * This is Object here, while the other model classes use String for this key. A text date
     * arrives as a String and is never parsed.
     */
    @Expose
    @SerializedName("modifiedDate")
    private Object modifiedDate;

    /**
     * Because this is a String, Gson's string adapter reads a numeric JSON value such as 123 as
     * the text "123" instead of failing.
     */
    @Expose
    @SerializedName("nationalCode")
    private String nationalCode;

    @Expose
    @SerializedName("normalizedEmail")
    private Object normalizedEmail;

    @Expose
    @SerializedName("normalizedUserName")
    private String normalizedUserName;

    @Expose
    @SerializedName("orders")
    private Object orders;

    /**
     * Holds the value exactly as received from JSON; nothing in this class reads or transforms it.
     */
    @Expose
    @SerializedName("passwordHash")
    private String passwordHash;

    @Expose
    @SerializedName("phoneCenter")
    private Object phoneCenter;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * This is a Boolean wrapper, so a missing key gives null, and unboxing it in a condition like
     * if (user.getPhoneNumberConfirmed()) throws NullPointerException.
     */
    @Expose
    @SerializedName("phoneNumberConfirmed")
    private Boolean phoneNumberConfirmed;

    @Expose
    @SerializedName("photoUrl")
    private Object photoUrl;

    /**
     * A JSON array under this key arrives as an ArrayList whose object elements are LinkedTreeMap
     * instances, since the field is typed Object.
     */
    @Expose
    @SerializedName("roles")
    private Object roles;

    @Expose
    @SerializedName("securityStamp")
    private String securityStamp;

    @Expose
    @SerializedName("twoFactorEnabled")
    private Boolean twoFactorEnabled;

    @Expose
    @SerializedName("userName")
    private String userName;

    @Expose
    @SerializedName("videos")
    private Object videos;

    /**
     * This is the only list field. Its elements are untyped, so each JSON object in the array
     * becomes a LinkedTreeMap, and an absent key keeps the field null rather than an empty list.
     */
    @Expose
    @SerializedName("estate")
    private List<Object> estate = null;

    public Integer getAccessFailedCount() {
        return accessFailedCount;
    }

    public Boolean getApproveRules() {
        return approveRules;
    }

    public Object getCommentContent() {
        return commentContent;
    }

    public Object getCompanyName() {
        return companyName;
    }

    public String getConcurrencyStamp() {
        return concurrencyStamp;
    }

    public Object getContent() {
        return content;
    }

    public Object getDocument() {
        return document;
    }

    public Object getDocumentUser() {
        return documentUser;
    }

    public Object getEmail() {
        return email;
    }

    public Boolean getEmailConfirmed() {
        return emailConfirmed;
    }

    /**
     * Returns the stored list reference, so a caller adding to it changes this object's contents.
     */
    public List<Object> getEstate() {
        return estate;
    }

    public Object getEstatePayUsers() {
        return estatePayUsers;
    }

    public Object getFavo() {
        return favo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsAdvisor() {
        return isAdvisor;
    }

    public Boolean getIsDocument() {
        return isDocument;
    }

    public String getLastName() {
        return lastName;
    }

    public Boolean getLockoutEnabled() {
        return lockoutEnabled;
    }

    public Object getLockoutEnd() {
        return lockoutEnd;
    }

    public Object getMessage() {
        return message;
    }

    /**
     * Returns Object, so code expecting a date text must check instanceof String before casting to
     * avoid ClassCastException.
     */
    public Object getModifiedDate() {
        return modifiedDate;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public Object getNormalizedEmail() {
        return normalizedEmail;
    }

    public String getNormalizedUserName() {
        return normalizedUserName;
    }

    public Object getOrders() {
        return orders;
    }

    public String getPasswordHash() {
        return passwordHash;
    }

    public Integer getPaymentMethodEnum() {
        return PaymentMethodEnum;
    }

    public Object getPhoneCenter() {
        return phoneCenter;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Boolean getPhoneNumberConfirmed() {
        return phoneNumberConfirmed;
    }

    public Object getPhotoUrl() {
        return photoUrl;
    }

    public Object getRoles() {
        return roles;
    }

    public String getSecurityStamp() {
        return securityStamp;
    }

    public Boolean getTwoFactorEnabled() {
        return twoFactorEnabled;
    }

    public String getUserName() {
        return userName;
    }

    public Object getVideos() {
        return videos;
    }

    public void setAccessFailedCount(Integer accessFailedCount) {
        this.accessFailedCount = accessFailedCount;
    }

    public void setApproveRules(Boolean approveRules) {
        this.approveRules = approveRules;
    }

    public void setCommentContent(Object commentContent) {
        this.commentContent = commentContent;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }

    public void setConcurrencyStamp(String concurrencyStamp) {
        this.concurrencyStamp = concurrencyStamp;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setDocument(Object document) {
        this.document = document;
    }

    public void setDocumentUser(Object documentUser) {
        this.documentUser = documentUser;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public void setEmailConfirmed(Boolean emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public void setEstate(List<Object> estate) {
        this.estate = estate;
    }

    public void setEstatePayUsers(Object estatePayUsers) {
        this.estatePayUsers = estatePayUsers;
    }

    public void setFavo(Object favo) {
        this.favo = favo;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsAdvisor(Boolean isAdvisor) {
        this.isAdvisor = isAdvisor;
    }

    public void setIsDocument(Boolean isDocument) {
        this.isDocument = isDocument;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLockoutEnabled(Boolean lockoutEnabled) {
        this.lockoutEnabled = lockoutEnabled;
    }

    public void setLockoutEnd(Object lockoutEnd) {
        this.lockoutEnd = lockoutEnd;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    /**
     * Accepts any object, and Gson serialization writes it in whatever JSON form its runtime type
     * has.
     */
    public void setModifiedDate(Object modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setNormalizedEmail(Object normalizedEmail) {
        this.normalizedEmail = normalizedEmail;
    }

    public void setNormalizedUserName(String normalizedUserName) {
        this.normalizedUserName = normalizedUserName;
    }

    public void setOrders(Object orders) {
        this.orders = orders;
    }

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }

    /**
     * No this qualifier is needed because the parameter starts lower-case and so differs from the
     * field PaymentMethodEnum. Renaming either one to match the other would make the assignment
     * set the parameter to itself, leaving the field untouched.
     */
    public void setPaymentMethodEnum(Integer paymentMethodEnum) {
        PaymentMethodEnum = paymentMethodEnum;
    }

    public void setPhoneCenter(Object phoneCenter) {
        this.phoneCenter = phoneCenter;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumberConfirmed(Boolean phoneNumberConfirmed) {
        this.phoneNumberConfirmed = phoneNumberConfirmed;
    }

    public void setPhotoUrl(Object photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRoles(Object roles) {
        this.roles = roles;
    }

    public void setSecurityStamp(String securityStamp) {
        this.securityStamp = securityStamp;
    }

    public void setTwoFactorEnabled(Boolean twoFactorEnabled) {
        this.twoFactorEnabled = twoFactorEnabled;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Like the other Object setters, this stores the value as is, and Gson writes it back out
     * according to its runtime type.
     */
    public void setVideos(Object videos) {
        this.videos = videos;
    }


}

/*
 * Builds the main dashboard screen. It inflates the profile layout, binds every card, button and
 * label, and wires each one to open another screen in the shared main container or an external web
 * page. Login state is read from the "dataVerify" entry of PreferenceStore, and refreshProfile
 * uses it to switch between a guest layout and a member layout. For members it asks ApiRepository
 * for the role, then for an identity-document state and a financial report, and each asynchronous
 * answer rewrites labels, status messages and which cards show. onCreateView must bind views and
 * create the repository before setupListeners, because setupListeners calls refreshProfile, which
 * uses both.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Content.ResultReportFinancial;
import com.alveno.apps.model.Content.ResultSettings;
import com.alveno.apps.model.Content.ResultStateDocument;
import com.alveno.apps.model.Header.HeaderLogAdded;

import de.hdodenhof.circleimageview.CircleImageView;

import app.cache.AppState;
import app.cache.Constants;
import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog2;
import com.bumptech.glide.Glide;
import app.marketer.screens.PackageShareFragment;
import app.remote.ApiRepository;
import app.prefs.PreferenceStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A fragment that keeps all its views in fields so the asynchronous API callbacks, which arrive
 * after onCreateView has returned, can still update them. None of these fields is set until
 * bindViews runs.
 */
public class DashboardFragment extends Fragment {

    private ConstraintLayout expirePackageLayout;
    /**
     * One repository instance, created in onCreateView, serves the settings, role, document-state
     * and report requests. The logout path builds its own separate instance for the log call.
     */
    private ApiRepository apiService;
    /**
     * Assigned only during logout, where it is used to swap a fresh dashboard into the main
     * container.
     */
    private FragmentManager fragmentManager;
    /**
     * The inflated frg_profile layout. bindViews and the footer lookup search inside it, so it
     * must be set first.
     */
    private View rootView;
    private ImageView footerImage;
    private AppCompatButton signupButton;
    private CardView favoriteCard;
    private CardView advisorListCard;
    private CardView visitedCard;
    private CardView chatCard;
    private CardView agentCard;
    private CardView onlineChatCard;
    private CardView estateCard;
    private CardView popularMarketersCard;
    private CardView contactCard;
    private CardView messageCard;
    private CardView packageCard;
    private CardView transactionsCard;
    private CardView supportCard;
    private CardView documentCard;
    private CardView marketerCard;
    private CardView advertisingCard;
    private CardView aboutCard;
    private CardView authCard;
    private CardView equipmentCard;
    private CardView estateJobCard;
    private CardView contractCard;
    /**
     * registerButton opens marketer registration through a settings check like marketerCard's.
     * packageShareButton starts hidden and is offered to marketers with no subscription or five
     * days or fewer left.
     */
    private AppCompatButton registerButton,packageShareButton;
    private ConstraintLayout loginHeader;
    /**
     * Captions for the two codes whose values the financial report fills in. Their wording changes
     * with the role.
     */
    private TextView codeTitle,identifierTitle;
    private TextView codeText, identifierText, expireText, packageNameText,companyTitle;
    private AppCompatButton loginButton;
    private TextView statusText;
    /**
     * Badge labels for the two unread counters kept in AppState: messageCount shows unreadTickets
     * and messageCountLabel shows unreadMessages.
     */
    private TextView messageCount, messageCountLabel;
    private AppCompatButton profileButton;
    private AppCompatButton exitButton;
    private TextView mobileText;
    private TextView nameText;
    private CircleImageView profileImage;
    private ConstraintLayout userHeader;
    private TextView seoText;
    private TextView adsTitle;
    private TextView packageTitle;
    private TextView companyNameText;
    private LinearLayout companyNameLayout;
    /**
     * Identity verification label. Its text and background are written by both the document-state
     * callback and the financial report callback.
     */
    private TextView authStatusText;

    /**
     * Upper-cases only the first character and leaves the rest as given. Null or empty input
     * returns an empty string, and a string whose first character is already upper case comes back
     * unchanged. Example: "maker" becomes "Maker", while "1x" stays "1x" because a digit has no
     * upper-case form.
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0) return "";
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) return str;
        return Character.toUpperCase(first) + str.substring(1);
    }

    /**
     * Sets default visibility for the optional cards and labels, attaches a click handler to each
     * card and button, and calls refreshProfile partway through. refreshProfile may turn some of
     * the views hidden here back on, so the hiding has to come first or the role-based choices
     * would be overwritten.
     */
    private void setupListeners() {

        // These views start hidden on every build of the screen. refreshProfile and its API
        // callbacks decide later, by login state and role, which of them reappear.
        advertisingCard.setVisibility(View.GONE);
        packageTitle.setVisibility(View.GONE);
        packageNameText.setVisibility(View.GONE);
        authStatusText.setVisibility(View.GONE);
        estateJobCard.setVisibility(View.GONE);
        equipmentCard.setVisibility(View.GONE);
        packageShareButton.setVisibility(View.GONE);
        advisorListCard.setVisibility(View.GONE);
        contractCard.setVisibility(View.GONE);
        // The contract card is hidden above and only shown when the document-state answer reports
        // a contract, so this handler is reached only in that case.
        contractCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment frg = new ContractInfoFragment();

                // Every in-app destination uses the same transaction shape. It sets slide
                // animations for enter, exit and the reverse back-navigation, adds the new screen
                // over the dashboard in mainContainer, and adds a back-stack entry so the back
                // button removes it again.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                transaction.add(R.id.mainContainer, frg);
                transaction.addToBackStack(null);
                // Committing while allowing state loss avoids an exception if the click is handled
                // after the activity has saved its state. The cost is that such a transaction may
                // be dropped if the activity is later recreated.
                transaction.commitAllowingStateLoss();
            }
        });

        // Shown only for estate advisors whose report gives advisor type 1 or a positive employee
        // count; see the report callback in refreshProfile.
        advisorListCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                Fragment frg = new AdvisorAgenciesFragment();

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                transaction.add(R.id.mainContainer, frg);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();

            }
        });

        // The share button is made visible only for marketers without a subscription or with five
        // days or fewer left. It is hidden again for the advisor, job and seller roles.
        packageShareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new PackageShareFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                transaction.add(R.id.mainContainer, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });

        documentCard.setVisibility(View.GONE);
        // Opens marketer registration, but only after the server settings allow it.
        marketerCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The outer settings answer is not inspected. A second settings request is issued
                // from inside it, and only that inner answer decides what happens.
                apiService.getSettings(getContext(), new ApiRepository.SettingsCallback() {
                    @Override
                    public void onResult(boolean success, int statusCode, ResultSettings body) {
                        apiService.getSettings(getContext(), new ApiRepository.SettingsCallback() {
                            @Override
                            public void onResult(boolean success, int statusCode, ResultSettings body) {
                                // A failed request or a non-200 status ends here with no dialog,
                                // toast or navigation, so the tap produces no visible response.
                                if (success && statusCode==200) {
                                    // When marketer registration is switched off on the server, a
                                    // warning dialog is shown instead of navigating.
                                    if(body.getIsDisableRegisterMarketer()) {
                                        new MessageDialog2(getContext(), "هشدار", "در حال حاضر تا اطلاع ثانوی امکان ثبت نام بازاریاب وجود ندارد. ").show();

                                    }else{
                                        Fragment fragment ;

                                        // With free registration disabled, the user goes to the
                                        // paid package screen. Otherwise the user goes straight to
                                        // the sign-up form with the Marketer role and an empty
                                        // second argument.
                                        if(body.getDisableFreeMarketerRegistration()){
                                            fragment = new MarketerPackageFragment();
                                        }
                                        else{
                                            // The second constructor argument is passed empty here
                                            // and in the register button's handler alike.
                                            fragment= new SignUpFragment("Marketer", "");
                                        }

                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.setCustomAnimations(R.anim.slide_in_right,
                                                R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                        transaction.add(R.id.mainContainer, fragment);
                                        transaction.addToBackStack(null);
                                        transaction.commitAllowingStateLoss();
                                    }
                                }
                            }
                        });
                    }
                });

            }
        });

        // Same server-controlled routing as the marketer card, but with a single settings request.
        // Blocked registration shows the warning dialog; otherwise the package screen or the
        // Marketer sign-up form opens.
        registerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                apiService.getSettings(getContext(), new ApiRepository.SettingsCallback() {
                    @Override
                    public void onResult(boolean success, int statusCode, ResultSettings body) {
                        if (success && statusCode==200) {
                            if(body.getIsDisableRegisterMarketer()) {
                                new MessageDialog2(getContext(), "هشدار", "در حال حاضر تا اطلاع ثانوی امکان ثبت نام بازاریاب وجود ندارد. ").show();

                            }else{
                                Fragment fragment ;
                                if(body.getDisableFreeMarketerRegistration()){
                                    fragment = new MarketerPackageFragment();
                                }
                                else{
                                    fragment= new SignUpFragment("Marketer", "");
                                }

                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(R.anim.slide_in_right,
                                        R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                transaction.add(R.id.mainContainer, fragment);
                                transaction.addToBackStack(null);
                                transaction.commitAllowingStateLoss();
                            }
                        }
                    }
                });

            }
        });

        // External pages open through an ACTION_VIEW intent, so whichever app handles web links
        // shows them while the dashboard stays in place underneath.
        chatCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://estate-portal.example/chat"));
                startActivity(browserIntent);
            }
        });

        // Like the other member-only cards, this one checks login again at click time rather than
        // trusting the card's visibility. A screen left on display after logout therefore still
        // routes to login.
        documentCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The presence of the dataVerify entry is the only login test on this screen. Its
                // stored value is not read here.
                if (PreferenceStore.getInstance().contains("dataVerify")) {
                    Fragment frg = new UploadDocumentFragment();

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.add(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {

                    // The login fallback replaces rather than adds, so the dashboard's view is
                    // removed from mainContainer. The back-stack entry lets back navigation
                    // restore it.
                    Fragment frg = new LoginFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.replace(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                    // The toast tells the user to log in first. It is shown right after the commit
                    // call, and the transaction itself is carried out asynchronously.
                    Toast.makeText(getContext(), "باید ابتدا وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();

                }


            }
        });

        // Message list for logged-in users, with the same login fallback as the other member
        // cards.
        messageCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (PreferenceStore.getInstance().contains("dataVerify")) {
                    Fragment frg = new MessageListFragment();

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.add(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {

                    Fragment frg = new LoginFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.replace(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                    Toast.makeText(getContext(), "باید ابتدا وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();

                }

            }
        });

        // Opens FavoritesFragment for members. The visited card opens FavoriteFragment, a
        // different class, so the two names must not be swapped when editing.
        favoriteCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                if (PreferenceStore.getInstance().contains("dataVerify")) {
                    Fragment frg = new FavoritesFragment();

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.add(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {

                    Fragment frg = new LoginFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.replace(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                    Toast.makeText(getContext(), "باید ابتدا وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();

                }


            }
        });


        // Opens FavoriteFragment, which is not the FavoritesFragment used by the favorite card.
        visitedCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (PreferenceStore.getInstance().contains("dataVerify")) {
                    Fragment frg = new FavoriteFragment();

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.add(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {

                    Fragment frg = new LoginFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.replace(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                    Toast.makeText(getContext(), "باید ابتدا وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();

                }


            }
        });

        // Logged-in users get TicketListFragment; everyone else gets the login fallback.
        supportCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (PreferenceStore.getInstance().contains("dataVerify")) {
                    Fragment frg = new TicketListFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.add(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {

                    Fragment frg = new LoginFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.replace(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                    Toast.makeText(getContext(), "باید ابتدا وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();

                }


            }
        });

        // Hidden by default. refreshProfile shows it once the role answer is Marketer,
        // EstateAdvisor, Job or Seller.
        authCard.setVisibility(View.GONE);

        // Runs before the remaining listeners are attached. Its requests are asynchronous, so
        // their callbacks land after setupListeners has finished and all handlers exist.
        refreshProfile();

        // No login check here. The role chooser is added over the dashboard, and refreshProfile
        // hides this button for members.
        signupButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment frg = new SignupRoleFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                transaction.add(R.id.mainContainer, frg);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });

        // Equipment list. The report callback shows this card only for the Seller role, and login
        // is still checked at click time.
        equipmentCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (PreferenceStore.getInstance().contains("dataVerify")) {
                    Fragment frg = new EquipmentListFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.add(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {

                    Fragment frg = new LoginFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.replace(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                    Toast.makeText(getContext(), "باید ابتدا وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();

                }

            }
        });

        // Job list, made visible only for the Job role and still login-checked when tapped.
        estateJobCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (PreferenceStore.getInstance().contains("dataVerify")) {
                    Fragment frg = new JobListFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.add(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {

                    Fragment frg = new LoginFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.replace(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                    Toast.makeText(getContext(), "باید ابتدا وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();

                }

            }
        });


        // Estate list for members. refreshProfile makes the card visible whenever the user is
        // logged in.
        estateCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (PreferenceStore.getInstance().contains("dataVerify")) {
                    Fragment frg = new EstateListFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.add(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {

                    Fragment frg = new LoginFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.replace(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                    Toast.makeText(getContext(), "باید ابتدا وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();

                }


            }
        });

        // Contact page. It needs no login.
        contactCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.estate-portal.example/contactus"));
                startActivity(browserIntent);
            }
        });

        // This card and the next one open two marketer web pages, with no login check.
        agentCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.estate-portal.example/marketer/agent"));
                startActivity(browserIntent);
            }
        });

        popularMarketersCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.estate-portal.example/marketer/popular"));
                startActivity(browserIntent);
            }
        });
        // Opens a chat support page in the browser. Unlike supportCard, it needs no login.
        onlineChatCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.estate-portal.example/support-whatsup"));
                startActivity(browserIntent);
            }
        });
        // Transactions screen. The card is shown for every logged-in user and checked again here
        // at click time.
        transactionsCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (PreferenceStore.getInstance().contains("dataVerify")) {
                    Fragment frg = new TransactionsFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.add(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {

                    Fragment frg = new LoginFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.replace(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                    Toast.makeText(getContext(), "باید ابتدا وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();

                }


            }
        });

        // Package list, available to members only.
        packageCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (PreferenceStore.getInstance().contains("dataVerify")) {
                    Fragment frg = new PackagesFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.add(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {

                    Fragment frg = new LoginFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.replace(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                    Toast.makeText(getContext(), "باید ابتدا وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();

                }


            }
        });

        // About menu. This screen's code never hides the card, so it has no login check.
        aboutCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Fragment frg = new AboutMenuFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                transaction.add(R.id.mainContainer, frg);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();

            }
        });

        // Advertising screen. The card is hidden by default and shown by refreshProfile for any
        // logged-in user, so the handler does not repeat the login check.
        advertisingCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                Fragment frg = new AdvertisingFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                transaction.add(R.id.mainContainer, frg);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();


            }
        });

        // Auth screen with no login check of its own. It can be reached only when authCard is
        // shown, which happens for the four professional roles.
        authCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Fragment frg = new AuthFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                transaction.add(R.id.mainContainer, frg);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();

            }
        });

    }

    /**
     * Formats the current device-local time with the pattern daysBetween parses. Fixing the locale
     * to English keeps the digits in ASCII form whatever the device locale, so the result parses
     * back with the English-locale parser.
     */
    private String currentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        Date today = new Date();
        return sdf.format(today);
    }


    /**
     * Parses two timestamps of the form yyyy-MM-dd'T'HH:mm:ss and returns whole days from d1 to
     * d2, negative when d2 is earlier. If either string fails to parse, the stack trace is printed
     * and 0 is returned, the same value as a difference under one day. Both strings are read in
     * the device's default time zone, so the offset cancels out.
     */
    public static long daysBetween(String d1, String d2) {
        long diff = 0;
        // Created on each call, so no formatter state is shared between calls.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        try {
            Date date1 = myFormat.parse(d1);
            Date date2 = myFormat.parse(d2);
            // Worked example: an expiry five days and twelve hours after now gives 475,200,000 ms,
            // which converts to 5 days because the fraction is dropped. An expiry twelve hours in
            // the past gives -43,200,000 ms, which converts to 0.
            diff = elapsedIn(date1, date2, TimeUnit.DAYS);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Builds a readable device label for the logout log entry. If the model already begins with
     * the manufacturer, only the model is used: manufacturer "maker" with model "maker P7" gives
     * "Maker P7", and model "P7" also gives "Maker P7". The prefix test is case-sensitive, so
     * model "Maker P7" under manufacturer "maker" yields "Maker Maker P7".
     */
    private String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Subtracts the millisecond timestamps and converts the difference with TimeUnit, which
     * truncates toward zero. The warning suppression reflects that its only caller always passes
     * DAYS.
     */
    @SuppressWarnings("SameParameterValue")
    private static long elapsedIn(Date d1, Date d2, TimeUnit t) {
        long diff = d2.getTime() - d1.getTime();
        return t.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Switches the dashboard between its member and guest layouts based on the dataVerify entry,
     * then, for members, fires the role request whose callbacks fill in the rest. It runs from
     * setupListeners during view creation and again from every onResume, so each run sets the
     * views it cares about explicitly rather than relying on earlier state.
     */
    private void refreshProfile() {
        if (PreferenceStore.getInstance().contains("dataVerify")) {
            // Member cards and the user header become visible and the login header hides. The role
            // callbacks below may add further cards on top of these.
            advertisingCard.setVisibility(View.VISIBLE);
            favoriteCard.setVisibility(View.VISIBLE);
            estateCard.setVisibility(View.VISIBLE);
            visitedCard.setVisibility(View.VISIBLE);
            messageCard.setVisibility(View.VISIBLE);
            packageCard.setVisibility(View.VISIBLE);
            transactionsCard.setVisibility(View.VISIBLE);
            supportCard.setVisibility(View.VISIBLE);
            userHeader.setVisibility(View.VISIBLE);
            loginHeader.setVisibility(View.GONE);

            // The cached login record is read back as a Data object. Its phone, names and photo
            // fill the header until the financial report answer overwrites the name and photo.
            Data model = new Data();
            model = PreferenceStore.getInstance().get("dataVerify", Data.class);
            companyNameLayout.setVisibility(View.GONE);
            String mobile = model.getPhoneNumber();
            // Member-mode label for the login button. Signup is hidden because the user already
            // has an account.
            loginButton.setText("خروج");
            signupButton.setVisibility(View.GONE);
            mobileText.setText(mobile);



            // A space is added only when a last name exists. First name A and last name B give "A
            // B", a missing first name gives " B" with a leading space, and both missing give an
            // empty label.
            String name = "";
            if (model.getFirstName() != null) {
                name = model.getFirstName();
            }

            if (model.getLastName() != null) {
                name = name + " " + model.getLastName();
            }

            nameText.setText(name);

            // The photo address is the stored relative path appended to the site base. The
            // placeholder is shown while the image loads.
            Glide.with(getContext())
                    .load(Constants.siteUrlSlash + model.getPhotoUrl())
                    .placeholder(R.drawable.placeholder_profile)
                    .into(profileImage);

            // Asks the server for the user's role string. Every role-dependent change below runs
            // inside this callback, so a failed or non-200 answer leaves only the generic member
            // layout set above.
            apiService.getRoles(getContext(), new ApiRepository.TextCallback() {
                @Override
                public void onResult(boolean success, int statusCode, String role) {
                    // Only a successful 200 answer proceeds. From here on, the role string is
                    // compared by exact, case-sensitive equality.
                    if (success && statusCode==200) {

                        // holder so the callbacks below can set the label
                        final String[] userLabel = {""};

                        // Only these four professional roles get the auth card and the
                        // document-state request. Other roles, such as User, go straight to the
                        // financial report.
                        if (role.equals("Marketer") || role.equals("EstateAdvisor") || role.equals("Job") || role.equals("Seller")) {
                            authCard.setVisibility(View.VISIBLE);
                            // Runs in parallel with the financial report request below. Both
                            // callbacks write authStatusText, so whichever answer arrives last
                            // decides its final text and background.
                            apiService.getStateDocument(getContext(), new ApiRepository.StateDocumentCallback() {
                                @Override
                                public void onResult(boolean success, int statusCode, ResultStateDocument body) {
                                    if (success && statusCode==200) {

                                        // The status messages form a priority chain, and only the
                                        // first matching case writes statusText. The order is:
                                        // unapproved documents; an incomplete profile; for
                                        // marketers, a missing bank card, then missing identity
                                        // verification; an account-approval check for roles
                                        // outside Seller, Marketer and EstateAdvisor; and finally
                                        // a prompt to sign an existing but unapproved contract. If
                                        // none matches, statusText keeps its current text.
                                        if (!body.getIsApprove()) {
                                            // Unapproved documents also relabel the profile
                                            // button, pointing the user to complete their account
                                            // there.
                                            profileButton.setText("تکمیل حساب");
                                            statusText.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان سامانه برررسی شود");
                                        } else if (!role.equals("User") && !body.getInfoStatus().getIsCompleteTheProfile()) {
                                            // Reached only once documents are approved. It asks
                                            // the user to pick the city and province where they
                                            // work.
                                            statusText.setText("لطفا از بخش پروفایل کاربری شهر واستان محل فعالیت خود را انتخاب کنید");

                                        } else if (role.equals("Marketer") && !body.getInfoStatus().getAddedBankCard()) {
                                            // The bank card check and the identity check that
                                            // follows apply only to marketers, and only after
                                            // documents are approved and the profile is complete.
                                            statusText.setText("لطفا اطلاعات یکی از کارت های بانکی خود را ثبت کنید و مننظر بمانید تایید شود.");

                                        } else if (role.equals("Marketer") && !body.getInfoStatus().getIsEmtaApproved()) {
                                            statusText.setText("لطفا برای ادامه فعالیت احراز هویت انجام دهید");

                                        } else if (!role.equals("Seller") && !role.equals("Marketer") && !role.equals("EstateAdvisor")) {
                                            if (!body.getIsAccountApprove()) {
                                                statusText.setText("اطلاعات پروفایل کاربری شما در دست بررسی است لطفا منتظر بمانید");
                                            }
                                        } else if ((body.getInfoStatus().getIsEmtaApproved())
                                                && (body.getInfoStatus().getIsContract())
                                                && (!body.getInfoStatus().getIsContractApproved())) {
                                            // Reached only by Marketer, EstateAdvisor and Seller
                                            // once every earlier check has passed.
                                            statusText.setText("لطفا برای ادامه فعالیت از بخش قرارداد، قرارداد خود را امضا و تایید کنید.");
                                        }

                                        // The contract card follows the contract flag on every
                                        // answer, so it is hidden again if the flag clears.
                                        if(body.getInfoStatus().getIsContract()){
                                            contractCard.setVisibility(View.VISIBLE);
                                        } else{
                                            contractCard.setVisibility(View.GONE);
                                        }

                                        // For verified users only the background changes here, and
                                        // the label text is left to the financial report callback.
                                        // Unverified users get the warning background and a
                                        // role-specific not-verified label straight away.
                                        if(body.getInfoStatus().getIsEmtaApproved()){
                                            authStatusText.setVisibility(View.VISIBLE);
                                            authStatusText.setBackgroundResource(R.drawable.bg_msg);


                                        } else{
                                            authStatusText.setBackgroundResource(R.drawable.bg_warning_msg);
                                            authStatusText.setVisibility(View.VISIBLE);
                                            // A switch on a String compares with equals. Only the
                                            // four professional roles reach this point, and each
                                            // has a case.
                                            switch (role){
                                                case "EstateAdvisor":
                                                    // Advisor type 1 selects the agency wording; any
                                                    // other value, including null, selects the
                                                    // individual advisor wording. The null check stops
                                                    // the unboxing comparison from throwing.
                                                    if(body.getInfoStatus().getEstateAdvisorType()!=null && body.getInfoStatus().getEstateAdvisorType()==1)
                                                        authStatusText.setText("آژانس املاک احراز هویت نشده");
                                                    else
                                                        authStatusText.setText("مشاوراملاک احراز هویت نشده");
                                                    break;
                                                case "Marketer":
                                                    authStatusText.setText("بازاریاب احراز هویت نشده");
                                                    break;
                                                case "Job":
                                                    authStatusText.setText("مشاغل احراز هویت نشده");
                                                    break;
                                                case "Seller":
                                                    authStatusText.setText("فروشنده احراز هویت نشده");
                                                    break;
                                            }

                                        }
                                    }
                                }
                            });
                        }


                        // Requested for every role once the role is known. It supplies the name,
                        // photo, codes, subscription dates and advisor details the dashboard
                        // shows.
                        apiService.getFinancialReport(getContext(), new ApiRepository.FinancialReportCallback() {
                            @Override
                            public void onFinancialResult(boolean success, int statusCode, String message, ResultReportFinancial body) {
                                // A screen left before the answer came has no context to load the
                                // photo with.
                                if (success && statusCode==200 && getContext() != null) {

                                    // The report's name and photo replace the ones taken from the
                                    // cached login record, using the same joining rule.
                                    String name = "";
                                    if (body.getFirstName() != null) {
                                        name = body.getFirstName();
                                    }

                                    if (body.getLastName() != null) {
                                        name = name + " " + body.getLastName();
                                    }
                                    nameText.setText(name);
                                    Glide.with(getContext())
                                            .load(Constants.siteUrlSlash + body.getPhotoUrl())
                                            .placeholder(R.drawable.placeholder_profile)
                                            .into(profileImage);

                                    // A null approval flag counts as not approved. Marketers get
                                    // only the background change in either branch; their label
                                    // text comes from the document-state callback.
                                    if (body.getEmtaApprove()!=null && body.getEmtaApprove()) {
                                        authStatusText.setBackgroundResource(R.drawable.bg_msg);

                                        // For verified users the label switches to the verified
                                        // wording, and the view is made visible in each case that
                                        // writes text.
                                        switch (role){
                                            case "EstateAdvisor":

                                                if(body.getEstateAdvisorType()!=null && body.getEstateAdvisorType()==1) {
                                                    authStatusText.setVisibility(View.VISIBLE);
                                                    authStatusText.setText("آژانس املاک احراز هویت شده");
                                                }else {
                                                    authStatusText.setVisibility(View.VISIBLE);
                                                    authStatusText.setText("مشاور املاک احراز هویت شده");
                                                }
                                                break;
                                            case "Marketer":
                                                break;
                                            case "Job":
                                                authStatusText.setVisibility(View.VISIBLE);
                                                authStatusText.setText("مشاغل احراز هویت شده");
                                                break;
                                            case "Seller":
                                                authStatusText.setVisibility(View.VISIBLE);
                                                authStatusText.setText("فروشنده احراز هویت شده");
                                                break;
                                        }
                                    } else{
                                        // The unverified branch repeats the labels set by the
                                        // document-state callback, so the wording matches
                                        // whichever answer arrives last. For User and other
                                        // unlisted roles no case matches, only the background
                                        // changes, and the label stays hidden as setupListeners
                                        // left it.
                                        authStatusText.setBackgroundResource(R.drawable.bg_warning_msg);

                                        switch (role){
                                            case "EstateAdvisor":
                                                if(body.getEstateAdvisorType()!=null && body.getEstateAdvisorType()==1) {
                                                    authStatusText.setVisibility(View.VISIBLE);
                                                    authStatusText.setText("آژانس املاک احراز هویت نشده");
                                                }else {
                                                    authStatusText.setVisibility(View.VISIBLE);
                                                    authStatusText.setText("مشاور املاک احراز هویت نشده");
                                                }
                                                break;
                                            case "Marketer":
                                                break;

                                            case "Job":
                                                authStatusText.setVisibility(View.VISIBLE);
                                                authStatusText.setText("مشاغل احراز هویت نشده");
                                                break;
                                            case "Seller":
                                                authStatusText.setVisibility(View.VISIBLE);
                                                authStatusText.setText("فروشنده احراز هویت نشده");
                                                break;
                                        }

                                    }

                                    // codeText shows the report key for every role.
                                    codeText.setText(String.valueOf(body.getKey()));


                                    // Marketers see their marketing code, the subscription block
                                    // and the package name, with "-" shown when the name is null
                                    // or empty.
                                    if (role.equals("Marketer")) {
                                        identifierTitle.setText("کد بازاریابی شما");
                                        // expirePackageLayout is shown only here, for marketers,
                                        // and is hidden for every other role in the branch below.
                                        expirePackageLayout.setVisibility(View.VISIBLE);
                                        packageTitle.setVisibility(View.VISIBLE);
                                        packageNameText.setVisibility(View.VISIBLE);
                                        if (body.getPackageName() != null && !body.getPackageName().equals("")) {
                                            packageNameText.setText(body.getPackageName());
                                        } else {
                                            packageNameText.setText("-");
                                        }
                                        identifierText.setText(body.getMarketerKey());
                                        // If either expiry field is missing, the user is treated
                                        // as having no subscription: a no-package message is shown
                                        // and the share button is offered. Otherwise the remaining
                                        // whole days from now to the expiry are computed.
                                        if (body.getExpireMarketerAccountDate() == null || body.getExpireMarketerAccountAfterDate() == null) {
                                            expireText.setText("بدون بسته اشتراکی");
                                            packageShareButton.setVisibility(View.VISIBLE);
                                        } else if (body.getExpireMarketerAccountDate() != null) {
                                            // Example: 12 days left shows 12 followed by the day
                                            // word. With 3 days left, or an expiry already passed
                                            // (zero or a negative count), the share button is also
                                            // shown and a renewal warning is appended to the
                                            // count.
                                            long days = daysBetween(currentDateTime(), body.getExpireMarketerAccountDate());
                                            expireText.setText(days + " روز ");
                                            if(days<=5){
                                                packageShareButton.setVisibility(View.VISIBLE);
                                                String str3 = " (بازاریاب عزیز مدت زمان اشتراک شما رو به اتمام است لطفا هرچه سریع تر برای استفاده از امکانات سامانه نسبت به خرید اشتراک بازاریابی اقدام کنید.)";
                                                expireText.setText(days + " روز" + str3);
                                            }
                                        }
                                    } else {
                                        // Advisors, job holders and sellers show their identifier
                                        // code and company name. For any other role the identifier
                                        // views are shown only for User and hidden otherwise,
                                        // though the text is still set.
                                        if (role.equals("EstateAdvisor") || role.equals("Job") || role.equals("Seller")) {
                                            identifierText.setText(body.getIdentifierCode());
                                            companyNameText.setText(body.getCompanyName());
                                        } else {
                                            if (role.equals("User")) {
                                                identifierText.setVisibility(View.VISIBLE);
                                                identifierTitle.setVisibility(View.VISIBLE);
                                            } else {
                                                identifierText.setVisibility(View.GONE);
                                                identifierTitle.setVisibility(View.GONE);
                                            }
                                            identifierText.setText(body.getIdentifierCode());
                                        }
                                        // Non-marketer roles all use this identifier caption and
                                        // never show the subscription block.
                                        identifierTitle.setText("کد بازاریاب");
                                        expirePackageLayout.setVisibility(View.GONE);
                                    }

                                }

                                // This part runs even when the report request failed. The advisor
                                // branch returns early in that case because it reads the report
                                // body, while the other branches only touch views.
                                if (role.equals("EstateAdvisor")) {
                                    if (!(success && statusCode==200)) return;
                                    // The advisor list card appears for type 1 advisors or for any
                                    // advisor with at least one employee. A null count is treated
                                    // as none.
                                    if((body.getEstateAdvisorType()!=null && body.getEstateAdvisorType()==1) || (body.getEmployeeCount()!=null && body.getEmployeeCount()>0))
                                        advisorListCard.setVisibility(View.VISIBLE);
                                    seoText.setVisibility(View.VISIBLE);
                                    documentCard.setVisibility(View.GONE);
                                    packageShareButton.setVisibility(View.GONE);
                                    // Type 1 advisors get agency captions and the code views.
                                    // Other advisors get a workplace-agency caption when an agency
                                    // code exists and an individual advisor caption otherwise, and
                                    // the SEO hint is hidden for them after its text is set.
                                    if(body.getEstateAdvisorType()!=null && body.getEstateAdvisorType()==1){
                                        userLabel[0] = "آژانس املاک";
                                        codeTitle.setText("کد آژانس");
                                        codeTitle.setVisibility(View.VISIBLE);
                                        codeText.setVisibility(View.VISIBLE);
                                        companyTitle.setText("نام آژانس :");
                                        adsTitle.setText(" آگهی های آژانس املاک");
                                        seoText.setText(" جهت سئو برند و آژانس املاک خود درصفحه اول گوگل از قسمت پروفایل کاربری اقدام نمایید.");
                                    }
                                    else{
                                        // For individual advisors the package title and name slots
                                        // are reused to show the workplace agency code.
                                        packageTitle.setVisibility(View.VISIBLE);
                                        packageNameText.setVisibility(View.VISIBLE);
                                        packageTitle.setText("کد آژانس محل کار");
                                        codeTitle.setVisibility(View.VISIBLE);
                                        if(body.getAgencyCode()!=null) {
                                            packageNameText.setText(String.valueOf(body.getAgencyCode()));
                                            companyTitle.setText("نام آژانس محل کار:");
                                        }
                                        else {
                                            companyTitle.setText("نام مشاوراملاک:");
                                        }
                                        userLabel[0] = "مشاور املاک";
                                        adsTitle.setText(" آگهی های مشاور املاک");
                                        seoText.setText(" جهت سئو برند و مشاور املاک خود درصفحه اول گوگل از قسمت پروفایل کاربری اقدام نمایید.");
                                        seoText.setVisibility(View.GONE);

                                    }

                                    // Advisors of either type show the company name row.
                                    companyNameLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // Roles other than EstateAdvisor pick their captions and extra
                                    // cards here. The final else covers User and any unlisted
                                    // role, and it is the only branch of this callback that writes
                                    // a logged-in-as message into statusText.
                                    if (role.equals("Marketer")) {
                                        documentCard.setVisibility(View.GONE);
                                        seoText.setVisibility(View.GONE);
                                        userLabel[0] = "بازاریاب";
                                        adsTitle.setText("آگهی های من");
                                    } else if (role.equals("Job")) {
                                        companyNameLayout.setVisibility(View.VISIBLE);
                                        companyTitle.setText("نام برند یا شغل:");
                                        documentCard.setVisibility(View.GONE);
                                        packageShareButton.setVisibility(View.GONE);
                                        seoText.setVisibility(View.VISIBLE);
                                        userLabel[0] = " شغل یا حرفه";
                                        adsTitle.setText(" آگهی های املاک و مستغلات");
                                        // Job users get the job list card, which setupListeners
                                        // hid by default.
                                        estateJobCard.setVisibility(View.VISIBLE);
                                    } else if (role.equals("Seller")) {
                                        companyNameLayout.setVisibility(View.VISIBLE);
                                        companyTitle.setText("نام برند یا فروشگاه:");
                                        seoText.setVisibility(View.VISIBLE);
                                        documentCard.setVisibility(View.GONE);
                                        packageShareButton.setVisibility(View.GONE);
                                        // Sellers get the equipment card, which setupListeners
                                        // also hid by default.
                                        equipmentCard.setVisibility(View.VISIBLE);
                                        userLabel[0] = "فروشندگان مصالح و تجهیزات ساختمانی ";
                                        adsTitle.setText(" آگهی های املاک و مستغلات");
                                    } else {
                                        seoText.setVisibility(View.GONE);
                                        companyNameLayout.setVisibility(View.GONE);
                                        packageShareButton.setVisibility(View.GONE);
                                        documentCard.setVisibility(View.GONE);
                                        userLabel[0] = "مشتری";
                                        adsTitle.setText("آگهی های من");
                                        // The status sentence is built from a fixed prefix, the
                                        // customer label and a fixed suffix.
                                        String str1 = "شما به عنوان ";
                                        String authStatus = str1 + userLabel[0] + " وارد شده اید.";
                                        statusText.setText(authStatus);
                                    }
                                }

                            }
                        });
                    }
                }
            });


            // The profile button and the logout handler are attached only in the member branch.
            // Attaching them again on each refresh replaces the previous listeners.
            profileButton.setVisibility(View.VISIBLE);
            profileButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Login is checked again on click because the dataVerify entry can be removed
                    // after this handler was attached.
                    if (PreferenceStore.getInstance().contains("dataVerify")) {
                        Fragment frg = new EditProfileFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        transaction.add(R.id.mainContainer, frg);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    } else {

                        Fragment frg = new LoginFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        transaction.replace(R.id.mainContainer, frg);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();

                        Toast.makeText(getContext(), "باید ابتدا وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();

                    }

                }
            });
            exitButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog's yes and no buttons are looked up by id and wired before the
                    // dialog is shown.
                    final ConfirmDialog cnfDialog = new ConfirmDialog(getContext());
                    AppCompatButton btnYes = (AppCompatButton) cnfDialog.findViewById(R.id.btn_yes);
                    AppCompatButton btnNo = (AppCompatButton) cnfDialog.findViewById(R.id.btn_no);

                    btnYes.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The logout event is sent with a fresh repository and an empty
                            // callback, so its outcome, success or failure, never affects the
                            // logout steps that follow.
                            ApiRepository logRepository = new ApiRepository();
                            HeaderLogAdded logAdded = new HeaderLogAdded();
                            // Fixed fields of the log entry. The numeric application type and
                            // event type are passed as given, and the device label comes from
                            // deviceName.
                            logAdded.setAppVersion("4.3.6");
                            logAdded.setApplicationType(1);
                            logAdded.setType(2);
                            logAdded.setDescription("log out app");
                            logAdded.setMobileModel(deviceName());
                            logRepository.addLog(getContext(), logAdded, new ApiRepository.MessageCallback() {
                                @Override
                                public void onResult(boolean success, int statusCode, String message) {

                                }
                            });

                            // Removing dataVerify logs the user out for every login check on this
                            // screen. It happens before the new dashboard is created so that
                            // instance's refreshProfile takes the guest branch.
                            PreferenceStore.getInstance().remove("dataVerify");
                            // The views switch to the guest layout at once, before the replacement
                            // screen takes over.
                            marketerCard.setVisibility(View.VISIBLE);
                            advertisingCard.setVisibility(View.GONE);
                            userHeader.setVisibility(View.GONE);
                            loginHeader.setVisibility(View.VISIBLE);
                            cnfDialog.dismiss();
                            favoriteCard.setVisibility(View.GONE);
                            estateCard.setVisibility(View.GONE);
                            visitedCard.setVisibility(View.GONE);
                            messageCard.setVisibility(View.GONE);
                            packageCard.setVisibility(View.GONE);
                            transactionsCard.setVisibility(View.GONE);
                            documentCard.setVisibility(View.GONE);
                            supportCard.setVisibility(View.GONE);
                            // A fresh dashboard replaces the container content without adding a
                            // back-stack entry. Unlike the other transactions here, this uses a
                            // plain commit, which throws if the activity has already saved its
                            // state.
                            Fragment fragment = new DashboardFragment();
                            fragmentManager = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.mainContainer, fragment);
                            fragmentTransaction.commit();

                        }
                    });
                    // Choosing no only closes the dialog; nothing is logged or removed.
                    btnNo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cnfDialog.dismiss();
                        }
                    });
                    // The dialog is shown only after both buttons are wired, so every tap reaches
                    // a handler.
                    cnfDialog.show();


                }
            });

        } else {
            // Guest layout: the member cards and user header hide, the marketer card and login
            // header show, and the login button gets its handler.
            advertisingCard.setVisibility(View.GONE);
            marketerCard.setVisibility(View.VISIBLE);
            favoriteCard.setVisibility(View.GONE);
            estateCard.setVisibility(View.GONE);
            visitedCard.setVisibility(View.GONE);
            messageCard.setVisibility(View.GONE);
            packageCard.setVisibility(View.GONE);
            transactionsCard.setVisibility(View.GONE);
            documentCard.setVisibility(View.GONE);
            supportCard.setVisibility(View.GONE);
            userHeader.setVisibility(View.GONE);
            loginHeader.setVisibility(View.VISIBLE);
            // The login screen is added over the dashboard here, while the member cards' login
            // fallback replaces it.
            loginButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    Fragment frg = new LoginFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    transaction.add(R.id.mainContainer, frg);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                }
            });
        }
    }

    /**
     * Looks up every view field in rootView by id. It must run before setupListeners and
     * refreshProfile, which use these fields without null checks, and a missing id in frg_profile
     * leaves its field null.
     */
    private void bindViews() {
        signupButton = rootView.findViewById(R.id.btn_signup);
        codeTitle = rootView.findViewById(R.id.txv_title_code_login);
        advisorListCard = rootView.findViewById(R.id.constraintLayout_list_addvisor);
        onlineChatCard = rootView.findViewById(R.id.constraintLayout_chat_online);
        agentCard = rootView.findViewById(R.id.constraintLayout_marketer);
        popularMarketersCard = rootView.findViewById(R.id.constraintLayout_marketer2);
        adsTitle = rootView.findViewById(R.id.textView127);
        companyNameText = rootView.findViewById(R.id.txv_company_name);
        identifierTitle = rootView.findViewById(R.id.txv_identifier_title);
        expirePackageLayout = rootView.findViewById(R.id.lil_expire_package);
        companyNameLayout = (LinearLayout) rootView.findViewById(R.id.lil_name_company);
        codeText = rootView.findViewById(R.id.txv_code_login);
        packageNameText = rootView.findViewById(R.id.txv_share_package_name);
        expireText = rootView.findViewById(R.id.txv_expire_package);
        identifierText = rootView.findViewById(R.id.txv_identifier);
        packageShareButton = rootView.findViewById(R.id.btn_package_share);
        registerButton = rootView.findViewById(R.id.appCompatButton2);
        marketerCard = rootView.findViewById(R.id.crd_marketer);
        transactionsCard = rootView.findViewById(R.id.constraintLayout_transactions);
        profileImage = rootView.findViewById(R.id.image_profile);
        chatCard = rootView.findViewById(R.id.constraintLayout_chat);
        favoriteCard = rootView.findViewById(R.id.constraintLayout_favorite);
        visitedCard = rootView.findViewById(R.id.constraintLayout_visited);
        estateCard = rootView.findViewById(R.id.constraintLayout_estate);
        contactCard = rootView.findViewById(R.id.constraintLayout_contact);
        messageCard = rootView.findViewById(R.id.constraintLayout_message);
        packageCard = rootView.findViewById(R.id.constraintLayout_package);
        supportCard = rootView.findViewById(R.id.constraintLayout_support);
        documentCard = rootView.findViewById(R.id.constraintLayout_send_document);
        aboutCard = rootView.findViewById(R.id.constraintLayout_about);
        authCard = rootView.findViewById(R.id.constraintLayout_auth);
        loginButton = rootView.findViewById(R.id.btn_login);
        exitButton = rootView.findViewById(R.id.btn_exit);
        profileButton = rootView.findViewById(R.id.btn_profile);
        statusText = rootView.findViewById(R.id.textView21);
        messageCount = rootView.findViewById(R.id.txv_count_msg);
        mobileText = rootView.findViewById(R.id.txv_mobile);
        nameText = rootView.findViewById(R.id.txv_name);
        messageCountLabel = rootView.findViewById(R.id.txv_count_msg_message);
        advertisingCard = rootView.findViewById(R.id.cardview_advertising);
        userHeader = rootView.findViewById(R.id.lil_header);
        loginHeader = rootView.findViewById(R.id.lil_header_login);
        equipmentCard = rootView.findViewById(R.id.constraintLayout_estate_equipment);
        estateJobCard = rootView.findViewById(R.id.constraintLayout_estate_job);
        seoText = rootView.findViewById(R.id.txv_title_seo);
        companyTitle = rootView.findViewById(R.id.txv_title_company_name);
        authStatusText = rootView.findViewById(R.id.txv_auth_emta);
        packageTitle = rootView.findViewById(R.id.txv_title_package);
        contractCard = rootView.findViewById(R.id.constraintLayout_contract);
    }

    /**
     * Builds the screen in a fixed order: inflate, bind views, create the repository, then set up
     * listeners, which already triggers refreshProfile and its requests. Creating the repository
     * after setupListeners would leave refreshProfile with a null repository for members.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false lets the fragment manager attach the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.frg_profile, container, false);

        bindViews();


        apiService = new ApiRepository();
        setupListeners();

        // The footer image is bound here rather than in bindViews, and a tap opens an external
        // page in the browser.
        footerImage = rootView.findViewById(R.id.img_footer);
        footerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.estate-portal.example/blog/news-magazine"));
                startActivity(browserIntent);
            }
        });

        // Badge counts come from static AppState counters. Zero or a negative value hides the
        // badge, and any positive value is shown as its decimal text, so 3 shows "3".
        if (AppState.unreadTickets > 0) {
            messageCount.setVisibility(View.VISIBLE);
            messageCount.setText(String.valueOf(AppState.unreadTickets));
        } else {
            messageCount.setVisibility(View.GONE);
        }

        if (AppState.unreadMessages > 0) {
            messageCountLabel.setVisibility(View.VISIBLE);
            messageCountLabel.setText(String.valueOf(AppState.unreadMessages));
        } else {
            messageCountLabel.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Repeats the badge update and refreshProfile on every resume, so login state and counters are
     * read again whenever the fragment becomes active. On first display this runs right after
     * onCreateView, so the role and report requests are sent twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppState.unreadTickets > 0) {
            messageCount.setVisibility(View.VISIBLE);
            messageCount.setText(String.valueOf(AppState.unreadTickets));
        } else {
            messageCount.setVisibility(View.GONE);
        }

        if (AppState.unreadMessages > 0) {
            messageCountLabel.setVisibility(View.VISIBLE);
            messageCountLabel.setText(String.valueOf(AppState.unreadMessages));
        } else {
            messageCountLabel.setVisibility(View.GONE);
        }
        refreshProfile();
    }


}

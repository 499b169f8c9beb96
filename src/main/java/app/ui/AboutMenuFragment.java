/*
 * Builds a menu screen of cards. Every card opens a web page through an ACTION_VIEW intent, and
 * the form card first looks up the user's role. Two cards depend on state: the form card appears
 * only when a login is stored. The contract card starts hidden and is shown only if a
 * contract-setting request succeeds and reports that it is not hidden. The back arrow pops the
 * fragment back stack.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.alveno.apps.R;

import app.prefs.PreferenceStore;
import app.remote.ApiRepository;

public class AboutMenuFragment extends Fragment {
    /**
     * The root of the inflated layout; every card and the back button are looked up inside it.
     */
    private View rootView;

    /**
     * Each card is tied to one entry of the menu layout and gets its click handler in
     * onCreateView.
     */
    private CardView formCard;
    private CardView videoCard;
    private CardView workWithUsCard;
    private CardView legalCard;
    private CardView questionCard;
    private CardView settingsCard;
    private CardView aboutCard;
    private CardView termCard;
    private CardView contractCard;
    private ImageView backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the returned view to the fragment
        // manager.
        rootView = inflater.inflate(R.layout.frg_about_menu, container, false);

        formCard = rootView.findViewById(R.id.constraintLayout_form);
        videoCard = rootView.findViewById(R.id.constraintLayout_video);
        workWithUsCard = rootView.findViewById(R.id.constraintLayout_work_with_us);
        legalCard = rootView.findViewById(R.id.constraintLayout_legal);
        questionCard = rootView.findViewById(R.id.constraintLayout_question);
        settingsCard = rootView.findViewById(R.id.constraintLayout_settings);
        aboutCard = rootView.findViewById(R.id.constraintLayout_about);
        termCard = rootView.findViewById(R.id.constraintLayout_term);
        contractCard = rootView.findViewById(R.id.constraintLayout_contract);
        backButton = rootView.findViewById(R.id.img_back);
        // The contract card starts hidden, and only the contract-setting callback below can show
        // it. A failed request or a code other than 200 leaves it hidden.
        contractCard.setVisibility(View.GONE);

        formCard.setVisibility(View.GONE);
        // Shown only to a logged-in user, whose login is stored under dataVerify; the GONE above
        // covers the default.
        if (PreferenceStore.getInstance().contains("dataVerify")) {
            formCard.setVisibility(View.VISIBLE);
        } else {
            formCard.setVisibility(View.GONE);
        }

        // The contract setting is fetched again each time the view is created, and the answer
        // comes back through the callback.
        ApiRepository throughRepository = new ApiRepository();
        throughRepository.getContractSetting(getContext(), new ApiRepository.ContractSettingCallback() {
            @Override
            public void onResult(boolean isSuccess, int responseCode, boolean isHidden) {
                if (isSuccess && responseCode == 200) {
                    // An isHidden of true keeps the card hidden and false shows it. Example:
                    // success, code 200 and false give VISIBLE.
                    contractCard.setVisibility(isHidden?View.GONE:View.VISIBLE);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns to the previous back-stack entry; with an empty stack nothing is popped.
                getFragmentManager().popBackStack();
            }
        });

        contractCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the contract page in whatever app handles ACTION_VIEW for that address.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://contract.realty-app.example"));
                startActivity(intent);
            }
        });

        questionCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.realty-app.example/faq"));
                startActivity(intent);
            }
        });

        formCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The role is fetched again on every tap, so a changed role takes effect without
                // reopening the screen.
                ApiRepository throughRepository = new ApiRepository();
                throughRepository.getRoles(getContext(), new ApiRepository.TextCallback() {
                    @Override
                    public void onResult(boolean isSuccess, int responseCode, String roleName) {
                        // A screen left before the answer came has no activity to open the form.
                        if (isSuccess && responseCode == 200 && getContext() != null) {

                            // Role names map to form types: EstateAdvisor to 2, Marketer to 1 and
                            // User to 3. The names are matched exactly and with case.
                            if (roleName.equals("EstateAdvisor")) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.realty-app.example/form?type=2")));

                            } else if (roleName.equals("Marketer")) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.realty-app.example/form?type=1")));

                            } else if (roleName.equals("User")) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.realty-app.example/form?type=3")));

                            } else {
                                // Any other role name, an empty one included, opens the form with
                                // type 0.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.realty-app.example/form?type=0")));
                            }
                        }
                    }
                });



            }
        });

        videoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each remaining card opens its own fixed web page the same way, with no check
                // first.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.realty-app.example/training"));
                startActivity(intent);
            }
        });

        workWithUsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.realty-app.example/work-with-us"));
                startActivity(intent);
            }
        });

        legalCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.realty-app.example/mag/Legal"));
                startActivity(intent);
            }
        });

        aboutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.realty-app.example/aboutus"));
                startActivity(intent);
            }
        });

        termCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.realty-app.example/term"));
                startActivity(intent);
            }
        });

        settingsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings card opens the policy web page, not an in-app settings screen.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.realty-app.example/policy"));
                startActivity(intent);
            }
        });

        // The returned view becomes this fragment's view, and the listeners set above stay bound
        // to it.
        return rootView;
    }
}

/*
 * Builds the sign-up screen where the user picks a role before registering. On creation it asks
 * ApiRepository for the server settings. The callback fills the role list with the customer role
 * first, and adds each other role only when its disable flag is non-null and false. It also writes
 * a warning naming the disabled roles and attaches a RoleAdapter in a three-column grid. The
 * adapter's selection callback stores the chosen role code in selectedRole and swaps in that
 * role's HTML description, and the submit button reads selectedRole and freeMarketerRegistration
 * to decide which registration screen to open.
 */
package app.ui;

import app.adapter.RoleAdapter;
import app.estate.StringPair;
import app.listener.RoleSelectListener;
import app.remote.ApiRepository;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultSettings;

import java.util.ArrayList;
import java.util.List;

public class SignupRoleFragment extends Fragment {
    private View rootView;
    private TextView descriptionText, warningText;
    private AppCompatButton submitButton;
    private ImageView backImage;
    private RecyclerView roleList;
    ApiRepository requestClient;
    /**
     * Pairs of display label (first) and role code (second) handed to RoleAdapter; filled only in
     * the settings callback, so the grid stays empty if that call fails or returns a status other
     * than 200.
     */
    private List<StringPair> roles;
    /**
     * Role code used on submit; starting at User means tapping submit without choosing anything
     * opens the ordinary sign-up for the customer role.
     */
    String selectedRole = "User";
    /**
     * Copied from the settings; while true, choosing the marketer role leads to the package screen
     * instead of the plain sign-up form. It stays false until the settings arrive.
     */
    private Boolean freeMarketerRegistration = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_signup_role, container, false);
        descriptionText = rootView.findViewById(R.id.txv_desc);
        warningText = rootView.findViewById(R.id.txv_warning);
        submitButton = rootView.findViewById(R.id.btn_submit);
        backImage = rootView.findViewById(R.id.img_back);
        roleList = rootView.findViewById(R.id.rec_role);
        roles = new ArrayList<>();
        requestClient = new ApiRepository();
        // The role list, the description and the warning are all built inside this callback, so
        // nothing on screen reflects the settings until it returns successfully.
        requestClient.getSettings(getContext(), new ApiRepository.SettingsCallback() {
            @Override
            public void onResult(boolean success, int statusCode, ResultSettings model) {
                if (success && statusCode == 200) {
                    // The customer description is shown only when its disable flag is false and
                    // its text is non-empty; otherwise the view keeps the visibility from the
                    // layout.
                    if (!model.getDisableRegisterInfoUser() && !model.getRegisterInfoUser().equals("")) {
                        descriptionText.setText(Html.fromHtml(model.getRegisterInfoUser()));
                        descriptionText.setVisibility(View.VISIBLE);
                    }
                    // Makes links inside the HTML description respond to taps; set even when the
                    // description stays hidden, so role descriptions shown later are clickable
                    // too.
                    descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
                    // The customer role is added unconditionally and always first, so the list is
                    // never empty once settings arrive.
                    StringPair pair = new StringPair();
                    pair.setFirst("مشتری");
                    pair.setSecond("User");
                    roles.add(pair);
                    // Collects the name of each disabled role followed by a separator, so it stays
                    // empty only when every optional role is enabled.
                    String warningMessage = "";
                    // A null flag counts as disabled, so a role is offered only when the server
                    // explicitly sends false. The text set in this branch is replaced below,
                    // because adding to warningMessage here makes it non-empty.
                    if (model.getIsDisableRegisterMarketer() == null || model.getIsDisableRegisterMarketer()) {
                        warningText.setText("تا اطلاع ثانوی امکان ثبت نام بازاریاب ، وجود ندارد.");
                        warningMessage += "بازاریاب ،";
                    } else {
                        StringPair pairMarketer = new StringPair();
                        pairMarketer.setFirst("بازاریاب");
                        pairMarketer.setSecond("Marketer");
                        roles.add(pairMarketer);
                    }
                    if (model.getIsDisableRegisterAdvisor() == null || model.getIsDisableRegisterAdvisor()) {
                        warningMessage += "آژانس ها و مشاورین املاک ،";
                    } else {
                        StringPair pairAdvisor = new StringPair();
                        pairAdvisor.setFirst("آژانس ها و مشاورین املاک");
                        pairAdvisor.setSecond("EstateAdvisor");
                        roles.add(pairAdvisor);
                    }
                    if (model.getDisableRegisterInfoSeller() == null || model.getDisableRegisterInfoSeller()) {
                        warningMessage += "تاسیسات و تجهیزات و مصالح فروشان ،";
                        warningText.setText("تا اطلاع ثانوی امکان ثبت نام مشاوراملاک ، وجود ندارد.");
                    } else {
                        StringPair pairSeller = new StringPair();
                        pairSeller.setFirst("تاسیسات و تجهیزات و مصالح فروشان");
                        pairSeller.setSecond("Seller");
                        roles.add(pairSeller);
                    }
                    if (model.getDisableRegisterJob() == null || model.getDisableRegisterJob()) {
                        warningMessage += "مشاغل ساختمان ،";
                        warningText.setText("تا اطلاع ثانوی امکان ثبت نام مشاوراملاک ، وجود ندارد.");
                    } else {
                        StringPair pairJob = new StringPair();
                        pairJob.setFirst("مشاغل ساختمان");
                        pairJob.setSecond("Job");
                        roles.add(pairJob);
                    }
                    // Example: with only the marketer and job roles disabled, the message embeds
                    // those two names in that order and the warning becomes visible; with no role
                    // disabled, the warning keeps its layout state.
                    if (!warningMessage.equals("")) {
                        warningText.setVisibility(View.VISIBLE);

                        warningText.setText("تا اطلاع ثانوی امکان ثبت نام، " + warningMessage + " وجود ندارد.");
                    }
                    freeMarketerRegistration = model.getDisableFreeMarketerRegistration();
                    // The callback compares the received string with the role codes. Each branch
                    // shows a role's HTML text only when that role is enabled and its text is
                    // non-null and non-empty. If no branch matches, the description keeps whatever
                    // it showed before.
                    RoleAdapter roleAdapter = new RoleAdapter(getContext(), roles, new RoleSelectListener() {
                        @Override
                        public void onRoleSelected(String text) {
                            selectedRole = text;
                            if (text.equals("Marketer") && !model.getIsDisableRegisterMarketer() && !model.getDisableRegisterInfoMarketer() && !(model.getRegisterInfoMarketer() == null) && !model.getRegisterInfoMarketer().equals("")) {
                                descriptionText.setText(Html.fromHtml(model.getRegisterInfoMarketer()));
                                descriptionText.setVisibility(View.VISIBLE);
                            } else if (selectedRole.equals("EstateAdvisor") && !model.getIsDisableRegisterAdvisor() && !(model.getRegisterInfoAdvisor() == null) && !model.getRegisterInfoAdvisor().equals("")) {
                                descriptionText.setText(Html.fromHtml(model.getRegisterInfoAdvisor()));
                                descriptionText.setVisibility(View.VISIBLE);
                            } else if (selectedRole.equals("Seller") && !model.getDisableRegisterInfoSeller() && !(model.getDisableRegisterInfoSeller() == null) && !(model.getRegisterInfoSeller() == null) && !model.getRegisterInfoSeller().equals("")) {
                                descriptionText.setText(Html.fromHtml(model.getRegisterInfoSeller()));
                                descriptionText.setVisibility(View.VISIBLE);
                            } else if (selectedRole.equals("Job") && !model.getDisableRegisterJob() && !(model.getDisableRegisterJob() == null) && !(model.getRegisterInfoJob() == null) && !model.getRegisterInfoJob().equals("")) {
                                descriptionText.setText(Html.fromHtml(model.getRegisterInfoJob()));
                                descriptionText.setVisibility(View.VISIBLE);
                            } else if (!model.getDisableRegisterInfoUser() && !model.getRegisterInfoUser().equals("")) {
                                descriptionText.setText(Html.fromHtml(model.getRegisterInfoUser()));
                                descriptionText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    roleList.setAdapter(roleAdapter);
                    // Three columns per row, so the most roles this code can add, five, fill two
                    // rows.
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    roleList.setLayoutManager(layoutManager);
                    roleList.setNestedScrollingEnabled(false);
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty role code shows a toast asking the user to choose instead of
                // navigating.
                if (!selectedRole.equals("")) {
                    Fragment fragment;
                    // Only the marketer code with freeMarketerRegistration true opens
                    // MarketerPackageFragment. Every other case, including marketer while the flag
                    // is false, opens SignUpFragment with the role code and an empty second
                    // argument.
                    if (selectedRole.equals("Marketer") && freeMarketerRegistration) {
                        fragment = new MarketerPackageFragment();
                    } else {
                        fragment = new SignUpFragment(selectedRole,"");
                    }
                    // The next screen is added on top of this one rather than replacing it and is
                    // pushed onto the back stack, so going back returns here. The state-loss
                    // commit lets the transaction go through even after the state has been saved.
                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right).add(R.id.mainContainer, fragment).addToBackStack(null).commitAllowingStateLoss();
                } else {
                    Toast.makeText(getContext(), "لطفا یک کاربر را مشخص نمایید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous screen by popping the back stack.
                getFragmentManager().popBackStack();
            }
        });
        return rootView;
    }
}

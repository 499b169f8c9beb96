/*
 * Contract screen. It fetches the contract details through ApiRepository, writes the HTML contract
 * text and personal fields into the layout, and picks one of three states from the result. An
 * approved contract hides the save controls and shows the stored signature image. An unapproved
 * one shows the signature area, checkbox and save button when getIsEmtaApproved is true, and the
 * authentication layout otherwise. Constants.emptyString serves as the signature path: save
 * requires it, approveContract sends it, and onResume loads siteUrl plus it into signatureImage.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.cache.Constants;
import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

import com.bumptech.glide.Glide;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultApproveContract;
import com.alveno.apps.model.Content.ResultContractInfo;
import com.alveno.apps.model.Header.HeaderApproveInfo;
import com.alveno.apps.ui.activity.MainActivity;
import com.alveno.apps.ui.activity.SignatureActivity;

public class ContractInfoFragment extends Fragment {

    private View rootView;
    private TextView descText;
    private TextView signatureLabel;
    private TextView phoneText;
    private TextView stateText;
    private TextView cityText;
    private TextView firstNameText;
    private TextView lastNameText;
    private TextView nationalCodeText;
    private LinearLayout authLayout;
    private LinearLayout signatureLayout;
    private ImageView backButton;
    private AppCompatButton authButton;
    private AppCompatButton saveButton;
    private CheckBox termsCheckBox;
    private TextView approvedDateText;
    private ImageView signatureImage;
    /**
     * A single request object is reused for every approval call, and approveContract overwrites
     * its two fields each time.
     */
    private HeaderApproveInfo approveInfo = new HeaderApproveInfo();
    private ApiRepository repository;

    /**
     * Marks the contract approved, attaches the current Constants.emptyString as the signature,
     * and posts the request. The callback decides what the user sees.
     */
    private void approveContract() {
        approveInfo.setIsApproveContract(true);
        approveInfo.setSigntureContractApprove(Constants.emptyString);
        repository.approveContract(getContext(), approveInfo, new ApiRepository.ApproveContractCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String message, ResultApproveContract result) {
                // Only success with status 200 restarts MainActivity. A 200 without success shows
                // the message in a dialog, and any other status, or an answer that comes after the
                // screen is gone, shows nothing.
                if (getContext() == null) return;
                if (success && statusCode == 200) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    // Restart the main screen as a fresh task
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    // Clearing the task means back from the new MainActivity does not return to
                    // this contract screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (statusCode == 200) {
                    // Shows the server's message in an error dialog.
                    new MessageDialog2(getContext(), "خطا", message).show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the search screens, this view is not cached, so every call inflates a new layout
        // and requests the contract info again.
        rootView = inflater.inflate(R.layout.frg_contract_info, container, false);
        approvedDateText = rootView.findViewById(R.id.txv_date);
        descText = rootView.findViewById(R.id.txv_desc);
        signatureLabel = rootView.findViewById(R.id.textView29);
        backButton = rootView.findViewById(R.id.img_back);
        phoneText = rootView.findViewById(R.id.txv_phone);
        cityText = rootView.findViewById(R.id.txv_city);
        stateText = rootView.findViewById(R.id.txv_state);
        firstNameText = rootView.findViewById(R.id.txv_name);
        lastNameText = rootView.findViewById(R.id.txv_last_name);
        nationalCodeText = rootView.findViewById(R.id.txv_melli_code);
        authLayout = rootView.findViewById(R.id.lil_auth);
        authButton = rootView.findViewById(R.id.btn_auth);
        termsCheckBox = rootView.findViewById(R.id.chk_term);
        saveButton = rootView.findViewById(R.id.btn_save);
        signatureImage = rootView.findViewById(R.id.img_signature);
        signatureLayout = rootView.findViewById(R.id.lil_signature);
        repository = new ApiRepository();

        // When the user comes back from SignatureActivity, onResume reloads the signature image.
        signatureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SignatureActivity.class);
                startActivity(intent);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: the checkbox first, then a non-empty
                // Constants.emptyString. Either failure shows a toast and stops before any request
                // is sent.
                if (!termsCheckBox.isChecked()) {
                    Toast.makeText(getContext(), "لطفا تیک تمامی موارد بالا را قبول دارم را بزنید.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (Constants.emptyString == null || Constants.emptyString.equals("")) {
                    Toast.makeText(getContext(), "لطفا ابتدا امضا خود را آپلود کنید.", Toast.LENGTH_SHORT).show();
                    return;
                }

                approveContract();
            }
        });
        
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthFragment authFragment = new AuthFragment();
                // The four animations are enter, exit, pop enter and pop exit. Using add with
                // addToBackStack keeps this screen beneath AuthFragment, so back returns here.
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left,
                                android.R.anim.slide_in_left,
                                android.R.anim.slide_out_right
                        ).add(R.id.mainContainer, authFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        repository.getContractInfo(getContext(), new ApiRepository.ContractInfoCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String message, ResultContractInfo result) {
                // A failed call or non-200 status leaves the layout in its default state, and an
                // answer that comes after the screen is gone is dropped. On success, result is
                // used without a null check.
                if (!success || statusCode != 200 || getContext() == null) return;

                // Html.fromHtml renders the contract as formatted text. An empty string keeps the
                // layout's default text.
                if (result.getContractText() != null && !result.getContractText().equals("")) {
                    descText.setText(Html.fromHtml(result.getContractText()));
                }

                // Each personal field is written only when it is non-null; otherwise the layout's
                // text stays.
                if (result.getFirstName() != null) {
                    firstNameText.setText(result.getFirstName());
                }

                if (result.getLastName() != null) {
                    lastNameText.setText(result.getLastName());
                }

                if (result.getNationalCode() != null) {
                    nationalCodeText.setText(result.getNationalCode());
                }

                if (result.getProvinceName() != null) {
                    stateText.setText(result.getProvinceName());
                }

                if (result.getCityName() != null) {
                    cityText.setText(result.getCityName());
                }

                if (result.getPhoneNumber() != null) {
                    phoneText.setText(result.getPhoneNumber());
                }

                if (result.getContractApproved()) {
                    // The date row appears only when the date is non-blank after trimming, so a
                    // date of "   " leaves it hidden.
                    if (result.getContractApprovedDate() != null && !result.getContractApprovedDate().trim().equals("")) {
                        approvedDateText.setText("تاریخ تایید : " + result.getContractApprovedDate());
                        approvedDateText.setVisibility(View.VISIBLE);
                    }

                    saveButton.setVisibility(View.GONE);
                    termsCheckBox.setVisibility(View.GONE);
                    // Disabling the area stops taps from opening SignatureActivity once the
                    // contract is approved.
                    signatureLayout.setEnabled(false);
                    signatureLabel.setVisibility(View.GONE);
                    // The image URL is Constants.siteUrl followed by the stored signature path.
                    // requireActivity is reached only after the getContext check above, while the
                    // fragment is still attached.
                    Glide.with(requireActivity()).load(Constants.siteUrl + result.getSigntureContractApprove()).into(signatureImage);
                } else {
                    // Signing is offered only when getIsEmtaApproved is true. Otherwise only the
                    // auth layout is shown, and the checkbox and save button stay gone.
                    if (result.getIsEmtaApproved()) {
                        signatureLayout.setVisibility(View.VISIBLE);
                        termsCheckBox.setVisibility(View.VISIBLE);
                        saveButton.setVisibility(View.VISIBLE);
                    } else {
                        authLayout.setVisibility(View.VISIBLE);
                        termsCheckBox.setVisibility(View.GONE);
                        signatureLayout.setVisibility(View.GONE);
                        saveButton.setVisibility(View.GONE);
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first, so a non-empty Constants.emptyString is
        // loaded regardless of the contract request. Any exception from the load is printed and
        // the screen carries on.
        if (Constants.emptyString != null && !Constants.emptyString.equals("")) {
            try {
                Glide.with(getContext()).load(Constants.siteUrl + Constants.emptyString).into(signatureImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

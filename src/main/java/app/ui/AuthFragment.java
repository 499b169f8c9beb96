/*
 * Shows the user's identity-verification status and FAQ list, and sends them to the right next
 * step. onCreateView inflates the layout, hides both action buttons and starts two independent
 * requests. getUserAuthEmta, through loadAuthStatus, decides which button and description appear.
 * generateLink attaches the browser-opening click handler to authButton once a link arrives.
 * onResume repeats loadAuthStatus so the status refreshes whenever the fragment resumes, for
 * example after coming back from the browser or LogInEmtaActivity.
 */
package app.ui;

import app.adapter.FaqAdapter;
import app.remote.ApiRepository;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Faq;
import com.alveno.apps.model.Content.ResultGenerateLink;
import com.alveno.apps.model.Content.ResultUserAuthEmta;
import com.alveno.apps.ui.activity.LogInEmtaActivity;

import java.util.List;

public class AuthFragment extends Fragment {

    private View rootView;
    private AppCompatButton authButton, sendCodeButton;
    private ImageView backButton;
    private ApiRepository apiClient;
    private TextView descriptionText;
    private RecyclerView faqList;


    /**
     * Asks the server for the current status and picks one of three UI states. Nothing changes
     * unless status is true and code is 200, so after a failed request the buttons keep their
     * previous visibility, which is both hidden on first load.
     */
    private void loadAuthStatus() {
        apiClient.getUserAuthEmta(getContext(), new ApiRepository.UserAuthCallback() {
            @Override
            public void onResult(boolean status, int code, String message, ResultUserAuthEmta result) {
                if (status && code == 200) {
                    // FAQ rendering is wrapped so that an exception there is only logged, and the
                    // status-based button logic below still runs.
                    try {
                        if (result.getInfo() != null) {
                            showFaqs(result.getInfo().getFaqs());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The order matters: approval is checked first, so an approved user whose
                    // record also exists sees neither button. Only a user with no existing record
                    // gets authButton.
                    if (result.getIsEmtaApproved()) {
                        authButton.setVisibility(View.GONE);
                        sendCodeButton.setVisibility(View.GONE);
                        descriptionText.setText("هویت شما تایید شده از همکاری شما درامنیت وسلامت نمونه سپاسگذاریم.");
                    } else if (result.getIsExisitUserEmta()) {
                        sendCodeButton.setVisibility(View.VISIBLE);
                        authButton.setVisibility(View.GONE);
                        descriptionText.setText("هویت شما هنوز تایید نشده است، جهت احراز هویت لطفا دکمه ی احراز هویت را بزنید و کد ارسالی را وارد نمایید تا روند احراز هویت شما تکمیل گردید.");
                    } else {
                        authButton.setVisibility(View.VISIBLE);
                        sendCodeButton.setVisibility(View.GONE);
                        descriptionText.setText("برای شروع فرایند احراز هویت لینک زیر را انتخاب کنید.");
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh FaqAdapter on every call and sets it on the list, so repeated status loads
     * replace the rows rather than append to them.
     */
    private void showFaqs(List<Faq> faqs) {
        faqList.setVisibility(View.VISIBLE);
        FaqAdapter adapter = new FaqAdapter(getContext(), faqs);
        faqList.setAdapter(adapter);
        faqList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_auth, container, false);

        backButton = rootView.findViewById(R.id.img_back);
        authButton = rootView.findViewById(R.id.btn_auth);
        faqList = rootView.findViewById(R.id.recyclerView);
        sendCodeButton = rootView.findViewById(R.id.btn_send_code);
        descriptionText = rootView.findViewById(R.id.txv_desc);

        // Both buttons start hidden, so neither shows before loadAuthStatus decides which one
        // applies.
        authButton.setVisibility(View.GONE);
        sendCodeButton.setVisibility(View.GONE);
        // apiClient must be assigned before loadAuthStatus runs, because that method reads the
        // field; onResume relies on it too.
        apiClient = new ApiRepository();
        loadAuthStatus();
        // authButton gets its click listener here only after the link request succeeds with a
        // non-null result. The link's data is parsed as a URI and opened with ACTION_VIEW each
        // time the button is tapped.
        apiClient.generateLink(getContext(), new ApiRepository.GenerateLinkCallback() {
            @Override
            public void onResult(boolean status, int code, String message, ResultGenerateLink result) {
                if (!status || result == null) return;
                authButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getData()));
                        startActivity(browserIntent);
                    }
                });
            }
        });

        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LogInEmtaActivity.class));
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });


        return rootView;
    }


    /**
     * On first show this runs right after onCreateView's own loadAuthStatus call; after that it
     * refreshes the status each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAuthStatus();
    }
}
